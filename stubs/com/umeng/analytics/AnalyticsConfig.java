// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves. Nothing is sent
// anywhere: the calls only keep their state.
package com.umeng.analytics;

public final class AnalyticsConfig {

    /** Whether statistics are collected. */
    public static boolean enable = true;

    private AnalyticsConfig() {
    }
}
