/*
 * Models the team-list reply directly rather than through Response: a status int, a page count,
 * and members with uid, nickname and avatar.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 我的团队成员列表（App/myTeamList 的整个回复；count 为总页数）
 */
public class TeamNewModel {
    private int status;
    private List<ResultBean> result;
    private int count;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    /**
     * Each member is read-only; uid, nickname and avatar are all strings.
     */
    public static class ResultBean {
        private String uid;
        private String nickname;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
