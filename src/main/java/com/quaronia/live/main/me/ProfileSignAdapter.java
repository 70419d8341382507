/*
 * Binds daily sign-in cells, where the item type selects a start, center or end layout and width.
 * Each cell's sign status picks its icon, its divider colours and whether the shared pulsing
 * animation runs. For signed cells the divider colour also depends on containsCanSign and
 * lastSignedIndex, which the caller sets through the setters. Because convert reads them during
 * binding, they should be set before the list is bound or refreshed.
 */
package com.quaronia.live.main.me;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.ProfileSignEntity;
import com.quaronia.live.databinding.ItemMySignCenterBinding;
import com.quaronia.live.databinding.ItemMySignEndBinding;
import com.quaronia.live.databinding.ItemMySignStartBinding;

import org.jetbrains.annotations.NotNull;

public final class ProfileSignAdapter
        extends BaseMultiItemQuickAdapter<ProfileSignEntity, BaseViewHolder> {
    /**
     * Pixel widths for the start, center and end cells; convert truncates them to int, so 93.7
     * becomes 93.
     */
    private final float startWidth;
    private final float centerWidth;
    private final float endWidth;
    /**
     * When true, signed start and center cells get a white bottom divider whatever lastSignedIndex
     * holds.
     */
    private boolean containsCanSign;
    /**
     * Layout position of the signed cell whose bottom divider is tinted when containsCanSign is
     * false; the constructor starts it at -1.
     */
    private int lastSignedIndex;
    @NotNull
    private ScaleAnimation signAnimation;

    public ProfileSignAdapter(final float startWidth, final float centerWidth,
            final float endWidth) {
        super(null);
        this.startWidth = startWidth;
        this.centerWidth = centerWidth;
        this.endWidth = endWidth;
        this.lastSignedIndex = -1;
        // Registers item types 1, 2 and 3 against the start, center and end layouts that convert
        // binds.
        this.addItemType(1, R.layout.item_my_sign_start);
        this.addItemType(2, R.layout.item_my_sign_center);
        this.addItemType(3, R.layout.item_my_sign_end);
        // Scales from 90% to 110% around the view's centre over 400 ms, then reverses, and repeats
        // without end until cleared.
        this.signAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        this.signAnimation.setDuration(400L);
        this.signAnimation.setRepeatMode(Animation.REVERSE);
        this.signAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Like setContainsCanSign, this triggers no refresh; only cells bound afterwards see the new
     * value.
     */
    public final void setLastSignedIndex(final int value) {
        this.lastSignedIndex = value;
    }

    public final void setContainsCanSign(final boolean value) {
        this.containsCanSign = value;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder,
            @NotNull final ProfileSignEntity item) {
        // The existing params are edited and reapplied at the end, so the type's width replaces
        // whatever width the recycled view had.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Layout position is compared with lastSignedIndex, so the caller must give that index in
        // the same layout positions.
        int position = holder.getLayoutPosition();
        switch (item.getItemType()) {
            case 1:
                params.width = (int) this.startWidth;
                ItemMySignStartBinding binding = ItemMySignStartBinding.bind(holder.itemView);
                binding.signText.setText(item.getData().dayTitle);
                String status = item.getData().signStatus;
                if (status != null) {
                    // Each case acts only when equals confirms the exact status. A null status, an
                    // unrecognised one or a chance hash match changes nothing, and the cell keeps
                    // the icon, dividers and animation from its earlier bind.
                    switch (status.hashCode()) {
                        case -902467812:
                            if (status.equals("signed")) {
                                // With containsCanSign false, lastSignedIndex 0 and this cell at
                                // position 0, the divider becomes color_ffdbd5; with
                                // lastSignedIndex 3 it becomes white.
                                if (containsCanSign) {
                                    binding.bottomDivider.setBackgroundResource(R.color.white);
                                } else if (lastSignedIndex == position) {
                                    binding.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                } else {
                                    binding.bottomDivider.setBackgroundResource(R.color.white);
                                }
                                binding.icon.setImageResource(R.drawable.ic_sign_selected);
                                // clearAnimation stops any pulse left on this recycled view by an
                                // earlier can_sign bind.
                                binding.icon.clearAnimation();
                            }
                            break;
                        case -126453556:
                            if (status.equals("can_sign")) {
                                binding.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding.icon.setImageResource(R.drawable.ic_sign);
                                binding.icon.startAnimation(signAnimation);
                            }
                            break;
                        case 2110257531:
                            if (status.equals("no_sign")) {
                                binding.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding.icon.setImageResource(R.drawable.ic_sign_unselected);
                                binding.icon.clearAnimation();
                            }
                            break;
                    }
                }

                break;
            // Type 2 and every type other than 1 and 3 share the center layout; case 3 is still
            // matched directly even though it comes after default.
            case 2:
            default:
                params.width = (int) this.centerWidth;
                ItemMySignCenterBinding binding1 = ItemMySignCenterBinding.bind(holder.itemView);
                binding1.signText.setText(item.getData().dayTitle);
                String status1 = item.getData().signStatus;
                if (status1 != null) {
                    // Center cells also have a top divider: white for signed and can_sign,
                    // color_ffdbd5 for no_sign. Their bottom divider follows the same rules as the
                    // start cell.
                    switch (status1.hashCode()) {
                        case -902467812:
                            if (status1.equals("signed")) {
                                if (containsCanSign) {
                                    binding1.bottomDivider.setBackgroundResource(R.color.white);
                                } else if (lastSignedIndex == position) {
                                    binding1.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                } else {
                                    binding1.bottomDivider.setBackgroundResource(R.color.white);
                                }
                                binding1.topDivider.setBackgroundResource(R.color.white);
                                binding1.icon.setImageResource(R.drawable.ic_sign_selected);
                                binding1.icon.clearAnimation();
                            }
                            break;
                        case -126453556:
                            if (status1.equals("can_sign")) {
                                binding1.topDivider.setBackgroundResource(R.color.white);
                                binding1.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding1.icon.setImageResource(R.drawable.ic_sign);
                                binding1.icon.startAnimation(signAnimation);
                            }
                            break;
                        case 2110257531:
                            if (status1.equals("no_sign")) {
                                binding1.topDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding1.bottomDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding1.icon.setImageResource(R.drawable.ic_sign_unselected);
                                binding1.icon.clearAnimation();
                            }
                            break;
                    }
                }

                break;
            // End cells have only a top divider, so signed cells here ignore containsCanSign and
            // lastSignedIndex.
            case 3:
                params.width = (int) this.endWidth;
                ItemMySignEndBinding binding2 = ItemMySignEndBinding.bind(holder.itemView);
                binding2.signText.setText(item.getData().dayTitle);
                String status2 = item.getData().signStatus;
                if (status2 != null) {
                    switch (status2.hashCode()) {
                        case -902467812:
                            if (status2.equals("signed")) {
                                binding2.topDivider.setBackgroundResource(R.color.white);
                                binding2.icon.setImageResource(R.drawable.ic_sign_selected);
                                binding2.icon.clearAnimation();
                            }
                            break;
                        case -126453556:
                            if (status2.equals("can_sign")) {
                                binding2.topDivider.setBackgroundResource(R.color.white);
                                binding2.icon.setImageResource(R.drawable.ic_sign);
                                binding2.icon.startAnimation(signAnimation);
                            }
                            break;
                        case 2110257531:
                            if (status2.equals("no_sign")) {
                                binding2.topDivider.setBackgroundResource(R.color.color_ffdbd5);
                                binding2.icon.setImageResource(R.drawable.ic_sign_unselected);
                                binding2.icon.clearAnimation();
                            }
                            break;
                    }
                }
        }

        // Reapplying the edited params requests a new layout, so the width change shows.
        holder.itemView.setLayoutParams(params);
    }
}
