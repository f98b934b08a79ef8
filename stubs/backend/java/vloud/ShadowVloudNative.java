// Stand-in for the Vloud native core (libvloud, not served) under Robolectric: with org.jaltavia.webrtc.sdk
// instrumented, its native methods do nothing; this shadow hands out a client handle so VloudClient.create
// returns a client, and (Client, for VloudClientImp) accepts a join and a leave, reporting them as onRoomJoined /
// onLeaveRoom through the observer that create handed it, as the core does once its server answers. No media
// takes place.
package vloud;

import org.jaltavia.webrtc.sdk.DefaultVloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientImp;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(VloudClient.class)
public class ShadowVloudNative {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, DefaultVloudClientObserver> observers = new ConcurrentHashMap<>();  // handle -> observer
    private static final Map<Long, String> rooms = new ConcurrentHashMap<>();                          // handle -> room joined

    @Implementation
    protected static long nativeCreate(String proxyInfoReqUri, DefaultVloudClientObserver observer) {
        long handle = handles.incrementAndGet();
        observers.put(handle, observer);
        return handle;
    }

    @Implements(VloudClientImp.class)
    public static class Client {
        @RealObject private VloudClientImp client;

        private long handle() { return ReflectionHelpers.callInstanceMethod(client, "getNativeVloudClient"); }

        @Implementation
        protected void nativeJoinRoom(JoinConfig cfg, int timeout, String token) {
            VloudRoomInfo info = new VloudRoomInfo();
            info.roomId = cfg.roomId;
            rooms.put(handle(), cfg.roomId);
            observers.get(handle()).onRoomJoined(cfg.roomId, info);
        }

        @Implementation
        protected void nativeLeaveRoom() {
            String roomId = rooms.remove(handle());
            if (roomId != null) observers.get(handle()).onLeaveRoom(roomId);
        }
    }
}
