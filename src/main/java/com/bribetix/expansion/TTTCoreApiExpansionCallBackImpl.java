/*
 * Acts as the expansion hook that the core API calls with an integer type code, either to add
 * fields to report strings, push audio codec preferences to the native room layer, hand back
 * throttled statistics snapshots, or turn native worker-thread messages into listener callbacks.
 * handleApiExpansion is the single entry point and unpacks the varargs for each type. The four
 * statistics getters each keep their own lock, timestamp and cached value, refresh at most once
 * per second and return copies. JNI messages about remote users go through mIsInRoom: before a
 * join succeeds they are queued, and once message 5 arrives the buffered list is replayed after
 * the join callback.
 */
package com.bribetix.expansion;

import android.os.Message;
import android.util.LongSparseArray;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.JniWorkerThread;
import com.bribetix.api.TTTCoreApiExpansionCallBack;
import com.bribetix.bean.TTTDelayMessageBean;
import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.expansion.inter.TTTRtcEngineEventInter;
import com.bribetix.jni.NativeInitializer;
import com.bribetix.jni.RoomJni;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.User;
import com.bribetix.utils.PviewLog;

import java.util.List;

/**
 * 该类用于处理一些数据回调上报.
 */
public class TTTCoreApiExpansionCallBackImpl implements TTTCoreApiExpansionCallBack {

    /**
     * Time in epoch milliseconds of the last audio statistics fetch; 0 means nothing has been
     * fetched yet, which forces a fetch on the next call.
     */
    private long mLastAudioStatisticsTime;
    /**
     * Guards both mLastAudioStatisticsTime and mAudioStatistics, so a timestamp and its cached
     * array always change together.
     */
    private final Object mAudioStatisticsLock = new Object();
    private LongSparseArray<ExternalAudioModule.AudioStatistics> mAudioStatistics = new LongSparseArray<>();

    /**
     * Same throttling state as the audio fields, kept separately for remote video statistics with
     * its own lock so audio and video callers never block each other.
     */
    private long mLastVideoStatisticsTime;
    private final Object mVideoStatisticsLock = new Object();
    private LongSparseArray<ExternalVideoModule.VideoStatistics> mVideoStatistics = new LongSparseArray<>();

    /**
     * Throttling timestamp for the local video snapshot; the lock below also guards
     * mLocalVideoStatistics, which stays null until the first call fetches it.
     */
    private long mLastLocalVideoStatisticsTime;
    private final Object mLocalVideoStatisticsLock = new Object();
    private ExternalVideoModule.LocalVideoStatistics mLocalVideoStatistics;

    /**
     * Throttling timestamp for the local audio snapshot, guarded together with
     * mLocalAudioStatistics by the lock below.
     */
    private long mLastLocalAudioStatisticsTime;
    private final Object mLocalAudioStatisticsLock = new Object();
    private ExternalAudioModule.LocalAudioStatistics mLocalAudioStatistics;

    /**
     * True from the moment message 5 has replayed the buffered user messages until message 16
     * arrives; while false, the nine user-related JNI message types are queued instead of
     * delivered.
     */
    private boolean mIsInRoom;

    /**
     * Dispatches on type: 1 and 2 append to the StringBuilder in obj[0], 200 applies audio encode
     * params, 100 to 103 return statistics copies, and 300 handles a JNI message. Every other
     * type, including unknown ones, returns null, and the meaning of obj depends entirely on the
     * type.
     */
    @Override
    public Object handleApiExpansion(int type, Object... obj) {
        switch (type) {
            case 1: // 进房开始上报
                rlReportEnterBegin((StringBuilder) obj[0]);
                break;
            case 2: // 断开连麦上报
                rlReportUnlinkAnchor((StringBuilder) obj[0]);
                break;
            case 200: // 音频编码参数
                reportAudioEncodeParams(obj);
                break;
            case 100:
                return getAudioStatistics();
            case 101:
                return getVideoStatistics();
            case 102:
                return getLocalVideoStatistics();
            case 103:
                return getLocalAudioStatistics();
            case 300: // Jni 层回调
                // Type 300 expects exactly this argument order: the Message, the worker thread
                // that may queue it, and the buffered message list that join success replays.
                handleStandJniCallback((Message) obj[0], (JniWorkerThread) obj[1], (List<TTTDelayMessageBean>) obj[2]);
                break;
        }
        return null;
    }

