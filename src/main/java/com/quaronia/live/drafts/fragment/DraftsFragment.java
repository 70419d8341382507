/*
 * Shows the current user's saved drafts, keeps the list in step with publish and delete results,
 * and opens previews. On each resume, loadDrafts reads drafts on an IO thread and drops those
 * whose files are gone. showDrafts then builds the list on the main thread, with one prompt item
 * of type 0 ahead of the type 1 draft items, and an empty or failed load shows the empty-state
 * text instead. Row actions arrive through itemClickListener: delete confirms and then deletes in
 * the background, publish posts an EventBus event, and previews start activities.
 */
package com.quaronia.live.drafts.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.live.R;
import unnamed.AdapterItem;
import com.quaronia.live.drafts.activity.DraftImagePreviewActivity_;
import com.quaronia.live.drafts.activity.DraftVideoPreviewActivity_;
import com.quaronia.live.drafts.adapter.DraftsAdapter;
import com.quaronia.live.drafts.data.ImagePreviewData;
import com.quaronia.live.drafts.data.VideoPreviewData;
import com.quaronia.live.drafts.event.PublishImageDraftCompleteEvent;
import com.quaronia.live.drafts.event.PublishImagesDraftEvent;
import com.quaronia.live.drafts.event.PublishVideoDraftCompleteEvent;
import com.quaronia.live.drafts.event.PublishVideoDraftEvent;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtils;
import unnamed.DraftManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterUtils;
import unnamed.FirstFrameProcessor;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PublishDraftData;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import unnamed.ToastUtils2;
import unnamed.UriUtils;

/**
 * 草稿箱页面
 */
@EFragment
public class DraftsFragment extends TitledFragment {
    /**
     * Assigned in initViews; the load, event and delete paths all read or change its item list.
     */
    DraftsAdapter adapter;

    @ViewById(R.id.rv_drafts_list)
    protected RecyclerView recyclerView;
    @ViewById(R.id.tv_draft_no_data)
    protected TextView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and left registered until onDestroy, so publish-complete events reach
        // the fragment even while it is paused. The isRegistered check avoids EventBus throwing on
        // a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected final void initViews() {
        initTitleBar();
        setCenterTitle(R.string.drafts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Divider decoration; the last argument is 16 dp turned into pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 1,
                DensityUtils.dp2px(16.0F)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new DraftsAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter passes this listener to each draft row as the row binds.
        adapter.setItemClickListener(itemClickListener);

        FilterUtils.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume: loadDrafts runs on the IO scheduler, while showDrafts or
        // onLoadError run on the main thread, where the views may be touched.
        addSubscription(Observable.<List>create(this::loadDrafts).subscribeOn(
                Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::showDrafts, this::onLoadError
        ));
    }

    @SuppressWarnings("unchecked")
    private void loadDrafts(ObservableEmitter e) throws Exception {
        DraftManager.init();
        // Drafts are looked up by the current user's uid converted to a string.
        List<PublishDraftData> dataList = DraftManager.getDrafts(String.valueOf(UserManager.getInstance().getCurrentUser().uid));
        List<PublishDraftData> filterDrafts = new ArrayList<>();
        if (dataList == null || dataList.isEmpty()) {
            e.onError(new Exception());
            return;
        } else {
            filterValidDrafts(dataList, filterDrafts);
        }
        if (filterDrafts.isEmpty()) {
            e.onError(new Exception());
        } else {
            e.onNext(filterDrafts);
        }
    }

