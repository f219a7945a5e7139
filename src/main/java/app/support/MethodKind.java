package app.support;

/**
 * String helpers that the shrinker gathered in one class.
 */
public final class MethodKind {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatWithInt(int value, String prefix) {
        return prefix + value;
    }
}
