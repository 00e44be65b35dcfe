package com.dalletia.app.updater.http.bean;

/**
 * A failed update-check request with its error code (-1 for transport errors).
 */
public class ResponseThrowable extends Exception {
    public final int code;

    public ResponseThrowable(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ResponseThrowable(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }
}
