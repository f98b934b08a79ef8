// Stand-in for Baijiayun livecore's IMessageModel (private SDK, not served): the methods its implementations override.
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
