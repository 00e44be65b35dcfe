package com.dalletia.app.updater.http;

/**
 * Envelope of the update-check answer: code 0 means data holds the offered update.
 */
public class ServerResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
