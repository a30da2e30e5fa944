package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

import unnamed.FaceVerifyError;
import unnamed.FaceVerifyLoginListener;
import unnamed.FaceVerifyResultListener;

/**
 * Stand-in for WeBank's cloud face verification SDK, a camera and liveness check against WeBank's
 * servers that no registry serves. No check can run here, so signing in to the service always
 * fails (domain WBFaceErrorDomainNativeProcess) and no verification is started.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, FaceVerifyLoginListener listener) {
        listener.onLoginFailed(new FaceVerifyError("WBFaceErrorDomainNativeProcess", "-1",
                "人脸验证不可用", "face verification is not available on this device"));
    }

    public void startWbFaceVerifySdk(Context context, FaceVerifyResultListener listener) {
    }

    /** The order to verify, as the app's server issued it. */
    public static class InputData implements Serializable {

        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this(null, orderNo, appId, version, nonce, userId, sign, verifyMode, keyLicence);
        }

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
