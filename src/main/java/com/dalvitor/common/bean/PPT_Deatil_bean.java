package com.dalvitor.common.bean;

/**
 * Address of one video from the video server; data is the address itself.
 */
public class PPT_Deatil_bean {

    /**
     * Gson fills this from the response. It is null when the server omits it.
     */
    private String data;

    public String getData() {
        return data;
    }
}
