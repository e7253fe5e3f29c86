/*
 * Holds a list of DataBean entries, each with a title, excerpt, hit count and image. No
 * constructor or setter assigns any field, so values appear only when something fills the fields
 * directly. Until then getData returns null and getPost_hits returns 0.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * The bundled resource library list.
 */
public class PptListResourceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String post_title;
        private String post_excerpt;
        private int post_hits;
        private String image;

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
