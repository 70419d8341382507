/*
 * Static helpers that pick a MediaCodec encoder and its input color format, and that check dotted
 * IPv4 strings. chooseVideoEncoder(mime) scans the platform codec list for an encoder whose
 * supported types equal the MIME type, ignoring case. Its result feeds
 * chooseVideoEncoder(useSurface, mci, mime), which returns a color format constant, or -2 if the
 * codec is null or its capabilities cannot be read. isIP applies a length check, a full regex
 * match and a numeric range check on each part, in that order.
 */
package com.quaronia.nicevideo.nativecode;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = "Utils";
    private static final Pattern REGEXP_IP = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");

    public static MediaCodecInfo chooseVideoEncoder(String mime) {
        // choose the last encoder that supports the given type.
        int nbCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo mci = null;
        // Each match overwrites the previous one. With AVC encoders at indices 3 and 7, the one at
        // 7 is returned; if none match, null is returned.
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci_tmp = MediaCodecList.getCodecInfoAt(i);
            if (!mci_tmp.isEncoder()) {
                continue;
            }

            String[] types = mci_tmp.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                String log = String.format("vencoder %s types: %s", mci_tmp.getName(), types[j]);

                if (types[j].equalsIgnoreCase(mime)) {
                    mci = mci_tmp;
                }
            }
        }
        return mci;
    }

    public static boolean isIP(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // 判断IP格式和范围
        if (ip.length() < 7 || ip.length() > 15) {
            return false;
        }
        // matches() requires the whole string to fit the pattern, so "1.2.3.4.5" and octets with
        // leading zeros are rejected here; the split below still checks for exactly four parts.
        if (!REGEXP_IP.matcher(ip).matches()) {
            return false;
        }

        String[] ips = ip.split("\\.");
        if (ips.length == 4) {
            try {
                for (String key : ips) {
                    // A NumberFormatException from parseInt is caught below and turned into false.
                    if (Integer.parseInt(key) < 0 || Integer.parseInt(key) > 255) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns -2 for a null codec or a capability lookup failure, and 0 when no listed format
     * fits; callers treat negative values as failure.
     */
    public static int chooseVideoEncoder(boolean useSurface, MediaCodecInfo mci, String mime) {
        if (mci == null) {
            return -2;
        }

        try {
            int matchedColorFormat = 0;
            MediaCodecInfo.CodecCapabilities cc = mci.getCapabilitiesForType(mime);
            for (int i = 0; i < cc.colorFormats.length; i++) {
                int cf = cc.colorFormats[i];
                String.format("vencoder %s supports color fomart 0x%x(%d)", mci.getName(), cf, cf);
                if (useSurface) {
                    // In surface mode, the first COLOR_FormatSurface entry ends the scan and YUV
                    // entries are ignored.
                    if (cf == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                        matchedColorFormat = cf;
                        break;
                    }
                } else {
                    // choose YUV, prefer the bigger one.
                    if (cf == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                            || cf == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        // COLOR_FormatYUV420SemiPlanar (21) is larger than
                        // COLOR_FormatYUV420Planar (19), so semi-planar wins when a codec lists
                        // both.
                        if (cf > matchedColorFormat) {
                            matchedColorFormat = cf;
                        }
                    }
                }
            }
            for (int i = 0; i < cc.profileLevels.length; i++) {
                MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
                String log = String.format("vencoder %s support profile %d, level %d", mci.getName(), pl.profile, pl.level);
            }
            String log = String.format("vencoder %s choose color format 0x%x(%d)", mci.getName(), matchedColorFormat, matchedColorFormat);
            return matchedColorFormat;
        } catch (Exception e) {
            String log = "getCapabilitiesForType Exception. " + e.getMessage();
            return -2;
        }
    }
}
