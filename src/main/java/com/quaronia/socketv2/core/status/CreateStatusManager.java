/*
 * Reacts to the outcome of each socket-creation attempt, which arrives as a Handler message whose
 * what code is one of the constants below. Every failure handler calls finishCreateConnect and
 * hands a log record to WorkerPool. The two creation-exception paths also record the current
 * address as false in SocketAddrDb.addrCacheMap and ask SocketConnectManager for a delayed
 * reconnect. On success it creates the writer, starts reading and posts itself a handshake message
 * 500 ms later. sendHandShake then checks the credentials, arms the handshake timeout and sends a
 * HandShakeMessage.
 */
package com.quaronia.socketv2.core.status;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.core.TimeOutHandler;
import com.quaronia.socketv2.data.HandShakeMessage;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketUtil;

import unnamed.WorkerPool;
import unnamed.Logger;

/**
 * 和socket连接创建相关的状态处理
 */

public class CreateStatusManager extends Handler {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built Handler to other threads.
     */
    public static volatile CreateStatusManager instance;
    /**
     * 网络没连通
     */
    public static final int CREATE_PRE_CHECK_NO_NET = 3;

    /**
     * Codes 0 to 4 are pre-check failures: their handlers end the pending connect and log, and
     * none of them starts a reconnect.
     */
    public static final int CREATE_ADDRESS_NULL = 0;
    public static final int CREATE_ADDRESS_ILLEGAL = 1;

    public static final int CREATE_PRE_CHECK_EXCEPTION = 4;
    public static final int CREATE_ADDRESS_EXCEPTION = 2;

    /**
     * 开始socket创建
     */
    public static final int CREATE_SOCKET_START = 5;
    /**
     * socket创建成功
     */
    public static final int CREATE_SOCKET_SUCCESS = 6;
    /**
     * 创建socket异常
     */
    public static final int CREATE_CLOSED_EXCEPTION = 7;
    /**
     * 创建socket其他异常
     */
    public static final int CREATE_OTHER_EXCEPTION = 8;

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * racing first callers from building two Handlers. The no-argument Handler constructor binds
     * to the calling thread's Looper, so the first caller must be on a thread that has one, and
     * delayed handshakes later run on that thread.
     */
    public static CreateStatusManager getInstance() {
        if (instance == null) {
            synchronized (CreateStatusManager.class) {
                if (instance == null) {
                    instance = new CreateStatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // For the error codes, String.valueOf turns a null obj into the text "null" instead of
        // failing, while CREATE_SOCKET_START casts obj directly, so a non-String obj there throws
        // ClassCastException.
        switch (msg.what) {
            case CREATE_ADDRESS_ILLEGAL:
                handleAddressIllegal();
                break;
            case CREATE_ADDRESS_NULL:
                handleAddressNull();
                break;
            case CREATE_ADDRESS_EXCEPTION:
                handlePreCheckAddressException(String.valueOf(msg.obj));
                break;
            case CREATE_PRE_CHECK_NO_NET:
                handlePreCheckNoNet();
                break;
            case CREATE_PRE_CHECK_EXCEPTION:
                handlePreCheckException(String.valueOf(msg.obj));
                break;
            case CREATE_SOCKET_START:
                handleCreateStart((String) msg.obj);
                break;
            case CREATE_SOCKET_SUCCESS:
                handleCreateSuccess();
                break;
            case CREATE_CLOSED_EXCEPTION:
                handleCreateClosedException(String.valueOf(msg.obj));
                break;
            case CREATE_OTHER_EXCEPTION:
                handleCreateOtherException(String.valueOf(msg.obj));
                break;
            // SCHEDULE_HAND_SHAKE (9) is the private code this Handler posts to itself from
            // scheduleHandShake; it lies above the public codes 0 to 8, so it cannot collide with
            // them.
            case SCHEDULE_HAND_SHAKE:
                sendHandShake();
                break;
            default:
                //do nothing
        }
    }

    /**
     * 地址为空
     */
    public static void handleAddressNull() {
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logPreCheckAddressNull();
            }
        });
        // Of the pre-check failures, only the empty-address case notifies the main side, passing
        // the value 1 to HandleMessageCenter.
        HandleMessageCenter.sendToMainPreCheckResultMessage(1);
    }

