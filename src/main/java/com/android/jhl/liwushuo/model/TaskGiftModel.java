/*
 * Parsed details of one task and its gift, all inside data. It covers the shop, money amounts,
 * ordering details, share-picture terms, appeal state and counts.
 */
package com.android.jhl.liwushuo.model;

public class TaskGiftModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String taskNo;
        private String tbShopName;
        /**
         * Money amounts stay strings as sent. AppUtils.getAfterTwo and parseDouble turn them into
         * two-decimal text or numbers, falling back to 0 for null or non-numeric text.
         */
        private String dealWithMoney;
        private String incomeMoney;
        private String outPocketMoney;
        /**
         * everySingleOneOrder and placeType are ints, so an absent key reads 0.
         */
        private int everySingleOneOrder;
        private String tbPriceExtent;
        private String content;
        private int placeType;
        private String commodityUrl;
        private String taoCommand;
        private String keyword;
        private String commodityImg;
        private String giftImg;
        /**
         * Both share-picture fields are strings here, whereas CheckShareModel sends
         * sharePictureType as an int. AppUtils.parseInt gives the int form, or 0 when the text is
         * not an integer.
         */
        private String sharePictureType;
        private String sharePictureCommission;
        private String createTime;
        private String tbOrderSn;
        private String appealType;
        private String appealId;
        private String auditImg;
        /**
         * orderType is a string here but an int in OrderListModel. AppUtils.parseInt converts it,
         * with 0 for non-integer text.
         */
        private String orderType;
        private String commodityTitle;
        private String giftTitle;
        /**
         * residueNum is text while orderNumber is an int. For example, AppUtils.parseInt(" 3 ")
         * yields 3 and parseInt("3.0") yields 0.
         */
        private String residueNum;
        private int orderNumber;

        public String getTaskNo() {
            return taskNo;
        }

        public String getTbShopName() {
            return tbShopName;
        }

        public String getDealWithMoney() {
            return dealWithMoney;
        }

        public String getIncomeMoney() {
            return incomeMoney;
        }

        public String getOutPocketMoney() {
            return outPocketMoney;
        }

        public int getEverySingleOneOrder() {
            return everySingleOneOrder;
        }

        public String getTbPriceExtent() {
            return tbPriceExtent;
        }

        public String getContent() {
            return content;
        }

        public int getPlaceType() {
            return placeType;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public String getTaoCommand() {
            return taoCommand;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getSharePictureType() {
            return sharePictureType;
        }

        public String getSharePictureCommission() {
            return sharePictureCommission;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTbOrderSn() {
            return tbOrderSn;
        }

        public String getAppealType() {
            return appealType;
        }

        public String getAppealId() {
            return appealId;
        }

        public String getAuditImg() {
            return auditImg;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getCommodityTitle() {
            return commodityTitle;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public String getResidueNum() {
            return residueNum;
        }

        public int getOrderNumber() {
            return orderNumber;
        }
    }
}
