/*
 * Wraps a list of payment records, each holding amount, account, pay time and user id as strings.
 */
package com.android.jhl.bean;

import java.util.List;

public class GoodsMoney {
    public List<Item> list;

    public class Item {
        public String money;
        public String account;
        public String pay_time;
        public String user_id;
    }
}
