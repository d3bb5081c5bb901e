/*
 * Carries one int category id, set at construction and read with getCateId.
 */
package com.edu.lzdx.liangjianpro.event;

public class CategorySelectEvent {
    private int cateId;

    public CategorySelectEvent(int cateId) {
        this.cateId = cateId;
    }

    public int getCateId() {
        return cateId;
    }
}
