/*
 * Subclass of NormalLiveCreateView that follows the AndroidAnnotations view contract. It inflates
 * normal_live_create_view into itself, fills the @ViewById fields from their ids, and attaches
 * listeners that call the @Click and @LongClick handlers. Binding runs through an
 * OnViewChangedNotifier: the constructor registers this view with its own notifier, and
 * onFinishInflate inflates the layout and notifies that notifier. onViewChanged then binds the
 * views and calls initViews last. Views built in code go through create, which calls
 * onFinishInflate itself.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NormalLiveCreateView_
        extends NormalLiveCreateView
        implements HasViews, OnViewChangedListener
{


    /**
     * Guards onFinishInflate, so the layout is inflated and bound at most once even if the method
     * is called by both create and a layout inflater.
     */
    private boolean isViewInflated = false;

    /**
     * Notifier owned by this instance. onFinishInflate fires it, and that runs onViewChanged.
     */
    private final OnViewChangedNotifier viewBinderHelper = new OnViewChangedNotifier();

    public NormalLiveCreateView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Installs this view's notifier as the current one, so the registration below attaches to
        // it rather than to whichever notifier was current. The previous notifier is then put
        // back.
        OnViewChangedNotifier currentViewBinderHelper = OnViewChangedNotifier.replaceNotifier(viewBinderHelper);

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        OnViewChangedNotifier.replaceNotifier(currentViewBinderHelper);
    }

    public static NormalLiveCreateView create(Context context, AttributeSet attrs) {
        NormalLiveCreateView_ normalLiveCreateView = new NormalLiveCreateView_(context, attrs);
        // Calling onFinishInflate here is what inflates and binds the views for instances not
        // built by a layout inflater.
        normalLiveCreateView.onFinishInflate();
        return ((NormalLiveCreateView) normalLiveCreateView);
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            // Adds the layout's views as children of this view, so the lookups in onViewChanged
            // search them.
            inflate(getContext(), R.layout.normal_live_create_view, this);
            viewBinderHelper.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface. An id that is absent
        // from the layout gives null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews container) {

        // Fields are bound before any listener is attached, so the handlers and initViews below
        // see the bound views.
        contentEditText = ((EditText) (container.internalFindViewById(R.id.live_content_et)));
        addCoverIcon = ((ImageView) (container.internalFindViewById(R.id.add_cover_pic_icon)));
        coverPicView = ((SquareDraweeView) (container.internalFindViewById(R.id.add_cover_pic)));
        contentCountView = ((TextView) (container.internalFindViewById(R.id.content_count)));
        shareButtonsLayout = ((LinearLayout) (container.internalFindViewById(R.id.layout_share_buttons)));
        publicPrivateIcon = ((ImageView) (container.internalFindViewById(R.id.public_private_icon)));
        locationIcon = ((ImageView) (container.internalFindViewById(R.id.location_icon)));
        faceBeautyIcon = ((ImageView) (container.internalFindViewById(R.id.iv_face_beauty)));
        coverPicContainer = ((RelativeLayout) (container.internalFindViewById(R.id.add_cover_pic_container)));
        privateDescView = ((TextView) (container.internalFindViewById(R.id.private_dec_tv)));
        locationDescView = ((TextView) (container.internalFindViewById(R.id.location_dec_tv)));
        createLiveButton = ((Button) (container.internalFindViewById(R.id.create_live_button)));
        lineView = container.internalFindViewById(R.id.view_line);
        // Views that are needed only for their clicks go into locals and are not kept as fields.
        View view = container.internalFindViewById(R.id.close_live_button);
        View view2 = container.internalFindViewById(R.id.iv_switch_camera);
        View view3 = container.internalFindViewById(R.id.ll_help_tv);
        View view4 = container.internalFindViewById(R.id.ll_help_iv);
        View view5 = container.internalFindViewById(R.id.fm_select_tv);
        View view6 = container.internalFindViewById(R.id.ll_location);
        View privateLayout = container.internalFindViewById(R.id.ll_private);
        // Each listener is attached only when its view exists, so an id missing from the layout
        // leaves that action unwired without an error.
        if (coverPicContainer != null) {
            coverPicContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The static handlers (onChangeCoverClick, onCloseClick, onFmSelectClick) are
                    // called through the class, and the rest through this instance.
                    NormalLiveCreateView_.onChangeCoverClick();
                }
            });
            coverPicContainer.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    NormalLiveCreateView_.this.onCoverLongClick();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire when the finger lifts.
                    return true;
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.onCloseClick();
                }
            });
        }
        if (createLiveButton != null) {
            createLiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onCreateLiveClick();
                }
            });
        }
        if (faceBeautyIcon != null) {
            faceBeautyIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onFaceBeautyClick();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onSwitchCameraClick();
                }
            });
        }
        // Both help views, the text and the icon, run the same handler.
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onHelpClick();
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onHelpClick();
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.onFmSelectClick();
                }
            });
        }
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onLocationClick();
                }
            });
        }
        if (privateLayout != null) {
            privateLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NormalLiveCreateView_.this.onPrivateClick();
                }
            });
        }
        // initViews runs last because it uses contentEditText and contentCountView, which are
        // assigned only above.
        initViews();
    }

}
