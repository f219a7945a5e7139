// Stand-in for the Facebook SDK's link share content: the link.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareLinkContent implements Parcelable {
    public final Uri contentUrl;

    public ShareLinkContent(z6.d_2 builder) {
        contentUrl = builder.a;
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
