/*
 * Result of a game request, holding the recipient strings read from the response bundle.
 */
package app.share;

import java.util.ArrayList;

public final class GameRequestData {
   public ArrayList recipients;
}
