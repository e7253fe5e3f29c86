/*
 * Carries a Deviceno and a Cid string with plain getters and setters; fields left unset read back
 * as null.
 */
package com.dalvitor.app.data;

public class ExcelListInfo {
    private String Deviceno;
    private String Cid;

    public String getDeviceno() {
        return Deviceno;
    }

    public void setDeviceno(String deviceno) {
        Deviceno = deviceno;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }
}
