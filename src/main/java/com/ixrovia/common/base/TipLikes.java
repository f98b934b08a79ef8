/*
 * Holder of a type, a lesson ID and a list of tip IDs.
 */
package com.ixrovia.common.base;

import java.util.List;

public class TipLikes {
    private int type;
    private List<String> tipIDs;
    private int lessonID;

    public TipLikes(int type, List<String> tipIDs, int lessonID) {
        this.type = type;
        // The list reference is kept as passed, so later changes to the caller's list show through
        // getTipIDs().
        this.tipIDs = tipIDs;
        this.lessonID = lessonID;
    }

    public int getType() {
        return type;
    }

    public List<String> getTipIDs() {
        return tipIDs;
    }

    public int getLessonID() {
        return lessonID;
    }
}
