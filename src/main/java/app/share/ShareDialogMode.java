/*
 * Lists the four ways a share dialog can be shown: AUTOMATIC, NATIVE, WEB and FEED.
 */
package app.share;

public enum ShareDialogMode {
   AUTOMATIC,
   NATIVE,
   WEB,
   FEED;

}
