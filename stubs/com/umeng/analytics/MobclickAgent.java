// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves. Nothing is sent
// anywhere: the calls only keep their state.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static String provider;
    private static String userId;
    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String provider, String userId) {
        MobclickAgent.provider = provider;
        MobclickAgent.userId = userId;
    }

    public static void onProfileSignOff() {
        provider = null;
        userId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
