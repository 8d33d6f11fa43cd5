/*
 * Holds the reply of selectWithdrawDeposit as Gson fills it by field name: one page of withdrawal
 * records in data.list plus the total page count.
 */
package com.android.jhl.liwushuo.detail;

import java.util.List;

public class WithdrawModel {

    /**
     * Gson sets these fields by reflection, so their names must match the JSON keys.
     */
    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Total number of pages the server reports for this query.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            /**
             * Time, type, amount and bank details arrive as text; only status is a number.
             */
            private String createTime;
            private String type;
            private String withdrawDeposit;
            private String bankUsername;
            private String bankCard;
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public String getType() {
                return type;
            }

            public String getWithdrawDeposit() {
                return withdrawDeposit;
            }

            public String getBankUsername() {
                return bankUsername;
            }

            public String getBankCard() {
                return bankCard;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
