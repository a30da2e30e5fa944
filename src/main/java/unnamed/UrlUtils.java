package unnamed;

/**
 * Parts of web addresses.
 */
public class UrlUtils {

    /** The address's last path segment without query, fragment or extension ("a/b.mp3?x" -> "b"). */
    public static String baseName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
