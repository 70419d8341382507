/*
 * Binds a User taken from the adapter item into an inflated header layout. The avatar URL goes to
 * an image view and the name to one text view. A formatted medal count goes to another text view,
 * with the number recoloured and enlarged. Every constructor chains to the three-argument one,
 * which inflates the layout through initView, so the binding is set before updateViews can run.
 * updateViews does nothing when the item holds no User.
 */
package com.quaronia.live.medal.views;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewLiveUserMedalListHeaderBinding;
import com.quaronia.live.discovery.views.BaseItemView;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdapterItem;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DensityUtils;
import kotlin.text.StringsKt;

public final class LiveUserMedalListHeaderView extends BaseItemView {
    public ViewLiveUserMedalListHeaderBinding binding;

    @Nullable
    public User user;

    public LiveUserMedalListHeaderView(@NotNull Context context) {
        this(context, null);
    }

    @Nullable
    public final User getUser() {
        return user;
    }

    /**
     * Returns the inflated binding. It throws Kotlin's uninitialized-property exception if read
     * before initView has stored one, so the null return after it is never reached.
     */
    @NotNull
    public final ViewLiveUserMedalListHeaderBinding getBinding() {
        ViewLiveUserMedalListHeaderBinding viewLiveUserMedalListHeaderBinding = this.binding;
        if (viewLiveUserMedalListHeaderBinding != null) {
            return viewLiveUserMedalListHeaderBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void initView() {
        // Inflating with the attach flag set to true adds the layout as this view's child, so no
        // separate addView call is needed.
        ViewLiveUserMedalListHeaderBinding binding = ViewLiveUserMedalListHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setBinding(binding);
    }

    @Override
    public void updateViews() {
        Object obj;
        AdapterItem adapterItem = this.data;
        Uri uri = null;
        // data may be unset. A null item or a payload that is not a User leaves every view as it
        // was.
        if (adapterItem != null) {
            obj = adapterItem.getData();
        } else {
            obj = null;
        }
        User user = obj instanceof User ? (User) obj : null;
        if (user != null) {
            RemoteDraweeView remoteDraweeView = getBinding().medalIcon;
            String avatar = user.getAvatar();
            if (avatar != null) {
                Intrinsics.checkNotNull(avatar);
                // A null avatar leaves uri null, which is still handed to setUri instead of
                // skipping the call.
                uri = Uri.parse(avatar);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
            }
            remoteDraweeView.setUri(uri);
            getBinding().levelText.setText(user.name);
            MedalItemInfoData medalItemInfo = user.userMedalInfo;
            // Without medal info, the count text keeps whatever it showed before.
            if (medalItemInfo != null) {
                Intrinsics.checkNotNull(medalItemInfo);
                StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
                String string = getContext().getString(2131821265);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The count is the only argument substituted into the string resource.
                String text = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(medalItemInfo.medalNum)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                SpannableString spannableString = new SpannableString(text);
                // highlight the medal count inside the formatted text
                int start = StringsKt.indexOf(text, String.valueOf(medalItemInfo.medalNum), 0, false);
                // The span runs from the first occurrence of the count's digits to just past them.
                // For example, a count of 12 found at index 4 gives the range 4 to 6. If the
                // digits are not found, start is -1 and setSpan throws; the catch logs it and
                // nameText is not updated.
                int length = String.valueOf(medalItemInfo.medalNum).length() + start;
                try {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.proPrimary)), start, length, 17);
                    // The size is the pixel value DensityUtils.sp2px returns for 18.
                    spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(18.0f)), start, length, 17);
                    getBinding().nameText.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setBinding(@NotNull ViewLiveUserMedalListHeaderBinding viewLiveUserMedalListHeaderBinding) {
        Intrinsics.checkNotNullParameter(viewLiveUserMedalListHeaderBinding, "<set-?>");
        this.binding = viewLiveUserMedalListHeaderBinding;
    }

    public final void setUser(@Nullable User user) {
        this.user = user;
    }

    public LiveUserMedalListHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveUserMedalListHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // initView runs after super so that getContext is available for inflation.
        initView();
    }
}
