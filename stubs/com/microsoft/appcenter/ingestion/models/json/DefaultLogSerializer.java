// Stand-in for the App Center SDK's log serializer: its log factories by type.
package com.microsoft.appcenter.ingestion.models.json;

import java.util.HashMap;

public class DefaultLogSerializer {
    public final HashMap logFactories = new HashMap();
}
