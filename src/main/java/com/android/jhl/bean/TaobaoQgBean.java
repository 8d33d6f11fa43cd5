/*
 * Flat record for one sale item: category, title, item id, image, final and reserve prices,
 * totals, sold count, start and end times, and click URL.
 */
package com.android.jhl.bean;

public class TaobaoQgBean {
    public String category_name;
    public String zk_final_price;
    public String title;
    public String num_iid;
    public String pic_url;
    public String total_amount;
    public String sold_num;
    public String start_time;
    public String end_time;
    public String click_url;
    public String reserve_price;
}
