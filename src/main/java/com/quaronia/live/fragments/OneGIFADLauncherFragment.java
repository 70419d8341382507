/*
 * Shows a cached GIF ad at launch, then opens the main screen when a countdown ends, or at once if
 * the ad can't be shown. Once the views are bound, initViews checks the config and calls showGif.
 * showGif finds the file, wires the click and skip listeners, reports the display and starts the
 * timer. The timer is kept in countDownTimer so releaseResources can cancel it.
 */
package com.quaronia.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

import unnamed.Logger;
import unnamed.LauncherAd;

/**
 * GIF 广告展示界面
 */
@EFragment
public class OneGIFADLauncherFragment extends BaseADLauncherFragment {

    public static final String TAG = OneGIFADLauncherFragment.class.getSimpleName();

    /**
     * Stays null when no config argument was passed, and initViews then skips the ad.
     */
    @FragmentArg
    public LauncherConfig config;

    @ViewById(R.id.launcher_gif)
    public GifImageView gifView;

    @ViewById(R.id.launcher_countdown)
    public TextView countdownText;

    @ViewById(R.id.launcher_ad)
    public TextView clickText;

    public CountDownTimer countDownTimer;

    public void showGif() {
        try {
            // 获取文件
            File resDir = LauncherAd.getResDir();
            // Only config.id goes into the name: id "42" gives launcherGif_42.gif in the launcher
            // resource directory. A missing file skips the display report and goes straight to the
            // main screen.
            File resFile = new File(resDir, "launcherGif_" + config.id + ".gif");
            if (resFile.exists()) {
                Uri uri = Uri.fromFile(resFile);
                // 显示gif图片
                gifView.setImageURI(uri);
                // 点击和跳过链接的回调
                clickText.setOnClickListener(adClickListener);
                countdownText.setOnClickListener(skipClickListener);
                // 统计展示
                AdLogAgent.getInstance().reportDisplay(config);
                startCountDown();
            } else {
                // 文件不存在, 直接进入主页
                openMainActivity();
            }
        } catch (Exception e) {
            // Any exception in the try block is only printed, so this method then neither starts a
            // timer nor navigates.
            e.printStackTrace();
        }
    }

    public final void startCountDown() {
        if (config == null || config.stay <= 1) {
            // stay时间为小于2, 不需要显示倒计时
            openMainActivity();
        } else {
            // The timer runs stay + 1 seconds and ticks every second, so stay 5 gives 6000 ms.
            // Each tick shows the remaining whole seconds, truncated by integer division.
            countDownTimer = new CountDownTimer((config.stay + 1) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownText.setText(String.format(getString(R.string.launcher_ad_countdown), String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    openMainActivity();
                }
            }.start();
        }

    }

    @AfterViews
    public void initViews() {
        setLauncherConfig(config);
        // Both pic and id must be non-empty, though only id is used to locate the file.
        if (config != null && !TextUtils.isEmpty(config.pic) && !TextUtils.isEmpty(config.id)) {
            showGif();
        } else {
            openMainActivity();
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void releaseResources() {
        // Logs even when no timer exists; countDownTimer stays null if startCountDown went
        // straight to the main screen or was never reached.
        Logger.debug(TAG, "the count down timer is canceled");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.launcher_gif_ad_one, inflater, container, savedInstanceState);
    }
}
