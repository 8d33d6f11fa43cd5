/*
 * Wraps a list of group entries, each with title, exp, id and fee_user strings.
 */
package com.android.jhl.bean;

import java.util.List;

public class GroupListBean  {
    public List<Item> list;

    public class Item {
        public String title;
        public String exp;
        public String id;
        public String fee_user;
    }
}
