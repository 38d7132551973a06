// Stand-in for the photo picker's uri helper: turns a file path into a uri.
package droid.crosswall.photo.pick.util;

import android.net.Uri;

public class UriUtil {

    public static Uri generatorUri(String path, String scheme) {
        // The empty authority gives "file:///path" rather than "file:/path".
        return new Uri.Builder().scheme(scheme).authority("").path(path).build();
    }
}
