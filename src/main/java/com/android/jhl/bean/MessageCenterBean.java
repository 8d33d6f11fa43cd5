/*
 * Wraps an article list; each MessageCenterChildBean holds id, title, image, description and
 * creation time, all as read-only strings.
 */
package com.android.jhl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表
 */
public class MessageCenterBean {

    private List<MessageCenterChildBean> list;

    public List<MessageCenterChildBean> getList() {
        return list;
    }

    /**
     * Only the child is Serializable, so a single article can be passed in an Intent while the
     * wrapper cannot.
     */
    public static class MessageCenterChildBean implements Serializable {
        private String id;
        private String title;
        private String img;
        private String description;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
