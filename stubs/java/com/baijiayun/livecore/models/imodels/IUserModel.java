// Stand-in for Baijiayun livecore's IUserModel (private SDK, not served): a chat message's user.
package com.baijiayun.livecore.models.imodels;

public interface IUserModel {
}
