/*
 * Parsed reply whose data is a list of appeal types, each carrying only a name, with code
 * reporting the outcome.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class AppealTypeInfo {

    private List<DataBean> data;
    private boolean success;
    private int code;
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
