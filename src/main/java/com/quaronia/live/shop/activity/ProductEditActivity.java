/*
 * Edits an existing shop product. It loads the seller's product by the id passed in the launching
 * intent, then fills a title field, a horizontal image strip capped at five and a spec list capped
 * at twenty, and posts the edited product back to the server. imageList and specList hold the real
 * data and are kept in step with picAdapter and specAdapter, whose last row is a shared "add"
 * placeholder shown only while below the cap. New images flow from the picker result through file
 * filtering, compression and upload, and each uploaded URL is paired with its local file before
 * joining imageList. Changes to the lists or the title call updateSubmitButton, and saving passes
 * through a confirmation dialog whose request hands the server's status back to the caller.
 */
package com.quaronia.live.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityAddGoodsBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.shop.adapter.ProductAddPicAdapter;
import com.quaronia.live.shop.adapter.ProductSpecialAddAdapter;
import com.quaronia.live.shop.data.ProductEditData;
import com.quaronia.live.shop.data.ProductImage;
import com.quaronia.live.shop.data.SellerProductDetail;
import com.quaronia.live.shop.data.SpecDetail;
import com.quaronia.live.shop.dialog.SpecificationAddDialog;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageUtils2;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.FileCompressor;
import unnamed.UriUtils;
import unnamed.ImagePicker;
import unnamed.ImagePreviewBuilder;
import unnamed.ImagePreviewHelper;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.NameInputFilter;
import io.reactivex.Single;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.PreviewImageLoader;
import unnamed.ProductPicItem;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.SimpleTextWatcher;
import io.reactivex.SingleEmitter;
import unnamed.SpecItem;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import unnamed.UploadRepository;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;
import io.reactivex.functions.Consumer;
import unnamed.ApiCallback;

/**
 * Screen state lives in the fields below. Each adapter mirrors its backing list, plus a trailing
 * placeholder row while the cap is not reached.
 */
public final class ProductEditActivity extends KtBaseVBActivity<ActivityAddGoodsBinding> {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String EXTRA_PRODUCT_ID = "product_id";
    /**
     * Image strip adapter. Its image rows appear in the same order as imageList, so a row index is
     * also an imageList index.
     */
    @NotNull
    public final ProductAddPicAdapter picAdapter = new ProductAddPicAdapter();
    /**
     * One placeholder instance, reused every time the strip needs its "add" tile, so it is never
     * created per rebuild.
     */
    @NotNull
    public final ProductPicItem addPicItem = new ProductPicItem();
    /**
     * Images that will be submitted. Each entry carries the server URL in imageUrl and a
     * displayable location in image.
     */
    @NotNull
    public final ArrayList<ProductImage> imageList = new ArrayList<>();
    @NotNull
    public final ProductSpecialAddAdapter specAdapter = new ProductSpecialAddAdapter();
    /**
     * Shared "add" row for the spec list, appended only while specList holds fewer than 20
     * entries.
     */
    @NotNull
    public final SpecItem addSpecItem = new SpecItem();
    /**
     * Specs that will be submitted, index-aligned with the spec adapter's rows.
     */
    @NotNull
    public final ArrayList<SpecDetail> specList = new ArrayList<>();
    /**
     * Read from the intent in onCreate and may be null. Loading and confirming both return early
     * when it is null or empty.
     */
    @Nullable
    public String productId = "";
    /**
     * Guards against a second submission while the edit request is in flight. It is set in
     * submitProduct and cleared in the callback's onAfter.
     */
    public boolean submitting;
    /**
     * Last detail received from the server, stored by bindProductDetail.
     */
    @Nullable
    public SellerProductDetail productDetail;

    /**
     * Returns true only with at least one image, a non-blank title and at least one spec. A title
     * of "   " trims to "" and fails, as does a null title.
     */
    public final boolean canSubmit() {
        if (imageList.isEmpty()) {
            return false;
        }
        CharSequence trimmedTitle = getTrimmedTitle();
        if (trimmedTitle == null || trimmedTitle.length() == 0) {
            return false;
        }
        return !specList.isEmpty();
    }

