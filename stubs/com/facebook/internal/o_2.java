// Stand-in for the Facebook SDK's dialog mode: whether it can show the content,
// and the call that shows it.
package com.facebook.internal;

import android.os.Parcelable;

public abstract class o_2 {
    public o_2(p_2 owner) {
    }

    public abstract boolean a(Parcelable content);

    public abstract AppCall b(Parcelable content);
}
