package unnamed;

/** Posted when a payment succeeded. */
public class PaySuccessEvent {
}
