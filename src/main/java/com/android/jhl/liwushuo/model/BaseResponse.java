/*
 * Reply envelope for calls whose data has no fixed shape. data stays an untyped Object, and
 * callers read code and message.
 */
package com.android.jhl.liwushuo.model;

public class BaseResponse {

    private Object data;
    private boolean success;
    private int code;
    private String message;

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
