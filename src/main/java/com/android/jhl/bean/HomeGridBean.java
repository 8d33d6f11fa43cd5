package com.android.jhl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告实体类
 */

public class HomeGridBean implements Serializable {
    public String id; //id
    public String img;
    public String title; //标题
    /**
     * This flag is inverted: "0" means shown and "1" means hidden.
     */
    public String is_show; //是否显示 0是1否
    public String type; //1:'文字导航',2:'大图',3:'3个',4:'4个',5:'分类矩阵',6:'热搜词',7:'左右滑图片'
    public String cat_id; //导航分类ID
    public String href; //跳转url  商品唯一标识：$skuId$  代理商标识 ：$agentId$
    public String createtime; //添加时间
    public String sort; //排序
    public String agent_id; //商家id
    public String type_value; //能否跳转 1不能 2能跳转但是不能右拉 3能跳转也能右拉 暂时不用区分
    public String color;
    /**
     * A recursive list of the same type; per the type note it carries entries when type is 5, and
     * may be null otherwise.
     */
    public List<HomeGridBean> list; //type==5时 分类矩阵
}
