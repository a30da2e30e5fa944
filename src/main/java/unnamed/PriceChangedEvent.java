package unnamed;

/** Posted when a call price ("video" or "voice") changed. */
public class PriceChangedEvent {
    public final String type;
    public final String price;

    public PriceChangedEvent(String type, String price) {
        this.type = type;
        this.price = price;
    }
}
