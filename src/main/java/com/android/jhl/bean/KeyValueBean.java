/*
 * Holds key, value and name strings with no behavior or validation.
 */
package com.android.jhl.bean;

/**
 * 键值对实体类
 */

public class KeyValueBean {
    public String key;
    public String value;
    public String name;
}
