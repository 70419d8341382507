/*
 * Subclass of EditVideoFragment that binds the video editor screen's views and click handlers
 * through the AndroidAnnotations view-change notifier. onCreate registers this instance on its own
 * notifier while the superclass runs. onCreateView stores the root the superclass returns.
 * onViewCreated then fires the notifier, so onViewChanged assigns the view fields by id and wires
 * the return, next, sound and progress views before setupViews runs. The nested builder creates
 * instances with its collected arguments attached.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.ui.DragRelativeLayout;
import com.quaronia.live.videoeditor.views.CustomVideoFilterManagerView;
import com.quaronia.live.videoeditor.views.StickersPanelListView;
import com.quaronia.live.videoeditor.views.TopicSwitchTitleView;
import com.quaronia.live.videoeditor.views.VideoEditMainPanelView;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;
import com.quaronia.live.videoeditor.views.VideoEditorFilterPanelView;
import com.quaronia.live.videoeditor.views.VideoProgressView;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditVideoFragment_ extends EditVideoFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The global notifier is replaced only around super.onCreate and then restored, so the
        // registration on the next line reaches viewInjector without leaving it installed for
        // other classes.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // Until onCreateView has stored a root, every lookup returns null instead of throwing.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // No default layout is inflated here, so the view hierarchy comes only from the
        // superclass.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This follows super.onViewCreated, and rootView is already set by onCreateView, so the
        // lookups in onViewChanged search the created hierarchy.
        this.viewInjector.notifyViewChanged(this);
    }

    public static EditVideoFragmentBuilder builder() {
        return new EditVideoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null for an id the layout lacks, and each cast assumes a matching
        // view type. Field names need not match ids: contactContainer binds fragment_container and
        // searchTagContainer binds layout_extra_container.
        this.editMainPanel = (VideoEditMainPanelView) viewFinder.internalFindViewById(com.quaronia.live.R.id.main_panelview);
        this.videoView = (NiceVideoView) viewFinder.internalFindViewById(com.quaronia.live.R.id.video_view);
        this.filterPanel = (VideoEditorFilterPanelView) viewFinder.internalFindViewById(com.quaronia.live.R.id.edit_filterview);
        this.stickersPanel = (StickersPanelListView) viewFinder.internalFindViewById(com.quaronia.live.R.id.edit_stickers_panel_list_view);
        this.musicPanel = (VideoEditMusicPanelView) viewFinder.internalFindViewById(com.quaronia.live.R.id.musics_panelview);
        this.stickerPanel = (PhotoEditorStickerPanelView) viewFinder.internalFindViewById(com.quaronia.live.R.id.sticker_panelview);
        this.dragLayout = (DragRelativeLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.edit_container);
        this.croutonContainer = (CommonCroutonContainer) viewFinder.internalFindViewById(com.quaronia.live.R.id.crouton_container);
        this.videoContainer = (RelativeLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.board_wrapper);
        this.contactContainer = (FrameLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.fragment_container);
        this.soundButton = (ImageView) viewFinder.internalFindViewById(com.quaronia.live.R.id.video_volume_icon);
        this.filterManagerView = (CustomVideoFilterManagerView) viewFinder.internalFindViewById(com.quaronia.live.R.id.fitlter_manage_view);
        this.progressIndicatorLayout = (RelativeLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.video_loading_container);
        this.searchTagContainer = (FrameLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.layout_extra_container);
        this.firstFrameView = (RemoteDraweeView) viewFinder.internalFindViewById(com.quaronia.live.R.id.video_placeholder);
        this.stickerIntroText = (TextView) viewFinder.internalFindViewById(com.quaronia.live.R.id.single_sticker_intro_tip);
        this.tipText = (TextView) viewFinder.internalFindViewById(com.quaronia.live.R.id.add_tag_tip);
        this.seekbarNumText = (TextView) viewFinder.internalFindViewById(com.quaronia.live.R.id.adjust_seekbar_tv_num);
        this.filterNameText = (TextView) viewFinder.internalFindViewById(com.quaronia.live.R.id.changed_filter_name);
        this.progressView = (VideoProgressView) viewFinder.internalFindViewById(com.quaronia.live.R.id.clip_video_progress);
        // guideStub holds the ViewStub itself, so nothing from it is in the hierarchy until it is
        // inflated.
        this.guideStub = (ViewStub) viewFinder.internalFindViewById(com.quaronia.live.R.id.new_edit_viewstub);
        this.topicContainer = (FrameLayout) viewFinder.internalFindViewById(com.quaronia.live.R.id.fl_topic_container);
        this.topicTitleView = (TopicSwitchTitleView) viewFinder.internalFindViewById(com.quaronia.live.R.id.topicTitleView);
        // The return and next views are used only to attach listeners and are not kept in fields.
        View view = viewFinder.internalFindViewById(com.quaronia.live.R.id.tv_return);
        View view2 = viewFinder.internalFindViewById(com.quaronia.live.R.id.titlebar_next_btn);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap on the tv_return view opens the filter entrance through
                    // onOpenFilterEntrance.
                    EditVideoFragment_.this.onOpenFilterEntrance();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditVideoFragment_.this.onSaveClick();
                }
            });
        }
        // soundButton and progressView are checked through their fields, so when a lookup above
        // found nothing, that listener is simply not attached.
        if (this.soundButton != null) {
            this.soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditVideoFragment_.this.onSoundClick();
                }
            });
        }
        if (this.progressView != null) {
            this.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap on the progress view starts compression through onCompressClick.
                    EditVideoFragment_.this.onCompressClick();
                }
            });
        }
        // This runs last, after every field and listener above is set, so setupViews can rely on
        // them.
        setupViews();
    }

    public static final class EditVideoFragmentBuilder extends FragmentBuilder {
        @Override
        public final Object build() {
            return createFragment();
        }

        /**
         * The builder's arguments are set on the new instance before it is returned, so they are
         * available from onCreate onward.
         */
        public final EditVideoFragment createFragment() {
            EditVideoFragment_ EditVideoFragment_ = new EditVideoFragment_();
            EditVideoFragment_.setArguments(this.args);
            return EditVideoFragment_;
        }
    }
}
