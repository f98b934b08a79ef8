// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.Date;

/** A chat message of the room. */
public class LPMessageModel implements IMessageModel {
    private final LPConstants.MessageType type;
    private final String content;
    private final String url;
    private final IUserModel from;
    private final Date time = new Date();
    private final int width;
    private final int height;

    public LPMessageModel(LPConstants.MessageType type, String content, String url, IUserModel from, int width, int height) {
        this.type = type;
        this.content = content;
        this.url = url;
        this.from = from;
        this.width = width;
        this.height = height;
    }

    public LPConstants.MessageType getMessageType() { return type; }

    public String getContent() { return content; }

    public String getUrl() { return url; }

    public IUserModel getFrom() { return from; }

    public Date getTime() { return time; }

    public int getImageWidth() { return width; }

    public int getImageHeight() { return height; }

    public String getChannel() { return null; }

    public String getKey() { return null; }

    public String getId() { return null; }

    public Date getTimestamp() { return time; }

    public IUserModel getToUser() { return null; }

    public String getTo() { return "-1"; }

    public boolean isPrivateChat() { return false; }

    public LPMessageDataModel getData() { return null; }

    public LPMessageRefrenceModel getReference() { return null; }
}
