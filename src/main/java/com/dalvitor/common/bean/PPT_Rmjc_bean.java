package com.dalvitor.common.bean;

import java.util.List;

/**
 * Video list of one playlist from the video server; the players also fill SearchListsBean rows
 * from bundled files.
 */
public class PPT_Rmjc_bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null, not empty, when the response has no search_lists, so check it before
         * iterating.
         */
        private List<SearchListsBean> search_lists;

        public List<SearchListsBean> getSearch_lists() {
            return search_lists;
        }

        /**
         * One video: vid and desc come from the server, title and url from bundled files; secleted
         * marks the row that is playing.
         */
        public static class SearchListsBean {
            private String vid;
            private String desc;
            private String title;
            private String url;
            /**
             * This field is public, so it can be set directly or through setSecleted. Gson leaves
             * it false when the field is absent.
             */
            public boolean secleted;

            public String getVid() {
                return vid;
            }

            public String getDesc() {
                return desc;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Only the fields taken from bundled files have setters. vid and desc stay as the
             * server sent them.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean getSecleted() {
                return secleted;
            }

            public void setSecleted(boolean secleted) {
                this.secleted = secleted;
            }
        }
    }
}
