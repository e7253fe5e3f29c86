/*
 * Models a paged course list. The outer object holds a success flag, a Total count, a Cid string
 * and a list of CourseListBean entries. Each entry carries a name, two image strings with a width
 * and height, counters, a date, type, classify and duration. Nothing here computes or checks
 * values: getters return the stored fields, and unset ints read 0, booleans false and objects
 * null.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PSlistBean {

    /**
     * Total is held separately from CourseList and is never compared with its size, so it can
     * differ from the number of entries actually present.
     */
    private int Total;
    private boolean Success;
    private String Cid;
    private List<CourseListBean> CourseList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    /**
     * Returns the stored list itself, or null when no list was set, so callers should check for
     * null before iterating, and any change they make shows up here.
     */
    public List<CourseListBean> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListBean> CourseList) {
        this.CourseList = CourseList;
    }

    /**
     * One course entry; Img and ThumbImg are separate strings, and ImgWidth and ImgHeight are
     * stored as given, not measured from either image.
     */
    public static class CourseListBean {

        private int Courseid;
        private String Coursename;
        private String Img;
        private String ThumbImg;
        private int ImgWidth;
        private int ImgHeight;
        private int PraiseCount;
        private int CommentCount;
        private int ViewCount;
        /**
         * Date is kept as raw text and never parsed here.
         */
        private String Date;
        private String Type;
        private String Classify;
        /**
         * Duration is a bare int with no unit fixed by this class.
         */
        private int Duration;

        public int getCourseid() {
            return Courseid;
        }

        public void setCourseid(int Courseid) {
            this.Courseid = Courseid;
        }

        public String getCoursename() {
            return Coursename;
        }

        public void setCoursename(String Coursename) {
            this.Coursename = Coursename;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getThumbImg() {
            return ThumbImg;
        }

        public void setThumbImg(String ThumbImg) {
            this.ThumbImg = ThumbImg;
        }

        public int getImgWidth() {
            return ImgWidth;
        }

        public void setImgWidth(int ImgWidth) {
            this.ImgWidth = ImgWidth;
        }

        public int getImgHeight() {
            return ImgHeight;
        }

        public void setImgHeight(int ImgHeight) {
            this.ImgHeight = ImgHeight;
        }

        public int getPraiseCount() {
            return PraiseCount;
        }

        public void setPraiseCount(int PraiseCount) {
            this.PraiseCount = PraiseCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getClassify() {
            return Classify;
        }

        public void setClassify(String Classify) {
            this.Classify = Classify;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }
    }
}
