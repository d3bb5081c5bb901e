/*
 * Holds a response code and data with a list of collected entries. Each entry has its own type,
 * ids, a long createTime, study count, a userBuyFlg boolean, teacher name and category text. It
 * also has a nested ProductBean with title, subtitle, face image and course count. None of the
 * object levels is initialized, so callers walking code, data, list, item and product must expect
 * null at each.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class CollectionBean {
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
            private int type;
            /**
             * collectionId and shortVideoId are separate ints, and either reads 0 when unset.
             */
            private int collectionId;
            private int shortVideoId;
            /**
             * createTime is a long, unlike the string dates in ClassListABean, and this class
             * applies no unit or format to it.
             */
            private long createTime;
            private int studyNum;
            private boolean userBuyFlg;
            private String teacherName;
            private String cateTypes;
            private ProductBean product;

            public int getType() {
                return type;
            }

            public int getCollectionId() {
                return collectionId;
            }

            public int getShortVideoId() {
                return shortVideoId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getStudyNum() {
                return studyNum;
            }

            public boolean isUserBuyFlg() {
                return userBuyFlg;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getCateTypes() {
                return cateTypes;
            }

            public ProductBean getProduct() {
                return product;
            }

            public static class ProductBean {
                /**
                 * The product carries its own type alongside the entry's type. The two are read
                 * separately and nothing here keeps them equal.
                 */
                private int type;
                private String title;
                private String subTitle;
                private String faceImg;
                private int courseCount;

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

                public int getCourseCount() {
                    return courseCount;
                }
            }
        }
    }
}
