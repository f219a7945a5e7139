// Stand-in for the Facebook SDK's game request content and its builder: message and recipients.
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class GameRequestContent implements Parcelable {
    public final String message;
    public final List<String> recipients;

    public static final class Builder {
        public String message;
        public List<String> recipients;
    }

    public GameRequestContent(Builder builder) {
        message = builder.message;
        recipients = builder.recipients;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the message and recipients are written, where the SDK's content parcels its other
        // fields too.
        out.writeString(message);
        out.writeStringList(recipients);
    }
}
