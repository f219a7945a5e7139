// Stand-in for the Facebook SDK's link share content and its builder: the link.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareLinkContent implements Parcelable {
    public final Uri contentUrl;

    public static final class Builder {
        public Uri contentUrl;
    }

    public ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(contentUrl, flags);
    }
}
