// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.wrapper.LPPlayer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * An entered room: class start and end, users coming in, the online count and published media are
 * observables; startClass/endClass/userIn/publishMedia drive them as the room's teacher side would.
 */
public class LiveRoom {
    private final long roomId;
    private final IUserModel currentUser;
    private final LPPlayer player = new LPPlayer();
    private final ChatVM chatVM;
    private boolean classStarted;
    private boolean quit;
    private final PublishSubject<Integer> classStart = PublishSubject.create();
    private final PublishSubject<Integer> classEnd = PublishSubject.create();
    private final PublishSubject<IUserModel> userIn = PublishSubject.create();
    private final BehaviorSubject<Integer> onlineCount;
    private final PublishSubject<IMediaModel> mediaPublish = PublishSubject.create();

    public LiveRoom(long roomId, IUserModel currentUser) {
        this.roomId = roomId;
        this.currentUser = currentUser;
        this.chatVM = new ChatVM(currentUser);
        this.onlineCount = BehaviorSubject.createDefault(1);
    }

    public long getRoomId() { return roomId; }

    public LPPlayer getPlayer() { return player; }

    public ChatVM getChatVM() { return chatVM; }

    public IUserModel getCurrentUser() { return currentUser; }

    public boolean isClassStarted() { return classStarted; }

    public boolean isQuit() { return quit; }

    public void quitRoom() {
        quit = true;
    }

    public Observable<Integer> getObservableOfClassStart() { return classStart; }

    public Observable<Integer> getObservableOfClassEnd() { return classEnd; }

    public Observable<IUserModel> getObservableOfUserIn() { return userIn; }

    public Observable<Integer> getObservableOfUserNumberChange() { return onlineCount; }

    public Observable<IMediaModel> getObservableOfMediaPublish() { return mediaPublish; }

    public void startClass() {
        classStarted = true;
        classStart.onNext(0);
    }

    public void endClass() {
        classStarted = false;
        classEnd.onNext(0);
    }

    public void userIn(IUserModel user) {
        userIn.onNext(user);
        onlineCount.onNext(onlineCount.getValue() + 1);
    }

    public void publishMedia(IMediaModel media) {
        mediaPublish.onNext(media);
    }
}
