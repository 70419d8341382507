/*
 * Reads the connected channel in a loop on a worker thread, splits the byte stream into frames
 * made of a 22-byte header plus a body, and posts each frame or event as a numbered Message to
 * ReadStatusManager. Bytes left over from a partial header or body are kept as a slice and copied
 * to the front of the buffer before the next read, so a frame may span several reads. Ping frames
 * update PingManager, handshake acks decide between status 5 and quitting, and other frames are
 * copied into Bundles. The loop ends when quit sets stopped or when the channel is no longer
 * connected.
 */
package com.quaronia.socketv2.core;

import android.os.Bundle;
import android.os.Message;

import com.quaronia.socketv2.core.status.ReadStatusManager;
import com.quaronia.socketv2.data.FrameHeader;
import com.quaronia.socketv2.util.ParseReceiveMsgUtil;
import com.quaronia.socketv2.util.SocketLocalEditor;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

import unnamed.CrashReporter;
import unnamed.HandshakeAck;
import unnamed.Logger;

/**
 * 功能：SocketReader要负责数据流解析，发送数据到状态机处理
 */
public class SocketReader implements Runnable {

    private static final String TAG = "SocketReader";

    public SocketChannel channel;
    public ReadStatusManager statusManager;

    /**
     * Direct buffer reused for every read; a frame is parsed only once its header and body fit in
     * it at the same time.
     */
    public ByteBuffer buffer;
    public volatile boolean stopped = false;
    /**
     * Unparsed tail of the previous pass: a view into buffer from the first unparsed byte to its
     * limit, used and then nulled at the start of the next loop pass.
     */
    public ByteBuffer leftoverBuffer;

    public SocketReader(SocketChannel channel, ReadStatusManager statusManager) {
        this.channel = channel;
        this.statusManager = statusManager;
        buffer = ByteBuffer.allocateDirect(262166);
        stopped = false;
    }


