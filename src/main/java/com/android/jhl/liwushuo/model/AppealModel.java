/*
 * Parsed reply for one appeal. It has the common envelope of data, success, code and message, and
 * data wraps the list of appeal entries.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class AppealModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * AppealQuestionListActivity treats 10000 as the only success code.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * Null when the reply has no such key. AppealQuestionListActivity adds this list to the
         * data its adapter shows.
         */
        private List<AppealDetailsBean> appealDetails;

        public List<AppealDetailsBean> getAppealDetails() {
            return appealDetails;
        }

        public static class AppealDetailsBean {

            private String replier;
            private String createTime;
            private String content;
            private String contentImg;

            public String getReplier() {
                return replier;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getContentImg() {
                return contentImg;
            }
        }
    }
}
