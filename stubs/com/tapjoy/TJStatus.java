/* Stand-in for the Tapjoy SDK's yes or no of a privacy setting. */
package com.tapjoy;

public enum TJStatus
{
    TRUE, FALSE
}
