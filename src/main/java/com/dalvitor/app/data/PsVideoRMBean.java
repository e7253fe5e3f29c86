/*
 * Holds one parsed response with a status code, a message and an optional data object, and gives
 * typed access to a nested video lesson post. The post in DataBean carries counters, text, prices
 * and three nested objects (MoreBean, ExtendBean, AuthorBean), plus a list of SessionsBean, each
 * of which holds a list of ItemsBean. Setters store values exactly as given; getters change absent
 * values on the way out. String getters turn null or empty into "", and list getters turn null
 * into a fresh empty list. Integer and Boolean getters pass null through unchanged.
 */
package com.dalvitor.app.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the default constructor exists, so an instance starts with every field null and is filled
 * through the setters.
 */
public class PsVideoRMBean {

    /**
     * The data getter passes null through, so callers must check it before reaching any DataBean
     * getter.
     */
    private DataBean data;
    /**
     * Nullable like every Integer here, so unboxing getCode() into an int when the field was never
     * set throws NullPointerException.
     */
    private Integer code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so setMessage(null) and
     * setMessage("") both read back as "". Callers therefore cannot tell a missing message from an
     * empty one.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an outer instance; the same holds for every bean
     * nested inside it.
     */
    public static class DataBean {

        /**
         * The Integer counters and ids below stay null until set, and their getters return that
         * null as is.
         */
        private Integer id;
        private Integer user_id;
        private Integer post_like;
        private Integer post_hits;
        private String create_time;
        private String update_time;
        private String post_title;
        private String post_excerpt;
        private String post_source;
        private String post_content;
        private MoreBean more;
        private Integer post_type;
        private Integer category_id;
        private Integer lessonid;
        /**
         * All three prices are kept as text, and an absent price reads back as "", so any numeric
         * parse must handle the empty string.
         */
        private String price;
        private String vip_price;
        private String market_price;
        private String image;
        /**
         * Both Boolean flags can be null, so a condition such as if (getCollected()) throws
         * NullPointerException until a value is set.
         */
        private Boolean collected;
        private ExtendBean extend;
        private Boolean is_need_buy;
        private AuthorBean author;
        /**
         * The element type is left open, so callers must cast what they read from getRecommends.
         */
        private List<?> recommends;
        private List<SessionsBean> sessions;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public Integer getPost_like() {
            return post_like;
        }

        public void setPost_like(Integer post_like) {
            this.post_like = post_like;
        }

        public Integer getPost_hits() {
            return post_hits;
        }

        public void setPost_hits(Integer post_hits) {
            this.post_hits = post_hits;
        }

