package strings;

import android.net.Uri;

// String helpers for the app's code.
public final class StringHelpers {

    private StringHelpers() {}

    /** The id (a package name) made safe for a URL query. */
    public static String encodeId(String id) {
        return Uri.encode(id);
    }

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }
}
