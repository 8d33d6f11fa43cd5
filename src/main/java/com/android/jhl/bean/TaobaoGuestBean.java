/*
 * Wraps a list of Taobao guest goods, each a TaobaoGuesChildtBean with image, title, final price,
 * coupon, commission, rate, volume and seller type.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 淘宝客商品列表
 */
public class TaobaoGuestBean {
    private List<TaobaoGuesChildtBean> list;

    public List<TaobaoGuesChildtBean> getList() {
        return list;
    }

    /**
     * Static, so items exist without an outer TaobaoGuestBean; every value is read-only, with
     * numbers kept as strings.
     */
    public static class TaobaoGuesChildtBean {
        private String pict_url;
        /**
         * Tmall status is carried twice, in this boolean and in the user_type string; nothing here
         * keeps the two in agreement.
         */
        private boolean is_tmall;
        private String title;
        private String zk_final_price;
        private String coupon_amount;
        private String commission;
        private String commission_rate;
        private String volume;
        private String user_type; //1 天猫

        public String getPict_url() {
            return pict_url;
        }

        /**
         * The getter name follows the field name, giving isIs_tmall.
         */
        public boolean isIs_tmall() {
            return is_tmall;
        }

        public String getTitle() {
            return title;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCommission() {
            return commission;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public String getVolume() {
            return volume;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
