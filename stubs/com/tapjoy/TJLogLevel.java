/* Stand-in for the Tapjoy SDK's logging level. */
package com.tapjoy;

public enum TJLogLevel
{
    DEBUG, WARNING
}
