package unnamed;

/** Posted after a restricted user chose to contact customer service; url is the service link when it is not QQ. */
public class CustomerServiceEvent {
    public final boolean contact;
    public final String url;

    public CustomerServiceEvent(boolean contact) {
        this(contact, null);
    }

    public CustomerServiceEvent(boolean contact, String url) {
        this.contact = contact;
        this.url = url;
    }
}
