package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Base64 and URL decoding of what the server sends (pay orders, links), and Base64 of what the
 * app sends back.
 */
public class UrlCodec {

    /** Bytes as Base64 text on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Base64 text as the UTF-8 text it holds. */
    public static String decode(String base64) {
        return new String(decodeBase64(base64), StandardCharsets.UTF_8);
    }

    public static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /** URL-encoded text (%xx and +) as plain UTF-8 text. */
    public static String decodeUrl(String text) {
        return decodeUrlWithCharset(text, "UTF-8");
    }

    public static String decodeUrlWithCharset(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
