/*
 * Wraps one DataBean whose file address sits one level deeper, in ExtendBean. Reading it takes
 * getData().getExtend().getFileurl(), and any step may return null when that part was not filled.
 */
package com.dalvitor.app.data;

/**
 * One bundled resource: rich-text description, title, download count and file address.
 */
public class PptListResourceDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These are public fields, read directly because they have no getters.
         */
        public String post_title;
        public String post_excerpt;
        private String post_content;
        private int post_hits;
        private ExtendBean extend;

        public String getPost_content() {
            return post_content;
        }

        public int getPost_hits() {
            return post_hits;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public static class ExtendBean {
            private String fileurl;

            public String getFileurl() {
                return fileurl;
            }
        }
    }
}
