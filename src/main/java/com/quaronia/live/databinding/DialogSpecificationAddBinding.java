/*
 * Binds the dialog_specification_add layout, a RelativeLayout holding text inputs,
 * RemoteDraweeView pictures, delete icons, four nested RelativeLayouts, and a set of labels and
 * action texts. bind first looks up fifteen children through the shared id variable, then eight
 * more that each throw with their own id, and returns only once all twenty-three are found. The
 * field comments record which id each field holds, so a layout change can be matched to the right
 * field. Both inflate overloads pass the new tree to bind, so the same checks run on every path.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogSpecificationAddBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the EditText with id count_input; it is the first lookup in bind.
     */
    @NonNull
    public final EditText nameInput;

    /**
     * Holds the EditText with id discount_price_input.
     */
    @NonNull
    public final EditText priceInput;

    /**
     * Holds the EditText with id name_input, which is a separate view from the et_name input held
     * in etName.
     */
    @NonNull
    public final EditText stockInput;

    /**
     * Holds the RemoteDraweeView with id picture_view. It is distinct from imgCover, which holds
     * img_cover.
     */
    @NonNull
    public final RemoteDraweeView pictureView;

    /**
     * Holds the ImageView with id tv_delete. It is distinct from ivDelete, which holds iv_delete.
     */
    @NonNull
    public final ImageView deleteImage;

    /**
     * Holds the RelativeLayout with id first_layout.
     */
    @NonNull
    public final RelativeLayout firstLayout;

    /**
     * Holds the RelativeLayout with id second_layout.
     */
    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * Holds the RelativeLayout with id third_layout.
     */
    @NonNull
    public final RelativeLayout thirdLayout;

    /**
     * Holds the RelativeLayout with id fourth_layout; it is the last of the four nested layouts
     * looked up in order.
     */
    @NonNull
    public final RelativeLayout fourthLayout;

    /**
     * Holds the TextView with id tv_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the TextView with id tv_detail.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Holds the TextView with id tv_manage.
     */
    @NonNull
    public final TextView stockText;

    /**
     * Holds the TextView with id tv_promotion.
     */
    @NonNull
    public final TextView unitText;

    /**
     * Holds the TextView with id txt_inventory.
     */
    @NonNull
    public final TextView hintText;

    /**
     * Holds the TextView with id txt_error; it is the last lookup that goes through the shared id
     * variable.
     */
    @NonNull
    public final TextView errorText;

    /**
     * Holds the EditText with id et_name. It is the first of the eight lookups that throw with
     * their own id.
     */
    @NonNull
    public final EditText etName;

    /**
     * Holds the EditText with id et_quantity.
     */
    @NonNull
    public final EditText etQuantity;

    /**
     * Holds the EditText with id et_selling_price.
     */
    @NonNull
    public final EditText etSellingPrice;

    /**
     * Holds the RemoteDraweeView with id img_cover.
     */
    @NonNull
    public final RemoteDraweeView imgCover;

    /**
     * Holds the ImageView with id iv_delete.
     */
    @NonNull
    public final ImageView ivDelete;

    /**
     * Holds the RelativeLayout with id rl_add_wrap.
     */
    @NonNull
    public final RelativeLayout rlAddWrap;

    /**
     * Holds the TextView with id tv_cancel.
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * Holds the TextView with id tv_complete; it is the final lookup before construction.
     */
    @NonNull
    public final TextView tvComplete;

    /**
     * Parameters follow the lookup order in bind, with the root first. No argument is checked, so
     * a direct caller must pass twenty-four non-null views from the same tree, in exactly this
     * order, because several neighbouring parameters share a type and a swap would still compile.
     */
    public DialogSpecificationAddBinding(@NonNull RelativeLayout rootView,
                                         @NonNull EditText nameInput, @NonNull EditText priceInput,
                                         @NonNull EditText stockInput,
                                         @NonNull RemoteDraweeView pictureView,
                                         @NonNull ImageView deleteImage,
                                         @NonNull RelativeLayout firstLayout,
                                         @NonNull RelativeLayout secondLayout,
                                         @NonNull RelativeLayout thirdLayout,
                                         @NonNull RelativeLayout fourthLayout,
                                         @NonNull TextView titleText, @NonNull TextView priceText,
                                         @NonNull TextView stockText, @NonNull TextView unitText,
                                         @NonNull TextView hintText, @NonNull TextView errorText, @NonNull EditText etName, @NonNull EditText etQuantity, @NonNull EditText etSellingPrice, @NonNull RemoteDraweeView imgCover, @NonNull ImageView ivDelete, @NonNull RelativeLayout rlAddWrap, @NonNull TextView tvCancel, @NonNull TextView tvComplete) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.stockInput = stockInput;
        this.pictureView = pictureView;
        this.deleteImage = deleteImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.stockText = stockText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.etName = etName;
        this.etQuantity = etQuantity;
        this.etSellingPrice = etSellingPrice;
        this.imgCover = imgCover;
        this.ivDelete = ivDelete;
        this.rlAddWrap = rlAddWrap;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogSpecificationAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpecificationAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. If attachToParent is true, the root is added
        // once by addView below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_specification_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogSpecificationAddBinding bind(@NonNull View rootView) {
        // id is assigned before each of the first fifteen lookups, so the throw at the end names
        // the first of them that is absent. For example, if picture_view is missing, the three
        // inputs are found, id holds R.id.picture_view when its check fails, and the message names
        // that resource.
        int id;
        missingId: {
            id = R.id.count_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput != null) {
                id = R.id.discount_price_input;
                EditText priceInput = ViewBindings.findChildViewById(rootView, id);
                if (priceInput != null) {
                    id = R.id.name_input;
                    EditText stockInput = ViewBindings.findChildViewById(rootView, id);
                    if (stockInput != null) {
                        id = R.id.picture_view;
                        RemoteDraweeView pictureView =
                                ViewBindings.findChildViewById(rootView, id);
                        if (pictureView != null) {
                            id = R.id.tv_delete;
                            ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
                            if (deleteImage != null) {
                                id = R.id.first_layout;
                                RelativeLayout firstLayout =
                                        ViewBindings.findChildViewById(rootView, id);
                                if (firstLayout != null) {
                                    id = R.id.second_layout;
                                    RelativeLayout secondLayout =
                                            ViewBindings.findChildViewById(rootView, id);
                                    if (secondLayout != null) {
                                        id = R.id.third_layout;
                                        RelativeLayout thirdLayout =
                                                ViewBindings.findChildViewById(rootView, id);
                                        if (thirdLayout != null) {
                                            id = R.id.fourth_layout;
                                            RelativeLayout fourthLayout =
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (fourthLayout != null) {
                                                id = R.id.tv_title;
                                                TextView titleText =
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                    id = R.id.tv_detail;
                                                    TextView priceText =
                                                            ViewBindings.findChildViewById(rootView, id);
                                                    if (priceText != null) {
                                                        id = R.id.tv_manage;
                                                        TextView stockText =
                                                                ViewBindings.findChildViewById(rootView, id);
                                                        if (stockText != null) {
                                                            id = R.id.tv_promotion;
                                                            TextView unitText =
                                                                    ViewBindings.findChildViewById(rootView, id);
                                                            if (unitText != null) {
                                                                id = R.id.txt_inventory;
                                                                TextView hintText =
                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                if (hintText != null) {
                                                                    id = R.id.txt_error;
                                                                    TextView errorText =
                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                    if (errorText != null) {
                                                                        // From here on, lookups do not update id; each one
                                                                        // throws at once with its own id. A missing
                                                                        // tv_cancel is therefore reported as tv_cancel even
                                                                        // though id still holds R.id.txt_error.
                                                                        EditText etName = ViewBindings.findChildViewById(rootView, R.id.et_name);
                                                                        if (etName == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.et_name)));
                                                                        }
                                                                        EditText etQuantity = ViewBindings.findChildViewById(rootView, R.id.et_quantity);
                                                                        if (etQuantity == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.et_quantity)));
                                                                        }
                                                                        EditText etSellingPrice = ViewBindings.findChildViewById(rootView, R.id.et_selling_price);
                                                                        if (etSellingPrice == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.et_selling_price)));
                                                                        }
                                                                        RemoteDraweeView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
                                                                        if (imgCover == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.img_cover)));
                                                                        }
                                                                        ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
                                                                        if (ivDelete == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.iv_delete)));
                                                                        }
                                                                        RelativeLayout rlAddWrap = ViewBindings.findChildViewById(rootView, R.id.rl_add_wrap);
                                                                        if (rlAddWrap == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.rl_add_wrap)));
                                                                        }
                                                                        TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                                                                        if (tvCancel == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.tv_cancel)));
                                                                        }
                                                                        TextView tvComplete = ViewBindings.findChildViewById(rootView, R.id.tv_complete);
                                                                        if (tvComplete == null) {
                                                                            throw new NullPointerException("Missing required view with ID: "
                                                                                    .concat(rootView.getResources().getResourceName(R.id.tv_complete)));
                                                                        }
                                                                        // Throws ClassCastException if the layout root is
                                                                        // not a RelativeLayout.
                                                                        return new DialogSpecificationAddBinding((RelativeLayout) rootView, nameInput, priceInput, stockInput, pictureView, deleteImage, firstLayout, secondLayout, thirdLayout, fourthLayout, titleText, priceText, stockText, unitText, hintText, errorText, etName, etQuantity, etSellingPrice, imgCover, ivDelete, rlAddWrap, tvCancel, tvComplete);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the first fifteen lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
