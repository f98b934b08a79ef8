// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPMessageDataModel;
import com.baijiayun.livecore.models.LPMessageRefrenceModel;

import java.util.Date;

public interface IMessageModel {
    String getChannel();
    String getKey();
    String getId();
    String getContent();
    Date getTimestamp();
    Date getTime();
    IUserModel getFrom();
    IUserModel getToUser();
    String getTo();
    boolean isPrivateChat();
    LPConstants.MessageType getMessageType();
    String getUrl();
    LPMessageDataModel getData();
    int getImageWidth();
    int getImageHeight();
    LPMessageRefrenceModel getReference();
}
