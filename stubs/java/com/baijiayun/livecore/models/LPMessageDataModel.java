// Stand-in for Baijiayun livecore's LPMessageDataModel (private SDK, not served): a message's data part.
package com.baijiayun.livecore.models;

public class LPMessageDataModel extends LPDataModel {
    public String type;
}