    @Override
    public void run() {
        try {
            while (!stopped) {
                if (channel != null && channel.isConnected()) {
                    buffer.clear();
                    // The carried bytes are copied to position 0 before reading, so the new read
                    // appends after them and parsing always starts at a frame boundary.
                    if (leftoverBuffer != null) {
                        Logger.verbose(TAG, "read msg lastBuffer: position = "+leftoverBuffer.position()+"; limit = "+leftoverBuffer.limit());
                        buffer.put(leftoverBuffer);
                        leftoverBuffer = null;
                    }
                    int readCount;
                    // A return of 0 is still flipped and parsed; only -1, the end of the stream,
                    // takes the other branch.
                    readCount = channel.read(buffer);
                    if (readCount> -1) {
                        buffer.flip();
                        // 数据流处理
                        readMessages();
                    } else if (!stopped) {
                        // The peer closed the stream: reported as a closed channel, which
                        // reconnects.
                        quit();
                        sendError(1, "exception:end of stream");
                        return;
                    }
                } else break;
            }
            // Reached when the loop ends because stopped was set or the channel is no longer
            // connected; after readMessages quits on a bad header, error 3 is therefore followed
            // by this status 0.
            sendStatus(0);
        } catch (ClosedChannelException e) {
            Logger.debug(TAG, "读异常 ClosedChannelException -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Logger.debug(TAG, "读异常 :" + e);
            CrashReporter.report(new Exception("SocketReader ClosedChannelException - isStop:" + stopped, e));
            // Suppressed only when the reader was told to stop and its thread was also
            // interrupted, the pair that SocketFactory.quitReader produces; otherwise the reader
            // stops itself and reports error 1.
            if (stopped && Thread.currentThread().isInterrupted()) {
                Logger.debug(TAG, "SocketReader has stopped, ignore this READ_CLOSED_EXCEPTION "+" reader:"+toString());
                return;
            }
            quit();
            sendError(1, "exception:" + e);
        } catch (Throwable e) {
            Logger.debug(TAG, "读异常 Throwable -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Logger.debug(TAG, "读异常：" + e);
            CrashReporter.report(new Exception("SocketReader Throwable - isStop:" + stopped, e));
            if (stopped && Thread.currentThread().isInterrupted()) {
                Logger.debug(TAG, "SocketReader has stopped, ignore this READ_OTHER_EXCEPTION "+" reader:"+toString());
                return;
            }
            quit();
            sendError(2, "exception:" + e);
        }
    }

    public final void readMessages() {
        int handleTimes = 0;//循环处理次数
        int realHandleTimes = 0;
        try {
            // Parses frames until the flipped buffer is used up or a break keeps the remainder for
            // the next read.
            while (buffer.position() < buffer.limit()) {
                handleTimes++;
                Logger.verbose(TAG, "read msg handleTimes = "+handleTimes);
                // 剩余数据不足一个帧头(22字节)，留到下次读取
                if (buffer.limit() - buffer.position() < 22) {
                    leftoverBuffer = buffer.slice();
                    break;
                }
                FrameHeader header = ParseReceiveMsgUtil.parseHeader(buffer); //这里buffer的position 指向 body部分
                // A null header, or a magic value other than the expected constant, means the
                // stream is out of step; the reader stops and reports error 3 and makes no attempt
                // to resync.
                if (header == null ||header.magic != 4272506929L) {
                    Logger.debug(TAG, "receiver_msg header is null or magic is different......");
                    String exceptionStr;
                    if(header == null) {
                        exceptionStr = "header parse error: header is null; byteBuffer:" + buffer.toString();
                    }else {
                        exceptionStr = "header parse error: header is " + header.toString() + "; byteBuffer:" + buffer.toString();
                    }
                    quit();
                    sendError(3, exceptionStr);
                    break;
                }

                if (buffer.position() + header.length > buffer.limit()) {//出现粘包问题的话那么就去继续读socket数据流
                    buffer.position(buffer.position() - 22); // 回退指针，这样下次还可以读取到
                    // With 30 bytes available and a header declaring a 20-byte body, position is
                    // 22 after the header and 22 + 20 = 42 exceeds 30, so position goes back to 0
                    // and all 30 bytes are carried over.
                    leftoverBuffer = buffer.slice();
                    break;
                }
                Logger.verbose(TAG, "receiver_msg: " + header.toString());

                // Checked only after the overflow test, which a negative length always passes; it
                // posts status 4 and discards the rest of this buffer without stopping the reader.
                if (header.length < 0) {
                    Logger.debug(TAG, "server 返回异常数据了，body.length < 0");
                    sendStatus(4);
                    break;
                }
                realHandleTimes++;
                Logger.verbose(TAG, "read msg realHandleTimes = "+realHandleTimes);

                // The body is copied out so the buffer can be reused; after get, position sits at
                // the next frame's header.
                byte[] bin = new byte[header.length];
                buffer.get(bin, 0, bin.length);
                dispatchBody(header, bin);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
            // A parsing error posts error 9 but does not set stopped, so the read loop continues.
            sendError(9, "error:" + e.toString());
        }
    }

    /**
     * 按帧类型分发消息体：处理handshake响应和ping帧，其他帧交给状态机
     */
    public final void dispatchBody(FrameHeader header, byte[] bin) {

        try {
            // Only types 241, 255 and 254 get their own handling; every other type is forwarded as
            // what 7.
            switch (header.type) {
                case 241:
                    sendFrame(8, header, bin);
                    break;
                case 255:
                    Logger.verbose(TAG, "get ping -- host:" + SocketCreateRunnable.connectAddress + " -- ping:" + header.seqNum);
                    PingManager.getDefault().setReceiveSeqNum(header.seqNum);
                    break;
                //如果是handShake接收的数据
                case 254:
                    //标记已收到handshake响应
                    SocketLocalEditor.put("hand_shake_result", "hand_shake_ok");//往本地写文本
                    // The flag is written before decoding and whatever the errorCode, and
                    // TimeOutHandler checks only this flag, so any type-254 frame stops the
                    // handshake timeout from closing the socket.
                    final HandshakeAck handshakeAck = HandshakeAck.ADAPTER.decode(bin);
                    // Only errorCode 200 counts as success; any other code stops the reader and
                    // reports error 6 with that code.
                    if (handshakeAck.errorCode == 200) {
                        Logger.debug(TAG, "socket 握手成功，可以传输数据了");
                        sendStatus(5);
                    } else {
                        Logger.debug(TAG, "socket 握手失败，重连......");
                        quit();
                        sendError(6, "errorCode=" + handshakeAck.errorCode);
                    }
                    break;
                default:
                    sendFrame(7, header, bin);
                    break;
            }
        } catch (Throwable e) {
            Logger.debug(TAG, "parseBodyMessage error:" + e);
            sendError(10, "error:" + e.toString());
        }
    }

    public final void sendStatus(int what) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public final void sendFrame(int what, FrameHeader header, byte[] bin) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            Bundle bundle = new Bundle();
            bundle.putInt("read_type", header.type);
            bundle.putLong("read_log_id", header.logId);
            bundle.putInt("read_seq_num", header.seqNum);
            bundle.putByteArray("read_body", bin);
            msg.setData(bundle);
            statusManager.sendMessage(msg);

            // The header goes back to ParseReceiveMsgUtil only after its type, logId and seqNum
            // are copied into the Bundle, so the receiver never holds the header object.
            ParseReceiveMsgUtil.returnFrameHeader(header);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public final void sendError(int what, String message) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = message;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only sets the flag; a read that is already blocked returns only when data arrives or the
     * thread is interrupted.
     */
    public void quit() {
        stopped = true;
    }

}
