/*
 * Builds and submits a new shop product from up to five uploaded pictures, a trimmed name and up
 * to twenty specifications. Picked images are filtered, compressed in the background and uploaded.
 * Each returned URL is paired with its local file in picFiles: the file feeds the thumbnail list
 * and the URL feeds the submitted JSON. picFiles and specList mirror their adapters, each of which
 * keeps a trailing "add" item while under its limit, so list positions match adapter positions.
 * Every change to pictures, name or specs calls updateSubmitButton, which enables submission only
 * when canSubmit holds.
 */
package com.quaronia.live.shop.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityAddGoodsBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.shop.adapter.ProductAddPicAdapter;
import com.quaronia.live.shop.adapter.ProductSpecialAddAdapter;
import com.quaronia.live.shop.data.SpecDetail;
import com.quaronia.live.shop.dialog.SpecificationAddDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiCallback;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.ImagePicker;
import unnamed.ImageUtils2;
import unnamed.FileCompressor;
import unnamed.ImagePreviewBuilder;
import unnamed.ImagePreviewHelper;
import unnamed.Logger;
import unnamed.NameInputFilter;
import io.reactivex.Single;
import kotlin.Pair;
import unnamed.PermissionHelper;
import unnamed.PreviewIndicator;
import unnamed.ProductPicItem;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.SimpleTextWatcher;
import io.reactivex.SingleEmitter;
import unnamed.SpecItem;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UploadRepository;
import unnamed.ViewExtensionsKt;

public final class ProductAddActivity extends KtBaseVBActivity<ActivityAddGoodsBinding> {
    /**
     * Values for EXTRA_KEY_FROM; submit checks them to decide where to go after a successful save.
     */
    public static final int FROM_STORE_MANAGE = 1;
    public static final int FROM_PRODUCT_MANAGE = 2;
    @NotNull
    public static final String EXTRA_KEY_FROM = "from";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final ProductAddPicAdapter picAdapter = new ProductAddPicAdapter();
    @NotNull
    public final ProductPicItem addPicItem = new ProductPicItem();
    /**
     * Each pair holds the local file shown as a thumbnail and the server URL sent on submit;
     * indexes line up with the picture adapter, whose add item, when present, comes after them.
     */
    @NotNull
    public final ArrayList<Pair<File, String>> picFiles = new ArrayList<>();
    @NotNull
    public final ProductSpecialAddAdapter specAdapter = new ProductSpecialAddAdapter();
    /**
     * Shared add placeholder for the spec list; it is appended only while specList has fewer than
     * 20 entries, and the edit and delete handlers rely on it staying last.
     */
    @NotNull
    public final SpecItem addSpecItem = new SpecItem();
    /**
     * Specs in display order; index i is also adapter position i, because the add item is only
     * ever last.
     */
    @NotNull
    public final ArrayList<SpecDetail> specList = new ArrayList<>();
    /**
     * Set when submit starts and cleared in the callback's onAfter, so repeated taps during a
     * request do nothing.
     */
    public boolean isSubmitting;

    /**
     * Launch source, read from the intent in onCreate; a missing extra keeps FROM_STORE_MANAGE.
     */
    public int from = 1;

