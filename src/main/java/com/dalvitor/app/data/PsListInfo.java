/*
 * Carries six string fields, Type, Classify, Start, Count, Cid and SearchString, with getters and
 * setters.
 */
package com.dalvitor.app.data;

import android.text.TextUtils;

public class PsListInfo {

    private String Type;
    private String Classify;
    /**
     * Start and Count are kept as text, so any numeric range they describe is not checked or
     * parsed here.
     */
    private String Start;
    private String Count;
    private String Cid;
    private String SearchString;

    /**
     * Only this getter maps null or empty to ""; the other getters can return null.
     */
    public String getSearchString() {
        return TextUtils.isEmpty(SearchString)?"":SearchString;
    }

    public void setSearchString(String searchString) {
        SearchString = searchString;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getClassify() {
        return Classify;
    }

    public void setClassify(String classify) {
        Classify = classify;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }
}
