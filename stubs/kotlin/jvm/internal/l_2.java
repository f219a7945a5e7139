// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package kotlin.jvm.internal;

public class l_2 {
    public static String h(String name, String separator, StringBuilder builder, String value) {
        return builder.append(name).append(separator).append(value).toString();
    }

    public static boolean b(int mode) {
        return true;
    }
}
