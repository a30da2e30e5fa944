package com.mm.michat.utils;

/**
 * Constants shared by the utilities.
 */
public class ConstUtil {

    /** Units a time difference can be measured in, each with its length in milliseconds. */
    public enum TimeUnit {
        DAY(24L * 60 * 60 * 1000);

        public final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
