/*
 * Gson fills this page by field name from the article server's JSON; each DataBean row carries an
 * article id, title, excerpt, hit count and image address.
 */
package com.dalvitor.common.data;

import java.util.List;

/**
 * One page of articles of a category from the article server.
 */
public class PptHomeListBean {

    /**
     * Null when the response has no "data" field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String post_title;
        private String post_excerpt;
        private int post_hits;
        private String image;

        public int getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public int getPost_hits() {
            return post_hits;
        }

        public String getImage() {
            return image;
        }
    }
}
