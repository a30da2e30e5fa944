package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes ids unique within the process for map overlays: the prefix and a running number.
 */
public class IdGenerator {

    private static final AtomicInteger next = new AtomicInteger();

    public static String createId(String prefix) {
        return prefix + next.incrementAndGet();
    }
}
