/*
 * Subclass that is the instantiable form of ClipPhotoFragment. It unpacks the fragment arguments
 * in onCreate, and after onViewCreated it binds the layout views and click handlers. Only then
 * does it call initViews. The required order is onCreate, which reads arguments and registers for
 * view notification, then onCreateView, which stores the root, then onViewCreated, which triggers
 * onViewChanged. FragmentBuilder_ writes arguments under the same keys that onCreate reads.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.ui.TouchPinchImageView;
import com.quaronia.ui.activity.RequirePermissions;

import unnamed.PhotoEditType;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

@RequirePermissions(value = Manifest.permission.READ_EXTERNAL_STORAGE)
public final class ClipPhotoFragment_ extends ClipPhotoFragment
        implements HasViews, OnViewChangedListener {
    /**
     * The builder and onCreate write these same key strings as literals.
     */
    public static final String ACTION_STR_ARG = "actionStr";
    public static final String TITLE_STR_ARG = "titleStr";
    public static final String TYPE_ARG = "type";
    public static final String URI_ARG = "uri";
    /**
     * Notifier that calls onViewChanged once the view exists; onCreate registers this fragment
     * with it.
     */
    private final OnViewChangedNotifier observer = new OnViewChangedNotifier();
    private View rootView;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, so any lookup made that early gets no view.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier just for the super call so the registration below
        // attaches to it, then restores the previous one.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.observer);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves the base-class default, which is "" for the strings and null
            // for the URI and type.
            if (arguments.containsKey("titleStr"))
                this.title = arguments.getString("titleStr");
            if (arguments.containsKey("actionStr"))
                this.actionText = arguments.getString("actionStr");
            if (arguments.containsKey("uri"))
                this.photoUri = ((Uri) arguments.getParcelable("uri"));
            if (arguments.containsKey("type"))
                this.photoType = ((PhotoEditType) arguments.getSerializable("type"));
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged and through it initViews, so those run after the base
        // onViewCreated.
        this.observer.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.clipImageView = ((ImageView) finder
                .internalFindViewById(R.id.clipImageView));
        this.boardView = ((TouchPinchImageView) finder
                .internalFindViewById(R.id.board));
        this.clipTopView = finder.internalFindViewById(R.id.clipTop);
        this.clipBottomView = finder
                .internalFindViewById(R.id.clipBottom);
        this.rotateButton = ((ImageButton) finder
                .internalFindViewById(R.id.btnRotate));
        this.scaleInBoxButton = ((ImageButton) finder
                .internalFindViewById(R.id.btnScaleInBox));
        this.buttonContainer = ((RelativeLayout) finder
                .internalFindViewById(R.id.btnContainer));
        // The null checks let a layout without these buttons still bind; the rotate button calls
        // rotateLeft, which turns the image by -90.
        if (this.scaleInBoxButton != null)
            this.scaleInBoxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipPhotoFragment_.this.toggleLock();
                }
            });
        if (this.rotateButton != null)
            this.rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipPhotoFragment_.this.rotateLeft();
                }
            });
        // Runs last so initViews sees every bound view, including buttonContainer and
        // clipImageView, which it dereferences.
        initViews();
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, ClipPhotoFragment> {
        @Override
        public ClipPhotoFragment build() {
            // Always builds this subclass so the argument and view wiring above takes effect.
            ClipPhotoFragment_ fragment = new ClipPhotoFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public FragmentBuilder_ actionStr(String actionStr) {
            this.args.putString("actionStr", actionStr);
            return this;
        }

        public FragmentBuilder_ titleStr(String titleStr) {
            this.args.putString("titleStr", titleStr);
            return this;
        }

        public FragmentBuilder_ type(PhotoEditType type) {
            this.args.putSerializable("type", type);
            return this;
        }

        public FragmentBuilder_ uri(Uri uri) {
            this.args.putParcelable("uri", uri);
            return this;
        }
    }
}
