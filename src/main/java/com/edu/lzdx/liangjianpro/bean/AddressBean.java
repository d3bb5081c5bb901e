/*
 * A mutable address record holding recipient name, phone, province, street address and house
 * number, each with a getter and setter. It is Serializable, so it can travel in a Bundle or be
 * written with Java serialization. Renaming a field changes that serialized form and breaks
 * reading copies written earlier.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String reciverName;
    private String reciverPhone;
    private String reciverProvince;
    private String reciverAddress;
    private String houseNumber;

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getReciverPhone() {
        return reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverAddress() {
        return reciverAddress;
    }

    public void setReciverAddress(String reciverAddress) {
        this.reciverAddress = reciverAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
}
