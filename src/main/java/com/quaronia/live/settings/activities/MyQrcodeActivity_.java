/*
 * A subclass of MyQrcodeActivity that binds its annotated views and click handlers after the
 * layout is set, then calls initViews. It also offers intent builders for starting this screen.
 * onCreate installs its own OnViewChangedNotifier only while registering, so a later
 * setContentView notifies this activity through onViewChanged.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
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

public final class MyQrcodeActivity_
    extends MyQrcodeActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MyQrcodeActivity_.IntentBuilder_ intent(Context context) {
        return new MyQrcodeActivity_.IntentBuilder_(context);
    }

    public static MyQrcodeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyQrcodeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before. init_ registers this
        // activity on onViewChangedNotifier_, and the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires notifyViewChanged, which runs onViewChanged: fields are assigned,
        // listeners are attached, and initViews runs.
        setContentView(R.layout.activity_settings_account_qrcode);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is not in the layout comes back null. The buttons below get listeners
        // only when they are found.
        avatar = hasViews.internalFindViewById(R.id.avatar);
        nameText = hasViews.internalFindViewById(R.id.name_text);
        locationText = hasViews.internalFindViewById(R.id.location_text);
        qrImage = hasViews.internalFindViewById(R.id.qr_image_view);
        contentView = hasViews.internalFindViewById(R.id.content);
        verifiedIcon = hasViews.internalFindViewById(R.id.star_verified_view);
        View view_back_btn = hasViews.internalFindViewById(R.id.back_btn);
        View view_scan_btn = hasViews.internalFindViewById(R.id.scan_btn);
        View view_more_btn = hasViews.internalFindViewById(R.id.more_btn);
        if (view_back_btn != null) {
            view_back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onBackClick();
                }
            });
        }
        if (view_scan_btn != null) {
            view_scan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.checkCameraAndScan();
                }
            });
        }
        if (view_more_btn != null) {
            view_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onScanClick();
                }
            });
        }
        // initViews runs last so that every field it reads is already assigned.
        initViews();
    }

    /**
     * Each setContentView overload notifies again, so fields are rebound and initViews runs again
     * on any layout change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyQrcodeActivity_.IntentBuilder_>
    {

        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyQrcodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A builder made from a fragment uses the fragment's host activity as its context, and
            // the fragment is kept so it can receive the result.
            super(fragment.getActivity(), MyQrcodeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            }  else {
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
