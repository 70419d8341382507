/*
 * Runs the real-name certification screen: it reads two string extras, inflates the certify
 * layout, binds the name, mobile, ID-card, agreement, submit and crouton views, and routes submit
 * clicks to onAuthClick. Control runs from onCreate to setContentView, which fires the private
 * notifier, which calls onViewChanged, which ends by calling initViews. As a result, the
 * superclass logic sees bound views and loaded extras. The nested builder lets callers put
 * certifySrc and authGuideStr into the launching Intent under the same keys that loadExtras reads.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.anchor_real_name_certify)
public final class CertifyActivity_ extends CertifyActivity implements HasViews, OnViewChangedListener {
    /**
     * The builder writes and loadExtras reads these extra keys, so renaming one side alone makes
     * the value silently absent.
     */
    public static final String AUTH_GUIDE_STR_EXTRA = "authGuideStr";
    public static final String CERTIFY_SRC_EXTRA = "certifySrc";
    /**
     * This per-instance notifier holds the listener registered in onCreate and is fired from
     * setContentView.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registration below land on
        // viewHelper. The returned previous notifier is put back after super.onCreate, so other
        // injections are not left pointing at this one.
        OnViewChangedNotifier previousAndroidAnnotationsViewInjector$ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        // Inflating after the notifier is restored still works, because setContentView fires
        // viewHelper directly and that triggers onViewChanged.
        setContentView(R.layout.activity_certify);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static CertifyIntentBuilder intent(Context context) {
        return new CertifyIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.nameInput = (EditText) hasViews.internalFindViewById(R.id.et_name);
        this.mobileInput = (EditText) hasViews.internalFindViewById(R.id.et_number);
        this.idCardInput = (EditText) hasViews.internalFindViewById(R.id.et_id_card);
        this.agreementText = (TextView) hasViews.internalFindViewById(R.id.tv_start_nice_certify);
        this.submitButton = (Button) hasViews.internalFindViewById(R.id.btn_certify);
        this.croutonContainer = (CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container);
        // A lookup returns null if the layout lacks that id. The guard keeps a missing button from
        // throwing here, though initViews still runs.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CertifyActivity_.this.onAuthClick();
                }
            });
        }
        initViews();
    }

    /**
     * getExtras is null when the Intent carries none. Fields are only overwritten for keys that
     * are present, so absent extras keep their current values.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CERTIFY_SRC_EXTRA)) {
                this.certifySrc = extras_.getString(CERTIFY_SRC_EXTRA);
            }
            if (extras_.containsKey(AUTH_GUIDE_STR_EXTRA)) {
                this.authGuideStr = extras_.getString(AUTH_GUIDE_STR_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading extras here refreshes certifySrc and authGuideStr from the new Intent, but
        // views are not rebound or reinitialised.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class CertifyIntentBuilder extends ActivityIntentBuilder<CertifyIntentBuilder> {
        private Fragment fragment;

        public CertifyIntentBuilder(Context context) {
            super(context, CertifyActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public final CertifyIntentBuilder certifySrc(String certifySrc) {
            return super.extra(CertifyActivity_.CERTIFY_SRC_EXTRA, certifySrc);
        }

        public final CertifyIntentBuilder authGuideStr(String authGuideStr) {
            return super.extra(CertifyActivity_.AUTH_GUIDE_STR_EXTRA, authGuideStr);
        }
    }
}
