/*
 * Holds the full details of one course: identifying fields, counters, the Praise and Fav flags,
 * type, duration, classify, date, a success flag and Cid, plus three lists. PraiseList holds one
 * PraiseListBean per user profile, and Label is an untyped list. Detail holds DetailBean blocks
 * that may carry an image with its size, text, or a video with its duration. Getters return stored
 * values unchanged, so unset ints read 0, unset booleans false and unset lists null.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PsDetailsBean {

    /**
     * Courseid is an int here while PsDetilsInfo carries Courseid as a String, so moving between
     * them needs an explicit conversion.
     */
    private int Courseid;
    private String Coursename;
    /**
     * PraiseCount is stored on its own and is never compared with the size of PraiseList.
     */
    private int PraiseCount;
    private int CommentCount;
    private int ViewCount;
    /**
     * Praise and Fav are primitive booleans, so a missing value reads false and looks the same as
     * an explicit false.
     */
    private boolean Praise;
    private boolean Fav;
    private String Type;
    private int Duration;
    private String Classify;
    private String Date;
    private boolean Success;
    private String Cid;
    private List<PraiseListBean> PraiseList;
    /**
     * Label is declared List<?>, so its elements have no fixed type and callers must check or cast
     * each one before use.
     */
    private List<?> Label;
    private List<DetailBean> Detail;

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

    public boolean isPraise() {
        return Praise;
    }

    public void setPraise(boolean Praise) {
        this.Praise = Praise;
    }

    public boolean isFav() {
        return Fav;
    }

    public void setFav(boolean Fav) {
        this.Fav = Fav;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getClassify() {
        return Classify;
    }

    public void setClassify(String Classify) {
        this.Classify = Classify;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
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
     * Returns the stored list itself or null; callers that iterate it must handle null.
     */
    public List<PraiseListBean> getPraiseList() {
        return PraiseList;
    }

    public void setPraiseList(List<PraiseListBean> PraiseList) {
        this.PraiseList = PraiseList;
    }

    public List<?> getLabel() {
        return Label;
    }

    public void setLabel(List<?> Label) {
        this.Label = Label;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * One user entry in PraiseList; FriendCount, FollowerCount and ShowCount are plain ints stored
     * as given.
     */
    public static class PraiseListBean {

        /**
         * Uid is a String, matching the String Uid that PsDetilsInfo holds.
         */
        private String Uid;
        private String Headimg;
        private String Nickname;
        private int FriendCount;
        private int FollowerCount;
        private String Des;
        private int ShowCount;

        public String getUid() {
            return Uid;
        }

        public void setUid(String Uid) {
            this.Uid = Uid;
        }

        public String getHeadimg() {
            return Headimg;
        }

        public void setHeadimg(String Headimg) {
            this.Headimg = Headimg;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public int getFriendCount() {
            return FriendCount;
        }

        public void setFriendCount(int FriendCount) {
            this.FriendCount = FriendCount;
        }

        public int getFollowerCount() {
            return FollowerCount;
        }

        public void setFollowerCount(int FollowerCount) {
            this.FollowerCount = FollowerCount;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public int getShowCount() {
            return ShowCount;
        }

        public void setShowCount(int ShowCount) {
            this.ShowCount = ShowCount;
        }
    }

    /**
     * One content block; fields not set for a block stay null or 0, so a renderer can tell image,
     * text and video blocks apart by checking which fields are filled.
     */
    public static class DetailBean {

        private String img;
        private int imgWidth;
        /**
         * imgWidth and imgHeight are stored as given and not read from the image itself.
         */
        private int imgHeight;
        private String text;
        private String video;
        /**
         * videoDuration is a bare int whose unit this class does not fix.
         */
        private int videoDuration;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
