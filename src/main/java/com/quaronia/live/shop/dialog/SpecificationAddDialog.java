/*
 * Bottom-sheet dialog fragment for creating or editing one product specification: its name,
 * selling price, quantity and an optional image. A caller sets it up with setSpecDetail and
 * setSubmitListener. onViewCreated then either starts from a fresh SpecDetail or fills the fields
 * from the given one, and bindListeners attaches watchers that copy each text edit back into the
 * shared spec object. Picking an image goes through a storage-permission check, the system picker,
 * background compression and an upload, with a progress dialog covering the last two steps. submit
 * validates the fields, hands the spec to the listener and dismisses.
 */
package com.quaronia.live.shop.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogSpecificationAddBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.shop.data.SpecDetail;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseApiObserver;
import unnamed.NameInputFilter;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.FileCompressor;
import unnamed.ImagePicker;
import unnamed.PermissionHelper;
import unnamed.ImagePreviewHelper;
import unnamed.RxTransformers;
import unnamed.SimpleTextWatcher;
import unnamed.UploadRepository;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import io.reactivex.Single;

public final class SpecificationAddDialog extends KtBaseVBDialogFragment<DialogSpecificationAddBinding> {

    /**
     * Request code passed by openImagePicker and matched in onActivityResult, so that only the
     * picker's result reaches handleImageResult.
     */
    private static final int REQ_OPEN_IMAGE = 60001;

