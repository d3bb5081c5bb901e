/*
 * Holds only nested declarations. The outer class and DataBean have no fields, so ListBean,
 * reached by its qualified name, is the only part that carries data.
 */
package com.edu.lzdx.liangjianpro.bean;

public class TaskIndexBean {

    public static class DataBean {

        public static class ListBean {

            private int type;
            private String title;
            private int percent;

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