    /**
     * 地址非法
     */
    public static void handleAddressIllegal() {
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logPreCheckAddressIllegal();
            }
        });
    }

    /**
     * pre_check地址异常
     */
    public static void handlePreCheckAddressException(final String error) {
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logPreCheckAddressException(error);
            }
        });
    }

    /**
     * 网络没连通
     */
    public static void handlePreCheckNoNet() {
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logPreCheckNoNet();
            }
        });
    }

    /**
     * pre_check异常
     */
    public static void handlePreCheckException(final String error) {
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logPreCheckException(error);
            }
        });
    }

    /**
     * 开始创建socket
     */
    public static void handleCreateStart(final String address) {
        // Only logs: the attempt is still running, so unlike the other create handlers this one
        // does not call finishCreateConnect.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logCreateStart(address);
            }
        });
    }

    /**
     * 创建socket成功
     */
    public final void handleCreateSuccess() {
        // The connect attempt is marked finished, then createWriter and startRead run, and the
        // handshake is queued only after both, because sendHandShake sends through SocketFactory.
        finishCreateConnect();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The address is read inside the worker task, so it is the socket address
                    // current when the task runs, not when success was reported.
                    SocketLogHelper.logSocketCreate(SocketUtil.getCurrentSocketAddress(), "socket_create_success", "success", "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        SocketFactory.createWriter();
        SocketFactory.startRead();
        //产生握手延时任务
        scheduleHandShake();
    }

    /**
     * 创建socket异常 关闭
     */
    public static void handleCreateClosedException(final String error) {
        Logger.d("CreateStatusManager", "handleCreateClosedException msg:" + error);
        finishCreateConnect();

        try {
            // The address lookup and cache write sit in a try; if either throws, the log task is
            // skipped but the reconnect below still runs.
            final String currentSocketAddress = SocketUtil.getCurrentSocketAddress();
            //给当前连接地址赋值错误
            SocketAddrDb.addrCacheMap.put(currentSocketAddress, false);

            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    logCreateClosedException(currentSocketAddress, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the block above threw, so every closed-exception report leads to a
        // delayed reconnect tagged create_socket.
        SocketConnectManager.getDefault().reconnectSocketDelay("create_socket");
    }

    /**
     * 创建socket异常 其他异常
     */
    public static void handleCreateOtherException(final String error) {
        // Follows the same sequence as handleCreateClosedException; only the Logger text and the
        // log event name socket_create_exception differ.
        Logger.d("CreateStatusManager", "handleCreateOtherException msg:" + error);
        finishCreateConnect();

        try {
            final String currentSocketAddress = SocketUtil.getCurrentSocketAddress();
            //给当前连接地址赋值错误
            SocketAddrDb.addrCacheMap.put(currentSocketAddress, false);

            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    logCreateException(currentSocketAddress, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        SocketConnectManager.getDefault().reconnectSocketDelay("create_socket");
    }

    /**
     * 发送握手消息
     */
    public static void sendHandShake() {
        // A null or empty deviceId or token closes the socket with a reason string and returns
        // before the timeout is armed, so neither a handshake nor a handshake timeout is produced.
        String deviceId = SocketConfigDelegate.getConfig().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            Logger.d("CreateStatusManager", "socket_v2 deviceId is null....");
            SocketFactory.close("socket_v2 device_id_is_null");
            return;
        }
        String token = SocketConfigDelegate.getConfig().getToken();
        if (TextUtils.isEmpty(token)) {
            Logger.d("CreateStatusManager", "socket_v2 token is null....");
            SocketFactory.close("socket_v2 token_is_null");
            return;
        }

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                logHandShakeStart();
            }
        });
        //产生握手超时消息
        TimeOutHandler.getInstance().sendHandShakeTimeOutMessage();
        HandShakeMessage msg = new HandShakeMessage(deviceId, token);
        try {
            SocketFactory.sendMsg(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成握手消息
     */
    private static final int SCHEDULE_HAND_SHAKE = 9;


    /**
     * 结束socket连接的创建
     */
    public static void finishCreateConnect() {
        // Exceptions from finishConnect are caught and printed, so each caller still goes on to
        // its logging, reconnect or writer setup.
        Logger.d("CreateStatusManager", "finishCreateConnect");
        try {
            SocketConnectManager.getDefault().finishConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 产生一次握手延时消息
     */
    public final void scheduleHandShake() {
        // Removing any pending SCHEDULE_HAND_SHAKE first keeps at most one queued. If success is
        // reported at t=0 and again at t=300 ms, only the second message survives and one
        // handshake is sent at t=800 ms.
        removeMessages(SCHEDULE_HAND_SHAKE);
        sendMessageDelayed(obtainMessage(SCHEDULE_HAND_SHAKE), 500);
    }

    /**
     * Unlike the pre-check helpers, these two take the address captured on the handler side and
     * have no try/catch of their own.
     */
    public static void logCreateClosedException(String address, String msg) {
        SocketLogHelper.logSocketCreate(address, "socket_create_closed_exception", msg, "");
    }

    public static void logCreateException(String address, String msg) {
        SocketLogHelper.logSocketCreate(address, "socket_create_exception", msg, "");
    }

    /**
     * url is the value carried by CREATE_SOCKET_START, logged as the extra field next to the
     * address SocketUtil reports when the task runs.
     */
    public static void logCreateStart(String url) {
        try {
            SocketLogHelper.logSocketCreate(SocketUtil.getCurrentSocketAddress(), "socket_create_start", "start", url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The pre-check helpers all go through logSocketPreCheckNoNetwork and differ only in event
     * name and message. Each swallows any Throwable, so a logging failure stays inside the worker
     * task.
     */
    public static void logPreCheckException(String msg) {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_net_exception", msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logPreCheckAddressException(String msg) {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_exception", msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logPreCheckAddressIllegal() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_illegal", "address is illegal");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logPreCheckAddressNull() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_null", "address is empty");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logPreCheckNoNet() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_no_net", "no_net");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logHandShakeStart() {
        try {
            SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_start", "hand shake start");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
