/*
 * Completes PhotoGalleryActivity's setup by copying intent extras into the inherited fields and
 * binding the layout's views by id into the annotated fields. It also attaches click and touch
 * listeners that call the parent's handlers, and then runs initViews. The order in onCreate
 * matters: extras load before super.onCreate, and the layout is set afterwards. Setting the layout
 * fires onViewChanged, so initViews sees bound views and an activity already registered with
 * EventBus. IntentBuilder starts this screen and can set the QR scan flag.
 */
package com.quaronia.live.deprecated.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.views.PopupPhotoBucketsView;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.MediaType;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" })
public final class PhotoGalleryActivity_
    extends PhotoGalleryActivity
    implements HasViews, OnViewChangedListener
{
    // Extra keys that loadExtras reads; callers must put values under exactly these strings.
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";
    public static final String TYPE_EXTRA = "type";
    public static final String PREPEND_TAG_EXTRA = "prependTag";
    public static final String PREPEND_STICKER_EXTRA = "prependSticker";
    // Holds the view-change listeners registered during onCreate and notifies them once a layout
    // is set.
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // auto generated
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // Registers this activity with the notifier installed just above, so the later
        // setContentView call reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before super.onCreate, so isQrcodeScan, actionType and the prepend
        // fields are set before the parent's setup runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was active before, so this activity's registration stays
        // confined to its own viewHelper.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers notifyViewChanged, then onViewChanged and initViews; this
        // happens after super.onCreate has registered with EventBus.
        setContentView(R.layout.activity_register_photo_gallery);
        // end auto generated
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        // auto generated
        return this.findViewById(id);
        // end auto generated
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // auto generated
        super.setContentView(layoutResID);
        // Every layout set notifies the listeners, so each call rebinds the views and reruns
        // initViews.
        this.viewHelper.notifyViewChanged((HasViews) this);
        // end auto generated
    }

    public static PhotoGalleryActivity_.IntentBuilder intent(Context context)
    {
        // Returns a builder whose intent targets this class.
        return new PhotoGalleryActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // auto generated
        this.titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.titlebar_center_title);
        // The bucket popup is the view with id dropdown_wrapper.
        this.bucketsView = (PopupPhotoBucketsView) hasViews.internalFindViewById(R.id.dropdown_wrapper);
        this.titleWrapper = (RelativeLayout) hasViews.internalFindViewById(R.id.title_wrapper);
        this.overlayList = hasViews.internalFindViewById(R.id.overlay_list);
        View view = hasViews.internalFindViewById(R.id.titlebar_return);
        View view2 = hasViews.internalFindViewById(R.id.titlebar_action_btn);
        // Each listener is attached only if its view exists in the layout. titlebar_return calls
        // finish directly, so it does not set the result code 5 that onBackPressed sets.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View _view)
                {
                    PhotoGalleryActivity_.this.finish();
                }
            });
        }
        if (this.titleWrapper != null)
        {
            this.titleWrapper.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View _view)
                {
                    PhotoGalleryActivity_.this.onTitleClick();
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View _view)
                {
                    PhotoGalleryActivity_.this.pickImage();
                }
            });
        }
        if (this.overlayList != null)
        {
            this.overlayList.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public final boolean onTouch(View _view, MotionEvent event)
                {
                    PhotoGalleryActivity_.this.onOverlayTouch();
                    // Returning true consumes every touch event, so onOverlayTouch runs for each
                    // down, move and up.
                    return true;
                }
            });
        }
        // Runs last, once all the fields above are bound.
        initViews();
        // end auto generated
    }

    private void loadExtras()
    {
        // auto generated
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null)
        {
            // Each field is set only when its key is present, so a missing extra leaves the field
            // at its current value.
            if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA))
            {
                this.isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA))
            {
                // type is read as a Serializable MediaType; the tag and sticker are read as
                // Parcelables.
                this.actionType = ((MediaType) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(PREPEND_TAG_EXTRA))
            {
                this.prependTag = ((Tag) extras_.getParcelable(PREPEND_TAG_EXTRA));
            }
            if (extras_.containsKey(PREPEND_STICKER_EXTRA))
            {
                this.prependSticker = ((Sticker) extras_.getParcelable(PREPEND_STICKER_EXTRA));
            }
        }
        // end auto generated
    }

    @Override
    public final void setIntent(Intent newIntent)
    {
        // auto generated
        super.setIntent(newIntent);
        // A new intent refreshes the fields from its extras; keys absent from it leave earlier
        // values in place.
        loadExtras();
        // end auto generated
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<PhotoGalleryActivity_.IntentBuilder>
    {
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            super(context, PhotoGalleryActivity_.class);
        }

        public final PhotoGalleryActivity_.IntentBuilder setQrcodeScan(boolean _isQrcodeScan)
        {
            // Stores the flag under IS_QRCODE_SCAN_EXTRA, the key loadExtras reads back.
            return super.extra(PhotoGalleryActivity_.IS_QRCODE_SCAN_EXTRA, _isQrcodeScan);
        }

        // auto generated
        @Override
        public final PostActivityStarter startForResult(int requestCode)
        {
            // Starts from the fragment when one is set, otherwise from an Activity context with
            // any saved options. A non-Activity context can only start the screen plainly, so no
            // result comes back.
            if (this.fragment!= null)
            {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else
            {
                if (this.context instanceof Activity)
                {
                    ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
                } else
                {
                    this.context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(this.context);
        }
        // end auto generated
    }

}
