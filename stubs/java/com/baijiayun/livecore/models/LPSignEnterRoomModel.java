// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPSignEnterRoomModel {
    public final long roomId;
    public final String userName;
    public final String userNumber;
    public final String avatar;
    public final int groupId;
    public final LPConstants.LPUserType userType;
    public final String sign;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String avatar, int groupId,
                                LPConstants.LPUserType userType, String sign) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.avatar = avatar;
        this.groupId = groupId;
        this.userType = userType;
        this.sign = sign;
    }
}
