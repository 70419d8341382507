/*
 * Fills placeholders in an ad-tracking string with values known at runtime. macroReplace takes a
 * template and a MacroParams whose macros map pairs each placeholder text with a macro name. For
 * each pair it computes a value: fixed app strings, the current time in one of three units, the
 * local IP from getLocalIp, the device id, or a click coordinate. It then replaces every
 * occurrence of that placeholder in the template. The nested builder has a setter only for the
 * map, so click positions must be assigned to its public fields before build().
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.analytics.DeviceInfoProvider;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

public class AdMacroReplacer {

    /**
     * Walks every network interface and returns the host address of the first address that is
     * neither loopback nor link-local, which can be IPv4 or IPv6 depending on enumeration order;
     * returns an empty string if none qualifies or enumeration throws.
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns ori unchanged when any input is missing, when the map is empty, or when anything
     * throws during replacement, so callers always get a usable string back.
     */
    public static String macroReplace(Context context, String ori, MacroParams macroParams) {
        try {
            if (null == context
                    || TextUtils.isEmpty(ori)
                    || null == macroParams
                    || null == macroParams.macros
                    || macroParams.macros.size() == 0) {
                return ori;
            }

            new StringBuilder().append("macroReplace, ori = ").append(ori);

            String result = ori;

            // Both arrays are read once before the loop; each coordinate case fills in only when
            // its array has exactly two entries, [x, y], otherwise the placeholder becomes empty.
            float[] pos = macroParams.clickUpPosition;
            float[] pos2 = macroParams.clickDownPosition;

            // 用每个宏对应的值替换其占位符
            for (Map.Entry<String, String> m : macroParams.macros.entrySet()) {
                String placeHolder = m.getKey();
                // The map's value, not its key, selects the macro; e.g. {"__TS__" -> "TS"}
                // replaces "__TS__" with Unix time in seconds. An unknown name leaves value empty,
                // so its placeholder is removed from the string.
                String key = m.getValue();
                String value = "";
                switch (key) {
                    case "PkgName":
                        value = "com.quaronia.live";
                        break;
                    case "AppName":
                        value = "nice";
                        break;
                    case "OS":
                        value = "android";
                        break;
                    // MTS is milliseconds, UTS multiplies milliseconds by 1000 and TS divides them
                    // down to whole seconds; e.g. 1234567 ms gives UTS 1234567000 and TS 1234.
                    case "MTS":
                        value = String.valueOf(System.currentTimeMillis());
                        break;
                    case "UTS":
                        value = String.valueOf(System.currentTimeMillis() * 1000L);
                        break;
                    case "TS":
                        value = String.valueOf(System.currentTimeMillis() / 1000L);
                        break;
                    case "IP":
                        value = getLocalIp();
                        break;
                    // AID and IMEI both resolve to the same device id from DeviceInfoProvider.
                    case "AID":
                        value = DeviceInfoProvider.getInstance().getDeviceId();
                        break;
                    case "IMEI":
                        value = DeviceInfoProvider.getInstance().getDeviceId();
                        break;
                    case "CLICKUP_X":
                        if (pos != null && pos.length == 2) {
                            value = String.valueOf(pos[0]);
                        }
                        break;
                    case "CLICKUP_Y":
                        if (pos != null && pos.length == 2) {
                            value = String.valueOf(pos[1]);
                        }
                        break;
                    case "CLICKDOWN_X":
                        if (pos2 != null && pos2.length == 2) {
                            value = String.valueOf(pos2[0]);
                        }
                        break;
                    case "CLICKDOWN_Y":
                        if (pos2 != null && pos2.length == 2) {
                            value = String.valueOf(pos2[1]);
                        }
                        break;
                }
                new StringBuilder().append("macroReplace, key = ").append(placeHolder).append(" , value = ")
                        .append(key).append(" , replace = ").append(value);
                // Matching is literal (String.replace, not regex) and runs on the accumulating
                // result in map iteration order, so text inserted for one entry can be matched by
                // a later placeholder.
                result = result.replace(placeHolder, value);
            }
            new StringBuilder().append("macroReplace, result = ").append(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ori;
    }

    /**
     * Input for macroReplace; clickUpPosition feeds the CLICKUP_* macros and clickDownPosition the
     * CLICKDOWN_* macros, each expected as a two-element [x, y] array.
     */
    public static class MacroParams {

        public float[] clickUpPosition;
        public float[] clickDownPosition;

        public Map<String, String> macros;// 广告点击监测宏标识

        public static class MacroParamsBuilder {

            public float[] clickUpPosition;
            public float[] clickDownPosition;
            public Map<String, String> macros;// 广告点击监测宏标识

            public static MacroParamsBuilder newBuilder() {
                return new MacroParamsBuilder();
            }

            /**
             * Copies the builder's fields by reference into a new MacroParams; a field never set
             * stays null, and a null macros makes macroReplace return the template untouched.
             */
            public MacroParams build() {
                MacroParams ins = new MacroParams();
                ins.clickUpPosition = clickUpPosition;
                ins.clickDownPosition = clickDownPosition;
                ins.macros = macros;
                return ins;
            }

            public MacroParamsBuilder setMacros(Map<String, String> macros) {
                this.macros = macros;
                return this;
            }
        }
    }
}
