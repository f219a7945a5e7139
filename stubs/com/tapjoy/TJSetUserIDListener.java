/* Stand-in for the Tapjoy SDK's listener of a user id change. */
package com.tapjoy;

public interface TJSetUserIDListener
{
    void onSetUserIDSuccess();

    void onSetUserIDFailure(int errorCode, String errorMessage);
}
