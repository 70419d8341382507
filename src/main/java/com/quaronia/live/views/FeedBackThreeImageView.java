/*
 * Holds up to three picked photos for a feedback or report screen, shows each in one of three
 * image slots and uploads each one in the background. Tapping the add button only posts an
 * AddFeedbackImageEvent; the photo comes back as a SelectedPhotoEvent, which is accepted only
 * while showPosition equals position, then appended, shown and uploaded. Tapping a photo opens a
 * popup whose item 0 previews and item 1 deletes. imageUris, uriUrlMap and uploadedUrls are shared
 * state kept in step by adding, uploading and deleting, and changes are pushed to a hosting
 * FeedbackActivity or ReportActivity. The view registers with EventBus when built and unregisters
 * on FeedBackDestoyEvent.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.event.AddFeedbackImageEvent;
import com.quaronia.live.helpers.events.FeedBackDestoyEvent;
import com.quaronia.live.settings.activities.FeedbackActivity;
import com.quaronia.live.settings.activities.ReportActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.PopupHelper;
import unnamed.ShowDataProvider;
import unnamed.WorkerPool;

@EViewGroup(R.layout.hairstyle_feedback_three_images_view)
public class FeedBackThreeImageView extends RelativeLayout {
	public static final String TAG = FeedBackThreeImageView.class.getSimpleName();
	/**
	 * These four view fields stay null until FeedBackThreeImageView_.onViewChanged looks them up
	 * after inflation.
	 */
	@ViewById(R.id.btn_action_add) public ImageButton addButton;
	@ViewById(R.id.iv_photo_3) public RemoteDraweeView photoView1;
	@ViewById(R.id.iv_photo_4) public RemoteDraweeView photoView2;
	@ViewById(R.id.iv_photo_5) public RemoteDraweeView photoView3;

	/**
	 * Built lazily by showLatestImage on its first call; refreshImageViews uses its own local list
	 * instead.
	 */
	public List<RemoteDraweeView> photoViews;

	/**
	 * Upload results in the order uploads finish, which may differ from imageUris order; this list
	 * itself, not a copy, is placed in the map sent to the host.
	 */
	public final List<String> uploadedUrls = new ArrayList<>();
	/**
	 * Picked photos in slot order: index 0 shows in photoView1, 1 in photoView2, 2 in photoView3.
	 */
	public final List<Uri> imageUris = new ArrayList<Uri>();
	/**
	 * Links a photo to its upload result so deleting the photo can also drop its URL from
	 * uploadedUrls.
	 */
	public final Map<Uri, String> uriUrlMap = new HashMap<>();
	public PopupWindow popupWindow;
	/**
	 * A SelectedPhotoEvent is taken only when showPosition equals position; the defaults -1 and -2
	 * differ, so nothing is accepted until both setters have been called with the same value.
	 */
	public int position = -1;
	public int showPosition = -2;
	/**
	 * Held weakly, so every use re-reads it and may find null or a non-Activity context.
	 */
	public final WeakReference<Context> contextRef;

	public FeedBackThreeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.contextRef = new WeakReference<>(context);
		// The guard keeps a second registration from throwing if the constructor path runs again
		// for this instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@AfterViews
	public void bindClickListeners() {
		photoView1.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(@NonNull View view) {
				showImageMenu(0);
			}
		});
		photoView2.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(@NonNull View view) {
				showImageMenu(1);
			}
		});
		photoView3.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(@NonNull View view) {
				showImageMenu(2);
			}
		});

		addButton.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(@NonNull View view) {
				postAddImageEvent();
			}
		});
	}

    /**
     * Slot of the photo whose popup is open; -1 means no photo has been tapped yet, and preview is
     * skipped then.
     */
    public int selectedIndex = -1;
    /**
     * index must be below imageUris.size(), or get throws. The tapped URI and slot are saved for
     * the popup listener, which runs later.
     */
    public final void showImageMenu(int index) {
		KeyboardUtils.hideSoftInput(FeedBackThreeImageView.this);
		selectedUri = imageUris.get(index);
        this.selectedIndex = index;
        // Any open popup is dismissed first so only one menu is on screen at a time.
        PopupHelper.dismissPopup();
		if(contextRef.get() instanceof Activity){
			popupWindow = PopupHelper.showSharePopup((Activity) contextRef.get(), contextRef.get(),
					popupClickListener);
		}
	}
	
	public Uri selectedUri = null;
	/**
	 * Each popup item carries its action number as an Integer tag: 0 previews the selected photo,
	 * 1 deletes it.
	 */
	public final View.OnClickListener popupClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			// An item without an Integer tag would throw here on the cast or unboxing.
			int index = (Integer)v.getTag();
			if (index == 0) { //预览 
			    if(selectedIndex!=-1){
                    showPhotoDetail(selectedIndex);
                }
			} else if (index == 1) { //删除
				deleteSelectedImage();
			}
		}
		
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SelectedPhotoEvent event) {
        // Guards against several instances on one screen all adding the same picked photo; only
        // the one whose showPosition matches position reacts.
        if(showPosition == position){
            imageUris.add(event.photoUri);
            showLatestImage(imageUris);
            updateAddButton(imageUris);
            notifyReportActivity(imageUris);

            // Upload starts after the URI is in imageUris, because the upload callback drops
            // results for URIs no longer in the list.
            uploadImage(event.photoUri);
        }
	}

	/**
	 * If the photo's upload has not finished, url stays null and uploadedUrls is unchanged; when
	 * that upload later succeeds, onUploaded sees the URI gone and ignores the result.
	 */
	public final void deleteSelectedImage() {
		imageUris.remove(selectedUri);
		refreshImageViews(imageUris);
		notifyReportActivity(imageUris);

		String url = null;
		if (uriUrlMap.containsKey(selectedUri)) {
			url = uriUrlMap.get(selectedUri);
			uriUrlMap.remove(selectedUri);
		}
		uploadedUrls.remove(url);
		// Hosts receive the URL list keyed by this view's position, so each of several views
		// reports separately.
		Map <Integer,List<String>> map = new HashMap<>();
		map.put(position,uploadedUrls);
		notifyUploadImgList(map);
	}

	public void resetImageViews() {
		photoView1.setVisibility(GONE);
		photoView2.setVisibility(GONE);
		photoView3.setVisibility(GONE);
		addButton.setVisibility(VISIBLE);
	}

	/**
	 * Builds one Image per picked photo from its URI string and opens the viewer at the tapped
	 * slot; any exception, including a cleared context reference, is only printed.
	 */
	public final void showPhotoDetail(int selectedIndex) {
		try {
			ArrayList<Image> photos = new ArrayList<>();
			for (Uri info : imageUris) {
				Image image = new Image();
				image.picUrl = info.toString();
				photos.add(image);
			}
			contextRef.get().startActivity(ShowMultiPhotoDetailActivity.getStartIntent(photos, selectedIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void updateAddButton(List<Uri> imageUris2) {
		if (imageUris2 == null) {
			return;
		}
		
		// Three is the slot limit: with 3 photos the add button hides, with 0 to 2 it shows.
		if (imageUris2.size() >= 3) {
			addButton.setVisibility(GONE);
		} else {
			addButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * 通知举报页面刷新按钮
	 */
	public final void notifyReportActivity(List<Uri> imageUris2) {
		if(contextRef.get() instanceof ReportActivity){
			((ReportActivity) contextRef.get()).updateBtnActionStateForReportUser(imageUris2);
		}
	}
	
	/**
	 * 刷新图片
	 */
	public void refreshImageViews(List<Uri> urilist2) {
		if (urilist2 == null) {
			return;
		}
		RemoteDraweeView[] imageViews = { photoView1, photoView2, photoView3 };
		List<RemoteDraweeView> photoView = Arrays.asList(imageViews);
		for (RemoteDraweeView draweeView : photoView) {
			draweeView.setVisibility(View.GONE);
		}

		int count = Math.min(urilist2.size(), 3);
		for (int i = 0; i < count; i++) {
			photoView.get(i).setVisibility(VISIBLE);
			photoView.get(i).setUri(urilist2.get(i));
		}

		if (count >= 3) {
			addButton.setVisibility(GONE);
		} else {
			addButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * Only the newest photo's slot is touched, at index size - 1; e.g. a second photo shows in
	 * photoView2 while photoView1 keeps the first. More than three photos would make the index run
	 * past the three slots.
	 */
	public final void showLatestImage(List<Uri> uriList) {
		if (uriList == null) {
			return;
		}

		if (photoViews == null) {
			RemoteDraweeView[] imageViews = { photoView1, photoView2, photoView3 };
			photoViews = Arrays.asList(imageViews);

			for (RemoteDraweeView draweeView : photoViews) {
				draweeView.setVisibility(GONE);
			}
		}

		int newIndex = uriList.size() - 1;
		photoViews.get(newIndex).setVisibility(VISIBLE);
		photoViews.get(newIndex).setUri(uriList.get(newIndex));
	}
	
	
	/**
	 * Only a FeedbackActivity or ReportActivity host receives the URL list; any other context gets
	 * nothing.
	 */
	public final void notifyUploadImgList(Map <Integer,List<String>> uploadedUrls){
		if(contextRef.get() instanceof FeedbackActivity){
			((FeedbackActivity) contextRef.get()).updateUploadImgList(uploadedUrls);
		}
		if(contextRef.get() instanceof ReportActivity){
			((ReportActivity) contextRef.get()).updateUploadImgList(uploadedUrls);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FeedBackDestoyEvent event) {
        if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Returns the live list, so callers see and can change this view's own state.
	 */
	public List<Uri> getData() {
		return imageUris;
	}

	public final void postAddImageEvent() {
		EventBus.getDefault().post(new AddFeedbackImageEvent());
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShowPosition(int showPosition) {
		this.showPosition = showPosition;
	}
	

	/**
	 * Runs the upload on a WorkerPool thread; the callbacks work on the same shared lists as the
	 * main-thread handlers.
	 */
	public final void uploadImage(final Uri uri) {
		if (uri == null) {
			return;
		}

		WorkerPool.execute(new Runnable() {
			@Override
			public void run() {
				final ShowDataProvider dataProvider = new ShowDataProvider();
				dataProvider.setListener(new LoadCallback() {
					@Override
					public void onUploaded(String result) {
						Logger.d(TAG, "onUploadPhotoSuccess " + result);
						// A photo deleted while its upload was running is skipped, so its URL
						// never reaches uploadedUrls.
						if (!imageUris.contains(uri)) {
							return;
						}
						uriUrlMap.put(uri, result);
						uploadedUrls.add(result);
						Map <Integer,List<String>> map = new HashMap<>();
						map.put(position,uploadedUrls);
						notifyUploadImgList(map);
					}
					@Override
					public void onError(Throwable error) {
						Logger.d(TAG, "onUploadPhotoError ");
						// Removal and view refresh are posted to the view's UI thread; a failed
						// photo is removed from imageUris and disappears from its slot.
						FeedBackThreeImageView.this.post(new Runnable() {
							@Override
							public void run() {
								if (imageUris.remove(uri)) {
									refreshImageViews(imageUris);
									notifyReportActivity(imageUris);
								}
							}
						});
					}
				});
				dataProvider.uploadPhoto(contextRef.get(), uri);
			}
		});
	}

}
