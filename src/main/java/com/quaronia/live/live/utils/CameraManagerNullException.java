/*
 * Checked exception whose message records a create time, a current time, an extra string and a
 * codec type.
 */
package com.quaronia.live.live.utils;

public class CameraManagerNullException extends Exception {
    public CameraManagerNullException(long createTime, long currentTime, String extra, int avCodecType) {
        super("createTime：" + createTime + "  currentTime: " + currentTime + "  extra:" + extra + "  avCodecType: " + avCodecType);
    }
}
