// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

import java.util.Date;

public interface IMessageModel {
    LPConstants.MessageType getMessageType();

    String getContent();

    String getUrl();

    IUserModel getFrom();

    Date getTime();

    int getImageWidth();

    int getImageHeight();
}
