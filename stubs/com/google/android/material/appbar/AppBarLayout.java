// Skeleton of a shrunk Material Components library class, only so the code that names it compiles.
package com.google.android.material.appbar;

public class AppBarLayout {
}
