package com.android.jhl.bean;

/**
 * 余额记录（个人中心声明了它，未读取任何字段）
 */
public class UserBalanceRecordBean {
}
