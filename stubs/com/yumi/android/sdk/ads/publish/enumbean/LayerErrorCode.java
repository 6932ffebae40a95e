package com.yumi.android.sdk.ads.publish.enumbean;

/** Stand-in for the Yumi SDK's error codes (those the stand-ins answer). */
public enum LayerErrorCode {
    ERROR_INVALID(1, "invalid slot id");

    private final int code;
    private final String msg;

    LayerErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
