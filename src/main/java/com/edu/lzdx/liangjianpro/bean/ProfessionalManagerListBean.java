/*
 * Models a response whose DataBean holds a list of QualicationInfoBean entries. Each entry has an
 * id, a name, a String price, a number of valid days, an order number, a long expiry value,
 * several flags and a nested list of CountInfoListBean records. Only the two innermost classes
 * implement Serializable, so an entry can be serialized on its own while the outer wrappers
 * cannot.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class ProfessionalManagerListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QualicationInfoBean> qualicationInfo;

        public List<QualicationInfoBean> getQualicationInfo() {
            return qualicationInfo;
        }

        /**
         * QualicationInfoBean is static nested, so serializing it carries no hidden reference to
         * DataBean. The countInfoList it holds serializes only if the concrete list implementation
         * is itself Serializable.
         */
        public static class QualicationInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * price is a String, not a number like the prices in other beans, so any arithmetic on
             * it needs parsing first.
             */
            private String price;
            private int validDays;
            private String orderNumber;
            private long expireDateTime;
            private boolean actived;
            private boolean haveGotQualification;
            private boolean needSelectCourse;
            /**
             * show is the only mutable field here. It defaults to false, and setShow changes it on
             * the entry object that all holders of the list share.
             */
            private boolean show;
            private List<CountInfoListBean> countInfoList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getValidDays() {
                return validDays;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public long getExpireDateTime() {
                return expireDateTime;
            }

            public boolean isActived() {
                return actived;
            }

            public boolean isHaveGotQualification() {
                return haveGotQualification;
            }

            public boolean isNeedSelectCourse() {
                return needSelectCourse;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<CountInfoListBean> getCountInfoList() {
                return countInfoList;
            }

            /**
             * Neither serializable class declares serialVersionUID, so the runtime derives one
             * from the class shape, and adding or renaming a field makes earlier serialized data
             * unreadable.
             */
            public static class CountInfoListBean implements Serializable {

                private int classTypeId;
                private String classPoolName;
                private int classPoolCount;
                private long period;

                public int getClassTypeId() {
                    return classTypeId;
                }

                public String getClassPoolName() {
                    return classPoolName;
                }

                public int getClassPoolCount() {
                    return classPoolCount;
                }

                public long getPeriod() {
                    return period;
                }
            }
        }
    }
}
