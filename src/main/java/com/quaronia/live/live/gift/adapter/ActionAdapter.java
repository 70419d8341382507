/*
 * Binds one LiveActionInfo into a banner page built from view_live_action_item. The icon comes
 * from pic, and up to three entries of details fill a first line, a second text and a third text
 * with a leading dot. bindData picks a branch by the number of details, capped at 3, and in that
 * branch sets the visibility of each text view it uses, because the same item view can be bound
 * again with other data. The first line is drawn by bindStyledText, or by bindSubContent for type
 * 2 items with a non-empty subContent; bindSubContent splits the content around subContent into
 * left, center and right views. Lines two and three always go through bindStyledText, which also
 * hides a view whose content is empty.
 */
package com.quaronia.live.live.gift.adapter;

import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewLiveActionItemBinding;
import com.quaronia.live.live.gift.data.LiveActionInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for a zhpan banner: the library inflates each page from getLayoutId and then hands the
 * page's item to bindData.
 */
public final class ActionAdapter extends BaseBannerAdapter<LiveActionInfo> {

    /**
     * holder.itemView is the inflated view_live_action_item, so bind(...) only wraps its existing
     * children. Only details entries 0, 1 and 2 are read, and any further entries are ignored.
     */
    @Override
    public void bindData(@NotNull BaseViewHolder<LiveActionInfo> holder, @NotNull LiveActionInfo data, int position, int pageSize) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");

        ViewLiveActionItemBinding binding = ViewLiveActionItemBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        // The icon is set before the empty check, so a page with no details still shows its
        // picture.
        binding.ivIcon.setUri(data.pic);

        // With null or empty details the whole content block is hidden and nothing below runs. The
        // child views keep whatever an earlier bind left in them, but they stay out of sight under
        // llContent.
        if (data.details == null || data.details.isEmpty()) {
            View llContent = binding.llContent;
            Intrinsics.checkNotNullExpressionValue(llContent, "llContent");
            llContent.setVisibility(View.GONE);
            return;
        } else {
            View llContent = binding.llContent;
            Intrinsics.checkNotNullExpressionValue(llContent, "llContent");
            llContent.setVisibility(View.VISIBLE);
        }

        LiveActionInfo.ActionDetails actionDetails = data.details.get(0);

        // Capping at 3 sends sizes 1, 2 and 3 to their own cases and any larger size to case 3.
        // For example, 5 details show entries 0, 1 and 2 only.
        switch (Math.min(data.details.size(), 3)) {
            case 3:
                View tvContent2 = binding.tvContent2;
                Intrinsics.checkNotNullExpressionValue(tvContent2, "tvContent2");
                // Shown first; bindStyledText below hides it again if entry 1 has empty content.
                tvContent2.setVisibility(View.VISIBLE);

                // An empty entry 0 hides the whole line-1 row, but tvContent2 and tvContent3 are
                // still bound below.
                if (actionDetails.content == null || actionDetails.content.length() == 0) {
                    View actionLine1Layout = binding.actionLine1Layout;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");

                    actionLine1Layout.setVisibility(View.GONE);
                } else {
                    View actionLine1Layout = binding.actionLine1Layout;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");
                    actionLine1Layout.setVisibility(View.VISIBLE);

                    View actionLine1Left = binding.actionLine1Left;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Left, "actionLine1Left");
                    actionLine1Left.setVisibility(View.VISIBLE);
                    // The split layout needs both type 2 and a non-empty subContent. If either is
                    // missing, the center and right views are hidden and the full content goes
                    // into the left view.
                    if (data.type == 2 && actionDetails.subContent != null && actionDetails.subContent.length() != 0) {
                        // bindSubContent only sets texts and styles, so the center and right views
                        // are made visible separately right after it.
                        bindSubContent(binding, actionDetails);

                        View actionLine1Center = binding.actionLine1Center;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                        actionLine1Center.setVisibility(View.VISIBLE);

                        View actionLine1Right = binding.actionLine1Right;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                        actionLine1Right.setVisibility(View.VISIBLE);

                    } else {
                        View actionLine1Center = binding.actionLine1Center;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                        actionLine1Center.setVisibility(View.GONE);
                        View actionLine1Right = binding.actionLine1Right;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                        actionLine1Right.setVisibility(View.GONE);
                        TextView tvLine1Left = binding.actionLine1Left;
                        Intrinsics.checkNotNullExpressionValue(tvLine1Left, "actionLine1Left");
                        bindStyledText(tvLine1Left, actionDetails, false);
                    }
                }

