/*
 * Serializable category node whose list field holds child categories of the same type, so
 * categories nest into a tree.
 */
package com.android.jhl.bean;

import java.io.Serializable;
import java.util.List;

public class MallCatbean implements Serializable{
    public String cat_id;
    public String cat_name;
    public String img;
    public String description;
    public String keywords;//关键词
    public List<MallCatbean> list;
}
