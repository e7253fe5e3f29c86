package com.dalvitor.app.data;

/**
 * One entry of the download list: the file address, its title and picture, whether it was
 * downloaded and the saved file's name.
 */
public class DownloadBean {
    public String url;
    public String title;
    public String headUrl;
    public boolean isSelced;
    /**
     * sdURL is the only field behind accessors; url, title, headUrl and isSelced are public and
     * written directly.
     */
    private String sdURL;

    public DownloadBean(String url, String title, String headUrl, boolean isSelced, String sdURL) {
        this.url = url;
        this.title = title;
        this.headUrl = headUrl;
        this.isSelced = isSelced;
        this.sdURL = sdURL;
    }

    public String getSdURL() {
        return sdURL;
    }

    public void setSdURL(String sdURL) {
        this.sdURL = sdURL;
    }
}
