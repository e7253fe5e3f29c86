/*
 * One local account row: the phone number as id, password, display name, portrait address, level
 * and signature; RegisterActivity creates it, and UserInfoActivity loads and updates it through
 * the greenDAO UserDataDao.
 */
package com.dalvitor.common.data;

/**
 * A local account, stored by greenDAO in the USER_DATA table; the id is the phone number.
 */
public class UserData {

    /**
     * Boxed, so it can be null; RegisterActivity sets it to the phone number, which
     * UserInfoActivity later finds through the id kept in preferences.
     */
    private Long id;
    private String password;
    private String userName;
    private String portrait;
    /**
     * RegisterActivity starts new accounts at 0.
     */
    private int level;
    private String signature;

    public UserData(Long id, String password, String userName, String portrait, int level,
                    String signature) {
        this.id = id;
        this.password = password;
        this.userName = userName;
        this.portrait = portrait;
        this.level = level;
        this.signature = signature;
    }

    /**
     * Empty constructor for code that fills the fields through setters.
     */
    public UserData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
