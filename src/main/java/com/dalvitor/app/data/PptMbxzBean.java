/*
 * Wraps a single DataBean whose only value is read through getData().getPost_content(); both steps
 * return null until filled.
 */
package com.dalvitor.app.data;

/**
 * One bundled template text.
 */
public class PptMbxzBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String post_content;

        public String getPost_content() {
            return post_content;
        }
    }
}
