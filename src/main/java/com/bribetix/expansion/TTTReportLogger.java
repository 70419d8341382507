/*
 * Formats SDK events into one-line key=value reports for quality statistics upload. Each public
 * Report method builds its own event fields and passes them to buildReportLog. That method wraps
 * them with the app ID, the inherited user and group IDs, a timestamp, the UUID, the device model,
 * the OS level and the SDK version, then hands the line to SendLogMsg. The first-frame and
 * first-audio reports measure their delay from GlobalConfig.mEnterRoomTime, a static value shared
 * with the rest of the SDK.
 */
package com.bribetix.expansion;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.SurfaceView;

import com.bribetix.library.GlobalConfig;
import com.bribetix.utils.ReportLogger;

/**
 * 所有SDK抛出日志的集合，用于上传SDK运营质检数据
 */
public class TTTReportLogger extends ReportLogger {

    /**
     * The app ID and UUID are kept in fields here because buildReportLog reads them from these
     * fields, while user and group IDs come from the inherited userId and sessionId.
     */
    public TTTReportLogger(long userID, long groupID, String uuid, String appid) {
        super(userID, groupID, uuid, appid);
        mAppID = appid;
        mUUID = uuid;
    }

    private String mAppID;
    private String mUUID;

    public void ReportRoomMode(int roomMode) {
        // The message has no leading space, so buildReportLog inserts one before it.
        buildReportLog("event=ROOM_MODE",
                "roomMode=" + roomMode);
    }

    public void ReportServerAddress(String ip, String port) {
        StringBuilder bug = new StringBuilder();
        bug.append("ip=").append(ip);
        bug.append(" port=").append(port);
        buildReportLog("event=SERVER_ADDRESS", bug.toString());
    }

