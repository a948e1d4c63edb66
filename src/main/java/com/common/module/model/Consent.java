/*
 * Mirrors the nested shape of the consent answer, Consent to Data to Account, and has only
 * getters, so the values come from whatever reads the answer into these fields, and any part
 * absent from it stays null.
 */
package com.common.module.model;

/**
 * Consent texts of the consent server: data.account holds the dialog's texts and the policy URL.
 */
public class Consent {

    private Data data;

    /**
     * Null when the answer had no data object, so check it before calling getAccount.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private Account account;

        public Account getAccount() {
            return account;
        }
    }

    public static class Account {
        private String title;
        private String careData;
        private String askContinueData;
        private String description;
        private String button1;
        private String button2;
        private String button3;
        /**
         * "title#link"
         */
        private String learnMore;
        private String urlPp;

        public String getTitle() {
            return title;
        }

        public String getCareData() {
            return careData;
        }

        public String getAskContinueData() {
            return askContinueData;
        }

        public String getDescription() {
            return description;
        }

        public String getButton1() {
            return button1;
        }

        public String getButton2() {
            return button2;
        }

        public String getButton3() {
            return button3;
        }

        /**
         * Returns the raw string; splitting it at # into the title and the link is left to the
         * caller.
         */
        public String getLearnMore() {
            return learnMore;
        }

        public String getUrlPp() {
            return urlPp;
        }
    }
}
