/*
 * Empty Serializable class with no fields, so instances carry no data.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

public class NewPersonShowBean implements Serializable {
}
