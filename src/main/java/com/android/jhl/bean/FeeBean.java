/*
 * Wraps a list of fee options, each with id, title and fee text plus a private selection flag.
 */
package com.android.jhl.bean;

import java.util.List;

public class FeeBean {


    /**
     * id : 5
     * title : 赠送
     * fee : 赠送
     */

    public List<FeesBean> list;

    public static class FeesBean {
        public String id;
        public String title;
        public String fee;
        /**
         * Starts false on each new option and changes only through setChecked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
