/*
 * Renders a row of gift tabs whose selected states and indicator views are kept in step by hand.
 * Four clickable layouts act like radio buttons: a click calls a show method that selects that
 * layout, shows its paired indicator and clears the other three pairs, then notifies the listener.
 * secondLayout only notifies and never changes the selection. fourthText shows a bracketed prize
 * count and fifthView acts as a hint marker, both fed by setPrizeData. Construction selects the
 * first tab and shows a count of zero.
 */
package com.quaronia.live.live.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.databinding.ViewGiftSwitchBarBinding;
import com.quaronia.live.live.gift.data.PrizeListData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.OnViewClickListener;

public final class GiftSwitchBarView extends LinearLayout {

    /**
     * Set once by initView during construction. Every method reads it through a null check that
     * throws Kotlin's uninitialized-property exception if it is null.
     */
    public ViewGiftSwitchBarBinding binding;

    @Nullable
    public GiftSwitchBarListener listener;

    public GiftSwitchBarView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public GiftSwitchBarView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public GiftSwitchBarView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public final void initView(Context context) {
        // Attaching to this LinearLayout adds the inflated views as its children before any click
        // handler is wired to them.
        ViewGiftSwitchBarBinding viewGiftSwitchBarBindingInflate = ViewGiftSwitchBarBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(viewGiftSwitchBarBindingInflate, "inflate(...)");
        this.binding = viewGiftSwitchBarBindingInflate;
        // Holder for the binding used by the last handler below; it receives the binding only on
        // the branch where the binding is not null.
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = null;
        if (viewGiftSwitchBarBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBindingInflate = null;
        }
        // fourthLayout selects the first tab. showFirstTab updates the row, then the listener gets
        // onFirstTabSelected, even when the tab was already selected and the show call returned
        // early.
        viewGiftSwitchBarBindingInflate.fourthLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                GiftSwitchBarListener giftSwitchBarListener;
                Intrinsics.checkNotNullParameter(view, "v");
                GiftSwitchBarView.this.showFirstTab();
                giftSwitchBarListener = GiftSwitchBarView.this.listener;
                if (giftSwitchBarListener != null) {
                    giftSwitchBarListener.onFirstTabSelected();
                }
            }
        });
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding2 = this.binding;
        if (viewGiftSwitchBarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding2 = null;
        }
        // fifthLayout maps to the second tab: showSecondTab, then onSecondTabSelected.
        viewGiftSwitchBarBinding2.fifthLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                GiftSwitchBarListener giftSwitchBarListener;
                Intrinsics.checkNotNullParameter(view, "v");
                GiftSwitchBarView.this.showSecondTab();
                giftSwitchBarListener = GiftSwitchBarView.this.listener;
                if (giftSwitchBarListener != null) {
                    giftSwitchBarListener.onSecondTabSelected();
                }
            }
        });
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding3 = this.binding;
        if (viewGiftSwitchBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding3 = null;
        }
        // firstLayout maps to the third tab, so layout names do not follow tab order; showThirdTab
        // is written around this pairing.
        viewGiftSwitchBarBinding3.firstLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                GiftSwitchBarListener giftSwitchBarListener;
                Intrinsics.checkNotNullParameter(view, "v");
                GiftSwitchBarView.this.showThirdTab();
                giftSwitchBarListener = GiftSwitchBarView.this.listener;
                if (giftSwitchBarListener != null) {
                    giftSwitchBarListener.onThirdTabSelected();
                }
            }
        });
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding4 = this.binding;
        if (viewGiftSwitchBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding4 = null;
        }
        // sixthLayout maps to showFifthTab and onFifthTabSelected.
        viewGiftSwitchBarBinding4.sixthLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                GiftSwitchBarListener giftSwitchBarListener;
                Intrinsics.checkNotNullParameter(view, "v");
                GiftSwitchBarView.this.showFifthTab();
                giftSwitchBarListener = GiftSwitchBarView.this.listener;
                if (giftSwitchBarListener != null) {
                    giftSwitchBarListener.onFifthTabSelected();
                }
            }
        });
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding5 = this.binding;
        if (viewGiftSwitchBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewGiftSwitchBarBinding = viewGiftSwitchBarBinding5;
        }
        // secondLayout reports onFourthTabSelected without calling any show method, so the current
        // selection and indicators stay as they are.
        viewGiftSwitchBarBinding.secondLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                GiftSwitchBarListener giftSwitchBarListener;
                Intrinsics.checkNotNullParameter(view, "v");
                giftSwitchBarListener = GiftSwitchBarView.this.listener;
                if (giftSwitchBarListener != null) {
                    giftSwitchBarListener.onFourthTabSelected();
                }
            }
        });
        // The row starts on the first tab: fourthLayout selected and firstView shown, with the
        // other three pairs cleared.
        showFirstTab();
        // Mask 1 tells setPrizeCountDefault to replace the passed 0 with its default, also 0, so
        // the count reads (0).
        setPrizeCountDefault(this, 0, 1, null);
    }

    /**
     * Selects fourthLayout and shows firstView while clearing the other pairs: fifthLayout with
     * secondView, firstLayout with fourthView and sixthLayout with thirdView.
     */
    public final void showFirstTab() {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding2 = null;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // If the tab is already selected the method returns before touching anything, so clicking
        // the current tab changes no view state. The click handler still notifies the listener
        // afterwards.
        if (viewGiftSwitchBarBinding.fourthLayout.isSelected()) {
            return;
        }
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding3 = this.binding;
        if (viewGiftSwitchBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding3 = null;
        }
        viewGiftSwitchBarBinding3.fourthLayout.setSelected(true);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding4 = this.binding;
        if (viewGiftSwitchBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding4 = null;
        }
        viewGiftSwitchBarBinding4.firstView.setVisibility(VISIBLE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding5 = this.binding;
        if (viewGiftSwitchBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding5 = null;
        }
        // Each pair from here clears one layout's selected state and then hides its indicator.
        // Order among these updates has no effect on the result, as each one touches a different
        // view.
        viewGiftSwitchBarBinding5.fifthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding6 = this.binding;
        if (viewGiftSwitchBarBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding6 = null;
        }
        viewGiftSwitchBarBinding6.secondView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding7 = this.binding;
        if (viewGiftSwitchBarBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding7 = null;
        }
        viewGiftSwitchBarBinding7.firstLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding8 = this.binding;
        if (viewGiftSwitchBarBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding8 = null;
        }
        viewGiftSwitchBarBinding8.fourthView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding9 = this.binding;
        if (viewGiftSwitchBarBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding9 = null;
        }
        viewGiftSwitchBarBinding9.sixthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding10 = this.binding;
        if (viewGiftSwitchBarBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewGiftSwitchBarBinding2 = viewGiftSwitchBarBinding10;
        }
        // Indicators are hidden with GONE rather than INVISIBLE, so hidden ones take no space in
        // the layout.
        viewGiftSwitchBarBinding2.thirdView.setVisibility(GONE);
    }

    /**
     * Selects fifthLayout and shows secondView. It works on the same four pairs as showFirstTab,
     * with only the chosen pair set and the others cleared.
     */
    public final void showSecondTab() {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding2 = null;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // Returns early when fifthLayout is already selected, leaving every view untouched.
        if (viewGiftSwitchBarBinding.fifthLayout.isSelected()) {
            return;
        }
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding3 = this.binding;
        if (viewGiftSwitchBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding3 = null;
        }
        // Clearing fourthLayout and firstView removes the first tab, which is the selection after
        // construction.
        viewGiftSwitchBarBinding3.fourthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding4 = this.binding;
        if (viewGiftSwitchBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding4 = null;
        }
        viewGiftSwitchBarBinding4.firstView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding5 = this.binding;
        if (viewGiftSwitchBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding5 = null;
        }
        // fifthLayout is the only layout set selected here; secondView is made visible right after
        // it.
        viewGiftSwitchBarBinding5.fifthLayout.setSelected(true);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding6 = this.binding;
        if (viewGiftSwitchBarBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding6 = null;
        }
        viewGiftSwitchBarBinding6.secondView.setVisibility(VISIBLE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding7 = this.binding;
        if (viewGiftSwitchBarBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding7 = null;
        }
        viewGiftSwitchBarBinding7.firstLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding8 = this.binding;
        if (viewGiftSwitchBarBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding8 = null;
        }
        viewGiftSwitchBarBinding8.fourthView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding9 = this.binding;
        if (viewGiftSwitchBarBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding9 = null;
        }
        viewGiftSwitchBarBinding9.sixthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding10 = this.binding;
        if (viewGiftSwitchBarBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewGiftSwitchBarBinding2 = viewGiftSwitchBarBinding10;
        }
        viewGiftSwitchBarBinding2.thirdView.setVisibility(GONE);
    }

    /**
     * Selects firstLayout and shows fourthView; it is called from firstLayout's click handler.
     */
    public final void showThirdTab() {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding2 = null;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // Returns early when firstLayout is already selected.
        if (viewGiftSwitchBarBinding.firstLayout.isSelected()) {
            return;
        }
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding3 = this.binding;
        if (viewGiftSwitchBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding3 = null;
        }
        // The pairs cleared here are fourthLayout with firstView, fifthLayout with secondView and,
        // further down, sixthLayout with thirdView.
        viewGiftSwitchBarBinding3.fourthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding4 = this.binding;
        if (viewGiftSwitchBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding4 = null;
        }
        viewGiftSwitchBarBinding4.firstView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding5 = this.binding;
        if (viewGiftSwitchBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding5 = null;
        }
        viewGiftSwitchBarBinding5.fifthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding6 = this.binding;
        if (viewGiftSwitchBarBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding6 = null;
        }
        viewGiftSwitchBarBinding6.secondView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding7 = this.binding;
        if (viewGiftSwitchBarBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding7 = null;
        }
        // firstLayout is the only layout set selected here, paired with fourthView made visible
        // next.
        viewGiftSwitchBarBinding7.firstLayout.setSelected(true);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding8 = this.binding;
        if (viewGiftSwitchBarBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding8 = null;
        }
        viewGiftSwitchBarBinding8.fourthView.setVisibility(VISIBLE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding9 = this.binding;
        if (viewGiftSwitchBarBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding9 = null;
        }
        viewGiftSwitchBarBinding9.sixthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding10 = this.binding;
        if (viewGiftSwitchBarBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewGiftSwitchBarBinding2 = viewGiftSwitchBarBinding10;
        }
        viewGiftSwitchBarBinding2.thirdView.setVisibility(GONE);
    }

    /**
     * Selects sixthLayout and shows thirdView; it is called from sixthLayout's click handler.
     */
    public final void showFifthTab() {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding2 = null;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // Returns early when sixthLayout is already selected.
        if (viewGiftSwitchBarBinding.sixthLayout.isSelected()) {
            return;
        }
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding3 = this.binding;
        if (viewGiftSwitchBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding3 = null;
        }
        // The three pairs cleared here are fourthLayout with firstView, fifthLayout with
        // secondView and firstLayout with fourthView.
        viewGiftSwitchBarBinding3.fourthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding4 = this.binding;
        if (viewGiftSwitchBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding4 = null;
        }
        viewGiftSwitchBarBinding4.firstView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding5 = this.binding;
        if (viewGiftSwitchBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding5 = null;
        }
        viewGiftSwitchBarBinding5.fifthLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding6 = this.binding;
        if (viewGiftSwitchBarBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding6 = null;
        }
        viewGiftSwitchBarBinding6.secondView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding7 = this.binding;
        if (viewGiftSwitchBarBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding7 = null;
        }
        viewGiftSwitchBarBinding7.firstLayout.setSelected(false);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding8 = this.binding;
        if (viewGiftSwitchBarBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding8 = null;
        }
        viewGiftSwitchBarBinding8.fourthView.setVisibility(GONE);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding9 = this.binding;
        if (viewGiftSwitchBarBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding9 = null;
        }
        // sixthLayout is set selected and its indicator thirdView becomes visible last.
        viewGiftSwitchBarBinding9.sixthLayout.setSelected(true);
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding10 = this.binding;
        if (viewGiftSwitchBarBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewGiftSwitchBarBinding2 = viewGiftSwitchBarBinding10;
        }
        viewGiftSwitchBarBinding2.thirdView.setVisibility(VISIBLE);
    }

    /**
     * Kotlin default-argument bridge. Bit 0 of the mask means the caller left out the count, so i
     * becomes 0; with mask 0, as in (view, 5, 0, null), the given 5 is kept. The last argument is
     * not used.
     */
    public static void setPrizeCountDefault(GiftSwitchBarView giftSwitchBarView, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        giftSwitchBarView.setPrizeCount(i);
    }

    @SuppressLint({"SetTextI18n"})
    public final void setPrizeCount(int i) {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // Any int is shown as given in brackets: 12 gives (12) and -1 gives (-1).
        viewGiftSwitchBarBinding.fourthText.setText("(" + i + ")");
    }

    public final void setHintVisible(boolean visible) {
        ViewGiftSwitchBarBinding viewGiftSwitchBarBinding = this.binding;
        if (viewGiftSwitchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewGiftSwitchBarBinding = null;
        }
        // Hidden with INVISIBLE rather than GONE, so fifthView keeps its space and toggling it
        // does not move the views laid out around it.
        viewGiftSwitchBarBinding.fifthView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public final void setPrizeData(@NotNull PrizeListData prizeListData) {
        Intrinsics.checkNotNullParameter(prizeListData, "data");
        // giftTotal drives the bracketed count and isDiscountRedspot drives the hint marker; the
        // selected tab is left unchanged.
        setPrizeCount(prizeListData.getGiftTotal());
        setHintVisible(prizeListData.isDiscountRedspot());
    }

    /**
     * Replaces any earlier listener, since only one receives tab callbacks.
     */
    public final void setOnGiftSwitchBarListener(@NotNull GiftSwitchBarListener giftSwitchBarListener) {
        Intrinsics.checkNotNullParameter(giftSwitchBarListener, "listener");
        this.listener = giftSwitchBarListener;
    }

    /**
     * Callbacks run after the matching show method: first from fourthLayout, second from
     * fifthLayout, third from firstLayout and fifth from sixthLayout. Fourth comes from
     * secondLayout with no show call.
     */
    public interface GiftSwitchBarListener {
        void onFifthTabSelected();

        void onFirstTabSelected();

        void onFourthTabSelected();

        void onSecondTabSelected();

        void onThirdTabSelected();
    }


}
