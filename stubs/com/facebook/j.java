// Stand-in for the Facebook SDK's callback manager type.
package com.facebook;

import android.content.Intent;

public interface j {
    boolean a(int requestCode, int resultCode, Intent data);
}
