/*
 * Parsed reply carrying a user comment, a list of picture strings and a video URL string.
 */
package com.android.jhl.liwushuo.model;

import java.util.ArrayList;

public class PraiseModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userComment;
        /**
         * Null when the reply has no pictureList, so iterating it without a check throws
         * NullPointerException.
         */
        private ArrayList<String> pictureList;
        private String videoUrl;

        public String getUserComment() {
            return userComment;
        }

        public ArrayList<String> getPictureList() {
            return pictureList;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
