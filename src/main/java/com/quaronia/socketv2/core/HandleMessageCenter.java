/*
 * Relays events from the socket process to the main app process as broadcasts limited to the
 * configured package. sendToMainMessage wraps a message type and raw body in a Bundle under
 * MESSAGE_EXTRA and broadcasts it with action SOCKET_MESSAGE; sendToMainPreCheckResultMessage
 * sends only an int result with action SOCKET_PRE_CHECK_RESULT_MESSAGE. Both read the package name
 * and Context from SocketConfigDelegate, catch any Throwable so callers never see a failure, and
 * pass the failure to WorkerPool.execute for logging against the current socket address.
 */
package com.quaronia.socketv2.core;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketUtil;

import unnamed.WorkerPool;

/**
 * 核心的消息中心
 */
public class HandleMessageCenter {

    /**
     * 主进程接受消息广播接收器的action
     */
    public static final String SOCKET_MESSAGE = "com.quaronia.socketv2.SOCKET_MESSAGE";
    public static final String SOCKET_PRE_CHECK_RESULT_MESSAGE = "com.quaronia.socketv2.SOCKET_PRE_CHECK_RESULT";

    /**
     * Catches everything, so a failure while reading the address or logging only prints a stack
     * trace.
     */
    public static void logSendToMainException(Throwable e) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_broad_cast_exception", "exception:" + e.toString());
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 透传socket消息到主进程
     *
     * @param messageType 消息类型
     * @param body        消息内容
     */
    public static void sendToMainMessage(int messageType, byte[] body) {
        try {
            Intent localIntent = new Intent(SOCKET_MESSAGE);
            // Restricts delivery to receivers inside that package.
            localIntent.setPackage(SocketConfigDelegate.getConfig().getPackageName());
            Bundle bundle = new Bundle();
            bundle.putInt(SocketConstants.MESSAGE_TYPE, messageType);
            // body may be null; connect sends TYPE_RECONNECT with no body.
            bundle.putByteArray(SocketConstants.MESSAGE_BODY, body);
            localIntent.putExtra(SocketConstants.MESSAGE_EXTRA, bundle);
            SocketConfigDelegate.getConfig().getContext().sendBroadcast(localIntent);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // If handing off the log task throws as well, that exception is dropped, so the
                // method still returns normally.
                WorkerPool.execute(() -> logSendToMainException(e));
            } catch (Exception ignored) {
            }
        }
    }

    public static void logPreCheckResultException(Throwable e) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_broad_cast_exception", "exception:" + e.toString());
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 透传预检测的结果到主进程
     */
    public static void sendToMainPreCheckResultMessage(int result) {
        try {
            Intent localIntent = new Intent(SOCKET_PRE_CHECK_RESULT_MESSAGE);
            localIntent.setPackage(SocketConfigDelegate.getConfig().getPackageName());
            Bundle bundle = new Bundle();
            // The result goes under the MESSAGE_TYPE key, so receivers read it the same way as a
            // message type.
            bundle.putInt(SocketConstants.MESSAGE_TYPE, result);
            localIntent.putExtra(SocketConstants.MESSAGE_EXTRA, bundle);
            SocketConfigDelegate.getConfig().getContext().sendBroadcast(localIntent);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                WorkerPool.execute(() -> logPreCheckResultException(e));
            } catch (Exception ignored) {

            }
        }
    }
}
