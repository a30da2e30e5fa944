package com.webank.facelight.process;

/**
 * Stand-in for WeBank's face verification states (no registry serves the SDK): the check modes.
 */
public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
