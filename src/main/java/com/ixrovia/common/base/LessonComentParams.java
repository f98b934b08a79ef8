/*
 * Carries the body for creating a comment: text content plus integer keys, device and type, set
 * through the constructor or the setters.
 */
package com.ixrovia.common.base;

public class LessonComentParams {
    private int fk;
    private int fkSub;
    private String content;
    private int device;
    private int type;
    private int fkSub2;

    /**
     * Argument order puts fkSub2 last, after device and type, not next to fkSub. The five ints
     * compile in any order, so mixing them up goes unnoticed.
     */
    public LessonComentParams(int fk, int fkSub, String content, int device, int type, int fkSub2) {
        this.fk = fk;
        this.fkSub = fkSub;
        this.content = content;
        this.device = device;
        this.type = type;
        this.fkSub2 = fkSub2;
    }

    public int getFk() {
        return fk;
    }

    public void setFk(int fk) {
        this.fk = fk;
    }

    public int getFkSub() {
        return fkSub;
    }

    public void setFkSub(int fkSub) {
        this.fkSub = fkSub;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFkSub2() {
        return fkSub2;
    }

    public void setFkSub2(int fkSub2) {
        this.fkSub2 = fkSub2;
    }
}