    /**
     * Wires both lists with their add placeholders and listeners, then runs updateTitleCount and
     * updateSubmitButton once, so the title reads "0/5" and submission starts disabled.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // 获取启动来源
        from = getIntent().getIntExtra(EXTRA_KEY_FROM, FROM_STORE_MANAGE);

        // 设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .titleBar(R.id.titlebar)
                .init();

        // 设置标题
        getBinding().titlebar.titlebarTitle.setText(R.string.add_product);

        // 设置返回按钮
        ViewExtensionsKt.setOnSingleClick$default(getBinding().titlebar.titlebarReturn, 0, view -> {
            onBackPressed();
            return Unit.INSTANCE;
        }, 1, null);

        // 显示主视图和提交按钮
        final View mainView = getBinding().mainView;
        mainView.setVisibility(View.VISIBLE);
        final View tvCompleteSubmit = getBinding().tvCompleteSubmit;
        tvCompleteSubmit.setVisibility(View.VISIBLE);

        // 初始化照片列表
        getBinding().picRecyclerView.setItemAnimator(null);
        // Horizontal strip with animations off; each item gets 8dp of right spacing from the
        // decoration below.
        getBinding().picRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().picRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.right = DensityUtils.dp2px(8);
            }
        });
        getBinding().picRecyclerView.setAdapter(picAdapter);

        // Row clicks only matter on the add item (view type 1); the photo and delete icons are
        // routed through the child-click handler registered next.
        this.picAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPicItemClick(ProductAddActivity.this, adapter, view, position);
        });
        this.picAdapter.addChildClickViewIds(R.id.photo_2, R.id.right_image_2);
        this.picAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i1) -> {
            onPicItemChildClick(ProductAddActivity.this, baseQuickAdapter, view, i1);
        });

        // Starts with only the add placeholder, so the first tap opens the picker.
        this.picAdapter.addData(this.addPicItem);

        // 商品名称输入框
        getBinding().nameInput.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(40)});
        // Filters limit input to 40 characters plus NameInputFilter's rule; every edit re-checks
        // whether the form can be submitted.
        getBinding().nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                updateSubmitButton();
            }
        });

        // Vertical spec list with 6dp below each row; edit and delete icons go to
        // onSpecItemChildClick.
        getBinding().categoryList.setItemAnimator(null);
        getBinding().categoryList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().categoryList.setAdapter(this.specAdapter);
        getBinding().categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(6);
            }
        });
        this.specAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSpecItemClick(ProductAddActivity.this, adapter, view, position);
        });
        this.specAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete);
        this.specAdapter.setOnItemChildClickListener((adapter, view, i1) -> {
            onSpecItemChildClick(ProductAddActivity.this, adapter, view, i1);
        });

        // The add item also starts the spec list, so the first row opens the spec dialog.
        this.specAdapter.addData(this.addSpecItem);

        final View tvCompleteSubmitView = getBinding().tvCompleteSubmit;
        // Single-click wrapper around submit; submit also guards itself with isSubmitting.
        ViewExtensionsKt.setOnSingleClick$default(tvCompleteSubmitView, 0, view -> {
            submit();
            return Unit.INSTANCE;
        }, 1, null);

        updateTitleCount();
        updateSubmitButton();
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 从相册选择图片返回
        if (requestCode == 60002) {
            // Only OK results for the album request code are handled; a null intent gives nothing
            // to read.
            if (data == null) {
                return;
            }
            ArrayList<Uri> fileList = new ArrayList<>();
            boolean handled = false;
            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                if (clipData.getItemCount() > 0) {
                    // Clips only what still fits under five pictures; with 3 already uploaded and
                    // 4 selected, count is 2, so maxCount is 2 and only the first two URIs are
                    // kept.
                    int count = 5 - this.picFiles.size();
                    ClipData clipData2 = data.getClipData();
                    int maxCount = clipData2.getItemCount() > count ? count : data.getClipData().getItemCount();
                    int i = 0;
                    while (i < maxCount) {
                        fileList.add(data.getClipData().getItemAt(i).getUri());
                        Logger.log("AddGoodsActivity", data.getClipData().getItemAt(i).getUri().toString());
                        i++;
                    }
                    handled = true;
                }
            }
            // Single selection arrives through getData instead, used when ClipData is absent or
            // empty.
            if (!handled && data.getData() != null) {
                Logger.log("AddGoodsActivity", String.valueOf(data.getData()));
                Uri data2 = data.getData();
                fileList.add(data2);
            }
            // Conversion and filtering run on this thread; only compression runs inside the
            // Single.
            compressAndUpload(filterImageFiles(fileList));
        }
    }

    /**
     * Turns URIs into files one by one; a URI that yields null, throws, or is GIF, WEBP or an
     * unknown type is skipped, so the result can be shorter than the input or empty.
     */
    public final ArrayList<File> filterImageFiles(ArrayList<Uri> fileList) {
        ArrayList<File> filteredFiles = new ArrayList<>();
        Iterator<Uri> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            try {
                File file = UriUtils.uriToFile(iterator.next());
                if (file == null) {
                    continue;
                }
                ImageUtils2.ImageType type = ImageUtils2.getImageType(file);
                if (type == ImageUtils2.ImageType.TYPE_GIF || type == ImageUtils2.ImageType.TYPE_WEBP || type == ImageUtils2.ImageType.TYPE_UNKNOWN) continue;
                Logger.log("AddGoodsActivity", "localFile : " + file.getAbsolutePath());
                filteredFiles.add(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filteredFiles;
    }

    /**
     * An empty list returns before the progress dialog is shown, so nothing is left to hide.
     * Otherwise the dialog stays up through compression and upload.
     */
    public final void compressAndUpload(ArrayList<File> fileList) {
        if (fileList.isEmpty()) {
            return;
        }
        showProgressDialog();
        // 后台压缩图片，压缩完成后上传
        Single single = Single.create(emitter -> compressFiles(fileList, emitter))
                .compose(RxTransformers.ioToMain())
                .as(RxTransformers.bindLifecycle(this));
        // Successful compression goes straight to upload without hiding the dialog; uploadImages
        // hides it when that call finishes.
        Function1 onCompressed = result -> {
            uploadImages((ArrayList<File>) result);
            return Unit.INSTANCE;
        };
        Consumer onSuccess = result -> dispatchCompressResult(onCompressed, result);
        // A compression failure only hides the dialog; no pictures are added.
        Function1 onError = throwable -> {
            hideProgressDialog();
            return Unit.INSTANCE;
        };
        single.subscribe(onSuccess, throwable -> dispatchCompressError(onError, throwable));
    }

    /**
     * Uploads the compressed files and, on success, hands the URL list together with the same file
     * list to addUploadedImages; failure only hides the progress dialog.
     */
    public final void uploadImages(ArrayList<File> fileList) {
        Single single = UploadRepository.getInstance().uploadPictureFiles(fileList)
                .as(RxTransformers.bindLifecycle(this));
        Function1 onUploaded = result -> {
            hideProgressDialog();
            addUploadedImages((List<String>) result, fileList);
            return Unit.INSTANCE;
        };
        Consumer onSuccess = result -> dispatchUploadResult(onUploaded, result);
        Function1 onError = throwable -> {
            hideProgressDialog();
            return Unit.INSTANCE;
        };
        single.subscribe(onSuccess, throwable -> dispatchUploadError(onError, throwable));
    }

    /**
     * Pairs the i-th URL with the i-th file, then rebuilds the whole display list from picFiles
     * instead of patching it. With 3 stored and 2 new, picFiles holds 5, no add item is appended
     * and the title becomes "（5/5）".
     */
    public final void addUploadedImages(List<String> imageUrls, ArrayList<File> files) {
        int i = 0;
        for (int count = imageUrls.size(); i < count; i++) {
            this.picFiles.add(new Pair<File, String>(files.get(i), imageUrls.get(i)));
        }
        ArrayList<ProductPicItem> displayList = new ArrayList<>();
        Iterator<Pair<File, String>> iterator = this.picFiles.iterator();
        while (iterator.hasNext()) {
            displayList.add(new ProductPicItem(Uri.fromFile(iterator.next().getFirst()).toString()));
        }
        if (this.picFiles.size() < 5) {
            displayList.add(this.addPicItem);
        }
        this.picAdapter.setList(displayList);
        updateTitleCount();
        updateSubmitButton();
    }

    /**
     * Opens the picker at once if read-storage is already granted; otherwise a rationale dialog,
     * with a line saying the permission is for uploading product pictures, comes first and its
     * confirm starts the real request.
     */
    public final void requestPicPermissionAndPick() {
        if (XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ImagePicker.pickImages(this);
            return;
        }
        PermissionHelper.requestWithRationale(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, new String[] { "用于上传商品图片" }, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                requestStoragePermission();
            }
        });
    }

