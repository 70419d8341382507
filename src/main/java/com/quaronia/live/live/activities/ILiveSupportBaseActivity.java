/*
 * Declares the abstract hooks a live-capable activity must supply: live and tab types, sources,
 * create and close callbacks, and immersive mode. It also holds two public string fields that
 * callers access directly.
 */
package com.quaronia.live.live.activities;

import com.quaronia.live.activities.BaseActivity;

import unnamed.LiveType;
import unnamed.TabType;

public abstract class ILiveSupportBaseActivity extends BaseActivity {
    public String liveContent;
    public String liveCoverUrl;

    public abstract void onCreateLive();

    public abstract boolean openLiveFragmentFirstly();

    public abstract LiveType getLiveType();

    public abstract void intoLiveImmersiveMode();

    public abstract void onCloseLive();

    public abstract TabType getPagerType();

    public abstract String getSource();

    public abstract String getCreateLiveSource();

    public abstract TabType getTabType();
}
