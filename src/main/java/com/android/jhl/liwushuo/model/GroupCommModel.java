/*
 * Parsed page of commission records. data holds the records for this page and pages, the page
 * count.
 */
package com.android.jhl.liwushuo.model;

import java.util.List;

public class GroupCommModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            /**
             * Record fields are public and read directly, since no getters are defined.
             */
            public String createTime;
            public String type;
            public int withdrawType;
            public String practicalIncome;
            public String correlationOrderNumber;
            public String correlationId;
            public int commissionType;
            public String phone;
        }
    }
}
