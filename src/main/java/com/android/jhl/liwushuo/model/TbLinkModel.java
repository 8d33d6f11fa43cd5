/*
 * Reply envelope whose data is a single string, read through getData.
 */
package com.android.jhl.liwushuo.model;

public class TbLinkModel {

    private String data;
    private boolean success;
    private int code;
    private String message;

    public String getData() {
        return data;
    }
}
