/*
 * Holds the single live SocketChannel, and the reader and writer bound to it, in static fields
 * shared by all callers. getSocketChannel opens and configures a channel. createWriter and
 * startRead each capture whatever channel the static field holds when they run, so they must be
 * called after it is opened. close tears down the writer first, then the reader, then drops the
 * channel reference. sendMsg is the entry point for outgoing messages and does nothing when no
 * writer exists.
 */
package com.quaronia.socketv2.core;

import android.os.HandlerThread;

import com.quaronia.socketv2.core.status.ReadStatusManager;
import com.quaronia.socketv2.core.status.WriteStatusManager;
import com.quaronia.socketv2.data.BaseMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketRunnableUtil;
import com.quaronia.socketv2.util.SocketUtil;

import java.nio.channels.SocketChannel;
import java.util.concurrent.Future;

import unnamed.Logger;
import unnamed.WorkerPool;

public class SocketFactory {

    private static final String TAG = "SocketFactory";
    // 这个SocketReader读线程
    public static SocketReader reader;
    /**
     * Handle from SocketRunnableUtil.submit; cancel(true) on it interrupts the reader thread, and
     * the reader needs that interrupt together with its stopped flag to treat a closed-channel
     * error as an expected shutdown.
     */
    public static Future readerFuture;
    public static volatile SocketChannel socketChannel;
    public static SocketWriter writer;

    /**
     * 关闭Writer, Reader，Socket
     *
     * @param source:标记调用socket关闭者
     */
    public static void close(String source) {
        try {
            //1 关闭 Writer
            quitWriter();
            //2 关闭 Reader
            quitReader(source);
            // Only the static reference is cleared here; this method makes no close call on the
            // channel itself.
            if (socketChannel != null) {
                socketChannel = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            socketChannel = null;
        }
    }

    /**
     * 一个writer线程
     */
    public static void createWriter() {
        try {
            // Each call starts a new HandlerThread; SocketWriter.quit ends its Looper, which is
            // what lets that thread finish.
            HandlerThread handlerThread = new HandlerThread("SocketWriterThread");
            handlerThread.start();
            writer = new SocketWriter(handlerThread.getLooper(), socketChannel, WriteStatusManager
                    .getInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 实例化 socketTcp
     */
    public static SocketChannel getSocketChannel() {
        try {
            Logger.debug(TAG, "getSocketChannel");
            // The previous channel is closed before a new one is opened, so replacing the
            // reference does not leave the old socket open.
            if (socketChannel != null) {
                Logger.debug(TAG, "getSocketChannel -- close old socket:" + SocketUtil.getSocketChannelHost(socketChannel));
                socketChannel.close();
                socketChannel = null;
            }
            /*1 打开原生socket*/
            socketChannel = SocketChannel.open();
            /*2 支持心跳机制*/
            socketChannel.socket().setKeepAlive(true);
            // 52428800 = 50M
            socketChannel.socket().setReceiveBufferSize(50 * 1024 * 1024);
            socketChannel.socket().setSendBufferSize(50 * 1024 * 1024);
            socketChannel.socket().setTrafficClass(0x1C);
            // The arguments rank connection time highest, then latency, then bandwidth; they are
            // relative preferences that the platform may ignore.
            socketChannel.socket().setPerformancePreferences(2, 1, 0);
            socketChannel.socket().setSoTimeout(10 * 1000);
            socketChannel.socket().setTcpNoDelay(true);
        } catch (Throwable e) {
            Logger.debug(TAG, "getSocketChannel exception:" + e);
            e.printStackTrace();
            // If a setter fails after open, the partly configured channel stays in the static
            // field while the caller gets null.
            return null;
        }
        return socketChannel;
    }

    /**
     * 终止socket读线程
     */
    public static void quitReader(String source) {
        try {
            if (reader != null) {
                try {
                    // The reader's identity is appended to the source and logged off-thread
                    // through WorkerPool; errors in this logging are ignored so that they cannot
                    // stop the quit.
                    source += " -- reader:" + reader.toString();
                    Logger.debug(TAG, "quit reader -- source:" + source);
                    final String finalSource = source;
                    WorkerPool.execute(() -> logSocketReadQuit(finalSource));
                } catch (Exception ignore) {
                }
                // quit only sets the reader's stopped flag; a reader blocked in read is released
                // by the interrupt from readerFuture.cancel below.
                reader.quit();
                reader = null;
            }
            if (readerFuture != null) {
                readerFuture.cancel(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logSocketReadQuit(String source) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_quit_reader", source);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 终止socket写线程
     */
    public static void quitWriter() {
        try {
            if (writer != null) {
                Logger.debug(TAG, "quitWriter");
                writer.quit();
                writer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     */
    public static void sendMsg(BaseMessage msg) {
        // Copying the field into a local stops a concurrent quitWriter, which nulls the field,
        // from causing a NullPointerException between the check and the call.
        SocketWriter writer = SocketFactory.writer;
        if (writer != null) {
            writer.sendMsg(msg);
        }
    }

    /**
     * 执行socket读
     */
    public static void startRead() {
        try {
            reader = new SocketReader(socketChannel, ReadStatusManager.getInstance());
            readerFuture = SocketRunnableUtil.submit(reader);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断这个SocketChannel是否已连接上
     */
    public static boolean isConnected() {
        return socketChannel != null && socketChannel.isConnected();
    }
}
