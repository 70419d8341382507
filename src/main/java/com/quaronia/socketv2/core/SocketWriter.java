/*
 * Serialises outgoing messages onto one Looper thread and writes them to the channel in order.
 * sendMsg may be called from any thread; until a handshake has been written it drops every message
 * except a HandShakeMessage. Accepted messages are queued, then a what 1 message is posted, and
 * handleMessage drains the queue through writeMessage. A write failure sets writeFailed, quits the
 * Looper and reports the error to WriteStatusManager, after which this writer writes nothing more.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.socketv2.core.status.WriteStatusManager;
import com.quaronia.socketv2.data.BaseMessage;
import com.quaronia.socketv2.data.HandShakeMessage;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.CrashReporter;
import unnamed.Logger;

public class SocketWriter extends Handler {

    private static final String TAG = "SocketWriter";

    public SocketChannel channel;
    public LinkedBlockingQueue<BaseMessage> queue;
    /**
     * Set only inside writeMessage on the writer thread, so a message offered after a handshake
     * was queued, but before it was written, is still rejected by sendMsg.
     */
    public volatile boolean handShaken = false; //初始化 SocketWriter 第一消息是handShake包
    public WriteStatusManager statusManager;
    /**
     * Never reset once true, so this writer stops draining for good and a new writer is needed to
     * send again.
     */
    private boolean writeFailed = false;

    public Looper looper;

    public SocketWriter(Looper looper, SocketChannel channel, WriteStatusManager statusManager) {
        super(looper);
        this.looper = looper;
        this.channel = channel;
        this.statusManager = statusManager;
        queue = new LinkedBlockingQueue<>();
        handShaken = false; //初始化 SocketWriter 第一消息是handShake包
    }

    public final void writeMessage(BaseMessage msg) {
        if (msg == null) return;
        try {
            // 如果是第一个包是handShake包，改变handShaken状态量
            if (msg instanceof HandShakeMessage) {
                handShaken = true;
            }
            byte[] bin = msg.getBinaryData();
            ByteBuffer buffer = ByteBuffer.allocate(bin.length);
            buffer.clear();
            buffer.put(bin);
            buffer.flip(); //flip后从头读取已写入的数据
            // write may send only part of the buffer, so it is repeated until every byte is
            // written.
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }

            Logger.verbose(TAG, "send_msg: " + msg.toString());
        } catch (ClosedChannelException e) {
            Logger.debug(TAG, "写异常 ClosedChannelException -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Logger.debug(TAG, "write exception: " + e);
            e.printStackTrace();
            CrashReporter.report(e);
            writeFailed = true;
            quit();
            sendStatus(0, "exception:" + e);
        } catch (Throwable e) {
            Logger.debug(TAG, "写异常 Throwable -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Logger.debug(TAG, "write exception:" + e);
            e.printStackTrace();
            CrashReporter.report(e);
            writeFailed = true;
            quit();
            sendStatus(1, "exception:" + e);
        }
    }

    public final void sendStatus(int what, String obj) {
        try {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            statusManager.sendMessage(message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // One what 1 message drains everything queued so far, so later triggers may find the queue
        // already empty.
        if (msg.what == 1) {
            while (!writeFailed && !queue.isEmpty()) {
                writeMessage(queue.poll());
            }
        }
    }

    public void quit() {
        try {
            if (looper != null) {
                // Ends the HandlerThread's loop; messages still in the LinkedBlockingQueue are
                // left unsent.
                looper.quit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void sendMsg(BaseMessage msg) {
        if (!handShaken && !(msg instanceof HandShakeMessage)) {
            Logger.debug(TAG, "not handshake yet!!!");
            return;
        }
        queue.offer(msg);
        Message message = Message.obtain();
        message.what = 1;
        sendMessage(message);
    }

    public void clearQueue() {
        queue.clear();
    }
}