    /**
     * Appends space-prefixed KEY=value pairs from GlobalConfig and fixed version strings to the
     * caller's builder; it returns nothing and never clears what the caller already wrote.
     */
    private void rlReportEnterBegin(StringBuilder infoBuilder) {
        infoBuilder.append(" REQUEST_CHAIR=").append(GlobalConfig.mIsRequireChair)
                .append(" CREATE_VIDEO_MIXER=").append(GlobalConfig.mIsCreateVideoMixer)
                .append(" CHANNEL_MODE=").append(GlobalConfig.mCurrentChannelMode)
                .append(" SDK_VER=").append("3T_Native_SDK_for_Android_V2.2.0_Full")
                .append(" SDK_VER_INNER=").append("2.2.0 (2019_06_11)");

        // The inner version field is added only when an initializer instance exists, so the report
        // can lack it when no instance is present.
        if (NativeInitializer.getIntance() != null) {
            infoBuilder.append(" SDK_INNER_VERSION=").append(NativeInitializer.getIntance().getVersion());
        }
    }

    private void rlReportUnlinkAnchor(StringBuilder infoBuilder) {
        // A null anchor list is reported as size 0, so the field is appended in every case.
        List<User> mLinkAnchors = EnterConfApiImpl.getInstance().getmLinkAnchors();
        int mAnchorSize = mLinkAnchors != null ? mLinkAnchors.size() : 0;
        infoBuilder.append(" mLinkAnchorSize=").append(mAnchorSize);
    }

    /**
     * obj[0] must be an Object[] holding at least three Integers and obj[1] a TTTReportLogger or
     * null; a different element type makes the int casts throw ClassCastException.
     */
    private void reportAudioEncodeParams(Object... obj) {
        Object[] mAudioEncodeParams = (Object[]) obj[0];
        TTTReportLogger mAudioLogger = (TTTReportLogger) obj[1];

        int audioEncodeParam0 = (int) mAudioEncodeParams[0];
        int audioEncodeParam1 = (int) mAudioEncodeParams[1];
        int audioEncodeParam2 = (int) mAudioEncodeParams[2];

        // Logging is optional, but the codec preference below is applied whether or not a logger
        // was passed.
        if (mAudioLogger != null) {
            mAudioLogger.ReportAudioEncodeParams(audioEncodeParam0, audioEncodeParam1, audioEncodeParam2);
        }

        // Passes the same three values, in the same order, to the native room so the preferred
        // audio codec settings take effect.
        RoomJni.getInstance().SetPreferAudioCodec(audioEncodeParam0, audioEncodeParam1, audioEncodeParam2);
    }

    /**
     * Returns a throttled snapshot of per-user audio statistics. The module is queried on the
     * first call and afterwards only when at least 1000 ms have passed; in between the cached
     * array is reused.
     */
    private LongSparseArray<ExternalAudioModule.AudioStatistics> getAudioStatistics() {
        synchronized (mAudioStatisticsLock) {
            boolean isTimeToUpdate;
            long now = System.currentTimeMillis();
            // Example: calls at t=5000, 5400 and 6000 fetch, reuse the cache (400 ms elapsed),
            // then fetch again (1000 ms elapsed). The first call also stores now here, and the
            // update step writes the same value again.
            if (mLastAudioStatisticsTime == 0) {
                mLastAudioStatisticsTime = now;
                isTimeToUpdate = true;
            } else {
                isTimeToUpdate = (now - mLastAudioStatisticsTime) >= 1000;
            }

            if (isTimeToUpdate) {
                mAudioStatistics = ExternalAudioModule.getInstance().getAudioStatistics();
                mLastAudioStatisticsTime = now;
            }
            // LongSparseArray.clone gives the caller its own array, so its edits never change the
            // cache, but the value objects inside are shared with it.
            return mAudioStatistics.clone();
        }
    }

    /**
     * Same one-second throttle as the audio getter, applied to per-user remote video statistics
     * from the video module.
     */
    private LongSparseArray<ExternalVideoModule.VideoStatistics> getVideoStatistics() {
        synchronized (mVideoStatisticsLock) {
            boolean isTimeToUpdate;
            long now = System.currentTimeMillis();
            if (mLastVideoStatisticsTime == 0) {
                mLastVideoStatisticsTime = now;
                isTimeToUpdate = true;
            } else {
                isTimeToUpdate = (now - mLastVideoStatisticsTime) >= 1000;
            }

            if (isTimeToUpdate) {
                mVideoStatistics = ExternalVideoModule.getInstance().getVideoStatistics();
                mLastVideoStatisticsTime = now;
            }
        }
        return mVideoStatistics.clone();
    }

