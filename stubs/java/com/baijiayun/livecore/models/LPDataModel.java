// Stand-in for Baijiayun livecore's LPDataModel (private SDK, not served): base of its Gson models.
package com.baijiayun.livecore.models;

public class LPDataModel {
}
