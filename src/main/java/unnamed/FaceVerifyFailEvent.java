package unnamed;

/** Posted when face verification fails, with the SDK's description and code. */
public class FaceVerifyFailEvent {
    public final String desc;
    public final String code;

    public FaceVerifyFailEvent(String desc, String code) {
        this.desc = desc;
        this.code = code;
    }
}
