package com.baijiayun.blive.context;

import android.content.Context;
import android.graphics.Bitmap;

import com.baijiayun.blive.BuildConfig;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.player.BLiveView;

import org.jaltavia.sdk.BRTCBeautyManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDeviceManager;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCLogListener;
import org.jaltavia.sdk.BRTCVideoView;

/**
 * 推流类接口，提供推流相关功能
 *
 * 功能如下：
 * <ul>
 *     <li>（1） 设置推流回调和日志</li>
 * 　　<li>（2） 获取版本号，销毁实例</li>
 *     <li>（3） 房间管理，进入/退出房间, 切换角色</li>
 *     <li>（4） 推流管理，推流 , 启动/停止视图渲染</li>
 *     <li>（5） 音视频参数设置，音频采集音量调整，美颜，视频质量调整，静音，视图渲染</li>
 *     <li>（6） 设备管理获取设备管理指针</li>
 *     <li>（7） 屏幕分享，启动/停止屏幕分享，设置分享参数</li>
 *     <li>（8） 发送SEI消息，发送自定义信息</li>
 * </ul>
 */
public abstract class BLive {

    /**
     * 初始化BLive引擎，请在自己应用程序入口Application中初始化
     *
     * @return BLive 实例
     */
    public static BLive sharedInstance(Context context) {
        // Creating and reusing the engine is left to BLiveImpl's companion. This abstract class
        // keeps no reference to the instance, so releasing it is done only through
        // destroySharedInstance.
        return BLiveImpl.Companion.sharedInstance(context);
    }

    /**
     * 销毁 {@link BLive}
     *
     * <p>
     * 创建时使用了单例模式,当不需要对接白板功能时，请手动释放，这样会降低对象占用的内存　
     */
    public static void destroySharedInstance() {
        // Releases through the same companion that created the instance. Per the Javadoc above,
        // call this once the engine is no longer needed, so its memory can be reclaimed.
        BLiveImpl.Companion.destroySharedInstance();
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public abstract void setListener(BLiveListener listener);

    /**
     * 获取本SDK的版本号。当前版本号是：1.0.3
     */
    public static String getSDKVersion() {
        // Read from the generated BuildConfig, currently "1.0.3", so it follows the build. The
        // version written in this method's Javadoc has to be kept in step by hand.
        return BuildConfig.BLIVE_VERSION;
    }

    /**
     * 进入房间
     *
     * <p>
     * <ul>
     * 此函数异步调用，{@link BLiveListener#onRoomEntered(BLiveError)}会通知房间进入结果。
     * </ul>
     * <ul>
     * 如果用于通话或直播，则对应的说明如下：
     * <li>BLiveRoomParams.EnterRoom： 用于通话，同一个 EnterRoom 地址下的用户可以视频通话，不同 EnterRoom 的用户之间音视频隔离。注意这里没有上下麦概念，角色设无效</li>
     * <li>BLiveRoomParams.PlayParams： 如果用于直播，需要指定角色，BLiveParams.Role： 主播/观众，同个EnterRoom的主播，观众，是跨 EnterRoom 的。</li>
     * </ul>
     * </p>
     *
     * @param params 加入房间的参数，具体参见 {@link BLiveDef.BLiveParams}
     */
    public abstract void enterRoom(BLiveDef.BLiveParams params);

    /**
     * 离开房间
     *
     * <p>
     * 调用 {@link #exitRoom()} 接口会执行退出房间的相关逻辑，例如释放视频采集、音频采集设备资源。待资源释放完毕，
     * SDK 会通过 {@link BLiveListener#onRoomExit()} 通知到您。如果您要再次调用 enterRoom() 函数或者切换到其他的音视频 SDK，
     * 请等待 {BLiveListener#onRoomExit()} 回调到来后再执行相关操作。否则可能会遇到如摄像头、麦克风设备被强占等各种异常问题。
     * </p>
     */
    public abstract void exitRoom();

    /**
     * 切换角色，仅适用于直播场景（BLiveDef.BLiveRoomParams.BLiveScene.Live）
     *
     * <p>
     * 在直播场景下，一个用户可能需要在“观众”和“主播”之间来回切换。可以通过 switchRole() 切换用户的角色
     * </p>
     *
     * @param roleType One of {@link BLiveDef.BLiveRoleType}
     */
    public abstract void switchRole(BLiveDef.BLiveRoleType roleType);

    /**
     * 设置日志输出级别
     * <p>
     * 详见 {@link BRTCDef.BRTCLogLevel} 的描述
     * </p>
     *
     * @param level 日志级别
     */
    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);

