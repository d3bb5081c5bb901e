/*
 * Carries a paged category search request (page number, page size, category filters, level list
 * and sort list) and can be written into an Android Parcel and rebuilt from one. The nested
 * category entry is parcelled by the outer writer as a list element, which is why it is Parcelable
 * too. The Parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * page, size, category list, level, sort. Changing one side without the other shifts every later
 * field.
 */
package com.edu.lzdx.liangjianpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchRequestBean implements Parcelable {


    /**
     * page : 1
     * size : 10
     * cateIdList : [{"id":"all","cateIds":["1","2"]}]
     * level : ["zhuanti","course"]
     * sort : ["created_time desc","w1 desc"]
     */



    private int page;
    private int size;
    private List<CateIdListBean> cateIdList;
    private List<String> level;
    private List<String> sort;

    public List<String> getSort() {
        return sort;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<CateIdListBean> getCateIdList() {
        return cateIdList;
    }

    public void setCateIdList(List<CateIdListBean> cateIdList) {
        this.cateIdList = cateIdList;
    }

    public List<String> getLevel() {
        return level;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public static class CateIdListBean implements Parcelable {

        /**
         * id : all
         * cateIds : ["1","2"]
         */


        private String id;
        private List<String> cateIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getCateIds() {
            return cateIds;
        }

        public void setCateIds(List<String> cateIds) {
            this.cateIds = cateIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before the category ids; the Parcel constructor below reads them
            // back in that same order.
            dest.writeString(this.id);
            dest.writeStringList(this.cateIds);
        }

        public CateIdListBean() {
        }

        protected CateIdListBean(Parcel in) {
            this.id = in.readString();
            // createStringArrayList gives null when a null list was written, so cateIds can come
            // back null.
            this.cateIds = in.createStringArrayList();
        }

        public static final Parcelable.Creator<CateIdListBean> CREATOR = new Parcelable.Creator<CateIdListBean>() {
            @Override
            public CateIdListBean createFromParcel(Parcel source) {
                return new CateIdListBean(source);
            }

            @Override
            public CateIdListBean[] newArray(int size) {
                return new CateIdListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.size);
        // writeList tags each element with its type, so reading it back needs CateIdListBean's
        // class loader, as passed in the constructor.
        dest.writeList(this.cateIdList);
        dest.writeStringList(this.level);
        dest.writeStringList(this.sort);
    }

    public CategorySearchRequestBean() {
    }

    protected CategorySearchRequestBean(Parcel in) {
        this.page = in.readInt();
        this.size = in.readInt();
        // readList fills an existing list instead of returning one, so an empty ArrayList is made
        // first; a null list on the writing side therefore comes back as an empty list, not null.
        this.cateIdList = new ArrayList<CateIdListBean>();
        in.readList(this.cateIdList, CateIdListBean.class.getClassLoader());
        // Unlike cateIdList, level and sort are rebuilt with createStringArrayList, so a null list
        // written here is read back as null.
        this.level = in.createStringArrayList();
        this.sort = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<CategorySearchRequestBean> CREATOR = new Parcelable.Creator<CategorySearchRequestBean>() {
        @Override
        public CategorySearchRequestBean createFromParcel(Parcel source) {
            return new CategorySearchRequestBean(source);
        }

        @Override
        public CategorySearchRequestBean[] newArray(int size) {
            return new CategorySearchRequestBean[size];
        }
    };
}
