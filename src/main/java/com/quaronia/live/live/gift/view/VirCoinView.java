/*
 * Shows one virtual-coin recharge option. bind fills a price title, coin name and icon from a
 * VirCoinInfo, and a click passes the bound info to the CoinItemListener. The iconView, nameView
 * and titleView fields are set by the VirCoinView_ subclass's onViewChanged, so they must be in
 * place before bind runs. useAltIcon is fixed at construction and chooses between the user-side
 * and live-side icon URL and fallback drawable.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.gift.data.VirCoinInfo;
import com.quaronia.live.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnViewClickListener;

@EViewGroup(R.layout.view_vir_coin)
public class VirCoinView extends RelativeLayout implements ViewWrapper.ViewBinder<VirCoinInfo> {
    public final boolean useAltIcon;
    @ViewById(R.id.coin_icon)
    public SimpleDraweeView iconView;
    public VirCoinInfo info;
    public LiveRechargeView.CoinItemListener itemListener;
    @ViewById(R.id.name)
    public TextView nameView;
    @ViewById(R.id.title)
    public TextView titleView;

    public VirCoinView(Context context, @Nullable AttributeSet attrs) {
        // This constructor always uses the live-side icons.
        this(context, attrs, false);
    }

    public VirCoinView(Context context, @Nullable AttributeSet attrs, boolean useAltIcon) {
        super(context, attrs);
        this.useAltIcon = useAltIcon;
        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Clicks before the first bind, or with no listener set, are ignored.
                if (VirCoinView.this.itemListener != null && VirCoinView.this.info != null) {
                    VirCoinView.this.itemListener.onCoinSelected(VirCoinView.this.info);
                }
            }
        });
    }

    @Override // com.quaronia.live.views.ViewWrapper.ViewBinder
    public void bind(VirCoinInfo info) {
        this.info = info;
        // The span_yuan string resource is used as a format pattern, and money fills its
        // placeholder.
        this.titleView.setText(String.format(getContext().getString(R.string.span_yuan), info.money));
        this.nameView.setText(info.coin);
        if (this.useAltIcon) {
            // TextUtils.isEmpty treats null and "" alike, so a missing URL falls back to a bundled
            // drawable. Each branch sets an image, so bind never leaves the previous icon in
            // place.
            if (TextUtils.isEmpty(info.userIconBackgroundUrl)) {
                this.iconView.setActualImageResource(R.drawable.vir_coin_user);
            } else {
                this.iconView.setImageURI(info.userIconBackgroundUrl);
            }
        } else if (TextUtils.isEmpty(info.liveIconBackgroundUrl)) {
            this.iconView.setActualImageResource(R.drawable.vir_coin_live);
        } else {
            this.iconView.setImageURI(info.liveIconBackgroundUrl);
        }
    }

    public void setItemListener(LiveRechargeView.CoinItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
