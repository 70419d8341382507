/*
 * Bottom dialog where the user picks a logistics company and types a tracking number for one
 * order, then submits both. newInstance stores the order number, the mode and any existing Express
 * in the arguments; onCreate reads them back and prefills the company, and onViewCreated wires the
 * cancel, submit and company-picker taps. The company list is fetched at most once per successful
 * load and kept in companyList. submitLogistics sends the data through ShopApi2.shipOrder,
 * dismisses on success and reports back through Listener according to the "send" or "edit" mode.
 */
package com.quaronia.live.shop.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogFillLogisticsNumBinding;
import com.quaronia.live.shop.data.CompanyItem;
import com.quaronia.live.shop.data.CompanyListData;
import com.quaronia.live.shop.data.Express;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import kotlin.text.StringsKt;
import unnamed.TextInputFilter;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class FillLogisticsNumDialog extends KtBaseVBDialogFragment<DialogFillLogisticsNumBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public Listener listener;
    /**
     * Existing shipment passed in through the arguments; when set, its company and tracking number
     * prefill the form.
     */
    @Nullable
    public Express express;
    // name of the selected logistics company
    @Nullable
    public String logisticsNo;
    /**
     * Mode string: "send" or "edit"; it is passed to the server and chooses which toast and
     * Listener call follow a success.
     */
    @NotNull
    public String type = "send";
    @NotNull
    public String orderNo = "";
    /**
     * Cache of companies; once filled it is reused and never fetched again for this dialog
     * instance.
     */
    @NotNull
    public ArrayList<CompanyItem> companyList = new ArrayList<>();

    /**
     * Returns the tracking field's text with leading and trailing whitespace removed, so "  SF123
     * " gives "SF123"; a blank field gives "", which submitLogistics treats like null. Needs the
     * view binding, so only call it while the view exists.
     */
    @Nullable
    public final String getTrackingNo() {
        if (getBinding().editText.getText() == null) {
            return null;
        }
        return StringsKt.trim(getBinding().editText.getText().toString()).toString();
    }

    /**
     * With a cached list the picker opens at once; otherwise the list is requested for orderNo,
     * with the request tied to this dialog's lifecycle.
     */
    public final void selectLogisticsCompany() {
        if (!companyList.isEmpty()) {
            showCompanyPicker(companyList);
            return;
        }
        ShopApi2.getInstance().getCompanyList(orderNo).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<CompanyListData>() {
            @Override
            public void onSuccess(@NotNull CompanyListData data) {
                Collection<CompanyItem> list = data.list;
                // A missing or empty list is routed to onFailed with code -4, so it is reported
                // the same way as a request error.
                if (list == null || list.isEmpty()) {
                    onFailed(new ApiException(-4, new Exception("list isNullOrEmpty")));
                    return;
                }
                // If the cache was filled while this request was in flight, the reply is dropped
                // and no second picker opens.
                if (!companyList.isEmpty()) {
                    return;
                }
                companyList.addAll(data.list);
                showCompanyPicker(companyList);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Both inputs are checked before any network call: a company must be chosen and the trimmed
     * tracking number must be non-empty; each failing case only shows a toast and returns.
     */
    public final void submitLogistics() {
        CharSequence company = logisticsNo;
        if (company == null || company.length() == 0) {
            Toaster.show("请选择物流公司");
            return;
        }
        final String trackingNo = getTrackingNo();
        if (trackingNo == null || trackingNo.length() == 0) {
            Toaster.show("请输入物流单号");
            return;
        }
        ShopApi2.getInstance().shipOrder(orderNo, logisticsNo, trackingNo, type).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                // Dismissal comes first, so the dialog closes even with no listener set; a mode
                // other than "send" or "edit" gets neither a toast nor a callback.
                FillLogisticsNumDialog.this.dismissAllowingStateLoss();
                String currentType = type;
                if ("send".equals(currentType)) {
                    Toaster.show("发货成功");
                    Listener currentListener = listener;
                    if (currentListener != null) {
                        // logisticsNo is read here when the reply arrives, while trackingNo is the
                        // value captured when submit was pressed.
                        currentListener.onLogisticsSent(orderNo, logisticsNo, trackingNo);
                    }
                } else if ("edit".equals(currentType)) {
                    Toaster.show("修改成功");
                    Listener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onLogisticsEdited(orderNo, logisticsNo, trackingNo);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Returns quietly when the fragment has no context, so requireContext below cannot throw.
     */
    public final void showCompanyPicker(ArrayList<CompanyItem> list) {
        if (getContext() == null) {
            return;
        }
        int size = list.size();
        CharSequence[] charSequenceArr = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            // Only names are listed; the tapped index maps back to the same position in list.
            charSequenceArr[i] = list.get(i).name;
        }
        Dialog create = new AlertDialog.Builder(requireContext()).setTitle("选择物流公司")
                .setItems(charSequenceArr, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // With companies A and B, tapping the second row gives which = 1 and stores
                    // B's name, which is also what gets submitted.
                    logisticsNo = list.get(which).name;
                    getBinding().secondTextView.setText(logisticsNo);
                }).create();
        create.show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Size, bottom placement and animation are set here, before the dialog is shown; the
        // height is 271 dp converted to pixels.
        setSize(-1, DensityUtils.dp2px(271));
        setShowBottom(true);
        setAnimStyle(2131886883);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to "send" mode and an empty order number.
            this.type = arguments.getString("type", "send");
            this.orderNo = arguments.getString("order_no", "");
            Express express = (Express) arguments.getParcelable("order_express");
            this.express = express;
            // Prefilling the company from the existing shipment lets an edit be submitted without
            // reopening the picker.
            this.logisticsNo = express != null ? express.expressCompany : null;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getBinding().firstTextView;
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, it -> {
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);
        TextView textView2 = getBinding().fifthTextView;
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, it -> {
            submitLogistics();
            return Unit.INSTANCE;
        }, 1, null);
        RelativeLayout relativeLayout = getBinding().firstLayout;
        ViewExtensionsKt.setOnSingleClick$default(relativeLayout, 0, it -> {
            selectLogisticsCompany();
            return Unit.INSTANCE;
        }, 1, null);
        // Replaces any existing input filters on the tracking field with a single TextInputFilter.
        getBinding().editText.setFilters((InputFilter[]) new TextInputFilter[]{new TextInputFilter()});
        Express express = this.express;
        // The tracking field and company label are prefilled only when an Express was passed in.
        if (express != null) {
            getBinding().editText.setText(express.trackingNumber);
            getBinding().secondTextView.setText(this.logisticsNo);
        }
    }

    @Override
    @NotNull
    public DialogFillLogisticsNumBinding initBinding(@NotNull View view) {
        return DialogFillLogisticsNumBinding.bind(view);
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 2131558616;
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final FillLogisticsNumDialog newInstance(@NotNull String orderNo, @Nullable Express express, @NotNull String type) {
            Bundle bundle = new Bundle();
            bundle.putString("order_no", orderNo);
            bundle.putString("type", type);
            bundle.putParcelable("order_express", express);
            FillLogisticsNumDialog fillLogisticsNumDialog = new FillLogisticsNumDialog();
            fillLogisticsNumDialog.setArguments(bundle);
            return fillLogisticsNumDialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Both callbacks receive the order number, the chosen company name and the trimmed tracking
     * number, after the dialog has been dismissed.
     */
    public interface Listener {
        // called after an existing shipment was modified ("edit")
        void onLogisticsEdited(@NotNull String orderNo, @NotNull String logisticsCompany, @NotNull String trackingNo);

        // called after the order was shipped ("send")
        void onLogisticsSent(@NotNull String orderNo, @NotNull String logisticsCompany, @NotNull String trackingNo);
    }
}
