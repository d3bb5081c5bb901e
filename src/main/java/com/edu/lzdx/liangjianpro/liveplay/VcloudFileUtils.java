/*
 * Declares an empty public class with no fields or methods.
 */
package com.edu.lzdx.liangjianpro.liveplay;

public class VcloudFileUtils {
}
