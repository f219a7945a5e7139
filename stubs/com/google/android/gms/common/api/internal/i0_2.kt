// Skeleton of a shrunk class (a serializers module), named by app/util/StoreIntents.
package com.google.android.gms.common.api.internal

class i0_2