    /**
     * 启用或禁用控制台日志打印
     *
     * @param enabled true：启用控制台日志打印; false：禁止控制台日志打印
     */
    public abstract void setConsoleEnabled(boolean enabled);

    /**
     * 设置日志信息的回调
     *
     * @param listener 日志回调
     */
    public abstract void setLogListener(final BRTCLogListener listener);

    /**
     * 设置 SDK 日志文件路径
     *
     * @param path
     */
    public abstract void setLogDirPath(String path);

    /**
     * 设置WebRTC纯血模式
     * 另外注意server端也要开通纯血模式
     * @param isPure true为纯血模式，false为非纯血模式
     */
    public abstract void setPureWebrtc(boolean isPure);


    /**
     * 获取WebRTC纯血模式
     * @return 是否为纯血模式
     */
    public abstract boolean isPureWebrtc();

    /**
     * 自定义命令数据发送
     *
     * @param cmdId    命令号，用户自定义（0x1 ~ 0x10）
     * @param data     待发送的数据，长度不大于1000字节
     * @param reliable 数据是否可靠到达
     * @param ordered  是否要求有序。如果要求有序，会导致一定的延时
     * @return true: 消息已发送(不代表对端一定能收到) ; false: 消息发送失败
     */
    public abstract boolean sendCustomCmdMsg(int cmdId, byte[] data, boolean reliable, boolean ordered);

    /**
     * 发送 SEI 消息
     *
     * <p>
     * 即便在不发布视频的情况下，也可以调用此接口
     * </p>
     * <p>
     * 要发送 SEI 消息，您可以使用 H.264 的 SEI 机制来发送自定义数据。
     * 一般使用场景包含：
     * 1、在直播场景下，在视频数据中添加自定义的数据，使观看者获取数据做特定的操作。
     * 2、妙趣横生的光照效果，通常依靠在视频数据相关的自定义数据实现的
     * 3.同步歌词
     * </p>
     * <p>
     * 注：
     * 1、发送 SEI 消息的频率最大为 30 次/秒
     * 2、单个 SEI 消息最大长度为 1 KB = 1024 Byte，否则消息无法发送成功
     * 3、发送 SEI 消息有效负载长度会对视频流码率产生适量影响
     * 4、SEI 消息不能保证完全可靠的到达，会丢包
     * 5、SEI 消息随视频帧发送，并且可能增加视频帧的最大大小（关注不要超过网络的MTU大小，一般为1500字节）
     * 6、仅支持发送 SEI 消息的角色进房，拉取到 SEI 消息
     * </p>
     *
     * @param data   数据
     * @param repeatCount 重复发送的次数，最好不为0，提高消息的可靠性
     * @return trur: 消息已发送（不代表不对端一定能收到）; false: 消息发送失败
     */
    public abstract boolean sendSEIMsg(byte[] data, int repeatCount);

    /**
     * 设置当前音频输出模式
     *
     * <p>@param route 音频输出模式</p>
     *
     */
    public abstract void setAudioRoute(int route);

    /**
     * 开始本地视频预览或者修改本地预览参数
     *
     * <p>本地预览的画面通过 view 来承载，因此在调用此函数的时候，需要提供一个 view
     * 对象，此后 SDK 内部会将本地预览指定到该 view 组件上，如果可以，请保证该 view 在可见状态下调用 startLocalPreview</p>
     *
     * @param isFrontCamera true:前置摄像头; false:后置摄像头
     * @param view       承载预览画面的控件，SDK 只负责向 view 上填充 surface，不会改变 view 的属性
     */
    public abstract void startLocalPreview(boolean isFrontCamera, BRTCVideoView view);

    /**
     * 停止本地视频预览
     *
     * <p>
     * 调用{@link #startLocalPreview(boolean, BRTCVideoView)} 接口后，必须调用本接口才能结束预览
     * </p>
     */
    public abstract void stopLocalPreview();

    /**
     * 暂停推送屏幕分享
     */
    public abstract void pauseScreenCapture();

    /**
     * 恢复推送屏幕分享
     */
    public abstract void resumeScreenCapture();


    /**
     * 设置水印
     * <p>
     * 请注意：如果已经开启屏幕采集或摄像头采集，需要在各自的接口中设置水印
     * </p>
     *
     * @param bmp          水印图片
     * @param streamType   分享类型，详细查看{@link BRTCDef.BRTCVideoStreamType}描述
     * @param x            水印坐标，取值范围是0 ~ 1，小于等于0 那么水印左上角与画面左上角重合，大于等于1，那么水印右上角与画面右上角重合。
     * @param y            水印坐标，同上
     * @param width        水印占画面的比例，取值范围是0 ~ 1
     */
    public abstract void setWatermark(Bitmap bmp, int streamType, float x, float y, float width);