                TextView tvContent21 = binding.tvContent2;
                Intrinsics.checkNotNullExpressionValue(tvContent21, "tvContent2");
                LiveActionInfo.ActionDetails actionDetails21 = data.details.get(1);
                Intrinsics.checkNotNullExpressionValue(actionDetails21, "get(...)");
                bindStyledText(tvContent21, actionDetails21, false);

                // actionDetails is reused for the third entry and no longer refers to entry 0 from
                // here on.
                actionDetails = data.details.get(2);
                // With empty content, tvContent3 is hidden without calling bindStyledText, so its
                // old text stays but is not shown.
                if (actionDetails.content == null || actionDetails.content.length() == 0) {
                    View tvContent3 = binding.tvContent3;
                    Intrinsics.checkNotNullExpressionValue(tvContent3, "tvContent3");
                    tvContent3.setVisibility(View.GONE);
                } else {
                    TextView tvContent31 = binding.tvContent3;
                    Intrinsics.checkNotNullExpressionValue(tvContent31, "tvContent3");
                    // needDot adds the middle dot to the shown text, e.g. content "3 gifts" is
                    // displayed as "·3 gifts".
                    bindStyledText(tvContent31, actionDetails, true);
                    View tvContent32 = binding.tvContent3;
                    Intrinsics.checkNotNullExpressionValue(tvContent32, "tvContent3");
                    tvContent32.setVisibility(View.VISIBLE);
                }
                return;

            case 2:
                View tvContent22 = binding.tvContent2;
                Intrinsics.checkNotNullExpressionValue(tvContent22, "tvContent2");
                tvContent22.setVisibility(View.VISIBLE);

                View tvContent33 = binding.tvContent3;
                Intrinsics.checkNotNullExpressionValue(tvContent33, "tvContent3");
                tvContent33.setVisibility(View.GONE);

