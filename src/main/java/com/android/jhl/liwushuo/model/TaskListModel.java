/*
 * Parsed list of tasks where data itself is the list. Each task carries gift and price details,
 * counts, a status and times.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class TaskListModel {

    private List<DataBean> data;
    private boolean success;
    private int code;
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskId;
        private String giftId;
        private String giftName;
        private String giftPic;
        private String transactionPrice;
        private String returnThePrice;
        private String theirPrice;
        private int orderNumber;
        /**
         * residueNum is text while orderNumber is an int. AppUtils.parseInt turns the text into an
         * int, or 0 when it is not an integer.
         */
        private String residueNum;
        private int taskStatus;
        private long publishTime;
        private long serverTime;
        /**
         * check has a setter, so it can be toggled per task on the client. It starts false when
         * the reply lacks the key.
         */
        private boolean check;

        public String getTaskId() {
            return taskId;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public String getReturnThePrice() {
            return returnThePrice;
        }

        public String getTheirPrice() {
            return theirPrice;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public String getResidueNum() {
            return residueNum;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
