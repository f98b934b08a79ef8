/*
 * Keeps the BRTCVloudStream objects of one user in a list guarded by streamsLock. getAllStreams
 * hands out copies, so lookups iterate without holding the lock while other calls add or remove
 * streams. Removing a stream first detaches its canvases.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;

public class BRTCVloudStreamWrapper {
    private String userId;
    private List<BRTCVloudStream> vloudStreams = new ArrayList<>();
    private final Object streamsLock = new Object();

    public BRTCVloudStreamWrapper(String userId) {
        this.userId = userId;
    }

    /**
     * A stream counts as present when its id or its type matches; the userId argument is not
     * compared. For example, with Big stream "a" listed, both ("b", Big) and ("a", Sub) count as
     * present.
     */
    public boolean isStreamExist(String userId, String streamId, BRTCDef.BRTCVideoStreamType type) {
        boolean bExist = false;
        List<BRTCVloudStream> streams = getAllStreams();
        for (BRTCVloudStream stream : streams) {
            if (stream.getStreamId().equals(streamId) || stream.getStreamType() == type) {
                bExist = true;
                break;
            }
        }
        return bExist;
    }

    /**
     * Returns the count after the call, which is unchanged when a matching stream already exists.
     */
    public int addStream(String userId, String streamId, BRTCDef.BRTCVideoStreamType type) {
        int nStreams = 0;
        synchronized (streamsLock) {
            nStreams = vloudStreams.size();
        }

        if (!isStreamExist(userId, streamId, type)) {
            BRTCVloudStream stream = new BRTCVloudStream(userId, streamId);
            stream.setStreamType(type);
            synchronized (streamsLock) {
                vloudStreams.add(stream);
                nStreams = vloudStreams.size();
            }
        }

        return nStreams;
    }

    public int removeStream(BRTCVloudStream stream) {
        int nStreams = 0;
        synchronized (streamsLock) {
            nStreams = vloudStreams.size();
        }

        // clearAllCanvas runs before the stream leaves the list. A stream that is not in the list
        // still has its canvases cleared, and the count stays the same.
        if (stream != null) {
            // clear canvas
            stream.clearAllCanvas();

            // remove cache
            synchronized (streamsLock) {
                vloudStreams.remove(stream);
                nStreams = vloudStreams.size();
            }
        }
        return nStreams;
    }

    public void removeAll() {
        List<BRTCVloudStream> streams = getAllStreams();
        for (BRTCVloudStream stream : streams) {
            if (stream != null) {
                stream.clearAllCanvas();
                // Unlike removeStream, this also drops each stream's VloudStream, detaching any
                // remaining renders.
                stream.setVloudStream(null);
            }
        }
        synchronized (streamsLock) {
            vloudStreams.clear();
        }
    }

    public List<BRTCVloudStream> getAllStreams() {
        synchronized (streamsLock) {
            return new ArrayList<>(vloudStreams);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the first match in list order. A request for Small matches a Big stream too, because
     * both count as main.
     */
    public BRTCVloudStream getStreamByType(BRTCDef.BRTCVideoStreamType streamType) {
        boolean isSub = streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
        List<BRTCVloudStream> streams = getAllStreams();
        for (BRTCVloudStream stream : streams) {
            if (isSub && stream.isSubStream() || !isSub && stream.isMainStream()) {
                return stream;
            }
        }
        return null;
    }
}
