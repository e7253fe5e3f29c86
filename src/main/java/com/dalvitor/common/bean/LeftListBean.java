package com.dalvitor.common.bean;

/**
 * One entry of a category list: the shown title, the type code sent to the server and whether it
 * is the selected entry.
 */
public class LeftListBean {
    private String title;
    private String type;
    /**
     * Only this field changes after construction; title and type stay fixed.
     */
    private boolean selceted;

    public LeftListBean(String title, String type, boolean selceted) {
        this.title = title;
        this.type = type;
        this.selceted = selceted;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean getSelceted() {
        return selceted;
    }

    public void setSelceted(boolean selceted) {
        this.selceted = selceted;
    }
}
