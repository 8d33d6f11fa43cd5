/*
 * Serializable holder for one shipping address: consignee, contact, region, detail and postcode,
 * default flag, company and ids, all kept as strings.
 */
package com.android.jhl.bean;

import java.io.Serializable;

/**
 * 地址
 */
public class AddressBean implements Serializable {
    public String consignee;
    public String contact_number;
    public String province;
    public String city;
    public String county;
    public String detail_address;
    public String postcode;
    public String is_default; //是否为默认地址 1是，0不是
    public String company;
    public String id; //地址ID
    public String user_id;
}
