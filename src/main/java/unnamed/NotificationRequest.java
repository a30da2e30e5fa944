package unnamed;

/** TODO */
public class NotificationRequest {
}
