/*
 * Holds the reply to a comment-list request: a numeric code and a data wrapper whose list has one
 * entry per comment, each carrying its author, text, creation time, like count, like flag and a
 * nested list of replies. No constructor is declared, so the fields are filled from outside and
 * read through the getters.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class CommentListBean {
    private int code;
    /**
     * Null until filled, so getData().getList() needs both levels present before it is read.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int authorUserId;
            private int productId;
            private String username;
            private String faceImg;
            private String commentContent;
            /**
             * A long, unlike the int ids, so values beyond the int range fit.
             */
            private long createTime;
            private int starNum;
            /**
             * The like flag and starNum are the only comment fields with setters, so these two can
             * change in place after the bean is filled while the rest stay as read.
             */
            private boolean like;
            /**
             * Each ReplyBean holds only username, faceImg, text and time: no id, like count or
             * replies of its own, so replies nest one level deep.
             */
            private List<ReplyBean> replyList;

            public int getId() {
                return id;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public int getProductId() {
                return productId;
            }

            public String getUsername() {
                return username;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public List<ReplyBean> getReplyList() {
                return replyList;
            }

            public static class ReplyBean {
                private String username;
                private String faceImg;
                private String commentContent;
                private long createTime;

                public String getUsername() {
                    return username;
                }

                public String getFaceImg() {
                    return faceImg;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public long getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