    /**
     * Denial shows the denied-permission dialog and ends there; granting opens the picker, just
     * like the already-granted path.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NotNull List<String> permissions, boolean isNeverAsk) {
                PermissionHelper.showDeniedDialog(ProductAddActivity.this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" });
            }

            @Override
            public void onGranted(@NotNull List<String> permissions, boolean all) {
                ImagePicker.pickImages(ProductAddActivity.this);
            }
        });
    }

    /**
     * Fills in defaults by bit flags: bit 1 replaces specDetail with null and bit 2 replaces
     * position with -1. The add path passes flags 3, so the dialog gets (null, -1) whatever else
     * was passed.
     */
    public static void showSpecDialogWithDefaults(ProductAddActivity activity, SpecDetail specDetail, int position, int flags, Object obj) {
        if ((flags & 1) != 0) {
            specDetail = null;
        }
        if ((flags & 2) != 0) {
            position = -1;
        }
        activity.showSpecDialog(specDetail, position);
    }

    /**
     * A new dialog is built per call; its submit listener either appends or replaces at position,
     * so position must be a valid specList index whenever the dialog reports an edit.
     */
    public final void showSpecDialog(SpecDetail specDetail, int position) {
        SpecificationAddDialog dialog = SpecificationAddDialog.Companion.newInstance();
        dialog.setSubmitListener(new SpecificationAddDialog.OnSubmitListener() {
            @Override
            public void onSubmit(@NotNull SpecDetail data, boolean isNew) {
                // A new spec is appended and the list rebuilt with the add item only while below
                // 20, the same pattern the picture list uses with its limit of 5.
                if (isNew) {
                    specList.add(data);
                    ArrayList<SpecItem> displayList = new ArrayList<>();
                    Iterator<SpecDetail> iterator = specList.iterator();
                    while (iterator.hasNext()) {
                        displayList.add(new SpecItem(iterator.next()));
                    }
                    if (specList.size() < 20) {
                        displayList.add(addSpecItem);
                    }
                    specAdapter.setList(displayList);
                    updateSubmitButton();
                    Toaster.show("新增成功");
                } else {
                    // Edits replace in place in both the backing list and the adapter; the spec
                    // count is unchanged, so the submit button is not re-evaluated.
                    specList.set(position, data);
                    specAdapter.setData(position, new SpecItem(data));
                }
            }
        });
        dialog.setSpecDetail(specDetail);
        dialog.show(getSupportFragmentManager(), "SpecificationAddDialog");
    }

