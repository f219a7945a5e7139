// Stand-in for the App Center SDK's log serializer (a shrunk name): its log factories by type.
package com.facebook.appevents;

import java.util.HashMap;

public class h_2 {
    public final HashMap a = new HashMap();
}
