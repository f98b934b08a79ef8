// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models;

public class LPExpressionModel {
    private final String key;
    private final String boxName;
    private final String name;
    private final String nameEn;
    private final String url;

    public LPExpressionModel(String key, String boxName, String name, String nameEn, String url) {
        this.key = key;
        this.boxName = boxName;
        this.name = name;
        this.nameEn = nameEn;
        this.url = url;
    }

    public String getKey() { return key; }

    public String getBoxName() { return boxName; }

    public String getName() { return name; }

    public String getNameEn() { return nameEn; }

    public String getUrl() { return url; }
}
