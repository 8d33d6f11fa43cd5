/*
 * Parsed reply carrying whetherSharePicture as an int plus pictureTime and serverTime as longs.
 */
package com.android.jhl.liwushuo.model;

public class CheckPictureModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * Int as sent. It reads 0 when the key is absent, so a sent 0 and a missing key look the
         * same.
         */
        private int whetherSharePicture;
        private long pictureTime;
        private long serverTime;

        public int getWhetherSharePicture() {
            return whetherSharePicture;
        }

        public long getPictureTime() {
            return pictureTime;
        }

        public long getServerTime() {
            return serverTime;
        }
    }
}
