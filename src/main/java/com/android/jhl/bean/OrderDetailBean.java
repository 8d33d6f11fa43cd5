package com.android.jhl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailBean implements Serializable {
    public String id; //订单id
    public String user_id;
    public String consignee; //收货人
    public String contact_number;
    public String address;
    public String postcode;
    public String pay_method; //支付方式：1支付宝，2微信
    public String pay_time;
    public String createtime;  //下单时间
    /**
     * The status codes are strings and out of order (4 sits between 1 and 2), so compare exact
     * values and never ranges.
     */
    public String status; //0未付款 1已付款 4待核验 2已发货 3已完成 5不支付了 7申请退货 8退货完成，9退货驳回 10申请退款 11拒绝退款 12退款成功
    public String remark; //买家备注
    public String allprice; //总金额
    /**
     * The point fields hold text; parse them before adding them to or subtracting them from
     * totals.
     */
    public String point; //消耗积分    消耗10积分
    public String give_point; //赠送的积分  赠送10积分

    public String img; //赠送赠品时商品图片
    public String order_num; //赠送赠品时的订单号
    public String title; //赠品名称
    public String is_gift_goods;//是否为赠送赠品的记录

    public String drawback_reason; //退货理由
    public String drawback_img; //退货截图
    public String drawback_refuse_reason;//拒绝退货原因

    public String refund_fail_time; //售后拒绝时间
    public String refund_success_time;
    public String refund_success_time2;
    public String logistics; //物流公司名称 韵达
    public String express_number; //物流单号
    public String company; //公司名称
    public String deliver_time; //发货时间
    public String finish_time; //完成时间
    public String comment_time; //评论时间
    public String refund_time; //退款申请时间
    public String deduction_point; //抵扣积分
    /**
     * A gift is another OrderDetailBean inside this list, and its is_gift_goods field marks it as
     * such a record.
     */
    public List<OrderDetailBean> list; //如果有赠品那么原商品中就会多出一个赠品给list

    public String refund_express_number; //售后物流
    public List<OrderDetail2> detail;
    /**
     * This is a non-static inner class, so serializing it also writes the enclosing
     * OrderDetailBean, and the outer class must stay Serializable.
     */
    public class OrderDetail2 implements Serializable{
        /**
         * Unlike the order-level allprice, this belongs to one detail line.
         */
        public String allprice; //订单总额
        public String order_id; //订单id
        public String order_num; //订单编号
        public String goods_id; //商品id
        public String goods_name; //商品名称
        public String sales_volume; //销量
        public String clicknum;
        public String img; //头图
        public String price; //价格
        public String num; //购买数量
        public String sku; //商品版本号
        public String order_detail_id; //订单详情ID
        public String old_price;
        public String sku_str;
        public String give_point;
        public String all_give_point;

    }



}
