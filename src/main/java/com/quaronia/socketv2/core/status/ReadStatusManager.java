/*
 * Turns reader events, posted as Handler messages, into logging, recovery or dispatch. Closed
 * reads, other read exceptions, null headers and message-handling errors call
 * SocketConnectManager.connect; the first two quit the writer before doing so. A handshake failure
 * instead closes the socket and reconnects after a delay. A successful handshake sets
 * waitingFirstRead, resets the stored reconnect count and starts PingManager. Each data packet
 * then arrives as a Bundle, is acknowledged with an AckMessage and is forwarded by type to
 * HandleMessageCenter, and any exception thrown inside handleMessage goes to handleMsgError, which
 * also reconnects.
 */
package com.quaronia.socketv2.core.status;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.core.PingManager;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.data.AckMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketUtil;

import java.nio.ByteBuffer;

import unnamed.WorkerPool;
import unnamed.Logger;

/**
 * 和reader相关的处理
 */

public class ReadStatusManager extends Handler {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built Handler.
     */
    public static volatile ReadStatusManager instance;

    /**
     * Same double-checked locking as the other status managers; the no-argument Handler
     * constructor binds the instance to the first caller's Looper.
     */
    public static ReadStatusManager getInstance() {
        if (instance == null) {
            synchronized (ReadStatusManager.class) {
                if (instance == null) {
                    instance = new ReadStatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // For string-carrying codes a null obj becomes an empty string here. For example,
        // READ_HEADER_NULL with a null obj logs an empty message, not the text "null".
        try {
            switch (msg.what) {
                case READ_END:
                    logReaderEnd();
                    break;
                case READ_BODY_ERROR:
                    handleBodyError();
                    break;
                case READ_CLOSED_EXCEPTION:
                    handleReadClosed(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_OTHER_EXCEPTION:
                    handleReadException(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_HEADER_NULL:
                    handleHeaderNull(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_HANDSHAKE_SUCCESS:
                    handleHandShakeSuccess();
                    break;
                case READ_HANDSHAKE_FAILURE:
                    handleHandShakeFailure(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_DATA_SUCCESS:
                    handleReadData(msg);
                    break;
                case READ_HQ_ANSWER_ACK:
                    handleHqAnswerAck(msg);
                    break;
                case READ_HANDLE_MSG_EXCEPTION:
                    handleMsgError(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_PARSE_BODY_EXCEPTION:
                    handleParseBodyError(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                default:
                    //do nothing;
            }
        } catch (Exception e) {
            // An exception from any case is treated as a message-handling error, which logs it and
            // calls connect, so the exception does not propagate out of handleMessage.
            handleMsgError(e.toString());
        }
    }

    /**
     * Bundle keys the reader fills for READ_DATA_SUCCESS and READ_HQ_ANSWER_ACK. When a key is
     * missing, the handlers use 0 for the type, log id and seq num, and Bundle.getByteArray gives
     * null for the body.
     */
    public static final String KEY_READ_TYPE = "read_type";
    public static final String KEY_READ_LOG_ID = "read_log_id";
    public static final String KEY_READ_SEQ_NUM = "read_seq_num";
    public static final String KEY_READ_BODY = "read_body";
    /**
     * READER读到数据为空
     */
    public static final int READ_END = 0;
    /**
     * READER连接错误或关闭异常
     */
    public static final int READ_CLOSED_EXCEPTION = 1;
    /**
     * READER其他异常
     */
    public static final int READ_OTHER_EXCEPTION = 2;
    /**
     * READER读取头部为空
     */
    public static final int READ_HEADER_NULL = 3;
    /**
     * READER解析头部bodyLength<0
     */
    public static final int READ_BODY_ERROR = 4;
    /**
     * socket握手成功
     */
    public static final int READ_HANDSHAKE_SUCCESS = 5;
    /**
     * socket握手失败
     */
    public static final int READ_HANDSHAKE_FAILURE = 6;
    /**
     * READER成功读到数据
     */
    public static final int READ_DATA_SUCCESS = 7;
    /**
     * READER收到Hq发送过来的AnswerAck反馈
     */
    public static final int READ_HQ_ANSWER_ACK = 8;
    /**
     * 处理消息时候发生错误
     */
    public static final int READ_HANDLE_MSG_EXCEPTION = 9;
    /**
     * 解析硬件 hq服务器的消息body
     */
    public static final int READ_PARSE_BODY_EXCEPTION = 10;

    /**
     * 标识握手成功后第一次读到数据
     */
    public static volatile boolean waitingFirstRead;

    /**
     * READ_END only writes a debug line; it neither reconnects nor closes anything.
     */
    public final void logReaderEnd() {
        Logger.d("ReadStatusManager", "socket_v2 socketReader end!!!!!!!!");
    }

    /**
     * 处理body长度小于0的情况
     */
    public final void handleBodyError() {
        // A negative body length is only logged; no reconnect is started from here.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_body_error", "body.length()<0");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * reader断掉的处理
     */
    public final void handleReadClosed(final String error) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Adds the stored hand_shake_result value, or hand_shake_default when none is
                    // stored, to the closed-read log entry.
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), SocketLocalEditor.get("hand_shake_result", "hand_shake_default"), "socket_read_closed_exception", error);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The writer is quit before connect is called; the header-null and message-handling error
        // paths call connect without quitting the writer.
        SocketFactory.quitWriter();
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 读取其他异常
     */
    public final void handleReadException(final String message) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), SocketLocalEditor.get("hand_shake_result", "hand_shake_default"), "socket_read_exception", message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        SocketFactory.quitWriter();
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 头部为空异常
     */
    public final void handleHeaderNull(final String message) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_header_null", message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike the closed and other-exception paths, the writer is left running before connect
        // is called.
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 握手成功后的操作
     */
    public final void handleHandShakeSuccess() {
        // Set first, so the next READ_DATA_SUCCESS logs exactly one data-success event and clears
        // the flag.
        waitingFirstRead = true;
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_success", "hand shake successfully!");
            }
        });
        //连上socket则将连接次数清零
        SocketLocalEditor.put("reconnect_socket_times", 0);

        // Notifies the main side with type 254 and no body, then starts PingManager; both happen
        // only on a successful handshake.
        HandleMessageCenter.sendToMainMessage(254, null);
        PingManager.getDefault().init();
    }

    /**
     * 握手失败
     */
    public final void handleHandShakeFailure(final String message) {
        //只有握手失败是延时重连接 其余情况都一样
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_failure", message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Closing first tears down the socket before reconnectSocketDelay is asked to retry; the
        // Logger line between them only records the decision.
        SocketFactory.close("handshake_failure");
        //延时重连
        Logger.d("ReadStatusManager", "socket_v2 handshake failure and reconnect delay");
        SocketConnectManager.getDefault().reconnectSocketDelay("handshake_failure");
    }

    /**
     * reader成功读到数据
     */
    public static void handleReadData(Message msg) {
        // A null Bundle is ignored without logging, acking or dispatching.
        try {

            Bundle bundle = msg.getData();
            if (bundle != null) {
                final int readType = bundle.getInt(KEY_READ_TYPE, 0);
                // The flag is cleared before the log task is queued, so only the first packet
                // after a handshake is logged, until handleHandShakeSuccess sets the flag again.
                if (ReadStatusManager.waitingFirstRead) {
                    waitingFirstRead = false;
                    try {
                        WorkerPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                logReadDataSuccess(readType);
                            }
                        });
                    } catch (Exception err) {
                    }
                }

                // With the 0 defaults, a Bundle missing these keys still produces an AckMessage,
                // carrying zeros for seqId and seqNum.
                long seqId = bundle.getLong(KEY_READ_LOG_ID, 0);
                int seqNum = bundle.getInt(KEY_READ_SEQ_NUM, 0);
                byte[] body = bundle.getByteArray(KEY_READ_BODY);
                //给服务器发送应答信息
                AckMessage ackMessage = new AckMessage(readType, seqId, seqNum);
                // The ack goes out before dispatch. If sendMsg throws, the catch below skips
                // dispatch, so that packet's body is never forwarded.
                SocketFactory.sendMsg(ackMessage);
                //将消息发给各自的数据处理 类进行解析处理
                HandleMessageCenter.sendToMainMessage(readType, body);
            }
        } catch (Throwable e) {
            // Errors here are printed and logged through WorkerPool, but this path triggers no
            // reconnect.
            e.printStackTrace();
            try {
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        logReadSendError(e);
                    }
                });
            } catch (Exception err) {
            }
        }
    }

    /**
     * hq给硬件的正常消息收到1
     */
    public static void handleHqAnswerAck(Message msg) {
        try {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                final int readType = bundle.getInt(KEY_READ_TYPE, 0);
                long seqId = bundle.getLong(KEY_READ_LOG_ID, 0);
                // Packs seqId into 8 bytes at offset 0 in ByteBuffer's default big-endian order
                // and forwards them as the body under the same type. For example, seqId 258
                // becomes 00 00 00 00 00 00 01 02.
                ByteBuffer buffer = ByteBuffer.allocate(8);
                buffer.putLong(0, seqId);
                byte[] body = buffer.array();
                HandleMessageCenter.sendToMainMessage(readType, body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs and then calls connect; handleMessage also routes the exceptions it catches to this
     * method.
     */
    public final void handleMsgError(final String error) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_handle_msg_error", error);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        SocketConnectManager.getDefault().connect();
    }

    /**
     * A body parse failure is only logged; the connection is left as it is.
     */
    public final void handleParseBodyError(final String error) {
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_parse_body_error", error);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    public static void logReadDataSuccess(int type) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_data_success", "type:" + type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs error.toString(), which gives the exception class name and its message, prefixed with
     * "error:".
     */
    public static void logReadSendError(Throwable error) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_send_error", "error:" + error.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