                if (actionDetails.content == null || actionDetails.content.length() == 0) {
                    View actionLine1Layout = binding.actionLine1Layout;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");
                    actionLine1Layout.setVisibility(View.GONE);
                } else {
                    View actionLine1Layout = binding.actionLine1Layout;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");
                    actionLine1Layout.setVisibility(View.VISIBLE);

                    View actionLine1Left = binding.actionLine1Left;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Left, "actionLine1Left");
                    actionLine1Left.setVisibility(View.VISIBLE);
                    // Same rule as case 3. Here the views are shown before bindSubContent, which
                    // does not depend on their visibility.
                    if (data.type == 2 && actionDetails.subContent != null && actionDetails.subContent.length() != 0) {
                        View actionLine1Center = binding.actionLine1Center;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                        actionLine1Center.setVisibility(View.VISIBLE);
                        View actionLine1Right = binding.actionLine1Right;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                        actionLine1Right.setVisibility(View.VISIBLE);

                        bindSubContent(binding, actionDetails);
                    } else {
                        View actionLine1Center = binding.actionLine1Center;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                        actionLine1Center.setVisibility(View.GONE);
                        View actionLine1Right = binding.actionLine1Right;
                        Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                        actionLine1Right.setVisibility(View.GONE);

                        TextView tvLine1Left = binding.actionLine1Left;
                        Intrinsics.checkNotNullExpressionValue(tvLine1Left, "actionLine1Left");
                        bindStyledText(tvLine1Left, actionDetails, false);
                    }
                }

                TextView tvContent23 = binding.tvContent2;
                Intrinsics.checkNotNullExpressionValue(tvContent23, "tvContent2");
                LiveActionInfo.ActionDetails actionDetailsNext1 = data.details.get(1);
                Intrinsics.checkNotNullExpressionValue(actionDetailsNext1, "get(...)");
                bindStyledText(tvContent23, actionDetailsNext1, false);
                return;

            case 1:
                View tvContent24 = binding.tvContent2;
                Intrinsics.checkNotNullExpressionValue(tvContent24, "tvContent2");
                tvContent24.setVisibility(View.GONE);

                View tvContent34 = binding.tvContent3;
                Intrinsics.checkNotNullExpressionValue(tvContent34, "tvContent3");
                tvContent34.setVisibility(View.GONE);

                if (actionDetails.content == null || actionDetails.content.length() == 0) {
                    View actionLine1Layout = binding.actionLine1Layout;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");
                    actionLine1Layout.setVisibility(View.GONE);
                    return;
                }

                View actionLine1Layout = binding.actionLine1Layout;
                Intrinsics.checkNotNullExpressionValue(actionLine1Layout, "actionLine1Layout");
                actionLine1Layout.setVisibility(View.VISIBLE);

                View actionLine1Left = binding.actionLine1Left;
                Intrinsics.checkNotNullExpressionValue(actionLine1Left, "actionLine1Left");
                actionLine1Left.setVisibility(View.VISIBLE);
                if (data.type == 2 && actionDetails.subContent != null && actionDetails.subContent.length() != 0) {
                    View actionLine1Center = binding.actionLine1Center;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                    actionLine1Center.setVisibility(View.VISIBLE);
                    View actionLine1Right = binding.actionLine1Right;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                    actionLine1Right.setVisibility(View.VISIBLE);

                    bindSubContent(binding, actionDetails);
                } else {
                    View actionLine1Center = binding.actionLine1Center;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Center, "actionLine1Center");
                    actionLine1Center.setVisibility(View.GONE);
                    View actionLine1Right = binding.actionLine1Right;
                    Intrinsics.checkNotNullExpressionValue(actionLine1Right, "actionLine1Right");
                    actionLine1Right.setVisibility(View.GONE);

                    TextView tvLine1Left = binding.actionLine1Left;
                    Intrinsics.checkNotNullExpressionValue(tvLine1Left, "actionLine1Left");
                    bindStyledText(tvLine1Left, actionDetails, false);
                }
                return;

            default:
                return;
        }
    }

    /**
     * Every page uses the same layout, whatever the view type.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_live_action_item;
    }

    /**
     * Sets text and style on one view from a detail entry, or hides the view when content is null
     * or empty. The text is set before the check, so an empty entry also replaces the text left
     * from an earlier bind.
     */
    public final void bindStyledText(TextView textView, LiveActionInfo.ActionDetails details, boolean needDot) {
        String text = details.content;
        textView.setText(text);

        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            if (needDot) {
                // The dot is added only to the displayed text; details.content is left unchanged.
                text = "·" + details.content;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // TextView.setTextSize(float) reads the value in scaled pixels (sp).
            textView.setTextSize(details.fontSize);
            textView.setTextColor(details.textColor);
            // A null family keeps the default typeface, and fontStyle is applied as the Typeface
            // style flags such as bold or italic.
            textView.setTypeface(null, details.fontStyle);
        }
    }

    /**
     * Fills the three line-1 views for a type 2 entry: subContent goes in the center with its own
     * subFontSize, and the text before and after it goes to the left and right views. It does not
     * change visibility; callers do that.
     */
    public final void bindSubContent(ViewLiveActionItemBinding binding, LiveActionInfo.ActionDetails details) {
        // Split the line around the sub content into a left and a right part
        String[] split = StringsKt.split(details.content, new String[]{details.subContent}, false, 2)
                .toArray(new String[0]);
        // Left and right are split only for an exactly two-part result. Otherwise the left takes
        // the whole content and the right is cleared, and the center is still set below.
        if (split.length == 2) {
            // Kotlin split with limit 2 cuts at the first match only, so the result has one or two
            // parts. For example, content "Send 5 roses now" with subContent "5 roses" gives "Send
            // " on the left and " now" on the right. A second occurrence of subContent stays
            // inside the right part.
            binding.actionLine1Left.setText(split[0]);
            binding.actionLine1Left.setTextSize(details.fontSize);
            binding.actionLine1Left.setTextColor(details.textColor);
            binding.actionLine1Left.setTypeface(null, details.fontStyle);

            binding.actionLine1Right.setText(split[1]);
            binding.actionLine1Right.setTextSize(details.fontSize);
            binding.actionLine1Right.setTextColor(details.textColor);
            binding.actionLine1Right.setTypeface(null, details.fontStyle);
        } else {
            binding.actionLine1Left.setText(details.content);
            binding.actionLine1Left.setTextSize(details.fontSize);
            binding.actionLine1Left.setTextColor(details.textColor);
            binding.actionLine1Left.setTypeface(null, details.fontStyle);

            // Clearing the right view removes text left from an earlier bind. The center below
            // still shows subContent, so it appears after the full content.
            binding.actionLine1Right.setText("");
        }

        // The center uses subFontSize but shares the entry's color and style.
        binding.actionLine1Center.setText(details.subContent);
        binding.actionLine1Center.setTextSize(details.subFontSize);
        binding.actionLine1Center.setTextColor(details.textColor);
        binding.actionLine1Center.setTypeface(null, details.fontStyle);
    }
}
