/*
 * Signs strings through a native library that is loaded once, when the class is first used. Both
 * public methods turn their three inputs into UTF-8 bytes. If any input is null or empty they
 * return an empty string; otherwise they pass the bytes to a native function.
 */
package com.quaronia.live.helpers.utils;

import java.nio.charset.StandardCharsets;

import unnamed.Logger;

public class NiceSignUtils {
    public static final String tag = "NiceSignUtils";

    static {
        // A load failure is only printed, so the class still loads and the native calls fail later
        // with UnsatisfiedLinkError.
        try {
            System.loadLibrary("salt");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static native String[] getSignRequest(String request, byte[] key, byte[] key0, byte[] key1);

    private static native String getSignCode(byte[] key, byte[] key0, byte[] key1);


    public static synchronized String getSignedRequest(String output, String salt, String dykConst) {
        byte[] bytes1 = null;
        byte[] bytes2 = null;
        byte[] bytes3 = null;
        // A null argument throws inside this block. The catch leaves that array and the ones after
        // it null, so the check below returns an empty string.
        try {
            bytes1 = output.getBytes(StandardCharsets.UTF_8);
            bytes2 = salt.getBytes(StandardCharsets.UTF_8);
            bytes3 = dykConst.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNotEmpty(bytes1) || !isNotEmpty(bytes2) || !isNotEmpty(bytes3)) {
            return "";
        }

        String signedReq = "";
        try {
            String[] arrayOfString = getSignRequest(output, bytes1, bytes2, bytes3);
            // Only the third element of the native result is used. A null array, or one with fewer
            // than three elements, leaves the empty string.
            if (arrayOfString != null && arrayOfString.length > 2) {
                signedReq = arrayOfString[2];
            }
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
        Logger.log(tag, "nice request :" + signedReq);
        return signedReq;
    }


    public static String signCode(String originStr, String salt, String dykConst) {
        byte[] bytes1 = null;
        byte[] bytes2 = null;
        byte[] bytes3 = null;
        try {
            bytes1 = originStr.getBytes(StandardCharsets.UTF_8);
            bytes2 = salt.getBytes(StandardCharsets.UTF_8);
            bytes3 = dykConst.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNotEmpty(bytes1) && isNotEmpty(bytes2) && isNotEmpty(bytes3)) {
            return getSignCode(bytes1, bytes2, bytes3);
        }

        return "";
    }

    public static boolean isNotEmpty(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }
}
