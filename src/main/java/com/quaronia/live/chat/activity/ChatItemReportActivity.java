/*
 * Lets the user report a chat message. It reads the complaint category and message id from the
 * launching Intent, collects a trimmed description and up to three pictures through the add item,
 * then uploads the pictures and submits the report. picPaths and picAdapter share state: picture
 * items come first in the adapter, in the same order as picPaths, followed by addPlaceholder while
 * fewer than three are held. Because of that order, a picture's adapter position is also its
 * picPaths index. Tapping the placeholder runs the storage permission check and then the picker
 * through pickLauncher, and its result feeds addPickedImage.
 */
package com.quaronia.live.chat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.chat.data.ChatComplain;
import com.quaronia.live.databinding.ActivityChatItemReportBinding;
import com.quaronia.live.databinding.ItemProductPicSelectedBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.ImagePicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.ObservableSource;
import unnamed.PermissionHelper;
import unnamed.PicItem;
import unnamed.PicSelectorHelper;
import unnamed.RemoteConfigManager;
import io.reactivex.Observable;
import com.facebook.common.util.UriUtil;
import unnamed.RxTransformers;
import unnamed.SimpleTextWatcher;
import unnamed.StatusBarUtils;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UploadRepository;
import unnamed.ViewExtensionsKt;

