package com.dalvitor.common.bean;

/**
 * One template article from the template server: its text, video, downloadable file and image.
 */
public class PPtTemplateDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArticleMsgBean article_msg;

        public ArticleMsgBean getArticle_msg() {
            return article_msg;
        }

        /**
         * content holds text parts separated by ';'; href is the video and file the download
         * address.
         */
        public static class ArticleMsgBean {
            private String title;
            /**
             * A text with no ';' yields a single part. Any of these fields is null when the server
             * omits it.
             */
            private String content;
            private String href;
            private String file;
            private String img;

            public String getTitle() {
                return title;
            }

            /**
             * title, file and img can be replaced after parsing; content and href stay as
             * received.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public String getHref() {
                return href;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
