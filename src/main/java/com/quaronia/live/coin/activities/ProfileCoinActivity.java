/*
 * Hosts the coin screen. After views are ready, it styles the status bar around the first content
 * child. It then builds a MyCoinFragment, passing `from` and `callbackId` only when they are
 * non-empty, and puts it in root.
 */
package com.quaronia.live.coin.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.coin.fragments.MyCoinFragment;
import com.quaronia.live.coin.fragments.MyCoinFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(2131558489)
public class ProfileCoinActivity extends BaseActivity  {

    @Extra
    public String from;

    @Extra
    public String callbackId;

    @Extra
    public String extraData;

    public MyCoinFragment coinFragment;

    @AfterViews
    public void initView(){
        // Any failure in finding the content child or styling the status bar is printed and
        // ignored, so the fragment is still added.
        try{
            View content = ((ViewGroup)findViewById(android.R.id.content))
                .getChildAt(0);
            setupWhiteStatusBar(content);
        }catch (Throwable t) {
            t.printStackTrace();
        }

        MyCoinFragment_.Builder builder = MyCoinFragment_.builder();
        // Null or empty values are left off the builder instead of being passed as empty strings.
        if (!TextUtils.isEmpty(from)) {
            builder.setFrom(from);
        }

        if (!TextUtils.isEmpty(callbackId)) {
            builder.setCallbackId(callbackId);
        }
        coinFragment = builder.build();
        replaceFragment(R.id.root,coinFragment);
    }
}
