package com.dalvitor.common.bean;

/**
 * Template list from the template server; only its row type is named by the app.
 */
public class PPtTemplateBean {

    public static class DataBean {

        /**
         * This class has no fields, so Gson leaves every row empty.
         */
        public static class ListBean {
        }
    }
}
