/*
 * Describes a three-level category tree under a code and a DataBean. Top ListBean entries carry a
 * String id, a name, child categories and featured items. ChildrenBeanX entries carry an int id,
 * type, name, course count, their own children and featured items. ChildrenBean leaves carry id,
 * type and name, and ZhuanTiBean is reused at both upper levels. Any list at any level reads null
 * when unset, so a walk down the tree checks each one before iterating.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class NewCategory {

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

            /**
             * The top-level id is a String while the lower levels use int ids. Matching ids across
             * levels needs a conversion.
             */
            private String id;
            private String cateName;
            private List<ChildrenBeanX> children;
            private List<ZhuanTiBean> zhuanti;

            public String getId() {
                return id;
            }

            public String getCateName() {
                return cateName;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public List<ZhuanTiBean> getZhuanti() {
                return zhuanti;
            }

            public static class ChildrenBeanX {

                private int id;
                private int cateType;
                private String cateName;
                private int courseCount;
                private List<ChildrenBean> children;
                private List<ZhuanTiBean> zhuanti;

                public int getId() {
                    return id;
                }

                public int getCateType() {
                    return cateType;
                }

                public String getCateName() {
                    return cateName;
                }

                public int getCourseCount() {
                    return courseCount;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public List<ZhuanTiBean> getZhuanti() {
                    return zhuanti;
                }

                public static class ChildrenBean {

                    private int id;
                    private int cateType;
                    private String cateName;

                    public int getId() {
                        return id;
                    }

                    public int getCateType() {
                        return cateType;
                    }

                    public String getCateName() {
                        return cateName;
                    }

                    /**
                     * This is the only setter in the tree, so a leaf's cateName can be changed
                     * after loading. The change is seen by every holder of that object.
                     */
                    public void setCateName(String cateName) {
                        this.cateName = cateName;
                    }
                }
            }

            /**
             * Declared inside ListBean but referenced by both ListBean and ChildrenBeanX, so its
             * fields serve both levels.
             */
            public static class ZhuanTiBean {

                private int productId;
                private String faceImg;

                public int getProductId() {
                    return productId;
                }

                public String getFaceImg() {
                    return faceImg;
                }
            }
        }
    }
}
