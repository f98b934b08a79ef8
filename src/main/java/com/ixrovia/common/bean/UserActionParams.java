/*
 * Wraps one log entry in a single-element list of string maps; the constructor is the only way to
 * fill it.
 */
package com.ixrovia.common.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActionParams {

    private List<Map<String, String>> logList;

    public UserActionParams(String module, String content, String level, String time) {
        // Each instance builds a fresh list holding exactly one map with the keys module, content,
        // level and time. Values go in as given, and HashMap accepts nulls.
        List<Map<String, String>> logList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("content", content);
        map.put("level", level);
        map.put("time", time);
        logList.add(map);
        this.logList = logList;
    }
}
