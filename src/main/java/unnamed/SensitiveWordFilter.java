package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps contact details out of room messages: a phone-like run of digits, or a WeChat/QQ id
 * written after its name, counts as a sensitive word.
 */
public class SensitiveWordFilter {

    private static final SensitiveWordFilter instance = new SensitiveWordFilter();

    private static final Pattern CONTACT = Pattern.compile(
            "\\d{6,}|(?i)(微信|weixin|wx|vx|qq)[:：\\s]*[a-z0-9_\\-]{5,}");

    public static SensitiveWordFilter getInstance() {
        return instance;
    }

    public boolean containsSensitiveWord(String text) {
        return text != null && CONTACT.matcher(text).find();
    }

    /** The text with each sensitive word replaced by asterisks; fallback when text is null. */
    public String filter(String text, String fallback) {
        if (text == null) {
            return fallback;
        }
        StringBuilder out = new StringBuilder(text);
        Matcher m = CONTACT.matcher(text);
        while (m.find()) {
            for (int i = m.start(); i < m.end(); i++) {
                out.setCharAt(i, '*');
            }
        }
        return out.toString();
    }
}
