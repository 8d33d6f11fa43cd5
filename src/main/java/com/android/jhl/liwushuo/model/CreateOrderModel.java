/*
 * Reply envelope whose data is a plain string. AppUtils.login stores that string as the new
 * ABTOKEN when code is 10000.
 */
package com.android.jhl.liwushuo.model;

public class CreateOrderModel {

    private String data;
    private boolean success;
    private int code;
    private String message;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