    /**
     * An empty list does nothing, so no progress dialog is shown. Otherwise the dialog stays up
     * through compression and upload, and the error actions or the upload success action hide it.
     */
    public final void compressAndUpload(ArrayList<File> list) {
        if (!list.isEmpty()) {
            showProgressDialog();
            Single observable = Single.create(emitter -> compressFiles(list, emitter))
                    .compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this));
            // Compression success passes the compressed list on to uploadPictures. A compression
            // error only hides the progress dialog, so no image is added.
            Function1 successHandler = new CompressSuccessAction();
            Consumer onCompressed = value -> notifySuccess(successHandler, value);
            Function1 errorHandler = new CompressErrorAction();
            observable.subscribe(onCompressed, value -> notifyError(errorHandler, value));
        }
    }

    /**
     * Ignored while a submit is already running or when there is no product id. Only the dialog's
     * OK button reaches submitProduct, and its message warns that the saved product goes back into
     * review.
     */
    public final void confirmSubmit() {
        if (submitting) {
            return;
        }
        CharSequence id = productId;
        if (id == null || id.length() == 0) {
            return;
        }
        new NiceAlertDialog.Builder().setTitle(getString(2131822405)).setMessage("保存当前编辑后，商品需要重新进入审核。确定保存修改吗？").setOkClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                submitProduct();
            }
        }).showWithDefaultTag(getSupportFragmentManager());
    }

    /**
     * Without a product id nothing loads, and the form stays as onCreate left it.
     */
    public final void loadProductDetail() {
        CharSequence id = productId;
        if (id == null || id.length() == 0) {
            return;
        }

        // On success the detail is bound into the form. Failures go to the shared error handler.
        ShopApi2.getInstance().getSellerProductDetail(productId).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<SellerProductDetail>() {
            @Override
            public void onSuccess(@NotNull SellerProductDetail data) {
                bindProductDetail(data);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Builds the JSON body from imageList, specList and the trimmed title, then sends it.
     */
    public final void submitProduct() {
        // Set before any work so a repeated tap on the confirm path is rejected by confirmSubmit.
        submitting = true;
        JSONObject body = new JSONObject();
        final JSONArray images = new JSONArray();
        final JSONArray specCells = new JSONArray();
        try {
            // Only the server URLs are sent. The local display paths held in image stay on the
            // device.
            for (ProductImage productImage : imageList) {
                images.put(productImage.imageUrl);
            }
            for (SpecDetail specDetail : specList) {
                JSONObject specCell = new JSONObject();
                // The detail id and the spec id are each added only when non-empty. A spec that
                // lacks one is sent without that key rather than with an empty value.
                CharSequence detailId = specDetail.productSpecDetailId;
                boolean specIdEmpty = true;
                if (!(detailId == null || detailId.length() == 0)) {
                    specCell.put("product_spec_detail_id", specDetail.productSpecDetailId);
                }
                CharSequence specId = specDetail.productSpecId;
                if (specId != null && specId.length() != 0) {
                    specIdEmpty = false;
                }
                if (!specIdEmpty) {
                    specCell.put("product_spec_id1", specDetail.productSpecId);
                }
                // Every cell gets the same fixed spec name. The entry's own name goes under value.
                specCell.put("name", "规格");
                specCell.put("value", specDetail.productSpecName);
                specCell.put("img", specDetail.imageUrl);
                specCell.put("quantity", specDetail.quantity);
                specCell.put("price", specDetail.sellingPrice);
                specCells.put(specCell);
            }
            body.put("product_id", productId);
            body.put("good_name", getTrimmedTitle());
            body.put("images", images);
            body.put("spec_cells", specCells);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShopApi2.getInstance().editProduct(body).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<ProductEditData>() {
            @Override
            public void onSuccess(@NotNull ProductEditData data) {
                // The server's status is placed under the "status" extra and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("status", data.status);
                // The server's status is passed back to the caller.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            // Clears the guard so the user can submit again.
            @Override
            public void onAfter() {
                submitting = false;
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                ErrorHandler2.handle(e);
            }

        });
    }

    /**
     * Returns null for an empty field. Otherwise it returns the trimmed text, which can still be
     * empty when the field holds only whitespace.
     */
    public final String getTrimmedTitle() {
        Editable text = getBinding().nameInput.getText();
        if (text == null || text.length() == 0) {
            return null;
        }
        return StringsKt.trim(getBinding().nameInput.getText().toString()).toString();
    }

    /**
     * Fills the whole form from a loaded product and makes the main view and the submit button
     * visible.
     */
    public final void bindProductDetail(final SellerProductDetail productDetail) {
        this.productDetail = productDetail;
        View mainView = getBinding().mainView;
        mainView.setVisibility(View.VISIBLE);
        View tvCompleteSubmit = getBinding().tvCompleteSubmit;
        tvCompleteSubmit.setVisibility(View.VISIBLE);
        getBinding().nameInput.setText(productDetail.name);

        // Cleared before refilling so a repeated bind does not duplicate images.
        this.imageList.clear();
        Collection images = productDetail.productImages;
        if (images == null || images.isEmpty()) {
            // With no images the strip gets just the placeholder, appended to whatever the adapter
            // already holds.
            picAdapter.addData(addPicItem);
        } else {
            ArrayList picItems = new ArrayList();
            for (ProductImage productImage : productDetail.productImages) {
                picItems.add(new ProductPicItem(productImage.image));
                imageList.add(productImage);
            }
            // The placeholder is added only below five images. Three images give four rows, while
            // five images give five rows and no tile.
            if (picItems.size() < 5) {
                picItems.add(addPicItem);
            }
            picAdapter.setList(picItems);
        }
        updateImageCount();
        specList.clear();
        Collection specDetails = productDetail.specDetails;
        if (!(specDetails == null || specDetails.isEmpty())) {
            // The spec rows are rebuilt from specList, plus the add row while under 20 specs. For
            // example, 20 specs give 20 rows and no add row.
            specList.addAll(productDetail.specDetails);
        }
        ArrayList specItems = new ArrayList();
        for (SpecDetail specDetail : specList) {
            specItems.add(new SpecItem(specDetail));
        }
        if (specList.size() < 20) {
            specItems.add(addSpecItem);
        }
        specAdapter.setList(specItems);
        updateSubmitButton();
    }

    /**
     * Shows a label followed by the count in full-width parentheses. Three images give "…（3/5）".
     */
    public final void updateImageCount() {
        int size = imageList.size();
        String countText = getString(2131821979) + "\uff08" + size + "/5\uff09";
        getBinding().actionText.setText(countText);
    }

    /**
     * Applies one of two color and background pairs and toggles enabled, so a disabled button
     * cannot start confirmSubmit.
     */
    public final void updateSubmitButton() {
        if (canSubmit()) {
            getBinding().tvCompleteSubmit.setTextColor(ContextCompat.getColor(this, 2131099834));
            getBinding().tvCompleteSubmit.setBackgroundResource(2131230901);
            getBinding().tvCompleteSubmit.setEnabled(true);
        } else {
            getBinding().tvCompleteSubmit.setTextColor(ContextCompat.getColor(this, 2131100025));
            getBinding().tvCompleteSubmit.setBackgroundResource(2131230912);
            getBinding().tvCompleteSubmit.setEnabled(false);
        }
    }

    /**
     * Only the add row responds to a whole-row tap. It opens the dialog with no spec and index -1,
     * which marks a new entry.
     */
    public static final void onSpecItemClick(ProductEditActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (activity.specAdapter.getItemViewType(position) == SpecItem.TYPE_ADD) {
            activity.showSpecDialog(null, -1);
        }
    }

    /**
     * Of the two child ids, the first branch deletes the row and the second opens the editor with
     * that row's spec and index.
     */
    public static final void onSpecChildClick(ProductEditActivity activity, BaseQuickAdapter adapter, View itemView, int position) {
        SpecItem item = activity.specAdapter.getItem(position);
        int id = itemView.getId();
        if (id != 2131364433) {
            if (id == 2131364444) {
                activity.showSpecDialog(item.getSpecDetail(), position);
            }
        } else {
            // The same index works for both lists because the add row, when present, is always
            // last.
            activity.specList.remove(position);
            activity.specAdapter.removeAt(position);
            activity.updateSubmitButton();
            // After the last spec is removed the adapter is empty, so the add row is restored on
            // its own.
            if (activity.specAdapter.getData().isEmpty()) {
                activity.specAdapter.addData(activity.addSpecItem);
            } else {
                // Re-adds the add row when deleting from a full list. For example, at 20 specs
                // there is no add row, and after one deletion the last row is a spec, so the add
                // row returns.
                BaseQuickAdapter specAdapter = activity.specAdapter;
                // Re-append the "add" entry when it is no longer the last item
                if (((SpecItem) specAdapter.getItem(specAdapter.getItemCount() - 1)).getItemType() != SpecItem.TYPE_ADD) {
                    activity.specAdapter.addData(activity.addSpecItem);
                }
            }
        }
    }

    /**
     * Only rows of view type 1 open the image picker.
     */
    public static final void onPicItemClick(ProductEditActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (activity.picAdapter.getItemViewType(position) == 1) {
            activity.pickImages();
        }
    }

    /**
     * Of the two child ids, the first previews images and the second deletes one.
     */
    public static final void onPicChildClick(ProductEditActivity activity, BaseQuickAdapter adapter, View itemView, int position) {
        int id = itemView.getId();
        if (id != 2131362697) {
            if (id == 2131362841) {
                // Removes from both the list and the adapter at the same index, then restores the
                // placeholder. With five images there is no tile, so deleting one leaves four
                // images and the tile is appended again.
                activity.imageList.remove(position);
                activity.picAdapter.removeAt(position);
                if (activity.picAdapter.getData().isEmpty()) {
                    activity.picAdapter.addData(activity.addPicItem);
                } else {
                    BaseQuickAdapter picAdapter = activity.picAdapter;
                    // Re-append the "add" entry when it is no longer the last item
                    if (((ProductPicItem) picAdapter.getItem(picAdapter.getItemCount() - 1)).getItemType() != SpecItem.TYPE_ADD) {
                        activity.picAdapter.addData(activity.addPicItem);
                    }
                }
                activity.updateImageCount();
                activity.updateSubmitButton();
            }
        } else {
            // The preview receives only rows of item type 0, so the placeholder never appears in
            // the gallery. The tapped position is passed unchanged.
            ArrayList<String> urls = new ArrayList<>();
            for (ProductPicItem item : activity.picAdapter.getData()) {
                if (item.getItemType() == 0) {
                    urls.add(item.getUrl());
                }
            }
            RecyclerView picRecyclerView = activity.getBinding().picRecyclerView;
            ImagePreviewHelper.preview(picRecyclerView, 2131362697, new PreviewConfigAction(urls, position));
        }
    }

    /**
     * Runs inside Single.create. A file whose compression returns null is skipped, so the emitted
     * list can be shorter than the input, or empty.
     */
    public static final void compressFiles(ArrayList<File> localFiles, SingleEmitter emitter) {
        ArrayList compressedFiles = new ArrayList<>();
        for (File file : localFiles) {
            File compressed = FileCompressor.compress(file);
            if (compressed == null) {
                continue;
            }
            compressedFiles.add(compressed);
        }
        emitter.onSuccess(compressedFiles);
    }

    /**
     * Pairs the i-th uploaded URL with the i-th local file, so list2 must hold at least as many
     * entries as list, in the same order. The local file URI is used for display.
     */
    public final void onImagesUploaded(List<String> list, ArrayList<File> list2) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ProductImage productImage = new ProductImage();
            productImage.imageUrl = list.get(i);
            productImage.image = Uri.fromFile(list2.get(i)).toString();
            this.imageList.add(productImage);
        }
        // Rebuilds the whole strip from imageList, so rows always match the list. The placeholder
        // is added again only below five images.
        ArrayList picItems = new ArrayList();
        for (ProductImage element : this.imageList) {
            picItems.add(new ProductPicItem(element.image));
        }
        if (this.imageList.size() < 5) {
            picItems.add(this.addPicItem);
        }
        this.picAdapter.setList(picItems);
        updateImageCount();
        updateSubmitButton();
    }

    /**
     * Opens the picker at once if storage read permission is held. Otherwise a rationale dialog is
     * shown first, and confirming it starts the system request.
     */
    public final void pickImages() {
        if (XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ImagePicker.pickImages(this);
        } else {
            PermissionHelper.requestWithRationale(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new String[]{"用于上传商品图片"}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    requestStoragePermission();
                }
            });
        }
    }

    /**
     * On grant it opens the picker. On denial it hands off to PermissionHelper with the same
     * permission.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NotNull List<String> permissions, boolean doNotAskAgain) {
                // ProductEditActivity.this is needed because plain this here is the callback
                // object.
                ImagePicker.pickImages(ProductEditActivity.this);
            }

            @Override
            public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                PermissionHelper.requestPermissions(ProductEditActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }
        });
    }

    /**
     * The index n is -1 for new entries. The dialog's isNew flag, not n, decides between adding
     * and replacing.
     */
    public final void showSpecDialog(SpecDetail specDetail, final int n) {
        // Create new instance
        SpecificationAddDialog specificationAddDialog = SpecificationAddDialog.Companion.newInstance();

        // Set listener
        specificationAddDialog.setSubmitListener(new SpecificationAddDialog.OnSubmitListener() {
            @Override
            public void onSubmit(@NotNull SpecDetail data, boolean isNew) {
                // A new spec is appended and the rows are rebuilt, with the add row kept only
                // below 20. The submit state is refreshed because the list may have gone from
                // empty to non-empty.
                if (isNew) {
                    specList.add(data);
                    ArrayList specItems = new ArrayList();
                    for (SpecDetail spec : ProductEditActivity.this.specList) {
                        specItems.add(new SpecItem(spec));
                    }
                    if (ProductEditActivity.this.specList.size() < 20) {
                        specItems.add(ProductEditActivity.this.addSpecItem);
                    }
                    ProductEditActivity.this.specAdapter.setList(specItems);
                    updateSubmitButton();
                    Toaster.show("新增成功");
                } else {
                    // An edit replaces the entry at n in both list and adapter. The count does not
                    // change, so the submit state is left as it was.
                    specList.set(n, data);
                    ProductEditActivity.this.specAdapter.setData(n, new SpecItem(data));
                }
            }
        });

        // Set data to dialog
        specificationAddDialog.setSpecDetail(specDetail);

        // Show dialog
        specificationAddDialog.show(getSupportFragmentManager(), "SpecificationAddDialog");
    }

    /**
     * Supplies the binding the base activity exposes through getBinding.
     */
    @Override
    @NotNull
    public ActivityAddGoodsBinding getViewBinding() {
        return ActivityAddGoodsBinding.inflate(getLayoutInflater());
    }

    /**
     * Resolves each URI to a file and keeps only image types other than GIF, WebP and unknown. A
     * URI that yields no file, or throws, is skipped.
     */
    public final ArrayList<File> toValidFiles(ArrayList<Uri> localUriList) {
        final ArrayList<File> localFiles = new ArrayList<>();
        for (Uri uri : localUriList) {
            try {
                File file = UriUtils.getFile(uri);
                if (file != null) {
                    ImageUtils2.ImageType imageType = ImageUtils2.getImageType(file);
                    if (imageType != ImageUtils2.ImageType.TYPE_GIF && imageType != ImageUtils2.ImageType.TYPE_WEBP && imageType != ImageUtils2.ImageType.TYPE_UNKNOWN) {
                        Logger.debug("ProductEditActivity", "localFile : " + file.getAbsolutePath());
                        localFiles.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localFiles;
    }

    /**
     * Handles the image picker result. Cancelled results and other request codes are ignored.
     */
    @Deprecated
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 60002) {
            if (intent == null) {
                return;
            }
            ArrayList<Uri> localUriList = new ArrayList<>();
            // With no clip items, the single URI from getData is used if present.
            if (intent.getClipData() == null || intent.getClipData().getItemCount() <= 0) {
                if (intent.getData() != null) {
                    Logger.debug("ProductEditActivity", String.valueOf(intent.getData()));
                    localUriList.add(intent.getData());
                }
            } else {
                // Multi-select is capped at the free slots. With three images held and four
                // picked, min is 2, so only the first two URIs are taken.
                int min = 5 - imageList.size();
                if (intent.getClipData().getItemCount() <= min) {
                    min = intent.getClipData().getItemCount();
                }
                for (int index = 0; index < min; index++) {
                    localUriList.add(intent.getClipData().getItemAt(index).getUri());
                    Logger.debug("ProductEditActivity", intent.getClipData().getItemAt(index).getUri().toString());
                }
            }
            // Filtering comes before compression, so unsupported files never reach the upload.
            compressAndUpload(toValidFiles(localUriList));
        }
    }

    /**
     * Setup order matters: adapters and listeners are wired before loadProductDetail, so the
     * loaded data has somewhere to go.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Read directly from the "product_id" extra. A missing extra leaves it null, and loading
        // is then skipped.
        this.productId = getIntent().getStringExtra("product_id");

        ProductEditActivity activity = this;
        ImmersionBar.
                with(activity).
                statusBarDarkFont(true).
                transparentStatusBar().
                titleBar(com.quaronia.live.R.id.goodsList).init();

        getBinding().titlebar.titleText.setText(getString(2131821978));
        LinearLayout titlebarReturn = getBinding().titlebar.titlebarReturn;
        // Single-click wrapper with default arguments. The back arrow runs onBackPressed through
        // BackClickAction.
        ViewExtensionsKt.setOnSingleClick$default(titlebarReturn, 0, new BackClickAction(), 1, null);

        // Animations are disabled on both lists, which are rebuilt with setList on most changes.
        getBinding().picRecyclerView.setItemAnimator(null);
        // Orientation 0 makes the image strip horizontal, with 8dp added to the right of each
        // item.
        getBinding().picRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        getBinding().picRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.right = DensityUtils.dp2px(8);
            }
        });
        getBinding().picRecyclerView.setAdapter(this.picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, pos) -> onPicItemClick(activity, adapter, view, pos));
        // Both child views must be registered for the child-click listener to fire for them.
        picAdapter.addChildClickViewIds(2131362697, 2131362841);
        picAdapter.setOnItemChildClickListener((adapter, view, pos) -> onPicChildClick(activity, adapter, view, pos));
        // Names pass through NameInputFilter and are capped at 40 characters. Each edit
        // re-evaluates the submit button.
        getBinding().nameInput.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(40)});
        getBinding().nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                updateSubmitButton();
            }
        });
        getBinding().categoryList.setItemAnimator(null);
        getBinding().categoryList.setLayoutManager(new LinearLayoutManager(activity));
        getBinding().categoryList.setAdapter(this.specAdapter);
        getBinding().categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(6);
            }
        });
        specAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> onSpecItemClick(activity, baseQuickAdapter, view, pos));
        specAdapter.addChildClickViewIds(com.quaronia.live.R.id.tv_edit, com.quaronia.live.R.id.tv_delete);
        specAdapter.setOnItemChildClickListener((baseQuickAdapter, view, pos) -> onSpecChildClick(activity, baseQuickAdapter, view, pos));
        // The spec list starts with only the add row, until bindProductDetail replaces it.
        specAdapter.addData(this.addSpecItem);

        TextView tvCompleteSubmit = getBinding().tvCompleteSubmit;
        ViewExtensionsKt.setOnSingleClick$default(tvCompleteSubmit, 0, new SubmitClickAction(), 1, null);

        // Starts the detail request last, after every view it writes to is configured.
        loadProductDetail();
    }

    /**
     * Static bridges that let each Rx consumer forward its value to a Function1 action.
     */
    public static final void notifySuccess(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    public static final void notifyError(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    public static final void notifyUploadSuccess(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    public static final void notifyUploadError(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    /**
     * Uploads the compressed files. The same list is kept by UploadSuccessAction so URLs can be
     * paired with their files by index.
     */
    public final void uploadPictures(final ArrayList<File> files) {
        Single observable = UploadRepository.getInstance().uploadPictureFiles(files).as(RxTransformers.bindLifecycle(this));
        Function1 successHandler = new UploadSuccessAction(files);
        Consumer onUploaded = value -> notifyUploadSuccess(successHandler, value);
        Function1 errorHandler = new UploadErrorAction();
        observable.subscribe(onUploaded, value -> notifyUploadError(errorHandler, value));
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Function objects that return Unit.INSTANCE so they fit the Function1 callbacks.
     */
    private final class BackClickAction extends Lambda implements Function1 {
        /**
         * Arity 1 matches the single View argument that invoke receives.
         */
        BackClickAction() {
            super(1);
        }

        public final void process(@NotNull View it) {
            onBackPressed();
        }

        @Override
        public Object invoke(Object value) {
            process((View) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Click action for the submit button, leading to the confirmation dialog.
     */
    private final class SubmitClickAction extends Lambda implements Function1 {
        SubmitClickAction() {
            super(1);
        }

        public final void process(@NotNull View it) {
            confirmSubmit();
        }

        @Override
        public Object invoke(Object value) {
            process((View) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Leaves the progress dialog open, because the upload step continues and hides it.
     */
    private final class CompressSuccessAction extends Lambda implements Function1 {
        CompressSuccessAction() {
            super(1);
        }

        public final void process(ArrayList<File> list) {
            uploadPictures(list);
        }

        @Override
        public Object invoke(Object value) {
            process((ArrayList) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Compression failure only closes the progress dialog. No images are added and no message is
     * shown here.
     */
    private final class CompressErrorAction extends Lambda implements Function1 {
        CompressErrorAction() {
            super(1);
        }

        public final void process(Throwable e) {
            hideProgressDialog();
        }

        @Override
        public Object invoke(Object value) {
            process((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the files that were uploaded so onImagesUploaded can pair them with the returned URLs.
     */
    private final class UploadSuccessAction extends Lambda implements Function1 {
        private final ArrayList<File> localFiles;

        UploadSuccessAction(ArrayList<File> localFiles) {
            super(1);
            this.localFiles = localFiles;
        }

        public final void process(List<String> list) {
            hideProgressDialog();
            onImagesUploaded(list, localFiles);
        }

        @Override
        public Object invoke(Object value) {
            process((List) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Upload failure only closes the progress dialog, and imageList stays unchanged.
     */
    private final class UploadErrorAction extends Lambda implements Function1 {
        UploadErrorAction() {
            super(1);
        }

        public final void process(Throwable e) {
            hideProgressDialog();
        }

        @Override
        public Object invoke(Object value) {
            process((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Configures the preview with the collected image URLs, the starting position and the image
     * loader.
     */
    public static final class PreviewConfigAction extends Lambda implements Function1 {
        public final ArrayList<String> urls;
        public final int position;

        public PreviewConfigAction(ArrayList<String> urls, int position) {
            super(1);
            this.urls = urls;
            this.position = position;
        }

        public final void process(@NotNull ImagePreviewBuilder builder) {
            builder.setUrls(urls);
            builder.setPosition(position);
            builder.setLoader(new PreviewImageLoader());
        }

        @Override
        public Object invoke(Object value) {
            process((ImagePreviewBuilder) value);
            return Unit.INSTANCE;
        }
    }
}
