/*
 * Runs the socket heartbeat as a Handler state machine whose four message codes are its only
 * timers. init resets the sequence counters and arms a heartbeat every PING_FREQUENCY; each
 * heartbeat ping also arms a resend check after TIME_NEED_RESEND_PING and a timeout after
 * TIME_OUT_SEND_PING. A ping counts as answered once setReceiveSeqNum raises receiveSeqNum to
 * lastSeqNum; until then each resend check sends the same sequence number again, and the timeout
 * logs the failure and asks SocketConnectManager to reconnect. stopPing cancels every pending
 * timer and zeroes the counters, and SocketConnectManager.connect calls it before each full
 * reconnect.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.data.PingMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketUtil;

import unnamed.WorkerPool;
import unnamed.Logger;

/**
 * ping/pong消息控制中心
 */
public class PingManager extends Handler {

    /**
     * Volatile so the double-checked locking in getDefault never hands out a partly built
     * instance.
     */
    public volatile static PingManager instance;

    // 最大 ping消息序列号
    public int lastSeqNum = 0;
    // 接受到的 最大的sequenceNum
    public int receiveSeqNum = 0;
    // 最近一次发送Ping消息的时间戳
    public long lastSendTimestamp = 0L;
    // 重发Ping次数
    public int resendTimes = 0;

    private static final int HANDLE_HEARTBEAT = 0x0001;
    private static final int HANDLE_NEED_RESEND = 0x0002;
    private static final int HANDLE_TIME_OUT = 0x0004;
    private static final int RESEND_PING_ONLY_AFTER_RECEIVE_MESSAGE = 0x0003;

    public static void logHeartbeatFailure(String msg) {
        SocketLogHelper.logSocketHeartbeat(SocketUtil.getCurrentSocketAddress(), "socket_heartbeat_failure", msg);
    }

    /**
     * new PingManager() uses Handler's no-argument constructor, which binds to the calling
     * thread's Looper: the first call must come from a thread with a Looper or it throws, and all
     * timers then run on that thread.
     */
    public static PingManager getDefault() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查重发
     */
    public final void checkNeedResend() {
        Logger.d("PingManager", "checkNeedResend " + "lastSeqNum:" + lastSeqNum + " receiveSeqNum:" + receiveSeqNum);
        // A ping is outstanding when lastSeqNum is ahead of receiveSeqNum, for example 5 sent and
        // 4 received; lastSeqNum 0 means nothing was sent since the last reset.
        if (lastSeqNum > 0 && lastSeqNum - receiveSeqNum >= 1) {
            sendPingImmediately(true);
        } else {
            // Answered: clearing the counter and the pending timeout keeps the 4 s timer from
            // reconnecting a socket that replied.
            resendTimes = 0;
            removeMessages(HANDLE_TIME_OUT);
        }
    }

    /**
     * 发现超时
     */
    public final void checkTimeOut() {
        Logger.d("PingManager", "checkTimeOut " + "lastSeqNum:" + lastSeqNum + " receiveSeqNum:" + receiveSeqNum);
        // Same test as checkNeedResend, made at the 4 s mark; only a still unanswered ping leads
        // to a reconnect.
        if (lastSeqNum > 0 && lastSeqNum - receiveSeqNum >= 1) {
            handleHeartbeatTimeOut();
        }
    }

    /**
     * 发送ping
     *
     * @param isSolicited true:重发ping false:定时心跳ping
     */
    public final boolean sendPing(boolean isSolicited) {
        try {
            if (isSolicited) {
                // Caps the resend chain: a heartbeat at 0 s is rechecked at about 1, 2 and 3 s,
                // resendTimes goes 1, 2, 3, and the third resend arms no further check, leaving
                // the 4 s timeout as the last step.
                if (resendTimes < 2) {
                    scheduleResendPing();
                }
                resendTimes = resendTimes + 1;
            } else {
                // Only the scheduled heartbeat arms the timeout; resends never move it, so it
                // stays about 4 s after the heartbeat.
                resendTimes = 0;
                scheduleResendPing();
                scheduleTimeOut();
            }
            // Derived from receiveSeqNum, not lastSeqNum: with receiveSeqNum 4, the heartbeat and
            // all its resends carry 5 until a reply raises receiveSeqNum.
            int seqNum = receiveSeqNum + 1;
            lastSeqNum = seqNum;
            lastSendTimestamp = System.currentTimeMillis();
            Logger.d("PingManager", "sendPing " + seqNum + (isSolicited ? (" resendTimes:" + resendTimes) : ""));
            PingMessage pingMSG = new PingMessage(seqNum);
            SocketFactory.sendMsg(pingMSG);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("PingManager", "sendPing error:" + e);
            return false;
        }
    }

