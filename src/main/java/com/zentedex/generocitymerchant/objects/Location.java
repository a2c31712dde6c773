package com.zentedex.generocitymerchant.objects;

/**
 * A country, state or city from the server's location lists (not DataModel.Location).
 */
public class Location {
    private String id;
    private String name;
    private String phoneCode;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
