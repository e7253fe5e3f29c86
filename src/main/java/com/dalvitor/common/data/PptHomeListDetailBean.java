package com.dalvitor.common.data;

/**
 * One article from the article server: title and HTML content.
 */
public class PptHomeListDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String post_title;
        /**
         * This holds HTML markup, so showing it as plain text would show the tags.
         */
        private String post_content;

        public String getPost_title() {
            return post_title;
        }

        public String getPost_content() {
            return post_content;
        }
    }
}
