/*
 * Shows a saved album draft as a horizontal strip of thumbnails under a line with the image count,
 * then acts on the user's choice through the shared EditManager. The constructor stores the draft
 * and builds the adapter before onCreate runs, so onCreate can attach it at once and wire both
 * buttons to onClick. Both choices log one Photo_Post_Tapped event and remove the draft from
 * MediaCacheManager (Cancel only when a draft is set). Only Continue loads the draft's states into
 * EditManager and starts the editor from the held activity.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.editor.activity.PhotoEditActivity;
import com.quaronia.live.editor.event.UpdateSelectEvent;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.MediaCacheManager;
import unnamed.WorkerPool;

/**
 * Asks whether to resume a saved album draft. Cancel discards the draft and clears the selection
 * on the shared EditManager. Continue loads the draft's images into that selection and opens
 * PhotoEditActivity for a result.
 */
public final class PublishDraftDialog extends Dialog implements OnClickListener {
    /**
     * Built in the constructor from the draft, so it already exists when onCreate attaches it to
     * the list.
     */
    private Adapter adapter;
    private Button cancelButton;
    private Button continueButton;
    private RecyclerView draftRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Held weakly so a dialog that outlives its screen does not keep the activity alive; the log
     * call and the editor launch read it through get().
     */
    private WeakReference activityRef;
    private TextView descriptionText;
    /**
     * The draft being offered; its imageStates list feeds the count text, the thumbnails and, on
     * Continue, EditManager.
     */
    private AlbumOperationState albumState;
    /**
     * Shared singleton for the current photo selection; both buttons overwrite selectedUris,
     * imageStates and selectedCount together so the three agree.
     */
    private EditManager editManager;

    /**
     * Leaves a gap to the right of items so thumbnails in the horizontal strip do not touch.
     */
    static final class ItemSpacingDecoration extends ItemDecoration {
        private int space;
        private boolean includeLastItem;

        public ItemSpacingDecoration(int space, boolean includeLastItem) {
            this.space = space;
            this.includeLastItem = false;
        }

