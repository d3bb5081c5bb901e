/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.edu.lzdx.liangjianpro;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.edu.lzdx.liangjianpro.permission.RECEIVE_MSG";
    }
}
