/*
 * Holds one message string passed to the constructor; the class offers no getter for it.
 */
package com.edu.lzdx.liangjianpro.event;

public class CourseEvent {
    private String msg;

    public CourseEvent(String msg) {
        this.msg = msg;
    }
}
