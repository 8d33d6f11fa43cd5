/*
 * Parsed reply with an int sharePictureStatus, endTime and serverTime as longs, and the
 * userSharePicture and appAuditContent strings.
 */
package com.android.jhl.liwushuo.model;

public class PraiseInfoModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Int as sent. It reads 0 when the key is absent, so 0 cannot be told apart from a missing
         * value.
         */
        private int sharePictureStatus;
        private long endTime;
        private long serverTime;
        private String userSharePicture;
        private String appAuditContent;

        public int getSharePictureStatus() {
            return sharePictureStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public String getUserSharePicture() {
            return userSharePicture;
        }

        public String getAppAuditContent() {
            return appAuditContent;
        }
    }
}
