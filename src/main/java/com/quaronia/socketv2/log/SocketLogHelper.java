/*
 * Turns socket lifecycle events (create, handshake, read, write, heartbeat, reconnect, pre-connect
 * checks) into JSON log records. Each method asks SocketLogUtil.getJSONObject for the shared
 * device and app fields, adds its own status, host and reason keys plus any extras, and hands the
 * object to SocketLogUtil.addLogByJson for broadcasting. It then passes the same JSON text to
 * Logger.d after a long_socket prefix. Every method catches Exception and only prints the stack
 * trace, so a logging failure, such as an unset SocketConfigDelegate config, does not reach the
 * socket code that called it.
 */
package com.quaronia.socketv2.log;

import androidx.annotation.WorkerThread;

import org.json.JSONObject;

import unnamed.Logger;

/**
 * socket log-output helper
 */
public class SocketLogHelper {

    /**
     * Each constant's value is the exact text that is logged when a caller passes the constant as
     * a status. Renaming a constant leaves records unchanged, but changing its value changes what
     * downstream readers see.
     */
    public static final String SOCKET_CREATE_START = "socket_create_start";//create socket: start
    public static final String SOCKET_CREATE_SUCCESS = "socket_create_success";//create socket: success
    public static final String SOCKET_CREATE_EXCEPTION = "socket_create_exception";//create socket: exception
    public static final String SOCKET_CREATE_CLOSED_EXCEPTION = "socket_create_closed_exception";//create socket: closed
    public static final String SOCKET_HAND_SHAKE_START = "socket_hand_shake_start";//handshake start
    public static final String SOCKET_HAND_SHAKE_SUCCESS = "socket_hand_shake_success";// handshake success
    public static final String SOCKET_HAND_SHAKE_FAILURE = "socket_hand_shake_failure";//handshake failure
    public static final String SOCKET_HAND_SHAKE_TIME_OUT = "socket_hand_shake_time_out";//handshake timeout
    public static final String SOCKET_RECONNECT_TIMES = "socket_reconnect_times";//reconnect times
    public static final String SOCKET_RECONNECT_ALL_FAILURE = "socket_reconnect_all_failure";//reconnect all failure
    public static final String SOCKET_HEARTBEAT_FAILURE = "socket_heartbeat_failure";//heartbeat  failure
    public static final String SOCKET_READ_DATA_MAIN = "socket_read_data_main_process";//read data --- main process
    public static final String SOCKET_READ_EXCEPTION = "socket_read_exception";//socket read exception
    public static final String SOCKET_WRITE_EXCEPTION = "socket_write_exception";//socket write exception
    public static final String SOCKET_READ_CLOSED_EXCEPTION = "socket_read_closed_exception";//read: socket closed
    public static final String SOCKET_WRITE_CLOSED_EXCEPTION = "socket_write_closed_exception";//write: socket closed
    public static final String SOCKET_READ_HEADER_NULL = "socket_read_header_null";//read data --- header null
    public static final String SOCKET_READ_PARSE_BODY_ERROR = "socket_read_parse_body_error";//read data --- parse body error
    public static final String SOCKET_READ_HANDLE_MSG_ERROR = "socket_read_handle_msg_error";//read data --- handle msg error

    public static final String SOCKET_READ_SEND_ERROR = "socket_read_send_error";//read data --- send error
    public static final String SOCKET_READ_QUIT_READER = "socket_read_quit_reader";//read data --- quit reader

    public static final String SOCKET_READ_DATA_SUCCESS = "socket_read_data_success";//read data --- success

    public static final String SOCKET_READ_DATA_HANDLE = "socket_read_data_handle";//read data --- handle body
    public static final String SOCKET_BROADCAST_EXCEPTION = "socket_broad_cast_exception";//broadcast exception


    public static final String SOCKET_PRE_CHECK_NO_NET = "socket_pre_check_no_net";//pre check: no net
    public static final String SOCKET_PRE_CHECK_NET_EXCEPTION = "socket_pre_check_net_exception";//pre check: net exception
    public static final String SOCKET_PRE_CHECK_ADDRESS_ILLEGAL = "socket_pre_check_address_illegal";//pre check: address illegal
    public static final String SOCKET_PRE_CHECK_ADDRESS_EXCEPTION = "socket_pre_check_address_exception";//pre check: address exception
    public static final String SOCKET_PRE_CHECK_ADDRESS_NULL = "socket_pre_check_address_null";//pre check: address null
    public static final String SOCKET_READ_BODY_ERROR = "socket_read_body_error";//read body error

    /**
     * Records a heartbeat event. Its JSON has the same keys as the handshake, write,
     * three-argument read and pre-check records, so only the status value tells these events apart
     * downstream.
     */
    @WorkerThread
    public static void logSocketHeartbeat(String host, String status, String reason) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            // Android's org.json removes a key whose value is null, so a null status, host or
            // reason leaves that key out of the record instead of writing null.
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            // The broadcast comes before the Logger line, so if addLogByJson throws, nothing
            // reaches Logger either and the catch below only prints the stack trace.
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This read variant also records the handshake state. Its argument order puts handShakeStatus
     * second and status third, unlike the three-argument overload, so swapping them stores each
     * value under the other's key.
     */
    @WorkerThread
    public static void logSocketRead(String host, String handShakeStatus, String status, String reason) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            json.put("handshake_status", handShakeStatus);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * create socket
     */
    @WorkerThread
    public static void logSocketCreate(String host, String status, String reason, String extra) {
        // Only create records carry extra, a free-form string alongside reason; a null extra omits
        // the key, like any other null value.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            json.put("extra", extra);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handshake
     */
    @WorkerThread
    public static void logSocketHandShake(String host, String status, String reason) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * socket write
     */
    @WorkerThread
    public static void logSocketWrite(String host, String status, String reason) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * read socket
     */
    @WorkerThread
    public static void logSocketRead(String host, String status, String reason) {
        // Three-argument read record with no handshake_status key, which is the only difference in
        // output from the four-argument overload above.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reconnect
     */
    @WorkerThread
    public static void logSocketReconnect(String host, String reconnectSource, String status, int times, String reason) {
        // Reconnect records store times as a JSON number rather than a string, and store
        // reconnectSource under the key source; for example, times 3 is written as "times":3.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            json.put("times", times);
            json.put("source", reconnectSource);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * pre check before connecting
     */
    @WorkerThread
    public static void logSocketPreCheckNoNetwork(String host, String status, String reason) {
        // The record has the same status, host and reason shape as the others, and the method
        // writes whatever status it is given, so the no-network meaning comes only from the status
        // the caller passes.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", reason);
            SocketLogUtil.addLogByJson(json);
            Logger.d("SocketLogHelper", "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
