/*
 * Gson-mapped model of a quoted chat message. Only content, sender, recipient id and data are
 * filled from JSON. The other IMessageModel accessors return null, 0 or false. The message type is
 * worked out from data.type.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LPMessageRefrenceModel extends LPDataModel implements IMessageModel {
    @SerializedName("content")
    public String content;
    @SerializedName("from")
    public LPUserModel from;
    @SerializedName("to")
    public String to;
    @SerializedName("data")
    public LPMessageDataModel data;

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    @Override
    public Date getTime() {
        return null;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public IUserModel getToUser() {
        return null;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        // Example: data.type "reward-gift" or "reward-crash" gives Reward; null data or any other
        // type gives Text.
        return data != null && ("reward-gift".equals(data.type)
                || "reward-crash".equals(data.type)) ? LPConstants.MessageType.Reward : LPConstants.MessageType.Text;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public LPMessageDataModel getData() {
        return data;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public LPMessageRefrenceModel getReference() {
        // Returns null, so a referenced message never carries a reference of its own.
        return null;
    }
}
