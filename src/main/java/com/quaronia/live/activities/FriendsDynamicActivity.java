/*
 * Hosts the friends feed fragment and, on the first visit, flashes a tip banner. The generated
 * FriendsDynamicActivity_ binds rootLayout and calls initViews once the content view is set, so
 * rootLayout exists by the time initViews runs. Both tip steps keep their state in PreferenceUtils
 * string flags that this code sets to "yes".
 */
package com.quaronia.live.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobile.auth.R;
import com.quaronia.live.fragments.FriendsDynamicFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.PreferenceUtils;
import unnamed.ShowDetailHelper;
import unnamed.PageType;

@EActivity
@ActivityCenterTitleRes(2131821233)
public class FriendsDynamicActivity extends TitledActivity {

    @ViewById
    public RelativeLayout rootLayout;

    public static class TipView extends RelativeLayout {

        public TipView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(2131559161, this);
        }
    }

    /**
     * Makes rootLayout visible, then shows a TipView as a Crouton inside it for 5000 ms, sliding
     * in and out from the top; weakActivity.get() supplies the context for both.
     */
    public final void showDiscoverTip() {
        rootLayout.setVisibility(View.VISIBLE);
        final View view = new TipView(weakActivity.get());
        Crouton.make(weakActivity.get(), view, rootLayout).setConfiguration(new Configuration.Builder() //
                .setDuration(5000) //
                .setInAnimation(R.anim.abc_slide_in_top) //
                .setOutAnimation(R.anim.abc_slide_out_top) //
                .build()) //
                .show();
        PreferenceUtils.putString("key_discover_double_tap_tip", "yes");
    }

    @AfterViews
    public void initViews() {
        addFragment(2131362508, FriendsDynamicFragment_.builder().build());
        // 第一次进入关注tab提示
        if ("no".equals(PreferenceUtils.getString("key_show_friends_dynamic_setting", "no"))) {
            showDiscoverTip();
            PreferenceUtils.putString("key_show_friends_dynamic_setting", "yes");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window background with a resource drawable once the base class has finished
        // creating the activity.
        getWindow().setBackgroundDrawableResource(2131100098);
    }

    @Override
    public void onViewShowDetail(List showIds, int position, PageType type, JSONObject filter) {
        ShowDetailHelper.show(this, showIds, position, type, filter);
    }
}
