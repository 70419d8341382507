/*
 * Shows one sale order, named by the order number and status passed as intent extras, as a list of
 * detail rows with action buttons below. loadOrderDetail fetches the order and bindOrderDetail
 * stores it in orderDetail, rebuilds the rows, shows only the buttons the server lists and decides
 * whether a one-minute reload timer runs. The note and logistics dialogs need orderDetail, so they
 * open only after a successful load, and each triggers loadOrderDetail again when done. Taps on
 * some row fields copy text or route a link.
 */
package com.quaronia.live.shop.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityOrderDetailBinding;
import com.quaronia.live.shop.adapter.OrderDetailAdapter;
import com.quaronia.live.shop.data.Express;
import com.quaronia.live.shop.data.OrderDetail;
import com.quaronia.live.shop.data.OrderDetailEntity;
import com.quaronia.live.shop.dialog.FillLogisticsNumDialog;
import com.quaronia.live.shop.dialog.OrderAddNoteDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ClipboardUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorHandler2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Router;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class SellOrderDetailActivity extends KtBaseVBActivity<ActivityOrderDetailBinding> {
    /**
     * Intent keys for the order number and status; onCreate reads the same literal strings.
     */
    @NotNull
    public static final String EXTRA_ORDER_NO = "order_no";

    @NotNull
    public static final String EXTRA_ORDER_STATUS = "order_status";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * One adapter reused across reloads; bindOrderDetail replaces its whole list each time.
     */
    @NotNull
    public final OrderDetailAdapter adapter = new OrderDetailAdapter();

    /**
     * The running one-minute reload subscription, or null before one is first scheduled;
     * scheduleRefresh and bindOrderDetail dispose it.
     */
    @Nullable
    public Disposable disposable;

    /**
     * Last successfully loaded order; null until then, which keeps both dialogs from opening.
     */
    @Nullable
    public OrderDetail orderDetail;

    /**
     * Overwritten in onCreate by the intent extra, which is null when absent; loadOrderDetail
     * treats null and empty alike and sends no request.
     */
    @Nullable
    public String orderNo = "";

    @Nullable
    public String orderStatus = "";

    /**
     * The open note dialog, cleared by its destroy listener through clearNoteDialog.
     */
    @Nullable
    public OrderAddNoteDialog noteDialog;

    @Override
    @NotNull
    public ActivityOrderDetailBinding getViewBinding() {
        ActivityOrderDetailBinding inflate = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orderNo = getIntent().getStringExtra("order_no");
        this.orderStatus = getIntent().getStringExtra("order_status");
        LinearLayout linearLayout = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "titlebarReturn");
        final class OnBackClick extends Lambda implements Function1 {
            public OnBackClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SellOrderDetailActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new OnBackClick(), 1, null);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the list on each reload redraws rows in place without
        // change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Without an adapter there is no view type to check, so the offsets stay as passed
                // in.
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Extra spacing below items of view type 3
                if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 3) {
                    outRect.bottom = DensityUtils.dp2px(8);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        getBinding().recyclerView.setAdapter(this.adapter);
        // Only taps on these view ids reach the child click listener below, which handleChildClick
        // dispatches by id.
        this.adapter.addChildClickViewIds(R.id.tvValue, R.id.tvServiceName, R.id.tvContact, R.id.tvAddress);
        this.adapter.setOnItemChildClickListener((quickAdapter, view, index) -> {
            handleChildClick(SellOrderDetailActivity.this, quickAdapter, view, index);
        });
        TextView tvAddNote = getBinding().tvAddNote;
        Intrinsics.checkNotNullExpressionValue(tvAddNote, "tvAddNote");
        final class OnAddNoteClick extends Lambda implements Function1 {
            public OnAddNoteClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SellOrderDetailActivity.this.showAddNoteDialog();
            }

        }
        ViewExtensionsKt.setOnSingleClick$default(tvAddNote, 0, new OnAddNoteClick(), 1, null);
        TextView tvEditExpress = getBinding().tvEditExpress;
        Intrinsics.checkNotNullExpressionValue(tvEditExpress, "tvEditExpress");
        // Both logistics buttons open the same dialog; the operate string, "edit" or "send", tells
        // it which mode to use.
        final class OnEditExpressClick extends Lambda implements Function1 {
            public OnEditExpressClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SellOrderDetailActivity.this.showLogisticsDialog("edit");
            }

        }
        ViewExtensionsKt.setOnSingleClick$default(tvEditExpress, 0, new OnEditExpressClick(), 1, null);
        TextView tvSendGoods = getBinding().tvSendGoods;
        Intrinsics.checkNotNullExpressionValue(tvSendGoods, "tvSendGoods");
        final class OnSendGoodsClick extends Lambda implements Function1 {
            public OnSendGoodsClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SellOrderDetailActivity.this.showLogisticsDialog("send");
            }

        }
        ViewExtensionsKt.setOnSingleClick$default(tvSendGoods, 0, new OnSendGoodsClick(), 1, null);
        // Nothing loads unless both extras were provided.
        loadOrderDetail();
    }

    /**
     * Looks up the tapped row and acts on the tapped view's id. Address, contact and tracking
     * number are copied only when the text is present, and the copied toast shows only after a
     * copy. The value field routes the order's position string through Router, passing null when
     * the row carries no order detail.
     */
    public static final void handleChildClick(SellOrderDetailActivity this$0, BaseQuickAdapter adapter, View itemView, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        OrderDetailEntity entity = this$0.adapter.getItem(position);
        switch (itemView.getId()) {
            case R.id.tvAddress: {
                OrderDetail detail = entity.getOrderDetail();
                if (detail != null) {
                    String addressTxt = detail.addressTxt;
                    if (addressTxt != null) {
                        ClipboardUtil.copy(addressTxt);
                        Toaster.show(R.string.copied);
                    }
                }
                break;
            }
            case R.id.tvContact: {
                // The contact text is read from the row's FootItem, not from the order detail.
                OrderDetail.FootItem footItem = entity.getFootItem();
                if (footItem != null) {
                    String value = footItem.value;
                    if (value != null) {
                        ClipboardUtil.copy(value);
                        Toaster.show(R.string.copied);
                    }
                }
                break;
            }
            case R.id.tvServiceName: {
                OrderDetail detail = entity.getOrderDetail();
                if (detail != null) {
                    Express express = detail.express;
                    if (express != null) {
                        String trackingNumber = express.trackingNumber;
                        if (trackingNumber != null) {
                            ClipboardUtil.copy(trackingNumber);
                            Toaster.show(R.string.copied);
                        }
                    }
                }
                break;
            }
            case R.id.tvValue: {
                OrderDetail detail = entity.getOrderDetail();
                Router.routeUrl(detail != null ? detail.position : null, this$0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both the order number and status must be non-empty, or it returns without a request, so
     * dialogs and timer ticks cannot send an incomplete query. A success replaces the screen
     * through bindOrderDetail; a failure only goes to ErrorHandler2 and leaves the rows already
     * shown.
     */
    public final void loadOrderDetail() {
        CharSequence c = this.orderNo;
        if (c == null || c.length() == 0) {
            return;
        }

        CharSequence c2 = this.orderStatus;
        if (c2 == null || c2.length() == 0) {
            return;
        }

        ShopApi2.getInstance().getOrderDetail(this.orderNo, this.orderStatus).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<OrderDetail>() {
            @Override
            public void onSuccess(@NotNull OrderDetail data) {
                Intrinsics.checkNotNullParameter(data, "data");
                bindOrderDetail(data);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Opens only when an order number exists and an order has been loaded. The dialog starts with
     * the current internal note, and saving reloads the order so the new note appears.
     */
    public final void showAddNoteDialog() {
        CharSequence c = this.orderNo;
        if (c == null || c.length() == 0 || this.orderDetail == null) {
            return;
        }

        OrderAddNoteDialog.Companion factory = OrderAddNoteDialog.Companion;
        String str = this.orderNo;
        Intrinsics.checkNotNull(str);
        OrderDetail orderDetail = this.orderDetail;
        Intrinsics.checkNotNull(orderDetail);
        // Kept in a field so the activity can reach the dialog while it is open; the destroy
        // listener below resets it.
        this.noteDialog = factory.newInstance(str, orderDetail.insideNote);
        OrderAddNoteDialog orderAddNoteDialog = this.noteDialog;
        Intrinsics.checkNotNull(orderAddNoteDialog);
        orderAddNoteDialog.setListener(new OrderAddNoteDialog.NoteCallback() {
            @Override
            public void onNoteSaved(@NotNull String orderNo, @NotNull String insideNote) {
                Intrinsics.checkNotNullParameter(orderNo, "orderNo");
                Intrinsics.checkNotNullParameter(insideNote, "insideNote");
                loadOrderDetail();
            }
        });
        OrderAddNoteDialog orderAddNoteDialog2 = this.noteDialog;
        Intrinsics.checkNotNull(orderAddNoteDialog2);
        orderAddNoteDialog2.setOnDestroyListener(() -> clearNoteDialog(SellOrderDetailActivity.this));
        OrderAddNoteDialog orderAddNoteDialog3 = this.noteDialog;
        Intrinsics.checkNotNull(orderAddNoteDialog3);
        // The tag names this dialog instance in the fragment manager.
        orderAddNoteDialog3.show(getSupportFragmentManager(), "RemarksDialog");
    }

    public static final void clearNoteDialog(SellOrderDetailActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.noteDialog = null;
    }

    /**
     * operate is passed straight to the dialog along with the order number and the loaded express
     * data. Sending and editing both end in a reload, so the express row and buttons reflect the
     * change.
     */
    public final void showLogisticsDialog(String operate) {
        CharSequence c = this.orderNo;
        if (c == null || c.length() == 0 || this.orderDetail == null) {
            return;
        }
        FillLogisticsNumDialog.Companion companion = FillLogisticsNumDialog.Companion;
        String str = this.orderNo;
        Intrinsics.checkNotNull(str);
        OrderDetail orderDetail = this.orderDetail;
        Intrinsics.checkNotNull(orderDetail);
        FillLogisticsNumDialog logisticsDialog = companion.newInstance(str, orderDetail.express, operate);
        logisticsDialog.setListener(new FillLogisticsNumDialog.Listener() {
            @Override
            public void onLogisticsSent(@NotNull String orderNo, @NotNull String company, @NotNull String num) {
                Intrinsics.checkNotNullParameter(orderNo, "orderNo");
                Intrinsics.checkNotNullParameter(company, "company");
                Intrinsics.checkNotNullParameter(num, "num");
                loadOrderDetail();
            }

            @Override
            public void onLogisticsEdited(@NotNull String orderNo, @NotNull String company, @NotNull String num) {
                Intrinsics.checkNotNullParameter(orderNo, "orderNo");
                Intrinsics.checkNotNullParameter(company, "company");
                Intrinsics.checkNotNullParameter(num, "num");
                loadOrderDetail();
            }
        });
        logisticsDialog.show(getSupportFragmentManager(), "FillLogisticsNumDialog");
    }

    @SuppressLint("SetTextI18n")
    public final void bindOrderDetail(final OrderDetail data) {
        this.orderDetail = data;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new OrderDetailEntity(data, 0));
        arrayList.add(new OrderDetailEntity(data, 1));
        arrayList.add(new OrderDetailEntity(data, 2));
        if (data.foot != null && !data.foot.isEmpty()) {
            Iterator<OrderDetail.FootItem> it = data.foot.iterator();
            while (it.hasNext()) {
                arrayList.add(new OrderDetailEntity(it.next()));
            }
        }
        this.adapter.setList(arrayList);
        // A null or empty buttonList hides the whole button bar; otherwise each button shows only
        // when its key is in the list, so a list holding just "note" shows only the add-note
        // button.
        if (data.buttonList == null || data.buttonList.isEmpty()) {
            View llButtons = getBinding().llButtons;
            Intrinsics.checkNotNullExpressionValue(llButtons, "llButtons");
            llButtons.setVisibility(View.GONE);
        } else {
            View llButtons2 = getBinding().llButtons;
            Intrinsics.checkNotNullExpressionValue(llButtons2, "llButtons");
            llButtons2.setVisibility(View.VISIBLE);
            TextView tvAddNote = getBinding().tvAddNote;
            Intrinsics.checkNotNullExpressionValue(tvAddNote, "tvAddNote");
            tvAddNote.setVisibility(data.buttonList.contains("note") ? View.VISIBLE : View.GONE);
            TextView tvSendGoods = getBinding().tvSendGoods;
            Intrinsics.checkNotNullExpressionValue(tvSendGoods, "tvSendGoods");
            tvSendGoods.setVisibility(data.buttonList.contains("send_goods") ? View.VISIBLE : View.GONE);
            TextView tvEditExpress = getBinding().tvEditExpress;
            Intrinsics.checkNotNullExpressionValue(tvEditExpress, "tvEditExpress");
            tvEditExpress.setVisibility(data.buttonList.contains("edit_express") ? View.VISIBLE : View.GONE);
        }
        // Reload once a minute while the express shows a countdown
        Express express = data.express;
        // A null express leaves the timer as it was; an empty countdown text stops any running
        // timer, and a non-empty one starts or restarts it.
        if (express != null) {
            CharSequence c = data.express.countdownTxt;
            if (c == null || c.length() == 0) {
                Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
            scheduleRefresh();
        }
    }

    /**
     * Disposes any earlier timer first so reloads never stack. Observable.interval emits its first
     * value one minute after subscribing; each tick calls loadOrderDetail, whose success calls
     * bindOrderDetail and, while a countdown remains, this method again. So a tick at minute 1
     * reloads and restarts the interval, the next reload comes a minute later, and it stops once
     * the countdown text comes back empty.
     */
    public final void scheduleRefresh() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The interval goes through the shared schedulers and auto-dispose transformers from
        // RxTransformers before subscribing.
        Observable tickStream = Observable.interval(1L, TimeUnit.MINUTES).compose(RxTransformers.applySchedulers()).as(RxTransformers.autoDispose(this));
        final class RefreshTick extends Lambda implements Function1 {
            public RefreshTick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onTick((Long) o);
                return Unit.INSTANCE;
            }

            public final void onTick(Long l) {
                loadOrderDetail();
            }
        }
        final Function1 function1 = new RefreshTick();
        // The subscription is kept so the next call or an empty countdown can dispose it.
        this.disposable = tickStream.subscribe(o -> invokeRefresh(function1, o));
    }

    /**
     * Forwards each tick value to the wrapped function, which ignores it and reloads.
     */
    public static final void invokeRefresh(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Has no members; the marker constructor only delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
