/*
 * Chains VloudVideoProcessor stages between a capturer and one downstream sink. Each captured
 * frame passes through every stage in insertion order, and the result is adapted with the frame
 * adaptation parameters. The adapted frame goes to the sink set by setSink. Capturer start and
 * stop events are forwarded to every stage in the same order.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import java.util.LinkedList;
import java.util.List;

public class DefaultVideoProcessor implements VideoProcessor {

    private List<VloudVideoProcessor> processors = new LinkedList<>();

    private VideoSink srcSink;

    public void addProcessor(VloudVideoProcessor processor) {
        processors.add(processor);
    }

    public void removeProcessor(VloudVideoProcessor processor) {
        processors.remove(processor);
    }

    public void clearProcessor() {
        processors.clear();
    }

    @Override
    public void setSink(VideoSink sink) {
        this.srcSink = sink;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        for (VloudVideoProcessor item : processors) {
            item.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor item : processors) {
            item.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, FrameAdaptationParameters parameters) {
        VideoFrame alteredFrame = videoFrame;
        for (VloudVideoProcessor item : processors) {
            alteredFrame = item.processorVideoFrame(alteredFrame);
        }
        // A null result means the adaptation dropped the frame, so nothing reaches the sink. The
        // adapted frame is released right after the sink call, so a sink that keeps it must retain
        // it itself.
        final VideoFrame adaptedFrame = VideoProcessor.applyFrameAdaptationParameters(alteredFrame, parameters);
        if (adaptedFrame != null) {
            onFrameCaptured(adaptedFrame, true /*isCameraFrame*/);
            adaptedFrame.release();
        }
        // The original frame belongs to the caller, so only a frame produced by a stage is
        // released here.
        if (alteredFrame != videoFrame
                && alteredFrame != null) {
            alteredFrame.release();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame, boolean isCameraFrame) {
        if (srcSink != null) {
            srcSink.onFrame(frame);
        }
    }
}