        // Adds right spacing to every item except the last one, unless all items get it
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The last item is found by comparing the adapter position with itemCount - 1: with 5
            // items, positions 0 to 3 get the gap and position 4 does not.
            int position = parent.getChildAdapterPosition(view);
            if (this.includeLastItem) {
                outRect.right = this.space;
            } else if (position != parent.getAdapter().getItemCount() - 1) {
                outRect.right = this.space;
            }
        }
    }

    public static final class PhotoDraftViewHolder extends ViewHolder {
        public SquareDraweeView image;

        public PhotoDraftViewHolder(View itemView) {
            super(itemView);
            this.image = (SquareDraweeView) itemView.findViewById(R.id.img_pic);
        }
    }

    /**
     * Binds each ImageOperationState of a list to one square thumbnail; the list constructor
     * leaves albumState null, and only the state constructor keeps the draft.
     */
    class PhotoDraftAdapter extends Adapter {
        private List states;
        private AlbumOperationState albumState;

        public PhotoDraftAdapter(List list) {
            this.states = list;
        }

        public PhotoDraftAdapter(AlbumOperationState operationState) {
            this.albumState = operationState;
            // The adapter reads the draft's own list, so it shows whatever that list holds when
            // rows are bound.
            this.states = this.albumState.imageStates;
        }

        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's layout_ attributes, so
            // RecyclerView supplies default layout params.
            View v = View.inflate(PublishDraftDialog.this.getContext(), R.layout.photo_draft_itemview_layout, null);
            return new PhotoDraftViewHolder(v);
        }

        public final void onBindViewHolder(ViewHolder holder, final int position) {
            ImageOperationState imageOperationState = (ImageOperationState) this.states.get(position);
            // Prefer the edited image, then the cropped one, then the original
            Uri uri = imageOperationState.editedImageUri != null ? imageOperationState.editedImageUri : imageOperationState.cropImageUri != null ? imageOperationState.cropImageUri : imageOperationState.sourceUri;
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            // Local thumbnail previews let Fresco show a small preview of a local file first;
            // FULL_FETCH lets the request go down to any source rather than stopping at a cache.
            builder.setLocalThumbnailPreviewsEnabled(true);
            builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
            ImageRequest request = builder.build();
            PhotoDraftViewHolder photoDraftViewHolder = (PhotoDraftViewHolder) holder;
            photoDraftViewHolder.image.setWebPEnabled(false);
            photoDraftViewHolder.image.setUri(request);
        }

        public final int getItemViewType(int position) {
            // Returns the default, so all rows share one view type.
            return super.getItemViewType(position);
        }

        public final int getItemCount() {
            return this.states.size();
        }
    }

    /**
     * Runs when the dialog is first shown and relies on the constructor having set albumState and
     * adapter.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_draft_layout);
        this.descriptionText = (TextView) findViewById(R.id.draft_description_tv1);
        this.draftRecyclerView = (RecyclerView) findViewById(R.id.photo_draft_rv);
        // If the draft is null or formatting fails, the exception is printed, the description
        // keeps its layout text, and the rest of setup still runs.
        try {
            int imageCount = this.albumState.imageStates.size();
            // The count is passed as a String, so with 4 images the resource's placeholder
            // receives "4" and must accept a string argument.
            String format = String.format(getContext().getResources().getString(R.string.publish_draft_content1), new Object[]{String.valueOf(imageCount)});
            this.descriptionText.setText(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Orientation 0 is horizontal, and false keeps the order unreversed.
        this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.draftRecyclerView.setLayoutManager(this.layoutManager);
        this.draftRecyclerView.setAdapter(this.adapter);
        // 3 dp is converted to pixels for the current screen density.
        this.draftRecyclerView.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(3.0f), false));
        this.cancelButton = (Button) findViewById(R.id.draft_cancel_btn);
        this.continueButton = (Button) findViewById(R.id.draft_continue_btn);
        this.cancelButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getOwnerActivity();
    }

    public final void onClick(final View v) {
        final ArrayList arrayList;
        switch (v.getId()) {
            case R.id.draft_cancel_btn:
                // Without a draft, Cancel only logs and closes.
                if (this.albumState != null) {
                    MediaCacheManager.getInstance();
                    MediaCacheManager.removeDraft(this.albumState);
                    // All three selection fields are cleared together so no reader sees a count
                    // that disagrees with the lists.
                    this.editManager.selectedUris = null;
                    this.editManager.imageStates = null;
                    this.editManager.selectedCount = 0;
                    // Posted sticky so a subscriber that registers after the dialog closes still
                    // receives the cleared selection.
                    EventBus.getDefault().postSticky(new UpdateSelectEvent());
                }
                // The option value "0" marks Cancel and "1" marks Continue in the same event.
                logPostTapped("Post_Draft_Showed", "0");
                dismiss();
                return;
            case R.id.draft_continue_btn:
                logPostTapped("Post_Draft_Showed", "1");
                // Draft removal runs on a worker thread so the click does not wait for it; the
                // editor launch below does not wait for it either.
                WorkerPool.execute(new Runnable() {
                    public final void run() {
                        MediaCacheManager.getInstance();
                        MediaCacheManager.removeDraft(PublishDraftDialog.this.albumState);
                    }
                });
                // imageStates is the draft's own list, not a copy. selectedUris holds only the
                // original URIs, so any crop or edit is carried only by the states.
                arrayList = this.albumState.imageStates;
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Example: a draft with three images yields three source URIs, and
                    // selectedCount becomes 3.
                    arrayList2.add(((ImageOperationState) it.next()).sourceUri);
                }
                this.editManager.selectedUris = arrayList2;
                this.editManager.imageStates = arrayList;
                this.editManager.selectedCount = arrayList2.size();
                // The editor is started from the held activity, so its result with request code
                // 100 goes to that activity's onActivityResult, not to the dialog.
                Intent intent = new Intent((Activity) this.activityRef.get(), PhotoEditActivity.class);
                ((Activity) this.activityRef.get()).startActivityForResult(intent, 100);
                // Dismissed after the launch, as the dialog takes no part in handling the result.
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Builds one Photo_Post_Tapped event from the tapped function and option and hands it to
     * NiceLogAgent with the held activity as context.
     */
    private void logPostTapped(String function, String option) {
        HashMap hashMap = new HashMap();
        hashMap.put("Function_Tapped", function);
        hashMap.put("Draft_Countinue", option);
        NiceLogAgent.onActionDelayEventByWorker((Context) this.activityRef.get(), "Photo_Post_Tapped", hashMap);
    }

    /**
     * The context must be a NicePhotoSelectActivity, since the cast throws ClassCastException
     * otherwise; the dialog takes the MyDialogTransparent style.
     */
    public PublishDraftDialog(Context context, int i, AlbumOperationState albumOperationState) {
        super(context, R.style.MyDialogTransparent);
        this.editManager = EditManager.getInstance();
        this.activityRef = new WeakReference((NicePhotoSelectActivity) context);
        this.albumState = albumOperationState;
        this.adapter = new PhotoDraftAdapter(albumOperationState);
    }
}
