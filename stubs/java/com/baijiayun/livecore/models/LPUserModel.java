// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel extends LPDataModel implements IUserModel {
    public String number;
    public String name;
    public String avatar;
    public String cameraCover;
    public LPConstants.LPUserType type;

    public LPUserModel(String number, String name, String avatar, LPConstants.LPUserType type) {
        this.number = number;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
    }

    public String getNumber() { return number; }

    public String getName() { return name; }

    public String getAvatar() { return avatar; }

    public String getCameraCover() { return cameraCover; }

    public LPConstants.LPUserType getType() { return type; }
}