        /**
         * The same null-or-empty rule as getMessage applies to every String getter in this file;
         * for example, setCreate_time(null) makes this return "" while the field itself still
         * holds null.
         */
        public String getCreate_time() {
            return TextUtils.isEmpty(create_time) ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return TextUtils.isEmpty(update_time) ? "" : update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPost_title() {
            return TextUtils.isEmpty(post_title) ? "" : post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPost_excerpt() {
            return TextUtils.isEmpty(post_excerpt) ? "" : post_excerpt;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public String getPost_source() {
            return TextUtils.isEmpty(post_source) ? "" : post_source;
        }

        public void setPost_source(String post_source) {
            this.post_source = post_source;
        }

        public String getPost_content() {
            return TextUtils.isEmpty(post_content) ? "" : post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        public MoreBean getMore() {
            return more;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public Integer getPost_type() {
            return post_type;
        }

        public void setPost_type(Integer post_type) {
            this.post_type = post_type;
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public Integer getLessonid() {
            return lessonid;
        }

        public void setLessonid(Integer lessonid) {
            this.lessonid = lessonid;
        }

        public String getPrice() {
            return TextUtils.isEmpty(price) ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return TextUtils.isEmpty(vip_price) ? "" : vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getMarket_price() {
            return TextUtils.isEmpty(market_price) ? "" : market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Boolean getCollected() {
            return collected;
        }

        public void setCollected(Boolean collected) {
            this.collected = collected;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public Boolean getIs_need_buy() {
            return is_need_buy;
        }

        public void setIs_need_buy(Boolean is_need_buy) {
            this.is_need_buy = is_need_buy;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        /**
         * A null field yields a new ArrayList on every call that is never stored, so anything
         * added to it is lost on the next call.
         */
        public List<?> getRecommends() {
            return recommends == null ? new ArrayList<>() : recommends;
        }

        public void setRecommends(List<?> recommends) {
            this.recommends = recommends;
        }

        /**
         * When set, the stored list itself is returned rather than a copy, so changes made through
         * it show up on later calls. When the field is null, each call builds a separate empty
         * list instead.
         */
        public List<SessionsBean> getSessions() {
            return sessions == null ? new ArrayList<>() : sessions;
        }

        public void setSessions(List<SessionsBean> sessions) {
            this.sessions = sessions;
        }

        /**
         * Two optional strings, each read back as "" when absent.
         */
        public static class MoreBean {

            private String thumbnail;
            private String template;

            public String getThumbnail() {
                return TextUtils.isEmpty(thumbnail) ? "" : thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getTemplate() {
                return TextUtils.isEmpty(template) ? "" : template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }
        }

        /**
         * Every field here is a String read through the same empty-to-"" rule, including filesize,
         * so a caller wanting a number must parse it and handle "".
         */
        public static class ExtendBean {

            private String video;
            private String fileurl;
            private String consume_resource;
            private String filesize;
            private String vip_consume_resource;

            public String getVideo() {
                return TextUtils.isEmpty(video) ? "" : video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getFileurl() {
                return TextUtils.isEmpty(fileurl) ? "" : fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public String getConsume_resource() {
                return TextUtils.isEmpty(consume_resource) ? "" : consume_resource;
            }

            public void setConsume_resource(String consume_resource) {
                this.consume_resource = consume_resource;
            }

            public String getFilesize() {
                return TextUtils.isEmpty(filesize) ? "" : filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getVip_consume_resource() {
                return TextUtils.isEmpty(vip_consume_resource) ? "" : vip_consume_resource;
            }

            public void setVip_consume_resource(String vip_consume_resource) {
                this.vip_consume_resource = vip_consume_resource;
            }
        }

        /**
         * Author block with a nullable Integer id and two strings that read back as "" when
         * missing.
         */
        public static class AuthorBean {

            private Integer id;
            private String user_nickname;
            private String avatar;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getUser_nickname() {
                return TextUtils.isEmpty(user_nickname) ? "" : user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getAvatar() {
                return TextUtils.isEmpty(avatar) ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * A named group of ItemsBean entries. list_order is only carried here, so the bean does
         * not sort sessions or items, and callers get whatever order the list was filled in.
         */
        public static class SessionsBean {

            private Integer id;
            private Integer lesson_id;
            private String name;
            private String descript;
            private Integer list_order;
            private String createtime;
            private List<ItemsBean> items;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(Integer lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescript() {
                return TextUtils.isEmpty(descript) ? "" : descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public Integer getList_order() {
                return list_order;
            }

            public void setList_order(Integer list_order) {
                this.list_order = list_order;
            }

            public String getCreatetime() {
                return TextUtils.isEmpty(createtime) ? "" : createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * Follows the same rule as getSessions: a stored list comes back as the same instance,
             * and null yields a new unstored empty list.
             */
            public List<ItemsBean> getItems() {
                return items == null ? new ArrayList<>() : items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One entry inside a session, with its text fields normalized to "" and its Integer
             * fields left nullable.
             */
            public static class ItemsBean {

                private Integer id;
                private Integer session_id;
                private String name;
                private String descript;
                private String video_url;
                private String video_img;
                /**
                 * Both spans may be null, so comparing or subtracting them needs a null check
                 * before unboxing.
                 */
                private Integer time_span;
                private Integer free_time_span;
                private Integer list_order;
                private String createtime;
                /**
                 * No meaning for the values is defined here, and getStatus returns null when
                 * unset.
                 */
                private Integer status;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getSession_id() {
                    return session_id;
                }

                public void setSession_id(Integer session_id) {
                    this.session_id = session_id;
                }

                public String getName() {
                    return TextUtils.isEmpty(name) ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescript() {
                    return TextUtils.isEmpty(descript) ? "" : descript;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                public String getVideo_url() {
                    return TextUtils.isEmpty(video_url) ? "" : video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getVideo_img() {
                    return TextUtils.isEmpty(video_img) ? "" : video_img;
                }

                public void setVideo_img(String video_img) {
                    this.video_img = video_img;
                }

                public Integer getTime_span() {
                    return time_span;
                }

                public void setTime_span(Integer time_span) {
                    this.time_span = time_span;
                }

                public Integer getFree_time_span() {
                    return free_time_span;
                }

                public void setFree_time_span(Integer free_time_span) {
                    this.free_time_span = free_time_span;
                }

                public Integer getList_order() {
                    return list_order;
                }

                public void setList_order(Integer list_order) {
                    this.list_order = list_order;
                }

                public String getCreatetime() {
                    return TextUtils.isEmpty(createtime) ? "" : createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }
            }
        }
    }
}
