package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;

import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoSink;

import java.io.IOException;
import java.util.Map;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

/**
 * Public API for a stream. create always returns a VloudStreamImp.
 */
public abstract class VloudStream {
    /**
     * Encoder rotation in steps of 0, 90, 180 and 270 degrees, declared in ascending order.
     */
    public enum EncRotationMode
    {
        KVIDEOROTATION_0,
        KVIDEOROTATION_90,
        KVIDEOROTATION_180,
        KVIDEOROTATION_270
    }

    /**
     * Encoder mirroring: none, horizontal, vertical, or both. Used by setVideoEncoderMirror.
     */
    public enum EncMirrorMode
    {
        NO_MIRROR,
        HORIZON_MIRROR,
        VERTICAL_MIRROR,
        HORIZON_VERTICAL_MIRROR
    }

    public static VloudStream create(VloudStreamConfig config) {
        return new VloudStreamImp(config);
    }

    /**
     * 获取流关联的用户名
     *
     * @return 流关联的用户名
     */
    public abstract String getUserId();

    /**
     * 获取流ID信息
     *
     * @return 流ID信息
     */
    public abstract String getStreamId();

    /**
     * 获取流关联的roomId信息
     *
     * @return 流关联的roomId信息
     */
    public abstract String getRoomId();

    /**
     * get multiple stream relational stream info
     */
    public abstract Map<String, String> getRelationalMap();

    public abstract String getBridgeUrl();

    public abstract void replaceAudioTrack(boolean bNewTrack);

    public abstract void replaceVideoTrack(boolean bNewTrack);

    /**
     * Prepare host stream to draw
     */
    public abstract void preview();

    /**
     * stop host stream draw
     */
    public abstract void unPreview();

    /**
     * publish host stream
     */
    public abstract void publish();

    /**
     * unPublish host stream
     */
    public abstract void unPublish();

    /**
     * Overload of unPublish with a keepState flag, separate from the no-argument form.
     */
    public abstract void unPublish(boolean keepState);

    /**
     * enable host stream
     */
    public abstract void enableAudio(boolean enable);

    /**
     * enable host stream
     */
    public abstract void enableVideo(boolean enable);

    public abstract void setVideoEncoderMirror(EncMirrorMode mode);

    public abstract void setVideoEncoderRotation(EncRotationMode mode);

    public abstract void subscribe();

    public abstract void unSubscribe();

    /**
     * request remote stream key frame
     */
    public abstract void requestKeyframe();

    /**
     * size is passed apart from the array, so it need not equal uuid.length.
     */
    public abstract boolean sendSEIMsg(byte[] uuid, int size);

    /**
     * @return true: stream has audiotrack, false: otherwise
     */
    public abstract boolean hasAudio();

    /**
     * @return true: stream has videotrack, false: otherwise
     */
    public abstract boolean hasVideo();

    /**
     * Registering a VloudStreamObserver,
     * @param observer : Observer extend from VloudStreamObserver concrete implementation
     */
    public abstract void registerObserver(VloudStreamObserver observer);

    public abstract void registerDefaultObserver();

    /**
     * unregister the Observer
     */
    public abstract void unregisterObserver();

    /**
     * bind the VideoSink to videoTrack
     * @param videoSink : renderer with VideoSink implement
     */
    public abstract void addRender(VideoSink videoSink);

    /**
     * remove the VideoSink from videoTrack
     * @param videoSink : renderer with VideoSink implement
     */
    public abstract void removeRender(VideoSink videoSink);

    /**
     * bind the AudioSink to audioTrack
     * @param audioSink : renderer with audioSink implement
     */
    public abstract void addSink(AudioSink audioSink);

    /**
     * remove the AudioSink to audioTrack
     * @param audioSink : renderer with audioSink implement
     */
    public abstract void removeSink(AudioSink audioSink);
    /**
     * reset the volume of the stream
     * @param volume
     */
    public abstract void setVolume(double volume);

