// Stand-in for the Facebook SDK's game request content: message and recipients.
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class GameRequestContent implements Parcelable {
    public final String message;
    public final List<String> recipients;

    public GameRequestContent(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j builder) {
        message = builder.a;
        recipients = builder.b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
        out.writeStringList(recipients);
    }
}
