package unnamed;

/**
 * Narrowing conversions that refuse to lose a value.
 */
public class CastUtils {

    /** The long as an int; an IllegalArgumentException when it doesn't fit. */
    public static int toInt(long value) {
        if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            throw new IllegalArgumentException("does not fit in an int: " + value);
        }
        return (int) value;
    }
}