    /**
     * Receives the edited spec; isSubmitNew carries isNewSpec so the caller can tell a new
     * specification from an edit of an existing one.
     */
    public interface OnSubmitListener {
        void onSubmit(@NotNull SpecDetail specDetail, boolean isSubmitNew);
    }

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public SpecDetail spec = new SpecDetail();
    /**
     * Stays true unless setSpecDetail receives a non-null spec; onViewCreated uses it to choose
     * between a blank spec and filling the views from the given one.
     */
    public boolean isNewSpec = true;
    @Nullable
    public OnSubmitListener submitListener;
    @Nullable
    public ProgressDialog progressDialog;

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final SpecificationAddDialog newInstance() {
            Bundle args = new Bundle();
            SpecificationAddDialog fragment = new SpecificationAddDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Returns silently when the intent, its URI or the file resolved by UriUtils is null, so no
     * progress dialog appears in those cases. Otherwise compression runs inside a Single on the
     * schedulers from applySingleSchedulers and is bound to this fragment's lifecycle. A null
     * result from FileCompressor is turned into an error, so the failure branch hides the progress
     * dialog and shows a toast instead of calling uploadImage.
     */
    public final void handleImageResult(Intent intent) {
        File f;
        if (intent == null || intent.getData() == null || (f = UriUtils.getFileFromUri(intent.getData())) == null) {
            return;
        }
        // The progress dialog is shown here and hidden in the upload observer's onRequestEnd,
        // after the compressed file has been uploaded, or when compression fails.
        showProgressDialog();

        // Compress the picked image off the main thread, then upload the result
        Single.<File>create(it -> {
                    File result = FileCompressor.compress(f);
                    if (result != null) {
                        it.onSuccess(result);
                    } else {
                        it.onError(new IllegalStateException("Compression produced no file"));
                    }
                })
                .compose(RxTransformers.applySingleSchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(
                        file -> uploadImage(file),
                        throwable -> {
                            hideProgressDialog();
                            Toaster.show(R.string.image_compress_failed);
                        }
                );
    }


    /**
     * Checks the name, then the price, then the quantity; the first empty one shows its toast and
     * returns, leaving the dialog open. A price that parses to zero, such as "0" or "0.00", is
     * rejected. For text that fails to parse, the stack trace is printed and validation goes on to
     * the quantity.
     */
    public final void submit() {
        boolean isTrimEmpty = TextUtils.isEmpty(spec.productSpecName);
        if (isTrimEmpty) {
            Toaster.show(R.string.tip_please_input_spec);
            return;
        }

        isTrimEmpty = TextUtils.isEmpty(spec.sellingPrice);
        if (isTrimEmpty) {
            Toaster.show(R.string.tip_please_input_price);
            return;
        } else {
            try {
                if (Double.parseDouble(spec.sellingPrice) == 0d) {
                    Toaster.show("价格不能为0");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        isTrimEmpty = TextUtils.isEmpty(spec.quantity);
        if (isTrimEmpty) {
            Toaster.show(R.string.tip_please_input_quantity);
            return;
        }
        // Drop a trailing decimal point
        if (spec.sellingPrice.endsWith(".")) {
            // For example "12." becomes "12" before the listener sees it; the price watcher lets a
            // trailing dot through while the user is still typing.
            spec.sellingPrice = spec.sellingPrice.substring(0, spec.sellingPrice.length() - 1);
        }

        // The listener gets the same spec object together with the isNewSpec flag. The dialog is
        // dismissed whether or not a listener was set.
        OnSubmitListener onSubmitListener = submitListener;
        if (onSubmitListener != null) {
            onSubmitListener.onSubmit(spec, isNewSpec);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_specification_add;
    }

    @Override
    @NotNull
    public DialogSpecificationAddBinding initBinding(@NotNull View view) {
        DialogSpecificationAddBinding bd = DialogSpecificationAddBinding.bind(view);

        return bd;
    }

    /**
     * Called from onViewCreated after updateViews, so the initial setText calls there run before
     * any of these watchers is attached.
     */
    public final void bindListeners() {
        TextView tvCancel = requireBinding().tvCancel;

        // Cancel closes the dialog without calling the listener, but edits already copied into the
        // spec by the watchers remain in that object.
        ViewExtensionsKt.setOnSingleClick$default(
                tvCancel,
                0,
                it -> {
                    dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                },
                1,
                null
        );

        // 选择图片
        RelativeLayout rlAdd = requireBinding().rlAddWrap;
        ViewExtensionsKt.setOnSingleClick$default(
                rlAdd,
                0,
                it -> {
                    requestImagePick();
                    return Unit.INSTANCE;
                },
                1,
                null
        );

        RemoteDraweeView mImgCover = requireBinding().imgCover;
        ViewExtensionsKt.setOnSingleClick$default(
                mImgCover,
                0,
                it -> {
                    // Preview prefers the local file kept from the last upload and falls back to
                    // the remote image string; it does nothing when both are absent.
                    if (spec.imageFile != null) {

                        ImagePreviewHelper.INSTANCE.start(
                                getContext(),
                                picker -> {
                                    String str = spec.imageFile.getAbsolutePath();
                                    picker.setImagePath(str);
                                    picker.setTargetView(requireBinding().imgCover);
                                    return Unit.INSTANCE;
                                }
                        );
                    } else {
                        boolean isEmpty = TextUtils.isEmpty(spec.image);
                        if (!isEmpty) {
                            ImagePreviewHelper.INSTANCE.start(
                                    getContext(),
                                    picker -> {
                                        String discolayUrl = spec.image;
                                        picker.setImagePath(discolayUrl);
                                        picker.setTargetView(requireBinding().imgCover);
                                        return Unit.INSTANCE;
                                    }
                            );
                        }
                    }
                    return Unit.INSTANCE;
                },
                1,
                null
        );
        EditText mCateNameEdit = requireBinding().etName;
        // setFilters replaces the EditText's whole filter array, so this NameInputFilter becomes
        // the only input filter on the name field.
        NameInputFilter decimalInputFilter = new NameInputFilter();

        mCateNameEdit.setFilters(new NameInputFilter[]{decimalInputFilter});
        mCateNameEdit.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        if (s == null) {
                            spec.productSpecName = null;
                        }
                        // Stores trimmed text on every change, so submit's emptiness check treats
                        // input made only of spaces as empty.
                        spec.productSpecName =
                                String.valueOf(s)
                                        .trim();
                    }
                }
        );


        // 上架价格
        EditText etSellPrice = requireBinding().etSellingPrice;
        etSellPrice.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(@Nullable CharSequence s, int i, int i2, int i3) {

                        boolean isEmpty = TextUtils.isEmpty(s);
                        if (isEmpty) {
                            return;
                        } else {
                            String text = s.toString();
                            boolean equals = text.equals(".");
                            if (equals) {
                                etSellPrice.setText("");
                                return;
                            }

                            // Leading-zero case: two-character text such as "05" is replaced by
                            // "5", while "0." is kept so a decimal can follow; longer text only
                            // gets the two-decimal cap.
                            if (text.startsWith("0")) {
                                if (text.length() == 2) {
                                    char subChar = text.charAt(1);
                                    boolean isDot = TextUtils.equals(String.valueOf(subChar), ".");
                                    if (!isDot) {
                                        etSellPrice.setText(String.valueOf(subChar));
                                        // Places the cursor after the single digit that remains,
                                        // so typing continues at the end.
                                        etSellPrice.setSelection(1);
                                    }
                                    return;
                                }

                                if (text.length() > 2) {
                                    boolean contains = text.contains(".");

                                    if (contains) {
                                        int dotIndex = text.indexOf(".");

                                        // Keep at most two digits after the decimal point
                                        int flag = dotIndex + 2 + 1;
                                        // Example: "0.123" has its dot at index 1, so flag is 4,
                                        // and 4 < 5 truncates the text to "0.12"; "0.12" gives 4 <
                                        // 4, which is false, so it stays unchanged.
                                        if (flag < text.length()) {
                                            String endStr = text.substring(0, flag);
                                            etSellPrice.setText(endStr);
                                            etSellPrice.setSelection(endStr.length());
                                        }
                                    }
                                }
                            } else {
                                boolean contains = text.contains(".");
                                if (contains) {
                                    int dotIndex = text.indexOf(".");

                                    // Same two-decimal cap for text without a leading zero:
                                    // "12.345" has its dot at 2, so flag is 5, and 5 < 6 gives
                                    // "12.34".
                                    int flag = dotIndex + 2 + 1;
                                    if (flag < text.length()) {
                                        String endStr = text.substring(0, flag);
                                        etSellPrice.setText(endStr);
                                        etSellPrice.setSelection(endStr.length());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        if (s == null) {
                            spec.sellingPrice = null;
                        }
                        spec.sellingPrice =
                                String.valueOf(s)
                                        .trim();
                    }
                }
        );

        EditText etQuantity = requireBinding().etQuantity;
        etQuantity.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(@Nullable CharSequence s, int i, int i2, int i3) {
                        // A lone "0" is cleared, while longer text such as "05" or "10" passes
                        // unchanged to afterTextChanged.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        String text = s.toString();
                        if (text.equals("0")) {
                            etQuantity.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        if (s == null) {
                            spec.quantity = null;
                        }
                        spec.quantity =
                                String.valueOf(s)
                                        .trim();
                    }
                }
        );

        // 删除
        ImageView ivDelete = requireBinding().ivDelete;
        ViewExtensionsKt.setOnSingleClick$default(
                ivDelete,
                0,
                it -> {
                    // Clears both the local file and the uploaded URL; because updateViews bases
                    // the cover's visibility on imageUrl, a later updateViews also keeps the cover
                    // hidden.
                    spec.imageFile = null;
                    spec.imageUrl = null;

                    ivDelete.setVisibility(View.GONE);
                    mImgCover.setVisibility(View.GONE);
                    mImgCover.setImageURI("");
                    return Unit.INSTANCE;
                },
                1,
                null
        );

        TextView tvComplete = requireBinding().tvComplete;
        ViewExtensionsKt.setOnSingleClick$default(
                tvComplete,
                0,
                it -> {
                    submit();
                    return Unit.INSTANCE;
                },
                1,
                null
        );
    }

    /**
     * Does nothing when the fragment has no context. If read permission for external storage is
     * already granted the picker opens at once. Otherwise PermissionHelper shows a rationale, and
     * confirming it calls requestStoragePermission, which makes the actual request.
     */
    public final void requestImagePick() {
        if (this.getContext() == null) {
            return;
        }
        boolean granted = XXPermissions.isGranted(this.requireContext(),
                "android.permission.READ_EXTERNAL_STORAGE");
        if (!granted) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                PermissionHelper.requestWithRationale(
                        activity,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        new String[]{
                                "用于上传商品图片"
                        },
                        new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                            @Override
                            public void onConfirm() {
                                SpecificationAddDialog.this.requestStoragePermission();
                            }

                        }
                );
            }
        } else {
            this.openImagePicker();
        }
    }

    /**
     * Asks for the permission through XXPermissions. A grant opens the picker; a denial shows
     * PermissionHelper's denied dialog, but only while the fragment is still attached to an
     * activity.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(
                        new OnPermissionCallback() {
                            @Override // com.hjq.permissions.OnPermissionCallback
                            public void onGranted(@NotNull List<String> permissions, boolean all) {
                                SpecificationAddDialog.this.openImagePicker();
                            }

                            @Override // com.hjq.permissions.OnPermissionCallback
                            public void onDenied(@NotNull List<String> permissions, boolean never) {
                                if (SpecificationAddDialog.this.getActivity() == null) {
                                    return;
                                }
                                FragmentActivity activity = requireActivity();
                                String str = Manifest.permission.READ_EXTERNAL_STORAGE;
                                PermissionHelper.showDeniedDialog(activity, new String[]{str});
                            }
                        }
                );
    }

    public final void openImagePicker() {
        // The picker's result comes back through onActivityResult under REQ_OPEN_IMAGE.
        ImagePicker.pickImage(this, REQ_OPEN_IMAGE);
    }


    /**
     * Copies the spec into the views. The cover and the delete button are shown only when imageUrl
     * is non-empty. The picture then comes from imageFile if one is set, else from the image
     * string when that is non-empty.
     */
    public final void updateViews() {
        CharSequence imgDisplayUrl = this.spec.imageUrl;
        if (TextUtils.isEmpty(imgDisplayUrl)) {
            RemoteDraweeView mImgCover = requireBinding().imgCover;

            mImgCover.setVisibility(View.GONE);
            ImageView ivDelete = requireBinding().ivDelete;

            ivDelete.setVisibility(View.GONE);
            requireBinding().imgCover.setImageURI("");
        } else {
            RemoteDraweeView mImgCover = requireBinding().imgCover;

            mImgCover.setVisibility(View.VISIBLE);
            ImageView ivDelete = requireBinding().ivDelete;

            ivDelete.setVisibility(View.VISIBLE);
            if (this.spec.imageFile != null) {
                requireBinding().imgCover.setUri(Uri.fromFile(this.spec.imageFile));
            } else {
                CharSequence discolayUrl = this.spec.image;
                if (!TextUtils.isEmpty(discolayUrl)) {
                    requireBinding().imgCover.setUri(this.spec.image);
                }
            }
        }

        requireBinding().etName.setText(this.spec.productSpecName);
        requireBinding().etSellingPrice.setText(this.spec.sellingPrice);
        requireBinding().etQuantity.setText(this.spec.quantity);
    }

    /**
     * Uploads the compressed file through UploadRepository on the threads from applySchedulers,
     * bound to this fragment's lifecycle. onRequestEnd hides the progress dialog that
     * handleImageResult opened. Failures go to ErrorHandler2 and leave the spec unchanged.
     */
    public final void uploadImage(File file) {
        UploadRepository
                .getInstance()
                .uploadPictureDirect(file)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(
                        new BaseApiObserver() {
                            @Override
                            public void onSuccess(@NotNull String url) {
                                Toaster.show("上传成功");
                                // Both the returned URL and the local file are kept; the URL
                                // drives visibility in updateViews, while the file is what the
                                // cover and the preview display.
                                SpecificationAddDialog.this.spec.imageUrl = url;
                                SpecificationAddDialog.this.spec.imageFile = file;

                                requireBinding().ivDelete.setVisibility(View.VISIBLE);
                                requireBinding().imgCover.setVisibility(View.VISIBLE);
                                requireBinding().imgCover.setUri(Uri.fromFile(file));
                            }

                            @Override
                            public void onRequestEnd() {
                                SpecificationAddDialog.this.hideProgressDialog();
                            }

                            @Override
                            public void onFailure(@NotNull ApiException e) {
                                ErrorHandler2.handle(e);
                            }
                        }
                );
    }

    /**
     * Shows the spinner only while an activity is attached and not finishing. The dialog is built
     * once, cannot be cancelled by the back key or an outside touch, and is reused on later calls.
     */
    public final void showProgressDialog() {
        android.app.Activity currentActivity = getActivity();
        if (currentActivity != null && !this.requireActivity().isFinishing()) {

            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());

                Dialog progressDialog = this.progressDialog;
                progressDialog.requestWindowFeature(1);

                Dialog progressDialog2 = this.progressDialog;
                progressDialog2.setCancelable(false);

                Dialog progressDialog3 = this.progressDialog;
                progressDialog3.setCanceledOnTouchOutside(false);

                ProgressDialog progressDialog4 = this.progressDialog;
                progressDialog4.setMessage(
                        this.getString(R.string.loading)
                );
            }
            Dialog progressDialog5 = this.progressDialog;
            progressDialog5.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is not showing, so both the upload path
     * and the compression-failure path can call it.
     */
    public final void hideProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            Dialog dialog2 = this.progressDialog;
            dialog2.dismiss();
        }
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQ_OPEN_IMAGE is handled; a cancelled picker leaves the
        // spec and the views as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_OPEN_IMAGE) {
            handleImageResult(data);
        }
    }

    /**
     * Takes effect only if called before the view is created, because onViewCreated reads
     * isNewSpec just once. A null spec keeps isNewSpec true and the current spec. A non-null one
     * is stored by reference and marks the dialog as editing.
     */
    public final void setSpecDetail(@Nullable SpecDetail spec) {
        if (spec == null) {
            this.isNewSpec = true;
        } else {
            this.isNewSpec = false;
            this.spec = spec;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window settings are handed to the base class in onCreate, before the view is built; the
        // height is 523 dp, converted to pixels by DensityUtils.dp2px.
        setOutCancel(false);
        setShowBottom(true);
        setDimAmount(0.3F);
        setAnimStyle(R.style.BottomDialog_Animation);

        setSize(-1, DensityUtils.dp2px(523));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new spec is replaced by a fresh SpecDetail here, so the fields start blank even if a
        // spec object was assigned before.
        if (this.isNewSpec) {
            this.spec = new SpecDetail();
        } else {
            updateViews();
        }
        bindListeners();
    }

    /**
     * The listener may be null; submit then dismisses the dialog without delivering the spec.
     */
    public final void setSubmitListener(@Nullable OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
