/*
 * Carries a category type, a category id and a title, all fixed at construction; it has the same
 * fields and getters as NewCategoryEvent.
 */
package com.edu.lzdx.liangjianpro.event;

public class NewCategoryClickEvent {
    private int cateType;
    private int categoryId;
    private String title;

    public NewCategoryClickEvent(int cateType, int categoryId, String title) {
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