    public void ReportVideoMixerParams(int videoMix_bitrate, int frameRate, int videoMixWidth, int videoMixHeight) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("bitrate=").append(videoMix_bitrate);
        logBuilder.append(" fps=").append(frameRate);
        logBuilder.append(" width=").append(videoMixWidth);
        logBuilder.append(" height=").append(videoMixHeight);
        buildReportLog("event=VIDEO_MIXER_PARAMS", logBuilder.toString());
    }

    public void ReportAudioMixerParams(int audioMix_bitrate, int samplingRate, int channel) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("bitrate=").append(audioMix_bitrate);
        logBuilder.append(" samplerate=").append(samplingRate);
        logBuilder.append(" channels=").append(channel);
        buildReportLog("event=AUDIO_MIXER_PARAMS", logBuilder.toString());
    }

    public void ReportUplinkAccelerate(boolean uplinkAccelerate) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("enable=").append(uplinkAccelerate);
        buildReportLog("event=AUDIO_UPLINK_ACCELERATE", logBuilder.toString());
    }

    public void ReportHighQualityAudio(boolean isQualityToHigher, boolean isEnableAccelerate) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("mIsEnableHighQuality=").append(isQualityToHigher);
        logBuilder.append(" mIsEnableAudioAccelerate=").append(isEnableAccelerate);
        buildReportLog("event=HIGH_QUALITY_AUDIO", logBuilder.toString());
    }

    public void ReportKickOtherUser(long nKictUserID) {
        StringBuilder logBuilder = new StringBuilder("nKickUid=");
        logBuilder.append(nKictUserID);
        buildReportLog("event=KICK_OTHER_USER", logBuilder.toString());
    }

    public void ReportCameraPreview(int surfaceWidth, int surfaceHeight, int previewRotation) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("PreviewRotation=").append(previewRotation);
        logBuilder.append(" Width=").append(surfaceWidth);
        logBuilder.append(" Height=").append(surfaceHeight);
        buildReportLog("event=CAMERA_PREVIEW", logBuilder.toString());
    }

    public void ReportAudioEncodeParams(int codecType, int codecQuality, int channels) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("codecType=").append(codecType);
        // The codecQuality argument goes out under the key bitrate, so readers of the report see
        // it as a bitrate.
        logBuilder.append(" bitrate=").append(codecQuality);
        logBuilder.append(" channels=").append(channels);
        buildReportLog("event=TTT_INTER_SET_AUDIO_CODEC", logBuilder.toString());
    }

    @Override
    public void ReportReconnectTimeout() {
        // An empty message adds nothing, not even a separator, so the line runs straight from the
        // nGroupID value to TS.
        buildReportLog("event=CALLBACK_RECONNECT_TIMEOUT", "");
    }

    public void ReportReconnectSuccess(long mReconnectRecordTime) {
        StringBuilder logBuilder = new StringBuilder();
        // The argument is an earlier wall-clock time in milliseconds, and the elapsed time is
        // taken at the moment of reporting: recorded at 1000 with now 4500 gives
        // mReconnectSpendTime=3500.
        logBuilder.append(" mReconnectSpendTime=").append(System.currentTimeMillis() - mReconnectRecordTime);
        buildReportLog("event=CALLBACK_RECONNECT_SUCCESS", logBuilder.toString());
    }

    @Override
    public void ReportRemoteVideoFirstDecoder(String uid, int width, int height) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(" DeviceID=").append(uid);
        logBuilder.append(" Width=").append(width);
        logBuilder.append(" Height=").append(height);
        // The delay is measured from room entry rather than from when the remote user appeared.
        logBuilder.append(" DelayTime=").append(getSpendTime());
        buildReportLog("event=CALLBACK_REMOTE_VIDEO_FIRST_DECODER", logBuilder.toString());
    }

    public void ReportRemoteVideoFirstDraw(String uid, int width, int height) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(" DeviceID=").append(uid);
        logBuilder.append(" Width=").append(width);
        logBuilder.append(" Height=").append(height);
        logBuilder.append(" DelayTime=").append(getSpendTime());
        buildReportLog("event=CALLBACK_REMOTE_VIDEO_FIRST_DRAW", logBuilder.toString());
    }

    public void ReportRemoteAudioFirstDecoder() {
        StringBuilder logBuilder = new StringBuilder();
        // The flag is read from the global config at the moment of the report, not at room entry.
        logBuilder.append(" HightQuality=").append(GlobalConfig.mIsHighVoiceQuality);
        logBuilder.append(" DelayTime=").append(getSpendTime());
        buildReportLog("event=CALLBACK_REMOTE_AUDIO_FIRST_DECODER", logBuilder.toString());
    }

    /**
     * Returns milliseconds since GlobalConfig.mEnterRoomTime: entered at 10000 with now 10250
     * gives 250.
     */
    private long getSpendTime() {
        long spendTime = System.currentTimeMillis() - GlobalConfig.mEnterRoomTime;
        // If the entry time is later than the current clock, for example after a clock change, the
        // delay is clamped to 0 instead of going negative.
        return spendTime < 0 ? 0 : spendTime;
    }

    public void ReportRecvAnchorLinkResponse(long nAnchorID, long nAnchorGroupID) {
        StringBuilder logBuilder = new StringBuilder(" nAnchorID=");
        logBuilder.append(nAnchorID);
        logBuilder.append(" nAnchorGroupID=").append(nAnchorGroupID);
        buildReportLog("event=CALLBACK_ANCHOR_LINK_RESPONSE", logBuilder.toString());
    }

    public void ReportRecvAnchorUnLinkResponse(long nAnchorID, long nAnchorGroupID) {
        StringBuilder logBuilder = new StringBuilder(" nAnchorID=");
        logBuilder.append(nAnchorID);
        logBuilder.append(" nAnchorGroupID=").append(nAnchorGroupID);
        buildReportLog("event=CALLBACK_ANCHOR_UNLINK_RESPONSE", logBuilder.toString());
    }

    public void ReportRecvAnchorEnter(long nAnchorID, long nAnchorGroupID, String nAnchorDeviceID, int nError) {
        StringBuilder logBuilder = new StringBuilder(" nAnchorID=");
        logBuilder.append(nAnchorID);
        logBuilder.append(" nAnchorGroupID=").append(nAnchorGroupID);
        logBuilder.append(" nAnchorDeviceID=").append(nAnchorDeviceID);
        logBuilder.append(" nError=").append(nError);
        buildReportLog("event=CALLBACK_ANCHOR_ENTER", logBuilder.toString());
    }

    public void ReportSetupRemoteVideo(SurfaceView mView, long mUserID, String mDeviceID, int renderMode) {
        StringBuilder logBuilder = new StringBuilder(" mView=");
        // mView must not be null, since toString is called on it directly and a null view throws
        // NullPointerException.
        logBuilder.append(mView.toString());
        logBuilder.append(" mUserID=").append(mUserID);
        logBuilder.append(" mDeviceID=").append(mDeviceID);
        logBuilder.append(" showMode=").append(renderMode);
        buildReportLog("event=INTER_SETUP_REMOTE_VIDEO", logBuilder.toString());
    }

    public void ReportVideoDecoderInput(SurfaceView mView, SurfaceTexture mSurface, String uid, String desinfo) {
        StringBuilder logBuilder = new StringBuilder(" mView=");
        logBuilder.append(mView.toString());
        // The texture is appended as an Object, so a null SurfaceTexture prints as null instead of
        // throwing.
        logBuilder.append(" texture=").append(mSurface);
        logBuilder.append(" mDeviceID=").append(uid);
        logBuilder.append(" decoder=").append(desinfo);
        buildReportLog("event=VIDEO_DECODER_INPUT", logBuilder.toString());
    }

    /**
     * Every report is one space-separated key=value line. eventMsg is appended after the nGroupID
     * value, with a space put in first when a non-empty message does not start with one.
     */
    private void buildReportLog(String event, String eventMsg) {
        // The resulting line looks like "event=ROOM_MODE APPID=a nUserID=1 nGroupID=2 roomMode=3
        // TS=... UUID=... MODEL=... OS_VER=... SDK_VER=...".
        StringBuilder logBuilder = new StringBuilder(event);
        logBuilder.append(" APPID=").append(mAppID);
        logBuilder.append(" nUserID=").append(userId);
        logBuilder.append(" nGroupID=").append(sessionId);
        // Messages such as roomMode= or ip= that start without a space get one, so they stay apart
        // from the group ID value.
        if (!eventMsg.isEmpty() && !eventMsg.startsWith(" ")) {
            logBuilder.append(' ');
        }
        logBuilder.append(eventMsg);
        logBuilder.append(" TS=").append(System.currentTimeMillis());
        logBuilder.append(" UUID=").append(mUUID);
        logBuilder.append(" MODEL=").append(Build.MODEL);
        logBuilder.append(" OS_VER=").append(Build.VERSION.SDK_INT);
        // The two version literals are appended back to back with no separator between them.
        logBuilder.append(" SDK_VER=").append("3T_Native_SDK_for_Android_V2.2.0_Full").append("2.2.0 (2019_06_11)");

        // Every report gets the same logType and msgType, so the event key at the start of the
        // text is the only thing that tells events apart.
        ReportLogMsg logMsg = new ReportLogMsg();
        logMsg.logType = 16;
        logMsg.logMsg = logBuilder.toString();
        logMsg.msgType = 0;

        SendLogMsg(logMsg);
    }
}
