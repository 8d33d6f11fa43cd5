/*
 * Wraps a list of entries, each pairing an avatar and phone with an action, its id, a smoke value
 * and a time.
 */
package com.android.jhl.bean;

import java.util.List;

public class GoodsSmoke {
    public List<Item> list;

    public class Item {
        public String avatar;
        public String phone;
        public String action;
        public String smoke;
        public String time;
        public String action_id;
    }
}
