package unnamed;

/**
 * Why a face verification failed: the error's domain, its code, a description and the reason.
 */
public class FaceVerifyError {

    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public FaceVerifyError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