    @SuppressWarnings("unchecked")
    private void showDrafts(List list) throws Exception {
        List<AdapterItem> values = new ArrayList<>();
        values.add(new AdapterItem(0, null));
        // loadDrafts only emits non-empty lists, so the else branch only covers an empty emission.
        if (list != null && !list.isEmpty()) {
            for (PublishDraftData data : ((List<PublishDraftData>) list)) {
                values.add(new AdapterItem(1, data));
            }
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.update(values);
        } else {
            showEmptyView();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        showEmptyView();
    }

    /**
     * 筛选出有效草稿
     */
    private void filterValidDrafts(List<PublishDraftData> origins, List<PublishDraftData> filters) {
        for (PublishDraftData draft: origins) {
            String type = draft.type;
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            if ("video".equals(type)) {
                VideoOperationState state = draft.videoDraft.operationState;
                Uri sourceUri = state.sourceUri;
                Uri outputUri = state.outputUri;
                if (UriUtils.isUriAvailable(sourceUri) && UriUtils.isUriAvailable(outputUri)) {
                    filters.add(draft);
                }
            } else if ("image".equals(type)) {
                ArrayList<ImageOperationState> imageOperationStates = draft.imageDraft.operationState.imageStates;
                // An image draft with a null or empty state list is dropped rather than kept as an
                // empty draft.
                if (imageOperationStates != null && !imageOperationStates.isEmpty()) {
                    boolean isValid = true;

                    int size = imageOperationStates.size();
                    for (int i = 0; i < size; i++) {
                        ImageOperationState imageState = imageOperationStates.get(i);
                        Uri sourceUri = imageState.sourceUri;
                        Uri outputUri = imageState.editedImageUri;
                        // A missing, empty or unavailable source fails the whole draft at once.
                        if (sourceUri ==null || TextUtils.isEmpty(sourceUri.toString()) || !UriUtils.isUriAvailable(sourceUri)) {
                            isValid = false;
                            break;
                        }
                        // The output Uri is optional: a null or empty one is accepted, and only
                        // one that is set but unavailable fails the draft. For example, states
                        // (source ok, output null) then (source ok, output unavailable) reject the
                        // draft at the second state.
                        if (outputUri != null && !TextUtils.isEmpty(outputUri.toString()) && !UriUtils.isUriAvailable(outputUri)) {
                            isValid = false;
                            break;
                        }
                    }

                    if (isValid) {
                        filters.add(draft);
                    }
                }
            }
        }
    }

    // 接收发布图片草稿完成事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishImageDraftCompleteEvent event) {
        // Runs on the main thread. Removes the first draft row that is an image draft with the
        // event's id, then stops, so a video draft with the same id stays.
        List<AdapterItem> items = adapter.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            AdapterItem item = items.get(i);
            // Checking the type first skips the prompt row, whose data is null.
            if (item.type == 1) {
                PublishDraftData data = (PublishDraftData)item.data;
                if ("image".equals(data.type) && data.id.equals(event.draftId)) {
                    adapter.remove(i);
                    break;
                }
            }
        }
    }

    // 接收发布视频草稿完成事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishVideoDraftCompleteEvent event) {
        // Same search as the image handler but matched on the video type, so an image draft with
        // the same id is left alone.
        List<AdapterItem> items = adapter.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            AdapterItem item = items.get(i);
            if (item.type == 1) {
                PublishDraftData data = (PublishDraftData)item.data;
                if ("video".equals(data.type) && data.id.equals(event.draftId)) {
                    adapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Swaps the list for the empty-state text. showDrafts switches the list back once drafts load.
     */
    final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * One shared instance handed to the adapter; every row action is handled here on the
     * fragment's side.
     */
    private final DraftsAdapter.ItemClickListener itemClickListener = new DraftsAdapter.ItemClickListener() {
        @Override
        public void onDelete(PublishDraftData draft) {
            // Nothing is deleted until the positive button is pressed; confirmDelete does the
            // work, and the negative handler does nothing.
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
            builder.message = getString(R.string.draft_dialog_delete_content);
            builder.positiveText = getResources().getString(R.string.ok);
            builder.positiveListener = view -> confirmDelete(draft, view);
            builder.negativeText = getResources().getString(R.string.cancel);
            builder.negativeListener = DraftsFragment::onCancel;
            builder.show();
        }

        @Override
        public void onPublish(PublishDraftData draft) {
            // Publishing is refused with a short toast while FirstFrameProcessor.available is
            // false. Otherwise the draft's type picks which publish event is posted, and any other
            // type does nothing.
            if (!FirstFrameProcessor.available) {
                ToastUtils2.makeText(contextRef.get(), R.string.is_composing_can_not_publish, Toast.LENGTH_SHORT).show();
            } else if ("image".equals(draft.type)) {
                EventBus.getDefault().post(new PublishImagesDraftEvent(draft));
            } else if ("video".equals(draft.type)) {
                EventBus.getDefault().post(new PublishVideoDraftEvent(draft));
            }
        }

        @Override
        public void onVideoPreview(PublishDraftData draft, Rect rect, int originBmpWidth, int originBmpHeight) {
            // Combines the draft's own video edit state with the Rect and bitmap size supplied by
            // the row.
            Intent intent = DraftVideoPreviewActivity_.intent(getContext())
                    .previewData(new VideoPreviewData(rect, draft.videoDraft.operationState, originBmpWidth, originBmpHeight))
                    .get();
            startActivity(intent);
            // A 0, 0 transition turns off the default activity animation for the preview.
            getActivity().overridePendingTransition(0, 0);
        }

        @Override
        public void onImagePreview(ImagePreviewData data) {
            Intent intent = DraftImagePreviewActivity_.intent(getContext()).previewData(data).get();
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    };

    /**
     * Does nothing, so cancelling leaves the draft and the list untouched.
     */
    private static void onCancel(View view) {
    }

    /**
     * Deletes the stored draft on the IO scheduler, then searches the adapter for the row to
     * remove, matching type and id and skipping the prompt row. The found position goes to the
     * main thread, where the row is removed, and the empty view shows if at most the prompt row
     * remains. If no row matches, an error is emitted instead of a position. Drafts of any other
     * type do nothing.
     */
    private void confirmDelete(PublishDraftData draft, View view) {
        if ("image".equals(draft.type)) {  // 删除图片草稿
            Consumer<Integer> consumer = new Consumer<Integer>() {
                @Override
                public void accept(Integer value) throws Exception {
                    adapter.remove(value);
                    // A size of 1 means only the prompt row is left; for example, deleting the
                    // only draft turns 2 items into 1.
                    if (adapter.getItems() == null || adapter.getItems().size() <= 1) {
                        showEmptyView();
                    }
                }
            };
            ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    DraftManager.init();
                    // The stored draft is deleted before the row lookup, so the store changes even
                    // when no matching row is found.
                    DraftManager.deleteImageDraft(draft.id);
                    List<AdapterItem> items = adapter.getItems();
                    int itemCount = items.size();
                    int position = -1;
                    for (int i = 0; i < itemCount; i++) {
                        AdapterItem item = items.get(i);
                        if (item.type == 1) {
                            PublishDraftData data = (PublishDraftData) item.data;
                            if ("image".equals(data.type) && data.id.equals(draft.id)) {  // 查找被删除草稿在列表中的位置
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position != -1) {
                        e.onNext(position);
                    } else {
                        e.onError(new Exception());
                    }
                }
            };

            // Delete and lookup run on the IO scheduler, and the consumer runs on the main thread,
            // where the adapter is changed.
            Observable.<Integer>create(source).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        } else if ("video".equals(draft.type)) {   // 删除视频草稿
            Consumer<Integer> consumer = new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) throws Exception {
                    adapter.remove(value);
                    if (adapter.getItems() == null || adapter.getItems().size() <= 1) {
                        showEmptyView();
                    }
                }
            };
            ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    DraftManager.init();
                    // Same steps as the image branch, calling deleteVideoDraft and matching video
                    // rows.
                    DraftManager.deleteVideoDraft(draft.id);
                    List<AdapterItem> items = adapter.getItems();
                    int itemCount = items.size();
                    int position = -1;
                    for (int i = 0; i < itemCount; i++) {
                        AdapterItem item = items.get(i);
                        if (item.type == 1) {
                            PublishDraftData data = (PublishDraftData) item.data;
                            if ("video".equals(data.type) && data.id.equals(draft.id)) {  // 查找被删除草稿在列表中的位置
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position != -1) {
                        e.onNext(position);
                    } else {
                        e.onError(new Exception());
                    }
                }
            };

            Observable.<Integer>create(source).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration so no further events are delivered to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
