// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.appcompat.widget;

public class e1_2 {
}
