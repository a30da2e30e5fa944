package com.zego.zegoliveroom.constants;

/**
 * Stand-in for the Zego SDK's video settings (no registry serves the SDK). A preset level from 0
 * (very low) to 5 (super high) picks the capture and encode size and the bit rate; each can then
 * be set on its own. The frame rate is 15 at every level.
 */
public class ZegoAvConfig {

    private static final int[][] PRESETS = {
            {320, 240, 250 * 1000},
            {352, 288, 300 * 1000},
            {640, 360, 480 * 1000},
            {960, 540, 600 * 1000},
            {1280, 720, 1500 * 1000},
            {1920, 1080, 3000 * 1000},
    };

    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;
    private int bitrate;
    private final int fps = 15;

    public ZegoAvConfig(int level) {
        int[] preset = PRESETS[Math.max(0, Math.min(level, PRESETS.length - 1))];
        captureWidth = encodeWidth = preset[0];
        captureHeight = encodeHeight = preset[1];
        bitrate = preset[2];
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }
}
