// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
