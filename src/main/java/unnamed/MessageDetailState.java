package unnamed;

/** Whether message notifications show their details. */
public class MessageDetailState {
    public static boolean showDetails;
}
