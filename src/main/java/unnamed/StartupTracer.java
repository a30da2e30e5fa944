package unnamed;

import android.os.SystemClock;

/**
 * Logs how long the start-up takes: begin() marks the start, each log() writes the milliseconds
 * since then with its label.
 */
public class StartupTracer {

    private static final StartupTracer instance = new StartupTracer();

    private long begin = SystemClock.elapsedRealtime();

    public static StartupTracer get() {
        return instance;
    }

    public void begin() {
        begin = SystemClock.elapsedRealtime();
    }

    public void log(String label) {
        Logger.d("Startup", label + " +" + (SystemClock.elapsedRealtime() - begin) + "ms");
    }
}
