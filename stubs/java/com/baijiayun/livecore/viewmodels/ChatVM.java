// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.viewmodels;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.BJProgressCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPExpressionModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The room's chat: what is sent comes back through both observables, as the room's echo would. */
public class ChatVM {
    private final IUserModel currentUser;
    private final List<IMessageModel> messages = new ArrayList<>();
    private final List<LPExpressionModel> expressions = new ArrayList<>();
    private final PublishSubject<List<IMessageModel>> dataChange = PublishSubject.create();
    private final PublishSubject<IMessageModel> received = PublishSubject.create();

    public ChatVM(IUserModel currentUser) {
        this.currentUser = currentUser;
        expressions.add(new LPExpressionModel("smile", "[微笑]", "微笑", "smile", "file:///android_asset/emoji/smile.png"));
        expressions.add(new LPExpressionModel("good", "[赞]", "赞", "good", "file:///android_asset/emoji/good.png"));
    }

    public void sendMessage(String text) {
        receive(new LPMessageModel(LPConstants.MessageType.Text, text, null, currentUser, 0, 0));
    }

    public void sendEmojiMessage(String emoji) {
        receive(new LPMessageModel(LPConstants.MessageType.Emoji, emoji, null, currentUser, 0, 0));
    }

    public void sendImageMessageToUser(IUserModel toUser, String content, int width, int height) {
        String url = content.replaceAll("^\\[img:(.*)]$", "$1");
        receive(new LPMessageModel(LPConstants.MessageType.Image, content, url, currentUser, width, height));
    }

    /** A message of the room, sent by this user or pushed by the room. */
    public void receive(IMessageModel message) {
        messages.add(message);
        received.onNext(message);
        dataChange.onNext(new ArrayList<>(messages));
    }

    /** "Uploads" a local image: the room answers with the image's address and size. */
    public void uploadImageWithProgress(String path, Object tag, BJProgressCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = new File(path);
            if (!file.isFile()) {
                callback.onFailure(new HttpException("file not found: " + path));
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            JsonObject data = new JsonObject();
            data.addProperty("url", file.toURI().toString());
            data.addProperty("width", options.outWidth);
            data.addProperty("height", options.outHeight);
            JsonObject result = new JsonObject();
            result.addProperty("code", 0);
            result.add("data", data);
            callback.onProgress(file.length(), file.length());
            callback.onResponse(new BJResponse(result.toString()));
        });
    }

    public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return dataChange;
    }

    public Observable<IMessageModel> getObservableOfReceiveMessage() {
        return received;
    }

    public List<LPExpressionModel> getExpressions() {
        return expressions;
    }
}
