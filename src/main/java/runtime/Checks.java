package runtime;

import java.util.Arrays;
import java.util.List;

// Null-safe equality and list building for the app's code.
public final class Checks {

    private Checks() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Arrays.asList(elements);
    }
}
