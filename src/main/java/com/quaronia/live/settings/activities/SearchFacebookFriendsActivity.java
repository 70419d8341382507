/*
 * Empty titled activity marked for AndroidAnnotations; its layout and button handling live in
 * SearchFacebookFriendsActivity_.
 */
package com.quaronia.live.settings.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.EActivity;

@ActivityTitleRes(value = R.string.facebook)
@EActivity
public class SearchFacebookFriendsActivity extends TitledActivity {

}
