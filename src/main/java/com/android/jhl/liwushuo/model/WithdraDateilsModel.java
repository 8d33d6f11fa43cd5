/*
 * Parsed withdrawal details: two balances sent as text, plus the bank card, account holder, phone,
 * bank and id number strings.
 */
package com.android.jhl.liwushuo.model;

public class WithdraDateilsModel {

    private DataBean data;
    private boolean success;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Balances are strings. AppUtils.getAfterTwo shows them with two decimals, or 0.00 when
         * null or not numeric, and parseDouble gives 0 in the same cases.
         */
        private String principalBalance;
        private String commissionBalance;
        private String bankCard;
        private String bankUserName;
        private String bankPhone;
        private String bankDeposit;
        private String idNumber;

        public String getPrincipalBalance() {
            return principalBalance;
        }

        public String getCommissionBalance() {
            return commissionBalance;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public String getBankDeposit() {
            return bankDeposit;
        }

        public String getIdNumber() {
            return idNumber;
        }
    }
}
