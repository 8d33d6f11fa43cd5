/*
 * Holds one order response: a success flag, a numeric code, a message and a DataBean with the
 * order's fields. Every field is reached through a plain getter and setter that store and return
 * values with no validation or conversion. Inside DataBean only id and taskId are typed int. Every
 * other order field is an Object, so its runtime type is fixed by whatever fills it, and callers
 * must check and cast before using it.
 */
package com.android.jhl.liwushuo.model;

/**
 * Mutable: there is no constructor besides the implicit no-argument one, and every field can be
 * changed afterwards through its setter.
 */
public class OrderInfoModel {

    /**
     * Null until set, in which case getData returns null, so callers check it before reading any
     * order field.
     */
    private DataBean data;
    /**
     * Defaults to false when never set, so a response that omits it reads as unsuccessful through
     * isSuccess.
     */
    private boolean success;
    /**
     * Defaults to 0 when never set; this class gives no meaning to any particular value.
     */
    private int code;
    /**
     * Stays null when absent; no default message is substituted.
     */
    private String message;

    /**
     * Uses the "is" prefix, so bean-style readers map this getter to the property success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes made through the passed DataBean are visible
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing OrderInfoModel; its fields
     * are private and reached only through the accessors below.
     */
    public static class DataBean {

        /**
         * Primitive, so an absent value reads as 0 rather than null and cannot be told apart from
         * a real 0.
         */
        private int id;
        /**
         * Typed Object like most fields below. A value keeps whatever type its source supplied, so
         * reading it as a number or text needs an instanceof check and a cast.
         */
        private Object appUserId;
        private Object appUserName;
        private Object tbOrderSn;
        /**
         * The second of the two int fields, with the same 0 default as id.
         */
        private int taskId;
        private Object taskName;
        private Object shopId;
        private Object shopName;
        /**
         * OrderListFragment compares the list model's order type directly with 0; this field is an
         * Object, so the same test needs a cast or numeric conversion first.
         */
        private Object orderType;
        private Object shipmentsType;
        private Object expressCompany;
        private Object expressOrderSn;
        /**
         * Time fields such as this one and createTime are Object as well, so their form is not
         * fixed by the type and must be checked before parsing or display.
         */
        private Object updateTime;
        private Object createTime;
        /**
         * The money fields from here through incomeMoney are Object, so arithmetic needs a
         * conversion first, and a null means the value was never set.
         */
        private Object dealWithMoney;
        private Object outPocketMoney;
        private Object incomeMoney;
        /**
         * OrderListFragment turns the list model's gift id into a string with "" +. Applied to
         * this field while it is unset, that concatenation yields the text "null".
         */
        private Object giftId;
        private Object remarkOne;
        private Object remarkTwo;
        private Object remarkThree;
        private Object expressCompanyNo;
        private Object substationId;
        private Object substationName;
        private Object channelId;
        private Object channelName;
        private Object consigneeName;
        private Object consigneeSite;
        private Object consigneePhone;
        private Object postcode;
        /**
         * The status and its name in expressageStatusName are separate fields set independently,
         * so nothing keeps them consistent with each other.
         */
        private Object expressageStatus;
        /**
         * The commission and cost fields from here through allCost follow the same Object rule;
         * none is converted or checked when set.
         */
        private Object upUserCommission;
        private Object upUpUserCommission;
        private Object channelCommission;
        private Object upShopCommission;
        private Object substationCommission;
        private Object giftCost;
        private Object refundCost;
        private Object operatorCost;
        private Object allCost;
        private Object editEndTime;
        private Object upUserId;
        private Object upUserName;
        private Object upUpUserId;
        private Object upUpUserName;
        private Object upShopId;
        private Object upShopName;
        /**
         * Start and end pairs, such as startDealWithMoney with endDealWithMoney and startTime with
         * endTime, are stored independently; nothing checks one against the other.
         */
        private Object startDealWithMoney;
        private Object endDealWithMoney;
        private Object startTime;
        private Object endTime;
        private Object uploadingTime;
        private Object auditTime;
        private Object applyTime;
        private Object consigneeTime;
        private Object orderNo;
        private Object auditImg;
        private Object expressageStatusName;
        private Object commodityTitle;
        private Object giftImg;
        private Object content;
        private Object placeType;
        private Object keyword;
        private Object taoCommand;
        private Object cashDeposit;
        private Object giftTitle;
        private Object commodityUrl;
        private Object tbShopName;

        /**
         * Returns the primitive id, which is 0 when never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the stored object as is, with no conversion; a null result means the value was
         * never filled.
         */
        public Object getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(Object appUserId) {
            this.appUserId = appUserId;
        }

