/*
 * Parsed reply with two totals, refundAll and noRefundAll, both sent as text. AppUtils.getAfterTwo
 * formats such text to two decimals.
 */
package com.android.jhl.liwushuo.model;

public class MyIncomeModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String refundAll;
        private String noRefundAll;

        public String getRefundAll() {
            return refundAll;
        }

        public String getNoRefundAll() {
            return noRefundAll;
        }
    }
}