    /**
     * Builds the request JSON from picFiles URLs and specList and posts it. isSubmitting blocks
     * re-entry until onAfter runs.
     */
    public final void submit() {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        JSONObject param = new JSONObject();
        JSONArray imageUrlsArray = new JSONArray();
        JSONArray specsArray = new JSONArray();
        try {
            Iterator<Pair<File, String>> picIterator = this.picFiles.iterator();
            while (picIterator.hasNext()) {
                imageUrlsArray.put(picIterator.next().getSecond());
            }
            Iterator<SpecDetail> specIterator = this.specList.iterator();
            while (specIterator.hasNext()) {
                SpecDetail spec = specIterator.next();
                JSONObject specObj = new JSONObject();
                // Every spec is sent under the same fixed name; the user's text goes in "value"
                // together with its image, quantity and price.
                specObj.put("name", "规格");
                specObj.put("value", spec.productSpecName);
                specObj.put("img", spec.imageUrl);
                specObj.put("quantity", spec.quantity);
                specObj.put("price", spec.sellingPrice);
                specsArray.put(specObj);
            }
            param.put("good_name", getGoodsName());
            param.put("images", imageUrlsArray);
            param.put("spec_cells", specsArray);
        } catch (Exception e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // put before the error.
            e.printStackTrace();
        }
        ShopApi2.getInstance().submitJson(param).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData data) {
                // From store management the user is sent to ProductManageActivity with extra_index
                // 1; from any other source the caller gets RESULT_OK. Both paths then finish.
                if (from == FROM_STORE_MANAGE) {
                    Intent intent = new Intent(ProductAddActivity.this, ProductManageActivity.class);
                    intent.putExtra("extra_index", 1);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onAfter() {
                // Runs after both success and failure, so another submit attempt is allowed after
                // an error.
                isSubmitting = false;
            }

            @Override
            public void onFailed(@NotNull ApiException exception) {
                ErrorHandler2.handle(exception);
            }
        });
    }

    /**
     * Needs at least one uploaded picture, a non-empty trimmed name and at least one spec. A name
     * of only spaces trims to "" and fails the length check.
     */
    public final boolean canSubmit() {
        if (this.picFiles.isEmpty()) {
            return false;
        }
        CharSequence goodsName = getGoodsName();
        boolean isEmpty = goodsName == null || goodsName.length() == 0;
        if (isEmpty) {
            return false;
        }
        return !this.specList.isEmpty();
    }

    /**
     * Returns null for an empty field, otherwise the trimmed text, which may be empty.
     */
    public final String getGoodsName() {
        CharSequence inputText = getBinding().nameInput.getText();
        if (inputText == null || inputText.length() == 0) {
            return null;
        }
        return StringsKt.trim(getBinding().nameInput.getText().toString()).toString();
    }

    public final void updateTitleCount() {
        int count = this.picFiles.size();
        // Shows the uploaded picture count out of the limit of five, e.g. "（2/5）".
        String title = getString(R.string.product_pic) + "（" + count + "/5）";
        getBinding().actionText.setText(title);
    }

    /**
     * Enables the button with the red style when canSubmit holds; otherwise it is greyed out and
     * disabled.
     */
    public final void updateSubmitButton() {
        boolean canSubmit = canSubmit();
        if (canSubmit) {
            getBinding().tvCompleteSubmit.setTextColor(ContextCompat.getColor(this, R.color.ygy_color_ff0000));
            getBinding().tvCompleteSubmit.setBackgroundResource(R.drawable.colors_ff0000);
            getBinding().tvCompleteSubmit.setEnabled(true);
        } else {
            getBinding().tvCompleteSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            getBinding().tvCompleteSubmit.setBackgroundResource(R.drawable.btn_release_comment_black_shape);
            getBinding().tvCompleteSubmit.setEnabled(false);
        }
    }

    /**
     * Inflated binding used by the base activity; getBinding() returns it everywhere in this
     * class.
     */
    @Override
    @NotNull
    public ActivityAddGoodsBinding getViewBinding() {
        return ActivityAddGoodsBinding.inflate(getLayoutInflater());
    }

    /**
     * Only the add placeholder (view type 1) starts the permission check and the picker; taps on a
     * photo row do nothing here.
     */
    public static final void onPicItemClick(ProductAddActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (activity.picAdapter.getItemViewType(position) == 1) {
            activity.requestPicPermissionAndPick();
        }
    }

    public static final void onPicItemChildClick(ProductAddActivity activity, BaseQuickAdapter adapter, View itemView, int position) {
        int id = itemView.getId();
        // Delete removes the same index from picFiles and the adapter, which works because photos
        // come before the add item. If the list ends up without the add item, which happens after
        // deleting from a full list of five, it is put back at the end.
        if (id == R.id.right_image_2) {
            activity.picFiles.remove(position);
            activity.picAdapter.removeAt(position);
            if (activity.picAdapter.getData().isEmpty()) {
                activity.picAdapter.addData(activity.addPicItem);
            } else {
                ProductPicItem lastItem = activity.picAdapter.getItem(activity.picAdapter.getItemCount() - 1);
                if (lastItem.getItemType() != SpecItem.TYPE_ADD) {
                    activity.picAdapter.addData(activity.addPicItem);
                }
            }
            activity.updateTitleCount();
            activity.updateSubmitButton();
        } else if (id == R.id.photo_2) {
            // Collects the URLs of photo items (type 0) in order, leaving out the add item, so the
            // tapped position is also the photo's index in the preview list.
            ArrayList<String> imageUrls = new ArrayList<>();
            Iterator<ProductPicItem> iterator = activity.picAdapter.getData().iterator();
            while (iterator.hasNext()) {
                ProductPicItem item = iterator.next();
                if (item.getItemType() == 0) {
                    imageUrls.add(item.getUrl());
                }
            }
            RecyclerView recyclerView = activity.getBinding().picRecyclerView;
            // 打开图片预览
            ImagePreviewHelper.preview(recyclerView, R.id.photo_2, builderObj -> {
                ImagePreviewBuilder builder = builderObj;
                builder.setUrls(imageUrls);
                builder.setPosition(position);
                builder.setIndicator(new PreviewIndicator());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Only the add row opens the dialog, with flags 3 so it starts with no spec and position -1.
     */
    public static final void onSpecItemClick(ProductAddActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (activity.specAdapter.getItemViewType(position) == SpecItem.TYPE_ADD) {
            showSpecDialogWithDefaults(activity, null, 0, 3, null);
        }
    }

    /**
     * Edit reopens the dialog with the row's detail and position; delete removes from both lists
     * and restores the trailing add item when needed, as the picture handler does.
     */
    public static final void onSpecItemChildClick(ProductAddActivity activity, BaseQuickAdapter adapter, View itemView, int position) {
        SpecItem item = activity.specAdapter.getItem(position);
        int id = itemView.getId();
        if (id == R.id.tv_edit) {
            activity.showSpecDialog(item.getSpecDetail(), position);
            return;
        }
        if (id == R.id.tv_delete) {
            activity.specList.remove(position);
            activity.specAdapter.removeAt(position);
            if (activity.specAdapter.getData().isEmpty()) {
                activity.specAdapter.addData(activity.addSpecItem);
            } else {
                SpecItem lastItem = activity.specAdapter.getItem(activity.specAdapter.getItemCount() - 1);
                if (lastItem.getItemType() != SpecItem.TYPE_ADD) {
                    activity.specAdapter.addData(activity.addSpecItem);
                }
            }
            activity.updateSubmitButton();
        }
    }

    /**
     * Compresses each file in order and skips any that FileCompressor returns as null. It always
     * emits the list, even when empty, so the upload step still runs.
     */
    public static final void compressFiles(ArrayList<File> localFiles, SingleEmitter emitter) {
        ArrayList<File> result = new ArrayList<>();
        Iterator<File> iterator = localFiles.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            File compressedFile = FileCompressor.compress(file);
            if (compressedFile == null) {
                continue;
            }
            result.add(compressedFile);
        }
        emitter.onSuccess(result);
    }

    /**
     * Calls the given function with the value; the three methods below do the same for compression
     * errors and upload results.
     */
    public static final void dispatchCompressResult(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final void dispatchCompressError(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final void dispatchUploadResult(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final void dispatchUploadError(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Holds no members; the constructor with DefaultConstructorMarker simply calls the no-argument
     * one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