    /**
     * Same one-second throttle for the local video snapshot; the caller receives a new object
     * rather than the cached one.
     */
    private ExternalVideoModule.LocalVideoStatistics getLocalVideoStatistics() {
        synchronized (mLocalVideoStatisticsLock) {
            boolean isTimeToUpdate;
            long now = System.currentTimeMillis();
            if (mLastLocalVideoStatisticsTime == 0) {
                mLastLocalVideoStatisticsTime = now;
                isTimeToUpdate = true;
            } else {
                isTimeToUpdate = (now - mLastLocalVideoStatisticsTime) >= 1000;
            }

            if (isTimeToUpdate) {
                mLocalVideoStatistics = ExternalVideoModule.getInstance().getLocalVideoStatistics();
                mLastLocalVideoStatisticsTime = now;
            }

            // Copies field by field into a fresh object, so later changes to the cached snapshot
            // on refresh, or by the caller to its copy, never affect each other.
            ExternalVideoModule.LocalVideoStatistics localVideoStatisticsCopy = new ExternalVideoModule.LocalVideoStatistics();
            localVideoStatisticsCopy.userId = mLocalVideoStatistics.userId;
            localVideoStatisticsCopy.V_SSRC = mLocalVideoStatistics.V_SSRC;
            localVideoStatisticsCopy.V_VBR = mLocalVideoStatistics.V_VBR;
            localVideoStatisticsCopy.V_RBR = mLocalVideoStatistics.V_RBR;
            localVideoStatisticsCopy.V_FBR = mLocalVideoStatistics.V_FBR;
            localVideoStatisticsCopy.V_FPS = mLocalVideoStatistics.V_FPS;
            localVideoStatisticsCopy.V_SENDBYTES = mLocalVideoStatistics.V_SENDBYTES;
            localVideoStatisticsCopy.V_SENDCOUNT = mLocalVideoStatistics.V_SENDCOUNT;
            localVideoStatisticsCopy.V_SENDFRACTIONLOST = mLocalVideoStatistics.V_SENDFRACTIONLOST;
            localVideoStatisticsCopy.V_RTT = mLocalVideoStatistics.V_RTT;
            return localVideoStatisticsCopy;
        }
    }

    /**
     * Same one-second throttle for local audio statistics, also returned as a new object holding
     * copied fields.
     */
    private ExternalAudioModule.LocalAudioStatistics getLocalAudioStatistics() {
        synchronized (mLocalAudioStatisticsLock) {
            boolean isTimeToUpdate;
            long now = System.currentTimeMillis();
            if (mLastLocalAudioStatisticsTime == 0) {
                mLastLocalAudioStatisticsTime = now;
                isTimeToUpdate = true;
            } else {
                isTimeToUpdate = (now - mLastLocalAudioStatisticsTime) >= 1000;
            }

            if (isTimeToUpdate) {
                mLocalAudioStatistics = ExternalAudioModule.getInstance().getLocalAudioStatistics();
                mLastLocalAudioStatisticsTime = now;
            }

            // Only these four fields are carried over to the copy; any other field of the class
            // keeps its default value.
            ExternalAudioModule.LocalAudioStatistics localAudioStatisticsCopy = new ExternalAudioModule.LocalAudioStatistics();
            localAudioStatisticsCopy.encodeDataSize = mLocalAudioStatistics.encodeDataSize;
            localAudioStatisticsCopy.fractionLost = mLocalAudioStatistics.fractionLost;
            localAudioStatisticsCopy.rttMs = mLocalAudioStatistics.rttMs;
            localAudioStatisticsCopy.ssrc = mLocalAudioStatistics.ssrc;
            return localAudioStatisticsCopy;
        }
    }

