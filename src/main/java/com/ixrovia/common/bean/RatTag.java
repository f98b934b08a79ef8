/*
 * Tag with a read-only id and name; land is its only field that callers can change.
 */
package com.ixrovia.common.bean;

public class RatTag {
    private int id;
    private String name;
    private boolean land;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLand() {
        return land;
    }

    public void setLand(boolean land) {
        this.land = land;
    }
}