    /**
     * 定时重发ping
     */
    public final void scheduleResendPing() {
        // Removing first keeps one pending message per code, so a new call pushes the check back
        // instead of adding a second.
        removeMessages(HANDLE_NEED_RESEND);
        sendMessageDelayed(obtainMessage(HANDLE_NEED_RESEND), SocketConstants.TIME_NEED_RESEND_PING);
    }

    /**
     * 定时超时
     */
    public final void scheduleTimeOut() {
        removeMessages(HANDLE_TIME_OUT);
        sendMessageDelayed(obtainMessage(HANDLE_TIME_OUT), SocketConstants.TIME_OUT_SEND_PING);
    }

    /**
     * 重置序列号
     */
    public final void resetSeqNums() {
        setReceiveSeqNum(0);
        lastSeqNum = 0;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case HANDLE_HEARTBEAT:
                // A failed send ends the loop until init, sendPingAfterPingFrequency or
                // sendPingImmediately(false) starts it again.
                if (sendPing(false)) // 心跳ping需要循环发送
                {
                    sendPingAfterPingFrequency();
                }
                break;
            case HANDLE_NEED_RESEND:
                checkNeedResend();
                break;
            case HANDLE_TIME_OUT:
                checkTimeOut();
                break;
            // Resends go through sendPing(true) and never touch the heartbeat schedule.
            case RESEND_PING_ONLY_AFTER_RECEIVE_MESSAGE:
                sendPing(true);
                break;
            default:
                break;
        }
    }

    /**
     * 处理心跳超时
     */
    public final void handleHeartbeatTimeOut() {
        // Logging is handed to WorkerPool while the reconnect runs here;
        // SocketConnectManager.connect first calls stopPing, which clears these timers and
        // counters.
        long currentTimeMillis = System.currentTimeMillis();
        String msg = "heartbeat not receive server msg --  lastSeqNum:" + lastSeqNum + " receiveSeqNum:" + receiveSeqNum + " lastSendTimestamp:" + lastSendTimestamp + " currentTimestamp:" + currentTimeMillis;
        WorkerPool.execute(() -> logHeartbeatFailure(msg));
        Logger.d("PingManager", "stopPingAndReconnect  socket_v2 heartbeat time out and reconnect; " + msg);
        // 超时后重连
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 初始化
     */
    public void init() {
        resetSeqNums();
        sendPingAfterPingFrequency();
    }

    /**
     * 发送定时ping 计划
     */
    public void sendPingAfterPingFrequency() {
        // Clearing the pending heartbeat makes each call restart the 180 s wait rather than start
        // a second loop.
        removeMessages(HANDLE_HEARTBEAT);
        Message msg = Message.obtain();
        msg.what = HANDLE_HEARTBEAT;
        Logger.i("PingManager", "socket reset ping to " + SocketConstants.PING_FREQUENCY + "later");
        sendMessageDelayed(msg, SocketConstants.PING_FREQUENCY);
    }

    /**
     * 立即发送ping
     */
    public void sendPingImmediately(boolean onlyAfterReceiveMessage) {
        // With false, a pending heartbeat is replaced by one handled right away, which then rearms
        // 180 s from now; with true, only a queued resend is replaced.
        removeMessages(onlyAfterReceiveMessage ? RESEND_PING_ONLY_AFTER_RECEIVE_MESSAGE : HANDLE_HEARTBEAT);
        Message msg = Message.obtain();
        msg.what = onlyAfterReceiveMessage ? RESEND_PING_ONLY_AFTER_RECEIVE_MESSAGE : HANDLE_HEARTBEAT;
        sendMessage(msg);
    }

    /**
     * 停止ping
     */
    public void stopPing() {
        removeMessages(HANDLE_HEARTBEAT);
        removeMessages(RESEND_PING_ONLY_AFTER_RECEIVE_MESSAGE);
        removeMessages(HANDLE_NEED_RESEND);
        removeMessages(HANDLE_TIME_OUT);
        // Zeroing lastSeqNum makes any later check see no outstanding ping.
        resetSeqNums();
    }

    public void setReceiveSeqNum(int receiveSeqNum) {
        this.receiveSeqNum = receiveSeqNum;
    }
}
