/*
 * Subclass of ScanResultActivity that does the AndroidAnnotations wiring. It reads the result
 * extra into the parent's field before the parent's onCreate and sets the layout afterwards. On
 * each content change it looks up the five views, attaches click and long-click handlers to the
 * content text, and calls initView. setIntent re-reads the extra, and the nested builder starts
 * the activity from a context or a fragment.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mobile.auth.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(2131822405)
public final class ScanResultActivity_ extends ScanResultActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Must match the key under which callers put the scanned text; the parent's field reads it by
     * this name.
     */
    public static final String RESULT_EXTRA = "result";
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static ScanResultActivityBuilder intent(Context context) {
        return new ScanResultActivityBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * The result is overwritten only when the key is present; a null bundle or an absent key
     * leaves the field unchanged.
     */
    public final void injectExtras_() {
        BaseBundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(RESULT_EXTRA)) {
                this.result = extras_.getString(RESULT_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this activity with it, and the
        // previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The same layout id appears on the parent's annotation. Setting it here runs
        // onViewChanged, and so initView, only after the result has been injected.
        setContentView(2131558498);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies the listener, so the view fields are bound again for new
        // content.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the result so the field follows the latest intent.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        typeText = (TextView) hasViews.internalFindViewById(R.id.typeText);
        contentText = (TextView) hasViews.internalFindViewById(R.id.contentText);
        subText = (TextView) hasViews.internalFindViewById(R.id.subText);
        contentView = hasViews.internalFindViewById(R.id.content);
        emptyView = hasViews.internalFindViewById(R.id.viewEmpty);
        // Handlers are attached only if the layout has the content text. The long-click handler
        // returns true to consume the event, so a long press does not also fire a click.
        View _tmpCachedViewVar1 = contentText;
        if (_tmpCachedViewVar1 != null) {
            _tmpCachedViewVar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onResultClick();
                }
            });
            _tmpCachedViewVar1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onResultLongClick();
                    return true;
                }
            });
        }
        // Runs last, so that every view field and both handlers exist before showResult reads
        // them.
        initView();
    }

    public static ScanResultActivityBuilder intent(Fragment fragment) {
        return new ScanResultActivityBuilder(fragment);
    }

    public static class ScanResultActivityBuilder
            extends ActivityIntentBuilder<ScanResultActivityBuilder> {
        public Fragment fragment_;

        public ScanResultActivityBuilder(Context context) {
            super(context, ScanResultActivity_.class);
        }

        public ScanResultActivityBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, while the fragment itself starts
            // the activity so that a result can reach it.
            super(fragment.getActivity(), ScanResultActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is tried first, then an Activity context with the stored options.
            // Otherwise the activity gets a plain start with no request code.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