public final class ChatItemReportActivity
        extends KtBaseVBActivity<ActivityChatItemReportBinding> {
    /**
     * Intent extra keys; onCreate reads the same literal strings, so a rename here must be
     * mirrored there.
     */
    @NotNull
    public static final String EXTRA_KEY_COMPLAIN = "complain";
    @NotNull
    public static final String EXTRA_KEY_MSG_ID = "msg_id";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Category chosen for the report; null when the Intent carries none, in which case the name
     * label is cleared and an empty id is submitted.
     */
    @Nullable
    public ChatComplain.ComplainItem complainItem;
    /**
     * Id of the reported message, 0 when the extra is absent; ReportSubmitFunction reads it when
     * the request is built, not when it is created.
     */
    public long msgId;
    @NotNull
    public final PicAdapter picAdapter = new PicAdapter();
    @NotNull
    public final ArrayList<String> picPaths = new ArrayList<>();
    /**
     * One shared placeholder instance, appended after the pictures and re-added after deletions;
     * tapping it starts picking.
     */
    @NotNull
    public final PicItem addPlaceholder = new PicItem();
    /**
     * Must be registered in the constructor because AndroidX requires registration before the
     * activity reaches STARTED.
     */
    @NotNull
    public final ActivityResultLauncher<Intent> pickLauncher;

    /**
     * Two view types: type 0 rows show a picture, and type 1 rows use their layout unchanged.
     */
    public final class PicAdapter
            extends BaseMultiItemQuickAdapter<PicItem, BaseViewHolder> {
        public PicAdapter() {
            super((List) null);
            this.addItemType(0, 2131558905);
            this.addItemType(1, 2131558904);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull PicItem item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            // Only picture items need binding; for any other type the layout is shown as is.
            if (item.getItemType() == 0) {
                String path = item.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                this.bindPicItem(holder, path);
            }
        }

        /**
         * Binds a fresh view binding over the recycled item view and loads the stored uri string
         * into the photo view.
         */
        public final void bindPicItem(BaseViewHolder holder, String path) {
            ItemProductPicSelectedBinding binding = ItemProductPicSelectedBinding.bind(
                    holder.itemView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
            binding.photo.setUri(path);
        }
    }

    public ChatItemReportActivity() {
        ChatItemReportActivity activity = this;
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handlePickResult(activity, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.pickLauncher = launcher;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.complainItem = this.getIntent().getParcelableExtra("complain");
        this.msgId = this.getIntent().getLongExtra("msg_id", 0L);
        StatusBarUtils.setStatusBarColor(this, -1);
        ViewGroup.LayoutParams layoutParams = this.getBinding().titleBar.getRoot().getLayoutParams();
        // Pushes the title bar below the status bar by its height, but only when the layout params
        // support margins; otherwise the bar keeps its position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            (((ViewGroup.MarginLayoutParams) layoutParams)).topMargin = StatusBarUtils
                    .getStatusBarHeight();
            this.getBinding().titleBar.getRoot().setLayoutParams(layoutParams);
        }

        this.getBinding().titleBar.emojiTextView.setText((CharSequence) this.getString(2131820884));
        LinearLayout view = this.getBinding().titleBar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(view, "titlebarReturn");
        ViewExtensionsKt.setOnSingleClick$default(view, 0, new BackClickListener(this), 1,
                (Object) null);
        this.getBinding().tvCount.setText((CharSequence) "0/200");
        // Shows null, leaving the label empty, when no complaint item was passed.
        this.getBinding().tvComplainName.setText((CharSequence) (this.complainItem != null
                ? this.complainItem.name : (String) null));
        this.getBinding().etContent.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        // The counter and the submit state both use the trimmed text. For example,
                        // "  hi " gives "2/200" and enables submit, while spaces alone give
                        // "0/200" and disable it.
                        String content = s != null
                                ? StringsKt.trim(s.toString()).toString() : "";
                        ChatItemReportActivity.this.getBinding().tvSubmit.setEnabled(
                                content.length() > 0);
                        ChatItemReportActivity.this.getBinding().tvCount.setText(
                                (CharSequence) (content.length() + "/200"));
                    }
                });
        // Animations are turned off, since addPickedImage replaces the whole list on each pick.
        this.getBinding().recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        this.getBinding().recyclerView.setLayoutManager(
                (RecyclerView.LayoutManager) (new GridLayoutManager(this, 3)));
        this.getBinding().recyclerView.addItemDecoration(
                (RecyclerView.ItemDecoration) (new GridItemDecoration(DensityUtils.dp(12))));
        this.getBinding().recyclerView.setAdapter((RecyclerView.Adapter) this.picAdapter);
        ChatItemReportActivity activity = this;
        this.picAdapter.setOnItemClickListener(
                (adapter, itemView, position) -> onPicClick(activity, adapter, itemView, position));
        // Registers the two child views whose taps reach onPicChildClick: one previews the
        // pictures and the other deletes one.
        this.picAdapter.addChildClickViewIds(
                new int[]{2131362697, 2131362841});
        this.picAdapter.setOnItemChildClickListener(
                (adapter, itemView, position) -> onPicChildClick(activity, adapter, itemView,
                        position));
        // The list starts with only the placeholder, so the first tap on it opens the picker.
        this.picAdapter.addData(this.addPlaceholder);
        TextView submitView = this.getBinding().tvSubmit;
        Intrinsics.checkNotNullExpressionValue(submitView, "tvSubmit");
        ViewExtensionsKt.setOnSingleClick$default((View) submitView, 0,
                new SubmitClickListener(this), 1, (Object) null);
        // Disabled until the text watcher sees non-blank content.
        this.getBinding().tvSubmit.setEnabled(false);
    }

    /**
     * Converts each stored uri back to a File and skips any that cannot be resolved. It then
     * uploads the files and chains the report request onto the upload result. Scheduling and
     * lifecycle binding are applied before subscribing. The progress dialog shown first is hidden
     * in both callbacks.
     */
    public final void submitReport() {
        this.showProgressDialog();
        ArrayList<File> files = new ArrayList<>();
        for (String path : this.picPaths) {
            File file = UriUtils.getFile(Uri.parse(path));
            if (file != null) {
                files.add(file);
            }
        }

        String complainId = this.complainItem != null ? this.complainItem.id : (String) null;
        // A missing category is sent as an empty id rather than null.
        if (complainId == null) {
            complainId = "";
        }

        Editable text = this.getBinding().etContent.getText();
        String content = text != null ? StringsKt.trim(text.toString()).toString() : "";
        Single upload = UploadRepository.getInstance().uploadPictureFiles(files);
        // Captures the id and trimmed text now; the uploaded urls arrive later as its argument.
        Function1 submitFunction = new ReportSubmitFunction(complainId,
                this, content);
        // upload the pictures first, then send the report with their urls
        ((Observable) upload.flatMapObservable(
                        value -> invokeFlatMap(submitFunction, value))
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this)))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        ChatItemReportActivity.this.hideProgressDialog();
                        ErrorHandler2.handle(exception);
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData data) {
                        ChatItemReportActivity.this.hideProgressDialog();
                        Toaster.show(2131822180);
                        ChatItemReportActivity.this.finish();
                    }
                });
    }

    /**
     * Goes straight to the picker only when the remote flag is enabled and read storage is already
     * granted. Any other combination shows a rationale built from the remote description before
     * asking for the permission.
     */
    public final void checkStoragePermissionAndPick() {
        boolean storagePicEnable = RemoteConfigManager.getInstance().isEnabled("storage",
                "storage_feedback_pic");
        boolean granted = XXPermissions.isGranted(NiceApplication.getApplication(),
                "android.permission.READ_EXTERNAL_STORAGE");
        if (storagePicEnable && granted) {
            this.launchPicker();
        } else {
            String[] descriptions = new String[]{RemoteConfigManager.getInstance().getDescription(
                    "storage", "storage_feedback_pic")};
            PermissionRationaleDialog.PermissionRationaleDialogListener listener =
                    new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().remove("storage", "storage_feedback_pic");
                    ChatItemReportActivity.this.requestReadStoragePermission();
                }
            };
            PermissionHelper.requestWithRationale(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, descriptions,
                    listener);
        }
    }

    /**
     * On grant it opens the picker. On denial it hands off to PermissionHelper with the same
     * description, and no picking happens.
     */
    public final void requestReadStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NotNull List<String> permissions, boolean all) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        ChatItemReportActivity.this.launchPicker();
                    }

                    @Override
                    public void onDenied(@NotNull List<String> permissions, boolean never) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        String[] descriptions = new String[]{RemoteConfigManager.getInstance()
                                .getDescription("storage", "storage_feedback_pic")};
                        PermissionHelper.requestPermissions(ChatItemReportActivity.this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                descriptions);
                    }
                });
    }

    public final void launchPicker() {
        Intent intent = ImagePicker.createIntent();
        this.pickLauncher.launch(intent);
    }

    /**
     * Ignores a null Intent, a null uri, or a uri that does not map to a file, so a failed pick
     * leaves the list unchanged. Otherwise it appends the new uri and rebuilds the adapter list
     * from picPaths.
     */
    public final void addPickedImage(Intent data) {
        if (data != null) {
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                File file = UriUtils.getFile(pickedUri);
                if (file == null) {
                    return;
                }

                Uri uri = UriUtil.getUriForFile(file);
                this.picPaths.add(uri.toString());
                // Rebuilt from picPaths on every pick. With two paths the list becomes [p1, p2,
                // placeholder], and with three it becomes [p1, p2, p3].
                ArrayList more = new ArrayList();
                Iterator it = this.picPaths.iterator();

                while (it.hasNext()) {
                    String item = (String) it.next();
                    more.add(new PicItem(item));
                }

                // the add button stays only while fewer than three pictures are picked
                if (this.picPaths.size() < 3) {
                    more.add(this.addPlaceholder);
                }

                this.picAdapter.setList((List) more);
            }
        }
    }

    @Override
    @NotNull
    public ActivityChatItemReportBinding getViewBinding() {
        ActivityChatItemReportBinding binding = ActivityChatItemReportBinding.inflate(
                this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Bridges the Kotlin Function1 into RxJava's flatMap; the cast needs the function to return an
     * ObservableSource.
     */
    public static final ObservableSource invokeFlatMap(
            Function1 function,
            Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource)function.invoke(value);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * RESULT_OK (-1) is the only result passed on to addPickedImage; a cancelled pick does
     * nothing.
     */
    public static final void handlePickResult(ChatItemReportActivity activity,
            ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.getResultCode() == -1) {
            activity.addPickedImage(result.getData());
        }
    }

    public static final void onPicClick(
            ChatItemReportActivity activity,
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Only taps on type 1 items start picking; taps on pictures are handled through child
        // clicks.
        if (activity.picAdapter.getItemViewType(position) == 1) {
            activity.checkStoragePermissionAndPick();
        }
    }

    public static final void onPicChildClick(
            ChatItemReportActivity activity,
            BaseQuickAdapter adapter,
            View itemView,
            int position
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        switch (itemView.getId()) {
            // Collects the paths of type 0 items in adapter order, so the tapped position is also
            // the starting index in the preview.
            case 2131362697:
                ArrayList<String> picPaths = new ArrayList<>();
                Iterator iterator = activity.picAdapter.getData().iterator();

                while (iterator.hasNext()) {
                    PicItem picItem = (PicItem)iterator.next();
                    if (picItem.getItemType() == 0) {
                        String path = picItem.getPath();
                        picPaths.add(path);
                    }
                }

                RecyclerView recyclerView = activity.getBinding().recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                PicSelectorHelper.show(recyclerView, 2131362697, new PicPickerConfig
                        (picPaths, position));
                return;
            // Removes the same index from picPaths and the adapter, relying on their matching
            // order. Example: with three pictures and no placeholder, deleting position 1 leaves
            // two pictures, and the placeholder is appended again because the last item is no
            // longer of placeholder type.
            case 2131362841:
                activity.picPaths.remove(position);
                activity.picAdapter.removeAt(position);
                if (activity.picAdapter.getData().isEmpty()) {
                    activity.picAdapter.addData(activity.addPlaceholder);
                } else {
                    BaseQuickAdapter picAdapter = activity.picAdapter;
                    if (((PicItem) picAdapter.getItem(picAdapter.getItemCount() - 1)).getItemType()
                            != PicItem.TYPE_PLACEHOLDER) {
                        activity.picAdapter.addData(activity.addPlaceholder);
                    }
                }
        }
    }

    /**
     * Function1 wrapper handed to setOnSingleClick; each click it gets calls submitReport.
     */
    private static final class SubmitClickListener extends Lambda implements Function1 {
        final ChatItemReportActivity activity;

        @Override
        public Object invoke(Object p1) {
            onClick((View) p1);
            return Unit.INSTANCE;
        }

        SubmitClickListener(ChatItemReportActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            this.activity.submitReport();
        }
    }

    /**
     * Function1 wrapper handed to setOnSingleClick; each click it gets runs the activity's back
     * handling.
     */
    private static final class BackClickListener extends Lambda implements Function1 {
        final ChatItemReportActivity activity;

        @Override
        public Object invoke(Object p1) {
            onClick((View) p1);
            return Unit.INSTANCE;
        }

        BackClickListener(ChatItemReportActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            this.activity.onBackPressed();
        }
    }
}
