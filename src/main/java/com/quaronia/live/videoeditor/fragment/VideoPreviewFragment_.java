/*
 * Extends VideoPreviewFragment with the wiring its annotations ask for. onCreate copies the two
 * duration arguments into fields, and onCreateView inflates the preview layout. onViewCreated
 * triggers onViewChanged, which binds each view field, attaches the title bar buttons and then
 * calls setupViews. Builder produces instances carrying an argument bundle.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseVideoActivity;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.DraggableLayout;
import com.quaronia.live.videoeditor.views.VideoEditClipsView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPreviewFragment_ extends VideoPreviewFragment
		implements HasViews, OnViewChangedListener {

	
	private View rootView_;
	
	private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in around super.onCreate so this fragment's view-change listener
		// registers with injector_; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Bundle args_ = getArguments();
		// Arguments are read before super.onCreate, and only keys that are present replace the
		// field defaults.
		if (args_ != null) {
			if (args_.containsKey("maxDurationS")) {
				maxDurationSeconds = args_.getFloat("maxDurationS");
			}
			if (args_.containsKey("minDurationS")) {
				minDurationSeconds = args_.getFloat("minDurationS");
			}
		}
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector_);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T_ extends View> T_ internalFindViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		return (rootView_ == null ? null : (T_) rootView_.findViewById(id));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
		rootView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
		// Inflates the preview layout only when the superclass supplies no view.
		if (rootView_ == null) {
			rootView_ = inflater_.inflate(R.layout.fragment_video_preview, container_, false);
		}
		return rootView_;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged once the root exists, so the lookups there can find their views.
		injector_.notifyViewChanged(this);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public final void onViewChanged(HasViews view) {
		videoView = ((AspectVideoTextureView) view.internalFindViewById(R.id.video_view));
		progressContainer = ((FrameLayout) view.internalFindViewById(R.id.progressbar_container));
		clipsView = ((VideoEditClipsView) view.internalFindViewById(R.id.video_edit_clips_view));
		durationText = ((TextView) view.internalFindViewById(R.id.tv_duration));
		draggableLayout = ((DraggableLayout) view
				.internalFindViewById(R.id.draggable_layout));
		// The title bar buttons get listeners only when found; the close button checks the host
		// type, while the next button casts directly.
		View iconVideoClose = view.internalFindViewById(R.id.titlebar_icon);
		View titlebarNextBtn = view.internalFindViewById(R.id.titlebar_next_btn);
		if (iconVideoClose != null) {
			iconVideoClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity() != null && getActivity() instanceof ChooseVideoActivity) {
						((ChooseVideoActivity) getActivity()).onPressedBackBtn();
					}
				}
			});
		}
		if (titlebarNextBtn != null) {
			titlebarNextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ChooseVideoActivity) VideoPreviewFragment_.this.getActivity()).uploadVideo();
				}
			});
		}
		// setupViews runs last, after every view field it reads is bound.
		setupViews();
	}

	public static final class Builder
			extends FragmentBuilder {

		@Override
		public final Object build() {
			return create();
		}

		/**
		 * Each call returns a new fragment holding the arguments collected by the builder.
		 */
		public final VideoPreviewFragment create() {
			VideoPreviewFragment_ fragment_ = new VideoPreviewFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
