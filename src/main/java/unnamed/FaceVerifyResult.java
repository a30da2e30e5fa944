package unnamed;

/** The result of a face verification: whether it passed, its signature and scores, or the error. */
public class FaceVerifyResult {
    private boolean success;
    private String sign;
    private String liveRate;
    private String similarity;
    private FaceVerifyError error;

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public FaceVerifyError getError() {
        return error;
    }
}
