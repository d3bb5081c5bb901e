/*
 * Response holding a code and a data block whose list entries each describe a product's progress
 * and tests, with a nested contentList of per-content progress. Unlike TaskBean, there is no msg
 * field. All fields are filled only from outside the class, so getData, getList and getContentList
 * can each return null and need checking before iteration.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class TaskIndexListBean {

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

            private int productId;
            private String title;
            private String subTitle;
            private String faceImg;
            private int percent;
            private boolean hasTest;
            private boolean passTest;
            /**
             * hasTest, passTest and hasTestRecord are separate flags, so a product can report a
             * test without a pass or a record. Their getters take the isHasTest style of name.
             */
            private boolean hasTestRecord;
            /**
             * allTestNum and hasTestNum are two independent counts; nothing here keeps hasTestNum
             * at or below allTestNum.
             */
            private int allTestNum;
            private int hasTestNum;
            private int testBeforeScore;
            private int testTime;
            private List<ContentListBean> contentList;

            public int getProductId() {
                return productId;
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

            public int getPercent() {
                return percent;
            }

            public boolean isHasTest() {
                return hasTest;
            }

            public boolean isPassTest() {
                return passTest;
            }

            public boolean isHasTestRecord() {
                return hasTestRecord;
            }

            public int getAllTestNum() {
                return allTestNum;
            }

            public int getHasTestNum() {
                return hasTestNum;
            }

            public int getTestBeforeScore() {
                return testBeforeScore;
            }

            public int getTestTime() {
                return testTime;
            }

            public List<ContentListBean> getContentList() {
                return contentList;
            }

            /**
             * ContentListBean repeats the type, title and percent fields of
             * TaskIndexBean.DataBean.ListBean and adds contentId. It is a separate class, so a
             * change to one shape is not picked up by the other.
             */
            public static class ContentListBean {

                private int contentId;
                private int type;
                private String title;
                private int percent;

                public int getContentId() {
                    return contentId;
                }

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public int getPercent() {
                    return percent;
                }
            }
        }
    }
}
