/*
 * Parsed page of orders. data carries the list for this page and pages, the page count. Each
 * ListBean holds one order's ids, money amounts, commodity and gift details, shipping, appeal and
 * time fields.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class OrderListModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            /**
             * id is an int while taskId and giftId are strings, so they are compared as their own
             * types.
             */
            private int id;
            private String taskId;
            private String giftId;
            private int orderType;
            private String createTime;
            /**
             * Money values arrive as strings. AppUtils.getAfterTwo renders them with two decimals,
             * for example "5" becomes 5.00, and returns 0.00 for null or non-numeric text.
             */
            private String dealWithMoney;
            private String outPocketMoney;
            private String incomeMoney;
            private String giftImg;
            private String giftTitle;
            private String commodityImg;
            private String commodityTitle;
            private String shopName;
            private String auditImg;
            private String expressCompany;
            private String expressOrderSn;
            /**
             * appealType and appealId are strings that stay null when the reply lacks them.
             */
            private String appealType;
            private String appealId;
            private String timeoutIsShow;
            /**
             * A boxed Long, unlike twoDayTimestamp. An absent key leaves null rather than 0, and
             * unboxing it into a long without a null check throws NullPointerException.
             */
            private Long sevenDayTimestamp;
            private long twoDayTimestamp;
            private long serverTime;
            private String remarkTwo;
            /**
             * Public field with no getter, read and written directly. It is false when the reply
             * lacks it.
             */
            public boolean isWhetherToReport;

            public int getId() {
                return id;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getGiftId() {
                return giftId;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDealWithMoney() {
                return dealWithMoney;
            }

            public String getOutPocketMoney() {
                return outPocketMoney;
            }

            public String getIncomeMoney() {
                return incomeMoney;
            }

            public String getGiftImg() {
                return giftImg;
            }

            public String getGiftTitle() {
                return giftTitle;
            }

            public String getCommodityImg() {
                return commodityImg;
            }

            public String getCommodityTitle() {
                return commodityTitle;
            }

            public String getShopName() {
                return shopName;
            }

            public String getAuditImg() {
                return auditImg;
            }

            public String getExpressCompany() {
                return expressCompany;
            }

            public String getExpressOrderSn() {
                return expressOrderSn;
            }

            public String getAppealType() {
                return appealType;
            }

            public String getAppealId() {
                return appealId;
            }

            public String getTimeoutIsShow() {
                return timeoutIsShow;
            }

            public Long getSevenDayTimestamp() {
                return sevenDayTimestamp;
            }

            /**
             * The only setter on this bean, so this timestamp can be replaced on the client after
             * parsing.
             */
            public void setSevenDayTimestamp(Long sevenDayTimestamp) {
                this.sevenDayTimestamp = sevenDayTimestamp;
            }

            public long getTwoDayTimestamp() {
                return twoDayTimestamp;
            }

            public long getServerTime() {
                return serverTime;
            }

            public String getRemarkTwo() {
                return remarkTwo;
            }
        }
    }
}
