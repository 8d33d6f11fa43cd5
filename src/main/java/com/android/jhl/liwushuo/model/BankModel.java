/*
 * Parsed reply listing banks, each with an int id and a name string.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class BankModel {

    private List<Data> data;
    private boolean success;
    private int code;
    private String message;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int id;
        private String bankName;

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /** 底部列表按此显示 */
        @Override
        public String toString() {
            // Returns null when no name was set, so a list row built from toString shows no text
            // for that bank.
            return bankName;
        }
    }
}
