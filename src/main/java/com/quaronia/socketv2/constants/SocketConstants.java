/*
 * Shared constants for the socket module: timer lengths in milliseconds, keys for locally stored
 * values, protocol header values, database and table names, and the broadcast keys and message
 * type codes sent to the main process. The ping timers work together: a heartbeat goes out every
 * PING_FREQUENCY (180000 ms, 180 s), each heartbeat is rechecked for a reply after
 * TIME_NEED_RESEND_PING (1 s) and treated as lost after TIME_OUT_SEND_PING (4000 ms).
 * TYPE_RECONNECT (0x012C, 300) is the type broadcast to the main process when a full reconnect
 * starts.
 */
package com.quaronia.socketv2.constants;

import android.os.Build;

/**
 * socket常量
 */
public class SocketConstants {
    // ping发送间隔:180s
    public static final int PING_FREQUENCY = 180000;
    // ping发送间隔：5s
    public static final int PING_FREQUENCY_5S = 5000;
    // 重新发送ping消息的时间间隔
    public static final int TIME_NEED_RESEND_PING = 1000;
    // 发送ping后没有收到回应的超时时间
    public static final int TIME_OUT_SEND_PING = 1000 * 4;
    // 发送hand_shake后没有收到回应的超时时间
    public static final int TIME_OUT_HAND_SHAKE = 1000 * 10;
    // 重试次数
    public static final String RECONNECT_SOCKET_TIMES = "reconnect_socket_times";
    // socket链接状态
    public static final String SOCKET_CONNECT_STATUS = "socket_connect_status";
    // 魔数
    public static final long MAGIC = 4272506929L;
    // 版本号
    public static final int VERSION_6 = 0x01;
    // 操作系统名 android
    public static final String OS_NAME = "android";
    // 操作系统版本
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    // 手机型号
    public static final String DEVICE_NAME = Build.MODEL;
    // 是否在直播页
    public static final String IS_LIVING = "is_living";
    // socket地址
    public static final String SOCKET_CONNECT_ADDRESS = "socket_connect_address";
    // 是/否
    public static final String YES = "yes";
    public static final String NO = "no";
    /**
     * Storage key for the handshake result; SocketConnectManager writes HAND_SHAKE_DEFAULT under
     * it before each new connection attempt.
     */
    public static final String HAND_SHAKE_RESULT = "hand_shake_result";
    public static final String HAND_SHAKE_OK = "hand_shake_ok";
    //socket连接失败时显示的toast
    public static final String SOCKET_RECONNECT_TOAST = "long_reconnect_toast";
    // socket数据库 名字及版本
    public static final String DB_NAME = "socket.db";
    public static final int DB_VERSION = 2;
    // socket_address表
    public static final String SQL_SOCKET_ADDR_TABLE = "socket_addr";
    // 连接历史表
    public static final String SQL_SOCKET_CONNECT_HISTORY = "socket_connect_history";
    // 连接通用表
    public static final String SQL_SOCKET_COMMON_TABLE = "socket_common";
    // 广播IPC
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Intent extra key holding a Bundle; inside it MESSAGE_TYPE carries the int type or result and
     * MESSAGE_BODY the raw message bytes.
     */
    public static final String MESSAGE_EXTRA = "message_extra";
    public static final String MESSAGE_BODY = "message_body";
    public static final String MESSAGE_LOG_ID = "message_ID";
    // 默认hand shake
    public static final String HAND_SHAKE_DEFAULT = "hand_shake_default";
    // ping 类型
    public static final int TYPE_PING = 0x00FF;
    // hand shake 类型
    public static final int TYPE_HAND_SHAKE = 0x00FE;
    // 重连消息类型
    public static final int TYPE_RECONNECT = 0x012C;
    // address为空类型
    public static final int TYPE_ADDRESS_NULL = 0X0001;
    // HQ 类型
    public static final int TYPE_HQ = 0X00F0;
    // HQ回复确认
    public static final int TYPE_HQ_ANSWER_ACK = 0X00F1;
    // 握手成功
    public static final int SUCCESS = 200;
    // 握手失败
    public static final int FAILURE = 201;
}
