/*
 * Carries four strings, Uid, Courseid, Cid and Session. They are set either all at once by the
 * four-argument constructor or one by one through setters after the empty constructor.
 */
package com.dalvitor.app.data;

public class PsDetilsInfo {
    private String Uid;
    private String Courseid;
    private String Cid;
    private String Session;

    public PsDetilsInfo(String uid, String courseid, String cid, String session) {
        Uid = uid;
        Courseid = courseid;
        Cid = cid;
        Session = session;
    }

    /**
     * The empty constructor leaves every field null until its setter runs.
     */
    public PsDetilsInfo() {
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getCourseid() {
        return Courseid;
    }

    public void setCourseid(String courseid) {
        Courseid = courseid;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }
}
