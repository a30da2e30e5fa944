package unnamed;

/**
 * Logs an error caught in a map component, with the class and the method it happened in.
 */
public class ErrorLogger {

    public static void log(Throwable error, String className, String method) {
        Logger.e(className, method, error);
    }
}
