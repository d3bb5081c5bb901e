/*
 * Declares no fields of its own. It only groups DataBean, which in turn only groups ListBean, and
 * ListBean is the one class that holds data: an ad detail, a title and a subtitle, all read-only.
 */
package com.edu.lzdx.liangjianpro.bean;

public class PositionClassBean {

    public static class DataBean {

        public static class ListBean {

            private String advDetail;
            private String title;
            private String subTitle;

            public String getAdvDetail() {
                return advDetail;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }
        }
    }
}
