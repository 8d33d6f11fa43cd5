/*
 * Parsed reply carrying two int fields, whetherSharePicture and sharePictureType. An absent key
 * reads as 0.
 */
package com.android.jhl.liwushuo.model;

public class CheckShareModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int whetherSharePicture;
        private int sharePictureType;

        public int getWhetherSharePicture() {
            return whetherSharePicture;
        }

        public int getSharePictureType() {
            return sharePictureType;
        }
    }
}