    /**
     * 处理 Jni 回调层的消息。用户相关的消息在进房前先缓存，其余消息直接回调给调用者.
     */
    private void handleStandJniCallback(Message msg, JniWorkerThread m_WorkerThread, List<TTTDelayMessageBean> bufferMessageList) {
        // These nine types concern remote users and their video (joins, offline, first frames,
        // enable video, SEI, mixer creation). They bypass the main switch and are dispatched only
        // through handleDelayMessage.
        if (msg.what == 7
                || msg.what == 8
                || msg.what == 9
                || msg.what == 15
                || msg.what == 20
                || msg.what == 23
                || msg.what == 60
                || msg.what == 61
                || msg.what == 54) {
            if (!mIsInRoom) {
                // Not in a room yet, so the message becomes a TTTDelayMessageBean handed to the
                // worker thread instead of reaching the listener now; msg.obj must already be an
                // Object[].
                m_WorkerThread.addMessage(new TTTDelayMessageBean(msg.what, (Object[]) msg.obj));
                return;
            } else {
                // 已在房间内，直接处理.
                handleDelayMessage(msg.what, (Object[]) msg.obj);
                return;
            }
        }

        // With no listener registered, every message that reaches this point is dropped, and so is
        // any buffered replay, since that happens inside case 5.
        TTTRtcEngineEventInter m_TRtcEngineEventInterInali = GlobalHolder.getInstance().getCommunicationHelper();
        if (m_TRtcEngineEventInterInali == null) return;
        // Each case below reads its arguments by position from this array and unboxes them with
        // casts, so the native side must send exactly these types in this order.
        Object[] objs = (Object[]) msg.obj;
        switch (msg.what) {
            case 5: {
                PviewLog.tttCall("onJoinChannelSuccess",
                        " channel : " + objs[0] + " | uid : " + objs[1]);

                // The join callback fires before the buffered user messages are replayed, so the
                // listener always sees its own join before users who were queued earlier.
                m_TRtcEngineEventInterInali.onJoinChannelSuccess((String) objs[0], (long) objs[1]);

                // 进房成功后处理之前缓存的消息.
                for (int i = 0; i < bufferMessageList.size(); i++) {
                    TTTDelayMessageBean bufferMessageBean = bufferMessageList.get(i);
                    PviewLog.i("WSTECH", "缓存信息处理... what : " + bufferMessageBean.messageType);
                    handleDelayMessage(bufferMessageBean.messageType, bufferMessageBean.objs);
                }
                bufferMessageList.clear();
                mIsInRoom = true;
                break;
            }
            case 6: {
                PviewLog.tttCall("onError", "error type : " + (int) objs[0]);
                m_TRtcEngineEventInterInali.onError((int) objs[0]);
                break;
            }
            case 10: {
                PviewLog.tttCall("onFirstLocalVideoFrame",
                        "width : " + objs[0] + " | height : " + objs[1]);

                m_TRtcEngineEventInterInali.onFirstLocalVideoFrame((int) objs[0], (int) objs[1]);
                break;
            }
            case 11: {
                PviewLog.tttCall("onConnectionLost", "");
                m_TRtcEngineEventInterInali.onConnectionLost();
                break;
            }
            case 12:
                m_TRtcEngineEventInterInali.onLocalVideoStats((LocalVideoStats) objs[0]);
                break;
            case 13:
                m_TRtcEngineEventInterInali.onRemoteVideoStats((RemoteVideoStats) objs[0]);
                break;
            case 14: {
                PviewLog.tttCall("onCameraReady", "");
                m_TRtcEngineEventInterInali.onCameraReady();
                break;
            }
            case 16: {
                // Cleared before the leave callback, so user messages arriving after this point
                // are queued again until the next join success.
                mIsInRoom = false;
                PviewLog.tttCall("onLeaveChannel", "");
                m_TRtcEngineEventInterInali.onLeaveChannel((RtcStats) objs[0]);
                break;
            }
            case 17: {
                // Volume indications are forwarded without logging, as are the other
                // high-frequency statistics and frame callbacks in this switch.
                m_TRtcEngineEventInterInali.onAudioVolumeIndication((long) objs[0], (int) objs[1], (int) objs[2]);
                break;
            }
            case 18:
                m_TRtcEngineEventInterInali.onRtcStats((RtcStats) objs[0]);
                break;
            case 19: {
                PviewLog.tttCall("onAudioRouteChanged",
                        "error type : " + (int) objs[0]);

                m_TRtcEngineEventInterInali.onAudioRouteChanged((int) objs[0]);
                break;
            }
            case 21:
                m_TRtcEngineEventInterInali.onLocalAudioStats((LocalAudioStats) objs[0]);
                break;
            case 22:
                m_TRtcEngineEventInterInali.onRemoteAudioStats((RemoteAudioStats) objs[0]);
                break;
            case 24: {
                PviewLog.tttCall("onTokenPrivilegeWillExpire", "");
                m_TRtcEngineEventInterInali.onTokenPrivilegeWillExpire();
                break;
            }
            case 25: {
                PviewLog.tttCall("onVideoStopped", "");
                m_TRtcEngineEventInterInali.onVideoStopped();
                break;
            }
            case 26: {
                m_TRtcEngineEventInterInali.onRemoteVideoFrameDecodedOfUid((long) objs[0], (TTTVideoFrame) objs[1]);
                break;
            }
            case 27: {
                // chatType 为 5 时是信令消息
                if (((ChatInfo) objs[0]).chatType == 5) {
                    PviewLog.tttCall("onSignalSent",
                            "seqID : " + ((ChatInfo) objs[0]).seqID + " | error : " + objs[1]);

                    m_TRtcEngineEventInterInali.onSignalSent(((ChatInfo) objs[0]).seqID, (int) objs[1]);
                } else {
                    PviewLog.tttCall("onChatMessageSent", "ChatInfo : " + objs[0] + " | error : " + objs[1]);

                    m_TRtcEngineEventInterInali.onChatMessageSent((ChatInfo) objs[0], (int) objs[1]);
                }
                break;
            }
            case 28: {
                // Same split for received messages, except the ChatInfo sits in objs[1] after the
                // sender id, and a signal passes only its seqID and chatData.
                if (((ChatInfo) objs[1]).chatType == 5) {
                    PviewLog.tttCall("onSignalRecived",
                            "nSrcUserID : " + objs[0] + " | seqID : " + ((ChatInfo) objs[1]).seqID + " | chatData : " + ((ChatInfo) objs[1]).chatData);

                    m_TRtcEngineEventInterInali.onSignalRecived((long) objs[0], ((ChatInfo) objs[1]).seqID, ((ChatInfo) objs[1]).chatData);
                } else {
                    PviewLog.tttCall("onChatMessageRecived", "nSrcUserID : " + objs[0] + " | ChatInfo : " + objs[1]);

                    m_TRtcEngineEventInterInali.onChatMessageRecived((long) objs[0], (ChatInfo) objs[1]);
                }
                break;
            }
            case 29: {
                PviewLog.tttCall("onPlayChatAudioCompletion", "filePath : " + objs[0]);

                m_TRtcEngineEventInterInali.onPlayChatAudioCompletion((String) objs[0]);
                break;
            }
            case 30: {
                PviewLog.tttCall("onClientRoleChanged",
                        "uid : " + objs[0] + " | userRole : " + objs[1]);

                m_TRtcEngineEventInterInali.onClientRoleChanged((long) objs[0], (int) objs[1]);
                break;
            }
            case 32: {
                PviewLog.tttCall("onUserMuteAudio", "uid : " + objs[0] + " | muted : " + objs[1]);
                m_TRtcEngineEventInterInali.onUserMuteAudio((long) objs[0], (boolean) objs[1]);
                break;
            }
            case 34:
                m_TRtcEngineEventInterInali.reportH264SeiContent((String) objs[0], (long) objs[1]);
                break;
            case 35:
                m_TRtcEngineEventInterInali.onStatusOfRtmpPublish((int) objs[0]);
                break;
            case 36: {
                PviewLog.tttCall("onAnchorEnter",
                        "roomID : " + objs[0] + " | uid : " + objs[1] + " | deviceID : " + objs[2] + " | error : " + objs[3]);

                m_TRtcEngineEventInterInali.onAnchorEnter((long) objs[0], (long) objs[1], (String) objs[2], (int) objs[3]);
                break;
            }
            case 37: {
                PviewLog.tttCall("onAnchorExit", "roomID : " + objs[0] + " | uid : " + objs[1]);

                m_TRtcEngineEventInterInali.onAnchorExit((long) objs[0], (long) objs[1]);
                break;
            }
            case 38: {
                PviewLog.tttCall("onAnchorLinkResponse",
                        "roomID : " + objs[0] + " | uid : " + objs[1]);

                m_TRtcEngineEventInterInali.onAnchorLinkResponse((long) objs[0], (long) objs[1]);
                break;
            }
            case 39: {
                PviewLog.tttCall("onAnchorUnlinkResponse", "roomID : " + objs[0]
                        + " | uid : " + objs[1] + " | error : " + objs[2]);

                m_TRtcEngineEventInterInali.onAnchorUnlinkResponse((long) objs[0], (long) objs[1], (int) objs[2]);
                break;
            }
            case 40:
                // Reports join success with uid -1; unlike case 5 it neither replays buffered
                // messages nor sets mIsInRoom.
                m_TRtcEngineEventInterInali.onJoinChannelSuccess((String) objs[0], -1L);
                break;
            case 41:
                m_TRtcEngineEventInterInali.onSetSEI((String) objs[0]);
                break;
            case 42: {
                PviewLog.tttCall("onReconnectServerFailed", " ...");
                m_TRtcEngineEventInterInali.onReconnectServerFailed();
                break;
            }
            // Types 43 to 45 are accepted and ignored on purpose; any other unlisted type falls
            // through to default and is also ignored.
            case 43:
            case 44:
            case 45:
                break;
            case 46: {
                PviewLog.tttCall("onSpeakingMuted", "uid : " + objs[0] + " | muted : " + objs[1]);
                m_TRtcEngineEventInterInali.onSpeakingMuted((long) objs[0], (boolean) objs[1]);
            }
            // This break sits outside the braces of case 46 but still ends that case, so control
            // does not fall into case 47.
            break;
            case 47:
                m_TRtcEngineEventInterInali.onLocalVideoFrameCaptured((TTTVideoFrame) objs[0]);
                break;
            case 48:
                // Raw local audio bytes are passed on together with three int parameters in the
                // order the native side supplied them; remote audio in case 49 has the same
                // layout.
                m_TRtcEngineEventInterInali.onLocalAudioDataReport((byte[]) objs[0], (int) objs[1], (int) objs[2], (int) objs[3]);
                break;
            case 49:
                m_TRtcEngineEventInterInali.onRemoteAudioDataReport((byte[]) objs[0], (int) objs[1], (int) objs[2], (int) objs[3]);
                break;
            case 50:
                m_TRtcEngineEventInterInali.onLastmileQuality((int) objs[0]);
                break;
            case 51:
                PviewLog.tttCall("onAudioMixingPlayFinish", "...");
                m_TRtcEngineEventInterInali.onAudioMixingPlayFinish();
                break;
            case 52:
                PviewLog.tttCall("onAkamaiServerID",
                        "server id : " + objs[0] + " | errorReason : " + objs[1]);

                m_TRtcEngineEventInterInali.onAkamaiServerID((String) objs[0], (String) objs[1]);
                break;
            case 53:
                PviewLog.tttCall("onReconnectServerSucceed", "...");
                m_TRtcEngineEventInterInali.onReconnectServerSucceed();
                break;
            case 55:
                PviewLog.tttCall("onUserKicked",
                        "uid : " + objs[0] + " | reason : " + objs[1]);
                m_TRtcEngineEventInterInali.onUserKicked((long) objs[0], (int) objs[1]);
                break;
            case 56:
                PviewLog.tttCall("onDualSteamModeEnabled",
                        "uid : " + objs[0] + " | isEnable : " + objs[1]);
                m_TRtcEngineEventInterInali.onDualSteamModeEnabled((long) objs[0], (boolean) objs[1]);
                break;
            case 57:
                PviewLog.tttCall("onFirstAudioFrameDecoded",
                        "uid : " + objs[0]);
                m_TRtcEngineEventInterInali.onFirstAudioFrameDecoded((long) objs[0]);
                break;
            case 58:
                PviewLog.tttCall("onAudioEffectFinished",
                        "soundID : " + objs[0]);
                m_TRtcEngineEventInterInali.onAudioEffectFinished((int) objs[0]);
                break;
            case 59:
                PviewLog.tttCall("Mutiple onUserEnableVideo",
                        "uid : " + objs[0] + " | deviceID : " + objs[1] + " | isEnable : " + objs[2]);
                // Three-argument onUserEnableVideo carrying a device id; the two-argument form
                // comes from the buffered type 15 in handleDelayMessage.
                m_TRtcEngineEventInterInali.onUserEnableVideo((long) objs[0], (String) objs[1], (boolean) objs[2]);
                break;
            case 62:
                // Device-aware version of case 26: a device id string sits between the uid and the
                // decoded frame.
                m_TRtcEngineEventInterInali.onRemoteVideoFrameDecodedOfUid((long) objs[0], (String) objs[1], (TTTVideoFrame) objs[2]);
                break;
            case 63:
                PviewLog.tttCall("onRtcPushStatus",
                        "rtmpUrl : " + objs[0] + " | status : " + objs[1]);
                m_TRtcEngineEventInterInali.onRtcPushStatus((String) objs[0], (boolean) objs[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 将缓存或延迟处理的消息分发给回调接口.
     * @param msg 消息类型
     * @param obj 消息具体内容
     */
    private void handleDelayMessage(int msg, Object[] obj) {
        // Delivers the buffered user-related message types, either during the replay in case 5 or
        // straight away once in the room. The listener is looked up on each call, and a missing
        // listener drops the message.
        TTTRtcEngineEventInter m_TRtcEngineEventInterInali = GlobalHolder.getInstance().getCommunicationHelper();
        if (m_TRtcEngineEventInterInali == null) return;
        // There is no default branch, so a type outside these nine cases does nothing.
        switch (msg) {
            case 7: {
                PviewLog.tttCall("onUserJoined",
                        "uid : " + obj[0] + " | identity : " + obj[1]);
                m_TRtcEngineEventInterInali.onUserJoined((long) obj[0], (int) obj[1]);
                break;
            }
            case 8: {
                PviewLog.tttCall("onUserOffline",
                        "uid : " + obj[0] + " | reason : " + obj[1]);

                m_TRtcEngineEventInterInali.onUserOffline((long) obj[0], (int) obj[1]);
                break;
            }
            case 9: {
                PviewLog.tttCall("onFirstRemoteVideoFrame",
                        "uid : " + obj[0] + " | width : " + obj[1] + " | height : " + obj[2]);

                m_TRtcEngineEventInterInali.onFirstRemoteVideoFrame((long) obj[0], (int) obj[1], (int) obj[2]);
                break;
            }
            case 23: {
                PviewLog.tttCall("onFirstRemoteVideoDecoded",
                        "uid : " + obj[0] + " | width : " + obj[1] + " | height : " + obj[2]);
                m_TRtcEngineEventInterInali.onFirstRemoteVideoDecoded((long) obj[0], (int) obj[1], (int) obj[2]);
                break;
            }
            case 15: {
                PviewLog.tttCall("onUserEnableVideo",
                        "uid : " + obj[0] + " | eabled : " + obj[1]);
                // Type 15 carries only uid and enabled flag, unlike the device-aware type 59
                // handled in the main switch.
                m_TRtcEngineEventInterInali.onUserEnableVideo((long) obj[0], (boolean) obj[1]);
                break;
            }
            case 20: {
                PviewLog.tttCall("onSetSEI",
                        "sei : " + obj[0]);
                // Type 20 reaches the same onSetSEI as type 41, but 20 is queued before joining
                // while 41 is always delivered at once.
                m_TRtcEngineEventInterInali.onSetSEI((String) obj[0]);
                break;
            }
            case 61: {
                PviewLog.tttCall("Mutiple onFirstRemoteVideoFrame",
                        "uid : " + obj[0] + " | deviceID : " + obj[1] + " | width : " + obj[2] + " | height : " + obj[3]);

                // The device-aware first-frame type 61 passes a device id string after the uid and
                // before width and height, unlike the plain type 9.
                m_TRtcEngineEventInterInali.onFirstRemoteVideoFrame((long) obj[0], (String) obj[1], (int) obj[2], (int) obj[3]);
                break;
            }
            case 60: {
                PviewLog.tttCall("Mutiple onFirstRemoteVideoDecoded",
                        "uid : " + obj[0] + " | deviceID : " + obj[1] + " | width : " + obj[2] + " | height : " + obj[3]);
                m_TRtcEngineEventInterInali.onFirstRemoteVideoDecoded((long) obj[0], (String) obj[1], (int) obj[2], (int) obj[3]);
                break;
            }
            case 54: {
                PviewLog.tttCall("OnVideoMixerCreate", "");
                // Mixer creation is held back like the user messages, so the listener hears of it
                // only after join success.
                m_TRtcEngineEventInterInali.onVideoMixerCreated();
                break;
            }
        }
    }
}