    /**
     * release stream
     */
    public abstract void release();

    public abstract VloudStreamConfig getConfig();

    public abstract void setConfig(VloudStreamConfig config);

    public abstract boolean isAudioEnable();

    public abstract boolean isVideoEnable();

    public abstract boolean isLocal();

    /**
     * intervalMs sets the reporting period; stopGetAudioLevel ends the reports.
     */
    public abstract void startGetAudioLevel(int intervalMs);

    public abstract void stopGetAudioLevel();

    public abstract void setRecordVolume(int volume);

    public abstract int getRecordVolume();


    /**
     * start bridge the room
     * @param rtmpUrl
     * @param videoPtsProtection
     * @param protocol
     */
    public abstract void startBridge(String rtmpUrl, int videoPtsProtection, int protocol);

    /**
     * Overload of startBridge without the protocol argument.
     */
    public abstract void startBridge(String rtmpUrl, int videoPtsProtection);

    public abstract void stopBridge();

    public abstract void toggleVideoStream(int videoIndex);

    /**
     * start send transport report
     */
    public abstract void startReportStatus();

    public abstract void stopReportStatus();

    public abstract void setVideoCapture(VideoCapturer videoCapture, int width);

    public abstract void setVideoMuteImage(Bitmap bitmap, int fps);

    /**
     *
     * 添加图形图文水印
     *
     * @param logoId    logo ID
     * @param bitmap    logo
     * @param point_x    logo 的 X 轴坐标
     * @param point_y    logo 的 Y 轴坐标
     */
    public abstract void addImageLogo(String logoId, Bitmap bitmap ,
                                      int point_x, int point_y, double alpha);

    /**
     *
     * 添加图形图文水印
     *
     * @param logoId    logo ID
     * @param bitmap    logo
     * @param point_x    logo 的 X 轴坐标
     * @param point_y    logo 的 Y 轴坐标
     * @param deltaWidth    差值， logo的宽度 = logo的原始宽度 + deltaWidth
     * @param deltaHeight    差值，logo的高度 = logo的原始高度 + deltaHeight
     */
    public abstract void addImageLogo(String logoId, Bitmap bitmap ,
                           int point_x, int point_y, int deltaWidth, int deltaHeight, double alpha);


    /**
     *
     * 添加文字图片
     *
     * @param logoId    logo ID
     * @param texts    文本内容
     * @param fontPath    字体路径
     * @param point_x    logo 的 X 轴坐标
     * @param point_y    logo 的 Y 轴坐标
     * @param deltaWidth    图片宽度 ＝ default + deltaWidth
     * @param deltaHeight    图片高度 ＝ default + deltaHeight
     * @param alpha logo的透明度
     */
    public abstract void addTextLogo(String logoId, String texts , String fontPath,
                                          int point_x, int point_y, int deltaWidth, int deltaHeight, double alpha) throws IOException;


    /**
     * Remove Logo
     * @param logoID
     */
    public abstract void removeLogo(String logoID);


    /**
     * 抓拍带有logo的快照
     * @param listener
     */
    public abstract void takeSnapshot(VloudStreamSnapshotListener listener);

    /**
     * 获取本地视频流
     * @param listener
     */
    public abstract void setLocalVideoFrameListener(IVideoFrameListener listener);

    /**
     * 设置是否开启本地视频流
     * @param enable
     */
    public abstract void enableVideoTrack(boolean enable);

    /**
     * Audio counterpart of enableVideoTrack.
     */
    public abstract void enableAudioTrack(boolean enable);

    /**
     * 接受到快照监听
     */
    public interface VloudStreamSnapshotListener{
        /**
         * 快照回调
         * @param bitmap 抓拍结果
         */
        void onResult(Bitmap bitmap);
    }

    /**
     * Because this abstract method is package-private, any concrete subclass must live in this
     * package.
     */
    abstract long getNativeVloudStream();
    public abstract boolean isScreenShare();
    public abstract void startLocalAudio(int effectOption);
}
