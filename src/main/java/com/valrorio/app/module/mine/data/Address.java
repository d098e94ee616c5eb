/*
 * Plain holder for one address entry: an id, the address text, and a default flag that stays false
 * until setDefault changes it.
 */
package com.valrorio.app.module.mine.data;

public class Address {
    private String id;
    String address;
    private boolean isDefault = false;

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
