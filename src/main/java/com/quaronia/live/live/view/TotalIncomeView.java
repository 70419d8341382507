/*
 * Shows one total or income row with a title, a value and a privilege icon. Values arrive either
 * from updateViews, which reads the adapter item when it holds TotalIncomeData, or from bind with
 * a GiftBillItem. Both paths store the bill type and show the icon only for total-ranking and
 * weekly bills. Tapping the icon logs an event and asks the hosting activity for the rank
 * privilege dialog of that stored type. The annotated fields are assigned by the TotalIncomeView_
 * subclass.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.activities.NiceLiveActivityV3;
import com.quaronia.live.live.data.GiftBillItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterItem;
import unnamed.BillType;
import unnamed.TotalIncomeData;

@EViewGroup(2131559177)
public class TotalIncomeView extends BaseItemView {
    /**
     * Kept weak so a recycled row does not hold its activity; the click handler checks for null.
     */
    public WeakReference<Context> contextRef;
    public BillType billType;

    @ViewById(2131363770)
    public ImageView iconView;

    @ViewById(2131363161)
    public TextView titleText;

    @ViewById(2131363160)
    public TextView valueText;

    public TotalIncomeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void updateViews() {
        AdapterItem adapterItem = this.data;
        // Items whose data is missing or is not TotalIncomeData leave the row unchanged.
        if (adapterItem == null || adapterItem.getData() == null || !(adapterItem.getData() instanceof TotalIncomeData)) {
            return;
        }
        TotalIncomeData totalIncomeData = (TotalIncomeData) adapterItem.getData();
        bindTotal(totalIncomeData.income, totalIncomeData.billType);
        this.billType = totalIncomeData.billType;
    }

    public final void logPrivilegeTapped(String terminal) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", "liveroom_total_list");
            map.put("terminal", terminal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), "contributor_privilege_tapped", map);
    }

    @Click(2131363770)
    public void onPrivilegeIconClick() {
        // The dialog can only be opened while the hosting context is still reachable.
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }
        // The hosting activity type picks the terminal value logged; a host of any other type gets
        // no log and no dialog.
        if (this.contextRef.get() instanceof NiceLiveActivityV3) {
            logPrivilegeTapped("audience");
            ((NiceLiveActivityV3) this.contextRef.get()).showRankPrivilegeDialog(this.billType);
        } else if (this.contextRef.get() instanceof NicePhotoSelectActivity) {
            logPrivilegeTapped("anchor");
            ((NicePhotoSelectActivity) this.contextRef.get()).showRankPrivilegeDialog(this.billType);
        }
    }

    public void bind(GiftBillItem giftBillItem, BillType billType, String title) {
        this.billType = billType;
        // The value comes from the bill item's extra text.
        this.valueText.setText(giftBillItem.extra);
        if (billType == BillType.TOTAL_RANKING || billType == BillType.WEEKLY) {
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        // An empty or null title keeps the title already shown.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
    }

    /**
     * Same icon rule as bind, with the value given as text directly.
     */
    public final void bindTotal(String income, BillType billType) {
        this.valueText.setText(income);
        this.billType = billType;
        if (billType == BillType.TOTAL_RANKING || billType == BillType.WEEKLY) {
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
    }
}
