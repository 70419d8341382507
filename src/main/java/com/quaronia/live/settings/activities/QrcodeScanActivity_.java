/*
 * Generated AndroidAnnotations subclass of the QR scan activity, and the class that is actually
 * launched. In onCreate it installs its own view-change notifier, registers itself, injects the
 * "from" extra and runs the base onCreate, then restores the previous notifier and sets the
 * layout. Every setContentView variant fires onViewChanged, which binds views, wires click
 * listeners and calls initViews. IntentBuilder_ creates intents for this class from a Context or a
 * support Fragment and chooses how a for-result launch is delivered.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 二维码扫描页面
 */
public final class QrcodeScanActivity_ extends QrcodeScanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent extra key read by injectExtras_ into the from field.
     */
    public static final String FROM_EXTRA = "from";
    /**
     * Per-activity notifier; setContentView fires it, and onViewChanged receives the event.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static QrcodeScanActivity_.IntentBuilder_ intent(Context context) {
        return new QrcodeScanActivity_.IntentBuilder_(context);
    }

    public static QrcodeScanActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new QrcodeScanActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier so the registration lands on
     * it; extras are injected here so the base onCreate can already read from.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Copies "from" only when the intent has extras containing that key; otherwise the field keeps
     * its previous value.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(FROM_EXTRA)) {
                this.from = extras_.getString(FROM_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injecting after setIntent makes from follow the new intent instead of the one the
        // activity was created with.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap confines registration done in init_ to this activity's notifier, and the
        // previous one is restored once the base onCreate has run. The layout is set last, so view
        // binding and initViews happen after CameraManager.init in the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_qrcode_scanner);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is set, so views are looked up
        // in the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Binds the two fields and wires the clicks: both album views call onAlbumClicked, both "my
     * QR" views call onMyQrClicked, and the back button calls onBackClicked. A view missing from
     * the layout is skipped. initViews runs last, after every binding, and again on each later
     * setContentView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        viewfinder = hasViews.internalFindViewById(R.id.viewfinder);
        surfaceView = hasViews.internalFindViewById(R.id.preview_view);
        View view_ = hasViews.internalFindViewById(R.id.btn_show_photo_layout);
        View view1_ = hasViews.internalFindViewById(R.id.btn_show_photo_tv);
        View view2_ = hasViews.internalFindViewById(R.id.btn_my_qrcode_layout);
        View view3_ = hasViews.internalFindViewById(R.id.btn_my_qrcode_tv);
        View view4_ = hasViews.internalFindViewById(R.id.back_button);

        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onAlbumClicked();
                }
            });
        }
        if (view1_ != null) {
            view1_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onAlbumClicked();
                }
            });
        }
        if (view2_ != null) {
            view2_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onMyQrClicked();
                }
            });
        }
        if (view3_ != null) {
            view3_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onMyQrClicked();
                }
            });
        }
        if (view4_ != null) {
            view4_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onBackClicked(view);
                }
            });
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Fluent intent builder that targets QrcodeScanActivity_; when built from a Fragment it keeps
     * the fragment so results return to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<QrcodeScanActivity_.IntentBuilder_> {

        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, QrcodeScanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QrcodeScanActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
