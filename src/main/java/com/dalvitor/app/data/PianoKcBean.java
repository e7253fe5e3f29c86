package com.dalvitor.app.data;

/**
 * One row of the course catalogue: icon, title and the bundled course file it opens.
 */
public class PianoKcBean {
    /**
     * No constructor takes values, so fields stay null and 0 until their setters are called.
     */
    private int img;
    private String title;
    private String type;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
