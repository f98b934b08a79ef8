/*
 * Gson type token that keeps the List<Agent> element type, so a JSON array can be parsed into
 * agents.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.bean.Agent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BLiveContextImplTaskItemRoomTokenEnterClosure extends TypeToken<List<Agent>> {
    /**
     * Task item held together with the token.
     */
    final BLiveContextImpl.TaskItemRoomTokenEnter taskItem;

    BLiveContextImplTaskItemRoomTokenEnterClosure(final BLiveContextImpl.TaskItemRoomTokenEnter taskItem) {
        this.taskItem = taskItem;
    }
}
