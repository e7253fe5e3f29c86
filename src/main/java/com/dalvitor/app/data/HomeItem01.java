package com.dalvitor.app.data;

/**
 * One offer card: its title, the text the copy dialog shows and copies, and its picture.
 */
public class HomeItem01 {
    private String title;
    private String url;
    private int picUrl;

    /**
     * Leaves title and url null and picUrl 0. With no setters, only reflection can fill them
     * afterwards.
     */
    public HomeItem01() {
    }

    public HomeItem01(String title, String url, int picUrl) {
        this.title = title;
        this.url = url;
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getPicUrl() {
        return picUrl;
    }
}
