/*
 * Wraps a response with an int code, a msg text and a list of DataBean material records. Each
 * record carries its own ids (materialId, scenesId, parentId), scene names, an appCode, and a
 * material type, size and play time. It also holds an MD5 string, description, content, preview
 * and cover strings, a click count and a sort number. The class only stores and returns these
 * values; it never checks code, validates the MD5 or sorts by sortNum, so any such logic lives
 * with the caller.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PianoJcBean {

    /**
     * code is a primitive int, so when it is never set it reads 0 and cannot be told apart from a
     * real 0.
     */
    private int code;
    private String msg;
    private List<DataBean> data;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list reference, or null when none was set; an empty list and a missing
     * list are different cases for callers.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One material record; scenesId and parentId are plain ints, and no link between records is
     * resolved here.
     */
    public static class DataBean {

        private int materialId;
        private String materialName;
        private int scenesId;
        private int parentId;
        private String scenesName;
        private String scenesAbbreviation;
        private String appCode;
        private String materialType;
        /**
         * materialSize is an int while materialPlayTime is text, so only the size can be compared
         * numerically without parsing.
         */
        private int materialSize;
        private String materialPlayTime;
        /**
         * materialMd5 is stored as given; nothing here computes or compares a digest against any
         * content.
         */
        private String materialMd5;
        private String materialDescription;
        private String materialContent;
        private String materialPreview;
        private String materialCover;
        /**
         * materialClickVolume is a plain int count and is not incremented by this class.
         */
        private int materialClickVolume;
        /**
         * sortNum is only carried; the list from getData is not reordered by it here.
         */
        private int sortNum;

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public int getScenesId() {
            return scenesId;
        }

        public void setScenesId(int scenesId) {
            this.scenesId = scenesId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getScenesName() {
            return scenesName;
        }

        public void setScenesName(String scenesName) {
            this.scenesName = scenesName;
        }

        public String getScenesAbbreviation() {
            return scenesAbbreviation;
        }

        public void setScenesAbbreviation(String scenesAbbreviation) {
            this.scenesAbbreviation = scenesAbbreviation;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public int getMaterialSize() {
            return materialSize;
        }

        public void setMaterialSize(int materialSize) {
            this.materialSize = materialSize;
        }

        public String getMaterialPlayTime() {
            return materialPlayTime;
        }

        public void setMaterialPlayTime(String materialPlayTime) {
            this.materialPlayTime = materialPlayTime;
        }

        public String getMaterialMd5() {
            return materialMd5;
        }

        public void setMaterialMd5(String materialMd5) {
            this.materialMd5 = materialMd5;
        }

        public String getMaterialDescription() {
            return materialDescription;
        }

        public void setMaterialDescription(String materialDescription) {
            this.materialDescription = materialDescription;
        }

        public String getMaterialContent() {
            return materialContent;
        }

        public void setMaterialContent(String materialContent) {
            this.materialContent = materialContent;
        }

        public String getMaterialPreview() {
            return materialPreview;
        }

        public void setMaterialPreview(String materialPreview) {
            this.materialPreview = materialPreview;
        }

        public String getMaterialCover() {
            return materialCover;
        }

        public void setMaterialCover(String materialCover) {
            this.materialCover = materialCover;
        }

        public int getMaterialClickVolume() {
            return materialClickVolume;
        }

        public void setMaterialClickVolume(int materialClickVolume) {
            this.materialClickVolume = materialClickVolume;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }
    }
}
