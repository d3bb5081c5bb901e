/*
 * Wraps a category list in a code plus DataBean response; each ListBean has an id, cateName,
 * cateIcon and a bookStatus flag.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class HobbyTabBean {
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
            private String cateName;
            private String cateIcon;
            /**
             * bookStatus is the only field with a setter, so it is the one value of an entry that
             * can change after the list is filled.
             */
            private boolean bookStatus;

            public int getId() {
                return id;
            }

            public String getCateName() {
                return cateName;
            }

            public String getCateIcon() {
                return cateIcon;
            }

            public boolean isBookStatus() {
                return bookStatus;
            }

            public void setBookStatus(boolean bookStatus) {
                this.bookStatus = bookStatus;
            }
        }
    }
}
