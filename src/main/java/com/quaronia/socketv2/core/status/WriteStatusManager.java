/*
 * Handles writer failures posted as Handler messages. Both the closed and the other-exception
 * paths log through WorkerPool, quit the reader with a reason string and then call
 * SocketConnectManager.connect. They differ only in the log event name and the reason passed to
 * quitReader.
 */
package com.quaronia.socketv2.core.status;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketUtil;

import unnamed.WorkerPool;

/**
 * 处理writer相关的结果
 */

public class WriteStatusManager extends Handler {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built Handler.
     */
    public static volatile WriteStatusManager instance;

    public static WriteStatusManager getInstance() {
        if (instance == null) {
            synchronized (WriteStatusManager.class) {
                if (instance == null) {
                    instance = new WriteStatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj reaches the handlers as the text "null", because String.valueOf is applied
        // without a null check.
        switch (msg.what) {
            case WRITE_CLOSED_EXCEPTION:
                handleWriteClosed(String.valueOf(msg.obj));
                break;
            case WRITE_OTHER_EXCEPTION:
                handleWriteOther(String.valueOf(msg.obj));
                break;
            default:
                //do nothing
        }
    }

    /**
     * 发送异常 一般是socket连接断开触发
     */
    public static final int WRITE_CLOSED_EXCEPTION = 0;
    /**
     * 发送其它异常
     */
    public static final int WRITE_OTHER_EXCEPTION = 1;

    /**
     * 处理信息发送时候的异常断开情况
     *
     * @param error 异常信息
     */
    public static void handleWriteClosed(final String error) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketWrite(SocketUtil.getCurrentSocketAddress(), "socket_write_closed_exception", error);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //终止当前的reader
        SocketFactory.quitReader("write_closed_exception");
        // The reader is quit before connect is called, mirroring the reader side, which quits the
        // writer before reconnecting.
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 处理信息时候的其它异常
     *
     * @param error 异常信息
     */
    public static void handleWriteOther(final String error) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketWrite(SocketUtil.getCurrentSocketAddress(), "socket_write_exception", error);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Same order as handleWriteClosed: quit the reader with a distinct reason string, then
        // reconnect.
        SocketFactory.quitReader("write_other_exception");
        SocketConnectManager.getDefault().connect();
    }
}
