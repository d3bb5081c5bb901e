/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.edu.lzdx.liangjianpro.bean;

public class ShortVideoBean {
}
