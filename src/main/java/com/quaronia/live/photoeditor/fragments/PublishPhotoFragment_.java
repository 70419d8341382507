/*
 * Binds the views and click handlers of PublishPhotoFragment through the AndroidAnnotations
 * notifier. The order is: onCreate makes viewBinder the current notifier and registers this class
 * as its listener. onCreateView keeps the root that super returns. onViewCreated fires the
 * notifier, which calls onViewChanged. onViewChanged looks up each view under that root, stores it
 * in a superclass field, attaches click listeners and then calls initViews. Instances are made
 * through the nested builder, which hands over the arguments bundle.
 */
package com.quaronia.live.photoeditor.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.DiscoverIconLayout;
import com.quaronia.live.photoeditor.views.PublishScrollView;
import com.quaronia.live.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoFragment_
    extends PublishPhotoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's only listener, which is itself. It is fired only in onViewCreated.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * This is the root returned by super.onCreateView. It stays null until then, and while it is
     * null every view lookup returns null.
     */
    private View rootView;

    public PublishPhotoFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before. Registering on the next
        // lines attaches this fragment to viewBinder only because viewBinder is current at that
        // moment.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // getActivity() is dereferenced directly, so the fragment must already be attached when
        // onCreate runs.
        Resources resources = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The names are loaded before super.onCreate, so the superclass's onCreate can already
        // read filterNames.
        filterNames = resources.getStringArray(R.array.camera_filter_name_raw);
        super.onCreate(bundle);
        // Puts back the notifier that was current before, so any registrations made after this
        // point are not added to viewBinder.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        // This returns null before onCreateView has run, or if super built no view. In that case
        // every field set in onViewChanged ends up null.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root must be stored here, before onViewCreated fires the notifier. Otherwise
        // internalFindViewById cannot find any child view.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // This runs after the superclass has handled the view. It calls onViewChanged, which fills
        // in the fields and then calls initViews.
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Returns a fresh builder. Callers set arguments on it and then call create().
     */
    public static PublishPhotoFragmentBuilder builder()
    {
        return new PublishPhotoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        super.contentEditText = (NiceEmojiEditText)viewfinder.internalFindViewById(R.id.publish_content_text);
        super.weiboButton = (NiceTintImageView)viewfinder.internalFindViewById(R.id.img_share_weibo);
        super.momentsIcon = (ImageView)viewfinder.internalFindViewById(R.id.img_share_wechat);
        super.qzoneButton = (NiceTintImageView)viewfinder.internalFindViewById(R.id.img_share_qzone);
        super.facebookIcon = (ImageView)viewfinder.internalFindViewById(R.id.img_share_facebook);
        super.inputLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.rl_wrapper_share_btns);
        super.facebookButton = (NiceTintImageView)viewfinder.internalFindViewById(R.id.btn_save);
        super.saveDraftButton = (ImageButton)viewfinder.internalFindViewById(R.id.publish_content_at);
        super.editLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.touch_mask);
        super.countTextView = (TextView)viewfinder.internalFindViewById(R.id.tv_count);
        super.guideViewStub = (ViewStub)viewfinder.internalFindViewById(R.id.guide_photo_publish);
        super.previewLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.publish_preview_container);
        super.imageViewPager = (ShowMultiPhotoViewPager)viewfinder.internalFindViewById(R.id.view_pager);
        super.pageIndicator = (CirclePageIndicator)viewfinder.internalFindViewById(R.id.indicator);
        super.dragContainerHolder = (FrameLayout)viewfinder.internalFindViewById(R.id.drag_view_container);
        super.spacerView = viewfinder.internalFindViewById(R.id.divider);
        super.scrollView = (PublishScrollView)viewfinder.internalFindViewById(R.id.scroll_view);
        super.recommendLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.official_brands_follows_container);
        super.iconLayout = (DiscoverIconLayout)viewfinder.internalFindViewById(R.id.brand_avatars_layout);
        super.followCheckBox = (CheckBox)viewfinder.internalFindViewById(R.id.checkbox_follow);
        super.rootLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.pubish_photo_wrap);
        // These four views are not stored in fields. They are only used to attach listeners.
        View nextLayout = viewfinder.internalFindViewById(R.id.titlebar_next_rl);
        View nextButton = viewfinder.internalFindViewById(R.id.titlebar_next_btn);
        View returnView = viewfinder.internalFindViewById(R.id.tv_return);
        View saveView = viewfinder.internalFindViewById(R.id.tv_save);
        // Each listener is attached only if its view was found, so a missing view gets no handler
        // and causes no crash.
        if (nextLayout != null)
        {
            // Both the next container and the next button run the same onPublishClick.
            nextLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onPublishClick();
                }

            });
        }
        if (nextButton != null)
        {
            nextButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onPublishClick();
                }

            });
        }
        // The null checks from here on read the superclass fields assigned just above.
        if (recommendLayout != null)
        {
            recommendLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onOfficialBrandsFollowsContainerClick();
                }

            });
        }
        if (returnView != null)
        {
            returnView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    // This handler is written inline, not as a superclass method. It needs
                    // activityRef to still hold a live activity; if not, the tap does nothing at
                    // all, not even the log.
                    PublishPhotoFragment publishphotofragment = PublishPhotoFragment_.this;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Function_Tapped", "Post_Cancel");
                    if (publishphotofragment.activityRef != null && publishphotofragment.activityRef.get() != null)
                    {
                        // The tap is logged first, with Function_Tapped=Post_Cancel under
                        // "Photo_Post_Tapped". After that, onBackPressed hands the cancel to the
                        // activity.
                        NiceLogAgent.onActionDelayEventByWorker(publishphotofragment.activityRef.get(), "Photo_Post_Tapped", params);
                        publishphotofragment.activityRef.get().onBackPressed();
                    }
                }

            });
        }
        if (saveDraftButton != null)
        {
            // saveDraftButton and weiboButton both route to onCommentConnectClick.
            saveDraftButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onCommentConnectClick();
                }

            });
        }
        if (momentsIcon != null)
        {
            momentsIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onMomentsClick();
                }

            });
        }
        if (weiboButton != null)
        {
            weiboButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onCommentConnectClick();
                }

            });
        }
        if (qzoneButton != null)
        {
            qzoneButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onQzoneClick();
                }

            });
        }
        if (facebookIcon != null)
        {
            facebookIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onFacebookClick();
                }

            });
        }
        if (facebookButton != null)
        {
            // facebookButton and saveView both route to onSaveDraftClick.
            facebookButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onSaveDraftClick();
                }

            });
        }
        if (saveView != null)
        {
            saveView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onSaveDraftClick();
                }

            });
        }
        if (editLayout != null)
        {
            // A tap on editLayout runs onCloseClick.
            editLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view2)
                {
                    onCloseClick();
                }

            });
        }
        // initViews is called last, after every field is set and every listener is attached, so it
        // can rely on both.
        initViews();
    }


    /**
     * The args bundle from FragmentBuilder is handed to each created fragment. build() is just
     * create() with an Object return type.
     */
    public static final class PublishPhotoFragmentBuilder extends FragmentBuilder
    {

        @Override
        public final Object build()
        {
            return create();
        }

        public final PublishPhotoFragment create()
        {
            PublishPhotoFragment_ publishphotofragment_ = new PublishPhotoFragment_();
            // The fragment gets the same args bundle that the builder holds.
            publishphotofragment_.setArguments(args);
            return publishphotofragment_;
        }

    }

}
