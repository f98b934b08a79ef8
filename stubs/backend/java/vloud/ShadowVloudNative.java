// Stand-in for the Vloud native core (libvloud, not served) under Robolectric: with org.jaltavia.webrtc.sdk
// instrumented, its native methods do nothing; this shadow hands out a client handle so VloudClient.create
// returns a client. No signalling or media takes place.
package vloud;

import org.jaltavia.webrtc.sdk.DefaultVloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(VloudClient.class)
public class ShadowVloudNative {
    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static long nativeCreate(String proxyInfoReqUri, DefaultVloudClientObserver observer) {
        return handles.incrementAndGet();
    }
}
