/*
 * Wraps a code and a DataBean whose list holds short-video entries with ids, a title, a video URL,
 * an image, an int heat degree and two booleans. The two booleans are the only writable fields, so
 * callers can update an entry in place without replacing it.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RecommandShortVideoBean {

    private int code;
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

            private int shortVideoId;
            private int productId;
            private String shortVideoTitle;
            private String shortVideoUrl;
            private String faceImg;
            private int heatDegree;
            /**
             * Because the field name itself starts with "is", the accessors become isIsInterseted
             * and setIsInterseted. JavaBeans introspection derives the property name isInterseted
             * from them, which matches the field; renaming only one side breaks that match.
             */
            private boolean isInterseted;
            private boolean isCollec;

            public int getShortVideoId() {
                return shortVideoId;
            }

            public int getProductId() {
                return productId;
            }

            public String getShortVideoTitle() {
                return shortVideoTitle;
            }

            public String getShortVideoUrl() {
                return shortVideoUrl;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public int getHeatDegree() {
                return heatDegree;
            }

            public boolean isIsInterseted() {
                return isInterseted;
            }

            /**
             * setIsInterseted and setIsCollec write straight to the entry, so anyone holding the
             * same list sees the change.
             */
            public void setIsInterseted(boolean isInterseted) {
                this.isInterseted = isInterseted;
            }

            public boolean isIsCollec() {
                return isCollec;
            }

            public void setIsCollec(boolean isCollec) {
                this.isCollec = isCollec;
            }
        }
    }
}
