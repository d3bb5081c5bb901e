/*
 * Response whose data list holds teacher entries, each with an int id, a name, an icon and a type.
 * Apart from type, every field is read-only, so after filling, only the type of an entry can
 * change.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class TeacherBean {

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

            private int teacherId;
            private String name;
            private String icon;
            private int type;

            public int getTeacherId() {
                return teacherId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            /**
             * This is the only setter in the file. Callers may overwrite type on an entry in
             * place, and every holder of that same ListBean sees the change.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
