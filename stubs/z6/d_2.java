// Stand-in for the Facebook SDK's link share content builder.
package z6;

import android.net.Uri;

public final class d_2 {
    public Uri a;
}
