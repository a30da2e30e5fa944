package unnamed;

/**
 * Delays of the lists' timers.
 */
public class TimerConstants {

    /** How long after a load the live list reloads itself, in milliseconds. */
    public static final long DELAY_MS = 60_000L;
}
