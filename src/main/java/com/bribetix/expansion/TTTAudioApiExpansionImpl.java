/*
 * Bridges the audio core's callbacks to the rest of the SDK. Encoded audio, local and remote PCM
 * frames, capture stop and playback-finish events go to the GlobalHolder singleton, and the
 * capture mute flag goes into GlobalConfig. It also picks device- and branch-specific audio
 * settings. Recording and playout each keep one cached direct ByteBuffer, reallocated only when
 * the requested size changes.
 */
package com.bribetix.expansion;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import com.bribetix.audiocore.MyAudioApi;
import com.bribetix.audiocore.TTTAudioeApiExpansionCallBack;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.utils.PviewLog;

import java.nio.ByteBuffer;

public class TTTAudioApiExpansionImpl implements TTTAudioeApiExpansionCallBack {

    private Context mContext;
    // 为mainWebRtcAudioRecord声明ByteBuffer
    private ByteBuffer wrarByteBuffer;
    // 为mainWebRtcAudioTrack声明ByteBuffer
    private ByteBuffer wratByteBuffer;

    // 录音以及播放上次申请的内存大小
    private int mWrarLastNeedMemory;
    private int mWratLastNeedMemory;

    @Override
    public void encodedAudioCallBack(byte[] audio) {
        GlobalHolder.getInstance().notifyAudioDataToWrite(audio);
    }

    @Override
    public void handleMessageAudioInit() {
        // Simulator builds skip this. On real devices, only the model "nb6797_6c_m" turns on
        // delay-agnostic echo cancellation.
        if (GlobalConfig.mBranch != LocalSDKConstants.BRANCH_DEVICE_SIMULATOR) {
            String model = Build.MODEL;
            if (model.equals("nb6797_6c_m")) {
                MyAudioApi myAudioApi = MyAudioApi.getInstance(mContext);
                myAudioApi.enableAecDelayAgnostic(true);
            }
        }
    }

    @Override
    public void handleMessageAudioCapture(boolean enable) {
        // The stored flag is the inverse of the argument, so enable=false sets mute to true.
        GlobalConfig.mIsMuteAudioCapture = !enable;
    }

    @Override
    public void releaseAudioResources() {
        GlobalHolder.getInstance().notifyAudioCaptureStop();
    }

    @Override
    public void notifyAudioplayFinish(int filepath) {
        // The value -1 marks the end of mixing playback. Any other value is passed on as an effect
        // identifier.
        if (filepath == -1) {
            GlobalHolder.getInstance().notifyAudioMixingPlayFinish();
        } else {
            GlobalHolder.getInstance().notifyPlayEffectFinish(filepath);
        }
    }

    @Override
    public void onRecordPCMDataProccessed(byte[] data, int channelNum, int sampleRate, int bytesPerSample,
            boolean isBigEnding) {
        // channelNum is not forwarded. The last argument becomes 2 for big-endian data and 1
        // otherwise.
        GlobalHolder.getInstance().notifyLocalAudioData(data, sampleRate, bytesPerSample,
                isBigEnding ? 2 : 1);
    }

    @Override
    public void onPlaybackPCMData(byte[] data, int channelNum, int sampleRate, int bytesPerSample, boolean isBigEnding) {
        GlobalHolder.getInstance().notifyRemoteAudioData(data, sampleRate, bytesPerSample,
                isBigEnding ? 2 : 1);
    }

    @Override
    public ByteBuffer wrarAllocateDirect(int capacity) {
        // A new buffer is allocated only on a size change, and the previous one is replaced.
        // Example: 1920 then 1920 returns the same buffer, while a later 3840 allocates a new one.
        // A capacity of 0 allocates on every call.
        if (mWrarLastNeedMemory == 0 || mWrarLastNeedMemory != capacity) {
            PviewLog.amd("WebRtcAudioRecord", "initRecording allocateDirect invoked! " + "mWrarLastNeedMemory: "
                    + mWrarLastNeedMemory + "| needMemory : " + capacity);
            wrarByteBuffer = ByteBuffer.allocateDirect(capacity);
            mWrarLastNeedMemory = capacity;
        }
        return wrarByteBuffer;
    }

    @Override
    public ByteBuffer wratAllocateDirect(int capacity) {
        // Same reuse rule as the recording buffer, tracked separately for playout.
        if (mWratLastNeedMemory == 0 || mWratLastNeedMemory != capacity) {
            PviewLog.amd("WebRtcAudioTrack", "initPlayout allocateDirect invoked! " + "mWratLastNeedMemory: "
                    + mWratLastNeedMemory + "| needMemory : " + capacity);
            wratByteBuffer = ByteBuffer.allocateDirect(capacity);
            mWratLastNeedMemory = capacity;
        }
        return wratByteBuffer;
    }

    @Override
    public int handleBoxBranchforAudioRecordMic() {
        // Only the box branch gets the microphone source. Every other branch returns -1.
        if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_BOX) {
            return MediaRecorder.AudioSource.MIC;
        }
        return -1;
    }

}
