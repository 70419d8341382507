/*
 * Extends VideoRecordFragmentV2 with view binding and input wiring for the recording screen, and
 * is annotated as needing camera and audio-recording permissions. onCreate scopes the view-change
 * notifier around super.onCreate, and onCreateView inflates the recording layout when the
 * superclass returns none. onViewCreated triggers onViewChanged, which looks up every view field,
 * attaches click and touch handlers that forward to the superclass's actions, and finally calls
 * initViews. No fragment arguments are copied into fields here.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.videoeditor.views.RecordDonutProgress;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {
	"android.permission.CAMERA", 
	"android.permission.RECORD_AUDIO"
}
)
public final class VideoRecordFragmentV2_ extends VideoRecordFragmentV2
		implements HasViews, OnViewChangedListener {

	
	private View rootView_;
	
	private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Registration goes to injector_ only while super.onCreate runs; the earlier notifier is
		// restored afterwards.
		OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector_);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T_ extends View> T_ internalFindViewById(int id) {
		// Returns null before onCreateView stores the root view.
		return (rootView_ == null ? null : (T_) rootView_.findViewById(id));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
		rootView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
		if (rootView_ == null) {
			// Falls back to the recording layout only when the superclass creates no view.
			rootView_ = inflater_.inflate(R.layout.fragment_video_record_v2, container_, false);
		}
		return rootView_;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens here, after the root view exists.
		injector_.notifyViewChanged(this);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public final void onViewChanged(HasViews view) {
		// Every field is assigned even when its lookup returns null, so a layout lacking an id
		// leaves that field null, and the listeners below are skipped for missing views.
		previewContainer = ((RelativeLayout) view.internalFindViewById(R.id.panel_container));
		recordProgress = ((RecordDonutProgress) view.internalFindViewById(R.id.progressbar));
		toolbarPanel = ((RelativeLayout) view.internalFindViewById(R.id.titlebar_container));
		previewMask = ((RelativeLayout) view.internalFindViewById(R.id.mask_container));
		sideButtonsPanel = ((LinearLayout) view.internalFindViewById(R.id.rl_camera_action));
		pressHintText = ((TextView) view.internalFindViewById(R.id.press_to_video_tip));
		recordModeText = ((TextView) view.internalFindViewById(R.id.tv_next_step));
		flashIndicator = (view.internalFindViewById(R.id.light_mask));
		actionButton = ((Button) view.internalFindViewById(R.id.record));
		pauseOverlay = (view.internalFindViewById(R.id.big_white));
		nightGuideStub = ((ViewStub) view.internalFindViewById(R.id.guide_night_mode));
		cameraPermissionView = ((PermissionAllowView) view.internalFindViewById(R.id.no_permission_view));
		flashIcon = ((ImageView) view.internalFindViewById(R.id.titlebar_switch_flash));
		beautyIcon = ((ImageView) view.internalFindViewById(R.id.titlebar_beauty));
		nightModeIcon = ((ImageView) view.internalFindViewById(R.id.titlebar_night_mode));
		focusView = (view.internalFindViewById(R.id.focus_index));
		processingView = (view.internalFindViewById(R.id.content_loading_container));
		cameraFrame = ((AspectFrameLayout) view.internalFindViewById(R.id.aspect_frame_layout));
		cameraSurface = ((SurfaceView) view.internalFindViewById(R.id.camera_preview));
		topicEntry = ((LinearLayout) view.internalFindViewById(R.id.ll_topic_select));
		topicAnchorText = ((TextView) view.internalFindViewById(R.id.tv_topic_select));
		topicTextContainer = ((RelativeLayout) view.internalFindViewById(R.id.rl_topic_container));
		captureContainer = ((LinearLayout) view.internalFindViewById(R.id.ll_topic_title));
		topicCover = ((ImageView) view.internalFindViewById(R.id.iv_topic_close));
		topicSwitcher = ((TextSwitcher) view.internalFindViewById(R.id.ts_topic));
		deleteButton = ((LinearLayout) view.internalFindViewById(R.id.ll_video_delete));
		previewImage = ((ImageView) view.internalFindViewById(R.id.iv_camera_delete_video));
		// These two icons are needed only for their click handlers, so they stay local instead of
		// becoming fields.
		View iconSwitchCamera = view.internalFindViewById(R.id.titlebar_switch_camera);
		View iconReturnMain = view.internalFindViewById(R.id.titlebar_return);
		// Each click forwards to an action method of the superclass; the return icon instead calls
		// onBackPressed on the activity from getNicePhotoSelectActivity.
		if (recordModeText != null) {
			recordModeText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.nextStep();
				}
			});
		}
		if (deleteButton != null) {
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.onVideoDeleteClick();
				}
			});
		}
		if (iconSwitchCamera != null) {
			iconSwitchCamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.switchCamera();
				}
			});
		}
		if (flashIcon != null) {
			flashIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.changeFlashMode();
				}
			});
		}
		if (iconReturnMain != null) {
			iconReturnMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.getNicePhotoSelectActivity().onBackPressed();
				}
			});
		}
		if (beautyIcon != null) {
			beautyIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.toggleBeauty();
				}
			});
		}
		if (nightModeIcon != null) {
			nightModeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.toggleNightMode();
				}
			});
		}
		if (topicCover != null) {
			topicCover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoRecordFragmentV2_.this.cancelTopic();
				}
			});
		}
		if (actionButton != null) {
			// A touch listener rather than a click listener lets press and release both reach
			// handleRecordTouch, whose return value decides whether the touch is consumed.
			actionButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return VideoRecordFragmentV2_.this.handleRecordTouch(event);
				}
			});
		}
		// initViews runs only after all fields and listeners are in place.
		initViews();
	}

	public static final class Builder
			extends FragmentBuilder {

		@Override
		public final Object build() {
			return create();
		}

		public final VideoRecordFragmentV2 create() {
			// Each call builds a new fragment holding the builder's arguments.
			VideoRecordFragmentV2_ fragment_ = new VideoRecordFragmentV2_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
