/*
 * Wraps moduleList, a list of inner Item modules, each with id, name, icon, display flag, module
 * type and a link with its is_link flag.
 */
package com.android.jhl.bean;

import java.util.List;

public class SetBean {

    public List<Item> moduleList;

    public class Item {
        public String id;
        public String name;
        public String icon;
        public String is_index_show;
        public String type; //	1 分类模块，2代理营销，3热卖单品，4购物模块，5消费模块，6分享模块
        public String is_link;
        public String link;
    }
}
