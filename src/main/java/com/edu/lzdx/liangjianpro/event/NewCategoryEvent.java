/*
 * Carries a category type, a category id and a title, all fixed at construction; it has the same
 * shape as NewCategoryClickEvent but is a separate type.
 */
package com.edu.lzdx.liangjianpro.event;

public class NewCategoryEvent {
    private int cateType;
    private int categoryId;
    private String title;

    public NewCategoryEvent(int cateType, int categoryId, String title) {
        this.cateType = cateType;
        this.categoryId = categoryId;
        this.title = title;
    }

    public int getCateType() {
        return cateType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }
}
