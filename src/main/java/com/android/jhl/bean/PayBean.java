package com.android.jhl.bean;

/**
 * One payment option with id, title and an integer type that defaults to 0, plus a private checked
 * flag read and set through accessors.
 */
public class PayBean {


    /**
     * id : 1
     * title : 账户余额
     * type : 2
     */

    public String id;
    public String title;
    public int type;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
