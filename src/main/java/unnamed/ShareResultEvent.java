package unnamed;

/** Result of a WeChat share: "success" or "fail", with the transaction. */
public class ShareResultEvent {
    private final String result;
    public final String transaction;

    public ShareResultEvent(String result, String transaction) {
        this.result = result;
        this.transaction = transaction;
    }

    public String getResult() {
        return result;
    }
}
