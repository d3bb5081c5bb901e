/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.edu.lzdx.liangjianpro.bean;

public class OrderConfirmBean {
}
