// Stand-in for the Facebook SDK's handler of an activity result.
package com.facebook.internal;

import android.content.Intent;

public interface h_2 {
    boolean a(Intent data, int resultCode);
}
