/*
 * Launch screen that shows two cached ad images in turn before opening the main activity. Once the
 * views are bound, initViews checks the config, and showImages loads launcherImgOne_<id>.jpg and
 * launcherImgTwo_<id>.jpg from the ad directory and reports a display. A first timer shows image
 * one for stay seconds, then a second timer shows image two with a countdown for brandStay
 * seconds. A missing config, file or brand picture, or a non-positive duration, opens the main
 * activity at once; releaseResources cancels whichever timers were started.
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
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.LauncherAd;
import unnamed.Logger;

@EFragment
public class TwoImgADLauncherFragment extends BaseADLauncherFragment {

    public static final String TAG = TwoImgADLauncherFragment.class.getSimpleName();

    @ViewById(R.id.imgViewOne)
    public RemoteDraweeView imageOne;

    @ViewById(R.id.imgViewTwo)
    public RemoteDraweeView imageTwo;

    @ViewById(R.id.timeCountDown)
    public TextView countdownView;

    @ViewById(R.id.skip)
    public TextView skipView;

    /**
     * Each timer is set only when its phase starts, so either may be null when releaseResources
     * runs.
     */
    public CountDownTimer stayTimer;
    public CountDownTimer brandStayTimer;

    @FragmentArg
    public LauncherConfig launcherConfig2;

    public void showImages() {
        try{
            File adDir = LauncherAd.getResDir();
            File imageFileOne = new File(adDir, "launcherImgOne" + "_" + launcherConfig2.id + ".jpg");
            File imageFileTwo = new File(adDir, "launcherImgTwo" + "_" + launcherConfig2.id + ".jpg");

            // Both files must already be cached; if either is missing, the ad is skipped rather
            // than shown in part.
            if(!imageFileOne.exists() || !imageFileTwo.exists()){
                openMainActivity();
                return;
            }

            Uri uriImageOne = Uri.fromFile(imageFileOne);
            Uri uriImageTwo = Uri.fromFile(imageFileTwo);

            imageOne.setVisibility(View.VISIBLE);
            imageOne.setUri(uriImageOne);
            // Image two gets its URI now but stays gone until the stay timer finishes.
            imageTwo.setVisibility(View.GONE);
            imageTwo.setUri(uriImageTwo);
            skipView.setOnClickListener(adClickListener);
            countdownView.setVisibility(View.GONE);
            countdownView.setOnClickListener(skipClickListener);

            AdLogAgent.getInstance().reportDisplay(launcherConfig2);

            startStayTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startStayTimer() {
        if(launcherConfig2 == null || launcherConfig2.stay <= 0) {
            openMainActivity();
            return;
        }

        stayTimer = new CountDownTimer(launcherConfig2.stay * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // An empty brandPic ends the ad after image one instead of showing image two.
                if(launcherConfig2 == null
                        || TextUtils.isEmpty(launcherConfig2.brandPic)) {
                    openMainActivity();
                    return;
                }
                imageTwo.setVisibility(View.VISIBLE);
                imageOne.setVisibility(View.GONE);
                startBrandStayTimer();
            }
        }.start();
    }

    private void startBrandStayTimer(){
        if(launcherConfig2 == null || launcherConfig2.brandStay <= 0) {
            openMainActivity();
            return;
        }

        // Runs one second longer than brandStay. With brandStay 3 the timer lasts 4000 ms, and the
        // countdown is made visible on the tick whose whole remaining seconds equal 2.
        brandStayTimer = new CountDownTimer(1000L * (launcherConfig2.brandStay + 1), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(
                        String.format(getString(R.string.time_remain),
                                String.valueOf(millisUntilFinished / 1000)));
                if (millisUntilFinished / 1000 == launcherConfig2.brandStay - 1) {
                    countdownView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                openMainActivity();
            }
        }.start();
    }

    @AfterViews
    public void initViews() {
        // Hands the config to the base class before the checks, so it is set even when the ad is
        // skipped.
        setLauncherConfig(launcherConfig2);
        if(launcherConfig2 == null || TextUtils.isEmpty(launcherConfig2.pic)
                || TextUtils.isEmpty(launcherConfig2.id)) {
            openMainActivity();
            return;
        }
        showImages();
    }

    @Override
    public void releaseResources(){
        Logger.log(TAG, "the count down timer is canceled");
        if(stayTimer != null) {
            stayTimer.cancel();
        }
        if(brandStayTimer != null)
            brandStayTimer.cancel();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the two-image layout through the base class's inflateView.
        return inflateView(R.layout.fragment_two_image_launcher, inflater, container, savedInstanceState);
    }
}
