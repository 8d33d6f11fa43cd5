/*
 * Plain name and id pair with public fields and no behavior.
 */
package com.android.jhl.bean;

public class Baritem {
    public String name;
    public String id;
}