    /**
     * 开始显示远端视频画面
     *
     *  视频分为两种：
     *   {@link BRTCDef.BRTCVideoStreamType#BRTCVideoStreamTypeBig}：用于承载摄像头画面
     *   {@link BRTCDef.BRTCVideoStreamType#BRTCVideoStreamTypeSub}： 用于承载屏幕分享画面
     *
     * @param userId        用户 ID
     * @param streamType   视频类型，即 BRTCVideoStreamTypeBig(用于承载摄像头画面)、BRTCVideoStreamTypeSub(用于承载屏幕分享画面)
     * @param id   承载视频画面的VideoLayout
     */
    public abstract BLiveError startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView id);

    /**
     * 更新视频显示画面的承载控件
     *
     * @param userId 用户ID
     * @param id   新的承载整个画面的空间
     * @param streamType             视频类型，BRTCVideoStreamTypeBig（大画面，一般用来显示摄像头）、BRTCVideoStreamTypeSub （小路画面，一般用来显示屏幕分享）
     */
    public abstract void updateRemoteView(String userId, BRTCVideoView id, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 设置本地渲染参数
     *
     * <p>
     * 这里的渲染参数，是指大画面的摄像头画面
     * </p>
     * <ul>
     *   <li>发布直播的时候，只有主播会在本地预览自己的视频画面</li>
     *   <li>连麦模式下，连麦的观众拥有上下行权限，可以在本地预览自己的视频画面</li>
     *   <li>通话模式（即无角色模式），可以在本地预览自己的视频画面</li>
     * </ul>
     *
     * @param params 本地画面的渲染参数, 参考 BRTCDef.BRTCRenderParams 的相关描述
     */
    public abstract void setLocalRenderParams(BRTCDef.BRTCRenderParams params);

    /**
     * 停止渲染某个用户的视频画面
     * <p>
     * 当接口调用者不想显示该用户的画面时调用此函数，SDK 会停止接收该用户的视频流，同时会清理相关的视频解码资源
     * </p>
     *
     * @param userId 用户ID
     * @param streamType         视频类型， 即高清大画面、低清小画面或辅路（也就是屏幕分享）画面
     */
    public abstract void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 设置视频编码器的编码参数，该设置决定远端用户看到的画面质量（同时也是云端录制出的视频的画面质量）
     *
     * @param param 视频编码参数，详情请参见 {@link BRTCDef.BRTCVideoEncParam}
     */
    public abstract void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param);

    /**
     * 设置远端用户的视频流类型
     *
     * @param userId     用户ID
     * @param streamType 流类型
     */
    public abstract int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 设置网络流控相关参数
     * <p>
     * 该设置决定 SDK 在各种网络环境下的调控策略（例如弱网下是“保清晰”或“保流畅”），SDK 已经为您提供了默认的调控策略，大多数开发者可忽略此接口。
     * </p>
     *
     * @param param 网络流控的相关参数，详情请参考{@link BRTCDef.BRTCNetworkQosParam}的相关说明
     */
    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param);

    /**
     * 设置视频编码output的画面方向
     *
     * <p>注意：注意：该接口旋转的是编码lib库编码输出的图像，不是编码lib库输入的原始图像，所以不影响本地预览，仅影响他端</p>
     *
     * @param rotation 画面旋转角度
     */
    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);


    /**
     * 设置远端图像的渲染参数
     *
     * @param userId 用户ID
     * @param streamType         视频类型， 即高清大画面、低清小画面或辅路（也就是屏幕分享）画面
     * @param params 渲染参数，详情请参考{@link BRTCDef.BRTCRenderParams}
     */
    public abstract void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params);

    /**
     * 设置视频编码output方向，是否采用镜像模式
     *
     * @param mirror 是否开启编码器镜像
     */
    public abstract void setVideoEncoderMirror(boolean mirror);

    /**
     * 设置视频推流被mute的时候，推送的画面
     *
     * @param bmp 显示的bitmap
     * @param fps 画面帧率
     *
     */
    public abstract void setVideoMuteImage(Bitmap bmp, int fps);

    /**
     * 开关摄像头推流（如果打开，房间里的其它成员将会看到该用户的画面）
     *
     * @param mute 是否屏蔽
     */
    public abstract BLiveError muteLocalVideo(boolean mute);

    /**
     * 关闭指定远端用户的视频
     * <p>设置 muteRemoteVideo 为 true 不会影响本地远端视频的接收和解码，只是不渲染该用户的画面。
     * 在设置 muteRemoteVideo 为 true 后 SDK 仍然会继续接收该用户的视频流，只是不做解码和渲染，因此 CPU 占用率相比 muteRemoteVideo0 要低一些。
     * muteRemoteVideo 在内部的工作逻辑，SDK 会把解码与解码交给操作系统，当设置 muteRemoteVideo 为 true 后，SDK 会把从网络层获取的所有关于这一路的视频数据包丢弃而不送达系统。</p>
     *
     * @param userId    用户 ID
     *                  <p>
     * @param mute       是否静音
     */
    public abstract void muteRemoteVideoStream(String userId, boolean mute);


    /**
     * 关闭所有远端用户的视频
     * <p>设置 muteRemoteVideo 为 true 不会影响本地远端视频的接收和解码，只是不渲染该用户的画面。
     * 设置 muteRemoteVideo 为 true 后 SDK 仍然会继续接收该用户的视频流，只是不做解码和渲染，因此 CPU 占用率比 muteRemoteVideo0 要低一些。
     * muteRemoteVideo 在内部的工作逻辑，SDK 会把解码与解码交给操作系统，当设置 muteRemoteVideo 为 true 后，SDK 会把从网络层获取的所有关于这一路的视频数据包丢弃而不送达系统。</p>
     *
     * @param mute 是否静音
     */
    public abstract void muteAllRemoteVideoStreams(boolean mute);

    /**
     * 关闭本地麦克风设备的采档与编码过程
     *
     * @param mute 是否屏蔽
     */
    public abstract BLiveError muteLocalAudio(boolean mute);


    /**
     * 关闭指定远端用户的声音
     *
     * <p>设置 muteRemoteAudio 为 true 不会影响本地远端音频的接收和解码，只是不播放该用户的声音。
     *  设置 muteRemoteAudio 为 true 后 SDK 仍然会继续接收该用户的音频流，只是不做解码和播放，因此 CPU 占用率比 muteRemoteAudio0 要低一些。
     *  muteRemoteAudio 在内部的工作逻辑，SDK 会把解码与解码交给操作系统，
     *  当设置 muteRemoteAudio 为 true 后，SDK 会把从网络层获取的所有关于这一路的音频数据包丢弃而不送达系统。
     * </p>
     *
     * @param userId 用户 ID
     * @param mute    是否静音
     */
    public abstract void muteRemoteAudio(String userId, boolean mute);

    /**
     * 关闭所有远端用户的声音
     * <p>设置 muteAllRemoteAudio 为 true 不会影响本地远端音频的接收和解码，只是不播放所有的远端用户声音。
     * 在设置 muteAllRemoteAudio 为 true 后 SDK 仍然会继续接收所有的远端音频数据流，只是不做解码和播放，因此 CPU 占用率相比 muteRemoteAudio0 要低一些。
     * muteRemoteAudio 在内部的工作逻辑，SDK 会把解码与解码交给操作系统，当设置 muteRemoteVideo 为 true 后，SDK 会把从网络层获取的所有远端用户音频数据包丢弃而不送达系统。</p>
     *
     * @param mute 是否静音
     */
    public abstract void muteAllRemoteAudio(boolean mute);

    /**
     * 开始录制远端或本地的视频画面的快照
     *
     * <p>可以截取本地预览或者远端用户的画面，也可以截取辅路（也就是屏幕分享）的画面</p>
     *
     * @param userId       用户 ID
     * @param streamType 要设置的视频流类型
     * @param listener    截图回调 通过这里返回
     */
    public abstract void snapShotVideo(String userId,
                                       BRTCDef.BRTCVideoStreamType streamType,
                                       BRTCListener.BRTCSnapShotListener listener);


    /**
     * 设置本地通话过程中的音频流音量
     *
     * @param volume 音量大小，范围0 - 100
     */
    public abstract void setAudioCaptureVolume(int volume);

    /**
     * 获取通话过程中本地的音频采集音量
     *
     * @return 音量大小，100为正常音量，大于100后有内放，500为最大音量
     */
    public abstract int getAudioCaptureVolume();

    /**
     * 调整远端用户的播放音量（通过该接口调整某个用户的音量大小）
     *
     * <p>如果您是在会议场景中，可以用这个曲线调整观众的音量
     *
     * @param userId 用户 ID
     * @param volume 音量大小，默认100范围0 - 100100
     */
    public abstract void setRemoteAudioVolume(String userId, int volume);

    /**
     * 调整室内所有用户的混音音量
     *
     * <p>如果您是在会议场景中，可以用这个曲线调整观众的音量
     *
     * @param volume 音量大小，范围0 - 100
     */
    public abstract void setAudioPlayoutVolume(int volume);

    /**
     * 获取当前通话过程中的混音音量
     *
     * <p>当前通话过程中所有远端用户混合出来的最终音量</p>
     */
    public abstract int getAudioPlayoutVolume();


    /**
     * 启动屏幕分享
     *
     * <p>Android 10 及以上的手机，为启用悬浮窗，调用该 api 时，会开启前台服务保证分享不被中断</p>
     *
     * <p>使用该接口启动屏幕分享时，请保证房间角色为主播或者连麦观众</p>
     *
     * @param params 屏幕分享编码参数 {@link BRTCDef.BRTCVideoEncParam}，注意，这里的参数影响的是屏幕分享的线路
     * @param shareParams 屏幕分享推流参数。 如果在启动屏幕分享的同时，也启动了摄像头采集，这里传递shareParams
     */
    public abstract void startScreenCapture(BRTCDef.BRTCVideoEncParam params, BRTCDef.BRTCScreenShareParams shareParams);

    /**
     * 停止屏幕分享
     *
     */
    public abstract void stopScreenCapture();


    /**
     * 开始后台混流
     *
     * <p>启动后台混流服务，该功能作用在 主播推流端 或者 CDN 端
     *
     * @param params 混流参数
     */
    public abstract void startMixTranscode(BLiveDef.MixStreamParams params);
    /**
     * 停止后台混流
     * <p>停止后台混流服务，该功能作用在 主播推流端 或者 CDN 端
     *
     * @param taskId 任务ID
     */
    public abstract void stopMixTranscode(String taskId);

    /**
     * 播放混流
     *
     * @param id 承载播放画面的视图
     * @param bPlay 是否使用播放器
     * @param bSelf 是否自己播放自己
     */
    public abstract void playMixStream(BLiveView id, String streamId, String userId, boolean bPlay, boolean bSelf);
    /**
     * Overload of the form above without a userId argument. The Javadoc above, including the
     * meaning of bPlay and bSelf, applies to it as well.
     */
    public abstract void playMixStream(BLiveView id, String streamId, boolean bPlay, boolean bSelf);

    /**
     * 停止混流
     *
     * @param streamId 混流ID（启动 dot api）
     */
    public abstract void stopMixStream(String streamId, String userId);
    /**
     * Overload without userId, the counterpart of the four-argument playMixStream.
     */
    public abstract void stopMixStream(String streamId);


    /**
     * 设置第三方美颜参数
     *
     * 详见 {@link BRTCBeautyManager}
     *
     * @return 美颜参数化管理接口
     */
    public abstract BRTCBeautyManager getBeautyManager();


    /**
     * 获取音视频设备管理接口
     *
     * <p>详见 {@link BRTCDeviceManager}</p>
     *
     * @return 设备管理接口
     */
    public abstract BRTCDeviceManager getDeviceManager();

    /**
     * 传递 json 格式字符串，用于高级功能的开关设置
     *
     * @param jsonStr json 格式的字符串
     */
    public abstract void callExperimentalAPI(String jsonStr);


    /**
     * 设置本地视频数据回调
     *
     * @param displayType 详见 {@link BRTCDef#BRTCVideoFrameFormatI420}
     * @param type 详见 {@link BRTCDef#BRTCVideoBufferTypeBuffer}
     * @param listener
     * @return 有些 deivce 门会存在兼容性问题，返回大于 0 的值备表可以获取数据回调
     */
    public abstract int setLocalVideoProcessListener(int displayType, int type, BRTCListener.BRTCVideoFrameListener listener);

    /**
     * 开启旋转，录屏和本地摄像头的编码都会生效
     *
     * @param mode 旋转模式
     */
    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);

    /**
     * 设置系统音量类型
     *
     * 支持通话音量和媒体音量的切换
     *
     * @param type 音量类型
     */
    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    /**
     *开启大小流，大流多为视频通话，小流多为旁路直播
     *
     * @param enablePureAudioModeESS 是否开启小流
     * @param smallVideoParam 小流编码参数
     */
    public abstract int enableEncSmallVideoStream(boolean enablePureAudioModeESS, BRTCDef.BRTCVideoEncParam smallVideoParam);

    /**
     * 开始录音
     *
     * @param quality 音频质量
     */
    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);

    /**
     * 暂停录音
     */
    public abstract void stopLocalAudio();

    /**
     * 设置音量提示
     *
     * @param interval 间隔
     */
    public abstract void enableAudioVolumeEvaluation(int interval);
}
