// Stand-in for Baijiayun livecore's LPUserModel (private SDK, not served): a user as Gson reads it.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel extends LPDataModel implements IUserModel {
}
