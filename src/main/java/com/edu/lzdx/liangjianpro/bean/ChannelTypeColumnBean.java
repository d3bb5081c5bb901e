/*
 * Holds a response code and data with a list of CategoryItem entries, each giving type id, type
 * name, icon image URL and poster URL.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ChannelTypeColumnBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryItem> list;

        public List<CategoryItem> getList() {
            return list;
        }
    }

    /**
     * This class is declared beside DataBean rather than inside it, so its name is
     * ChannelTypeColumnBean.CategoryItem.
     */
    public static class CategoryItem {
        private int typeId;
        private String typeName;
        private String iconImgUrl;
        private String posterUrl;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIconImgUrl() {
            return iconImgUrl;
        }

        public String getPosterUrl() {
            return posterUrl;
        }
    }
}