        public Object getAppUserName() {
            return appUserName;
        }

        public void setAppUserName(Object appUserName) {
            this.appUserName = appUserName;
        }

        public Object getTbOrderSn() {
            return tbOrderSn;
        }

        public void setTbOrderSn(Object tbOrderSn) {
            this.tbOrderSn = tbOrderSn;
        }

        public int getTaskId() {
            return taskId;
        }

        /**
         * Accepts any int, including 0 or negative values.
         */
        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public Object getTaskName() {
            return taskName;
        }

        public void setTaskName(Object taskName) {
            this.taskName = taskName;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        /**
         * Returns the raw Object, so a numeric test on the order type has to cast or convert it
         * first.
         */
        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getShipmentsType() {
            return shipmentsType;
        }

        public void setShipmentsType(Object shipmentsType) {
            this.shipmentsType = shipmentsType;
        }

        public Object getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(Object expressCompany) {
            this.expressCompany = expressCompany;
        }

        public Object getExpressOrderSn() {
            return expressOrderSn;
        }

        public void setExpressOrderSn(Object expressOrderSn) {
            this.expressOrderSn = expressOrderSn;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDealWithMoney() {
            return dealWithMoney;
        }

        public void setDealWithMoney(Object dealWithMoney) {
            this.dealWithMoney = dealWithMoney;
        }

        public Object getOutPocketMoney() {
            return outPocketMoney;
        }

        public void setOutPocketMoney(Object outPocketMoney) {
            this.outPocketMoney = outPocketMoney;
        }

        public Object getIncomeMoney() {
            return incomeMoney;
        }

        public void setIncomeMoney(Object incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public Object getGiftId() {
            return giftId;
        }

        /**
         * Replaces the gift id with any object, including null, without checks.
         */
        public void setGiftId(Object giftId) {
            this.giftId = giftId;
        }

        public Object getRemarkOne() {
            return remarkOne;
        }

        public void setRemarkOne(Object remarkOne) {
            this.remarkOne = remarkOne;
        }

        public Object getRemarkTwo() {
            return remarkTwo;
        }

        public void setRemarkTwo(Object remarkTwo) {
            this.remarkTwo = remarkTwo;
        }

        public Object getRemarkThree() {
            return remarkThree;
        }

        public void setRemarkThree(Object remarkThree) {
            this.remarkThree = remarkThree;
        }

        public Object getExpressCompanyNo() {
            return expressCompanyNo;
        }

        public void setExpressCompanyNo(Object expressCompanyNo) {
            this.expressCompanyNo = expressCompanyNo;
        }

        public Object getSubstationId() {
            return substationId;
        }

        public void setSubstationId(Object substationId) {
            this.substationId = substationId;
        }

        public Object getSubstationName() {
            return substationName;
        }

        public void setSubstationName(Object substationName) {
            this.substationName = substationName;
        }

        public Object getChannelId() {
            return channelId;
        }

        public void setChannelId(Object channelId) {
            this.channelId = channelId;
        }

        public Object getChannelName() {
            return channelName;
        }

        public void setChannelName(Object channelName) {
            this.channelName = channelName;
        }

        public Object getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(Object consigneeName) {
            this.consigneeName = consigneeName;
        }

        public Object getConsigneeSite() {
            return consigneeSite;
        }

        public void setConsigneeSite(Object consigneeSite) {
            this.consigneeSite = consigneeSite;
        }

        public Object getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(Object consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public Object getPostcode() {
            return postcode;
        }

        public void setPostcode(Object postcode) {
            this.postcode = postcode;
        }

        public Object getExpressageStatus() {
            return expressageStatus;
        }

        public void setExpressageStatus(Object expressageStatus) {
            this.expressageStatus = expressageStatus;
        }

        public Object getUpUserCommission() {
            return upUserCommission;
        }

        public void setUpUserCommission(Object upUserCommission) {
            this.upUserCommission = upUserCommission;
        }

        public Object getUpUpUserCommission() {
            return upUpUserCommission;
        }

        public void setUpUpUserCommission(Object upUpUserCommission) {
            this.upUpUserCommission = upUpUserCommission;
        }

        public Object getChannelCommission() {
            return channelCommission;
        }

        public void setChannelCommission(Object channelCommission) {
            this.channelCommission = channelCommission;
        }

        public Object getUpShopCommission() {
            return upShopCommission;
        }

        public void setUpShopCommission(Object upShopCommission) {
            this.upShopCommission = upShopCommission;
        }

        public Object getSubstationCommission() {
            return substationCommission;
        }

        public void setSubstationCommission(Object substationCommission) {
            this.substationCommission = substationCommission;
        }

        public Object getGiftCost() {
            return giftCost;
        }

        public void setGiftCost(Object giftCost) {
            this.giftCost = giftCost;
        }

        public Object getRefundCost() {
            return refundCost;
        }

        public void setRefundCost(Object refundCost) {
            this.refundCost = refundCost;
        }

        public Object getOperatorCost() {
            return operatorCost;
        }

        public void setOperatorCost(Object operatorCost) {
            this.operatorCost = operatorCost;
        }

        public Object getAllCost() {
            return allCost;
        }

        public void setAllCost(Object allCost) {
            this.allCost = allCost;
        }

        public Object getEditEndTime() {
            return editEndTime;
        }

        public void setEditEndTime(Object editEndTime) {
            this.editEndTime = editEndTime;
        }

        public Object getUpUserId() {
            return upUserId;
        }

        public void setUpUserId(Object upUserId) {
            this.upUserId = upUserId;
        }

        public Object getUpUserName() {
            return upUserName;
        }

        public void setUpUserName(Object upUserName) {
            this.upUserName = upUserName;
        }

        public Object getUpUpUserId() {
            return upUpUserId;
        }

        public void setUpUpUserId(Object upUpUserId) {
            this.upUpUserId = upUpUserId;
        }

        public Object getUpUpUserName() {
            return upUpUserName;
        }

        public void setUpUpUserName(Object upUpUserName) {
            this.upUpUserName = upUpUserName;
        }

        public Object getUpShopId() {
            return upShopId;
        }

        public void setUpShopId(Object upShopId) {
            this.upShopId = upShopId;
        }

        public Object getUpShopName() {
            return upShopName;
        }

        public void setUpShopName(Object upShopName) {
            this.upShopName = upShopName;
        }

        public Object getStartDealWithMoney() {
            return startDealWithMoney;
        }

        public void setStartDealWithMoney(Object startDealWithMoney) {
            this.startDealWithMoney = startDealWithMoney;
        }

        public Object getEndDealWithMoney() {
            return endDealWithMoney;
        }

        public void setEndDealWithMoney(Object endDealWithMoney) {
            this.endDealWithMoney = endDealWithMoney;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getUploadingTime() {
            return uploadingTime;
        }

        public void setUploadingTime(Object uploadingTime) {
            this.uploadingTime = uploadingTime;
        }

        public Object getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(Object auditTime) {
            this.auditTime = auditTime;
        }

        public Object getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(Object applyTime) {
            this.applyTime = applyTime;
        }

        public Object getConsigneeTime() {
            return consigneeTime;
        }

        public void setConsigneeTime(Object consigneeTime) {
            this.consigneeTime = consigneeTime;
        }

        /**
         * Kept separately from the int id above; nothing in this class ties the two together.
         */
        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getAuditImg() {
            return auditImg;
        }

        public void setAuditImg(Object auditImg) {
            this.auditImg = auditImg;
        }

        public Object getExpressageStatusName() {
            return expressageStatusName;
        }

        public void setExpressageStatusName(Object expressageStatusName) {
            this.expressageStatusName = expressageStatusName;
        }

        public Object getCommodityTitle() {
            return commodityTitle;
        }

        public void setCommodityTitle(Object commodityTitle) {
            this.commodityTitle = commodityTitle;
        }

        public Object getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(Object giftImg) {
            this.giftImg = giftImg;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getPlaceType() {
            return placeType;
        }

        public void setPlaceType(Object placeType) {
            this.placeType = placeType;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getTaoCommand() {
            return taoCommand;
        }

        public void setTaoCommand(Object taoCommand) {
            this.taoCommand = taoCommand;
        }

        public Object getCashDeposit() {
            return cashDeposit;
        }

        public void setCashDeposit(Object cashDeposit) {
            this.cashDeposit = cashDeposit;
        }

        public Object getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(Object giftTitle) {
            this.giftTitle = giftTitle;
        }

        public Object getCommodityUrl() {
            return commodityUrl;
        }

        public void setCommodityUrl(Object commodityUrl) {
            this.commodityUrl = commodityUrl;
        }

        public Object getTbShopName() {
            return tbShopName;
        }

        /**
         * Like every setter in DataBean, this stores its argument unchanged, and the matching
         * getter returns it unchanged.
         */
        public void setTbShopName(Object tbShopName) {
            this.tbShopName = tbShopName;
        }
    }
}
