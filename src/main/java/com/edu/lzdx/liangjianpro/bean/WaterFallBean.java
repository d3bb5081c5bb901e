/*
 * Only ListBean holds data; the outer class and DataBean have no fields. ListBean's fields are
 * private with no setters, so they read 0 or null unless filled from outside the class.
 */
package com.edu.lzdx.liangjianpro.bean;

public class WaterFallBean {

    public static class DataBean {

        public static class ListBean {

            private int type;
            private String title;
            private String faceImg;
            private int heatDegree;
            private int count;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public int getHeatDegree() {
                return heatDegree;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
