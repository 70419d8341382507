/*
 * Emoticon library screen. After its views exist, it adds a settings button to the title bar and
 * fills the store container with the store fragment. Tapping the button logs an analytics event
 * and then routes to the emoticon manage screen.
 */
package com.quaronia.live.chat.activity;

import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.chat.fragment.NiceChatEmoticonStoreFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.ContextCallback;
import unnamed.Router;

@EActivity(R.layout.activity_emoticon_store)
@ActivityCenterTitleRes(R.string.chat_emoticon_library)
public class NiceChatEmoticonStoreActivity extends TitledActivity {

    public static final String TAG = NiceChatEmoticonStoreActivity.class.getSimpleName();

    @AfterViews
    public void initViews() {
        addBtnAction(R.drawable.nav_setting_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> logMap = new HashMap<>();
                // This event name and parameter pair identify the tap in analytics, so changing
                // either string changes what reports record.
                logMap.put("Function_Tapped", "Emoticon_Settings");
                NiceLogAgent.onActionDelayEventByWorker(NiceChatEmoticonStoreActivity.this, "Emoticon_Lib_Tapped", logMap);

                // Navigation goes through the router by URI, with this activity wrapped as the
                // context that starts the target.
                Router.routeUri(Router.buildEmoticonManageUri(), new ContextCallback(NiceChatEmoticonStoreActivity.this));
            }
        });
        replaceFragment(R.id.fl_store_container, NiceChatEmoticonStoreFragment_.builder().build());
    }

}
