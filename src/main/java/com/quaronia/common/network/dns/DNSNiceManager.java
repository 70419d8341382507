/*
 * Maps host names to lists of IP addresses and rewrites URIs so that requests go to a chosen IP
 * instead of the name. resolveHost decides whether a host qualifies, picks an address through
 * IpListUtils, and may fall back to another host from hostList. rewriteUri then puts that address
 * into a URI's authority. The host list, hit counts and address type are static and shared, while
 * the IP map and the fallback flag belong to the instance.
 */
package com.quaronia.common.network.dns;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.CollectionUtils;
import unnamed.HostResult;
import unnamed.IpListUtils;

public class DNSNiceManager {
    public static DNSNiceManager instance = null;

    public enum AddressType {
        IP("ip"), DOMAIN("domain");

        public String value;

        AddressType(String value) {
            this.value = value;
        }

        /**
         * Maps "domain" and "ip" to their constants; any other string throws.
         */
        public static AddressType fromValue(String addressType) throws Exception {
            switch (addressType) {
                case "domain":
                    return DOMAIN;
                case "ip":
                    return IP;
                default:
                    throw new Exception("unknown type types");

            }
        }
    }


    public final static Pattern apiHostPattern = Pattern.compile("rtmp.*livehost\\.example");
    public static List<String> hostList = new ArrayList<>();
    /**
     * A host recorded here counts as known and becomes eligible for IP substitution.
     */
    public static Map<String, Integer> hitCounts = new HashMap<>();
    public boolean fallbackEnabled = false;
    public static AddressType addressType = AddressType.DOMAIN;
    @NonNull
    public volatile Map<String, List<String>> hostIps = new HashMap<>();

    public static boolean isKnownHost(String oriHost) {
        return hitCounts != null && hitCounts.containsKey(oriHost);
    }

    public static boolean isApiHost(String oriHost) {
        return oriHost.equals("api.host-one.example") || oriHost.equals("api.host-two.example") || CollectionUtils.matches(apiHostPattern, oriHost);
    }

    public static void recordHit(String oriHost) {
        try {
            int count = 0;
            // A host's first hit stores 1, and each later hit adds 1.
            if (hitCounts.containsKey(oriHost)) {
                count = hitCounts.get(oriHost);
            }
            count++;
            hitCounts.put(oriHost, count);
        } catch (Exception igore) {
            igore.printStackTrace();
        }
    }

    public static DNSNiceManager getInstance() {
        if (instance == null) {
            instance = new DNSNiceManager();
        }
        return instance;
    }

    /**
     * Clears the shared host list and hit counts but leaves the IP map as it is.
     */
    public void reset() {
        hostList.clear();
        hitCounts.clear();
    }

    public HostResult resolveHost(String oriHost) {
        if (oriHost == null) return null;
        // An empty ip makes rewriteUri return the URI unchanged.
        HostResult result = new HostResult(1);
        result.ip = "";
        result.host = oriHost;
        // do/while(false) runs once and lets break end the lookup early.
        do {
            // Substitution is tried only in IP mode or for known or API hosts; any other host
            // keeps an empty ip.
            if (addressType == AddressType.IP || isKnownHost(oriHost) || isApiHost(oriHost)) {
                if (this.hostIps.containsKey(oriHost)) {
                    if (this.hostIps.get(oriHost) != null) {
                        result.ip = IpListUtils.selectIp(this.hostIps.get(oriHost));
                    }
                }
                // Fallback runs only when it is enabled, no ip was found, the map is not empty and
                // the host is not an API host.
                if (!fallbackEnabled || !TextUtils.isEmpty(result.ip) || hostIps == null || hostIps.size() <= 0 || isApiHost(oriHost))
                    break;
            } else {
                break;
            }
            //fallback
            String fallbackHost = "";
            // Takes the first hostList entry that differs from the requested host, and uses it
            // only if its IP list is non-empty.
            for (int i = 0, fixLen = hostList.size(); i < fixLen; i++) {
                if (!hostList.get(i).equals(oriHost)) {
                    fallbackHost = hostList.get(i);
                    break;
                }
            }
            if (!TextUtils.isEmpty(fallbackHost) && this.hostIps.containsKey(fallbackHost)) {
                if (this.hostIps.get(fallbackHost).size() > 0) {
                    result.host = fallbackHost;
                    result.ip = IpListUtils.selectIp(this.hostIps.get(fallbackHost));
                }
            }
        } while (false);
        return result;
    }

    public Uri rewriteUri(HostResult result, Uri uri) {
        if (result == null || TextUtils.isEmpty(result.ip)) return uri;
        // Only the host in the authority is swapped; user info and port are kept.
        String authority = result.ip;
        if (uri.getPort() != -1) authority = authority + ":" + uri.getPort();
        if (uri.getEncodedUserInfo() != null) authority = uri.getEncodedUserInfo() + "@" + authority;
        return uri.buildUpon().encodedAuthority(authority).build();
    }

    public void initDefaultHosts(Context ctx) {
        Map<String, List<String>> ipList = new HashMap<>(2);
        List<String> list = new ArrayList<>();
        list.add("203.0.113.10");
        ipList.put("api.host-one.example", list);

        list = new ArrayList<>();
        list.add("203.0.113.20");
        ipList.put("api.host-two.example", list);
        this.addHostIps(ipList);
    }

    public void addHostIps(@NonNull Map<String, List<String>> hosts) {
        this.hostIps.putAll(hosts);
        // The same map is also passed to IpListUtils.saveHostIps.
        IpListUtils.saveHostIps(hosts);
    }

    public void setHostList(List<String> hostList) {
        this.hostList = hostList;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }
}
