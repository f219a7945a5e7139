/* Stand-in for the Tapjoy SDK's listener of a connect. */
package com.tapjoy;

public interface TJConnectListener
{
    void onConnectSuccess();

    void onConnectFailure(int errorCode, String errorMessage);
}
