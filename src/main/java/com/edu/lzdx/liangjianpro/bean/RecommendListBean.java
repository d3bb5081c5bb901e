/*
 * Wraps a code and a DataBean whose list holds entries of an id, an int type, a title, a subtitle,
 * an image and a study count. All of them are read-only and default to 0 or null when absent.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RecommendListBean {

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

            private int id;
            /**
             * type is an unlabelled int. Nothing in this class maps its values, so callers must
             * branch on the raw number.
             */
            private int type;
            private String title;
            private String subTitle;
            private String faceImg;
            private int studyNum;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public int getStudyNum() {
                return studyNum;
            }
        }
    }
}
