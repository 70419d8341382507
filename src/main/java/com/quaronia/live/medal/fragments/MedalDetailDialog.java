/*
 * Shows one medal's details in a dialog fragment with two layouts: mode 1 is a compact view sized
 * -1 by -1, and mode 2, the default, is a bottom sheet 70% of the screen high. The companion
 * factories write the mode, medal id and user id both to the fields and to the arguments bundle,
 * and onCreate reads them back from the bundle so a recreated dialog keeps them. Once the view
 * exists, onViewCreated styles the top area, wires the close button and requests the medal detail
 * for that user and medal. A successful reply fills the icon, name, description and subtitle.
 */
package com.quaronia.live.medal.fragments;

import android.net.Uri;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.DialogMedalDetailFragmentBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MedalRepository;
import unnamed.RxTransformers;

public final class MedalDetailDialog extends KtBaseVBDialogFragment<DialogMedalDetailFragmentBinding> {
    @NotNull
    public static final Companion companion = new Companion(null);

    @Nullable
    private MedalItemInfoData medalItem;
    /**
     * Stays at 2 unless the arguments say otherwise; only 1 counts as compact, so any other value
     * gets the bottom-sheet layout.
     */
    private int mode = 2;

    @NotNull
    private String medalId = "";

    @NotNull
    private String uid = "";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The values go both into the fields and into the bundle, because a dialog the system
         * recreates gets its arguments back but not these field writes.
         */
        private final MedalDetailDialog create(int i, String str, String str2) {
            MedalDetailDialog medalDetailDialog = new MedalDetailDialog();
            medalDetailDialog.mode = i;
            medalDetailDialog.medalId = str;
            medalDetailDialog.uid = str2;
            Bundle args = new Bundle();
            args.putInt("mode", i);
            args.putString("medalId", str);
            args.putString("uid", str2);
            medalDetailDialog.setArguments(args);
            return medalDetailDialog;
        }

        private final boolean isCompactMode(int i) {
            return i == 1;
        }

        @NotNull
        public final MedalDetailDialog newCompactDialog(@NotNull String medalId, @NotNull String uid) {
            Intrinsics.checkNotNullParameter(medalId, "medalId");
            Intrinsics.checkNotNullParameter(uid, "uid");
            return create(1, medalId, uid);
        }

        @NotNull
        public final MedalDetailDialog newDetailDialog(@NotNull String medalId, @NotNull String uid) {
            Intrinsics.checkNotNullParameter(medalId, "medalId");
            Intrinsics.checkNotNullParameter(uid, "uid");
            return create(2, medalId, uid);
        }
    }

    /**
     * In compact mode the status bar is made transparent with non-dark font, and titleBar gets a
     * top margin so it clears the status bar. Otherwise only the icon is pushed down 80dp, and
     * only when its layout params are RelativeLayout ones; other parents are left unchanged.
     */
    private final void setupStatusBar() {
        if (companion.isCompactMode(this.mode)) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .titleBarMarginTop(requireBinding().titleBar)
                    .statusBarDarkFont(false)
                    .init();
            return;
        }
        ViewGroup.LayoutParams layoutParams = requireBinding().ivMedalIcon.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(80);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_medal_detail_fragment;
    }

    @Override // com.quaronia.live.base.dialog.KtBaseVBDialogFragment
    @NotNull
    public DialogMedalDetailFragmentBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        return DialogMedalDetailFragmentBinding.bind(view);
    }

    @Override // com.quaronia.live.base.dialog.KtBaseVBDialogFragment
    public void onCreate(@Nullable Bundle bundle) {
        // The arguments are read before super.onCreate, so the fields already hold the bundle
        // values when the base class runs. Each default is the current field value, so a missing
        // key keeps what create set or the initial value.
        Bundle args = getArguments();
        if (args != null) {
            this.mode = args.getInt("mode", this.mode);
            this.medalId = args.getString("medalId", this.medalId);
            this.uid = args.getString("uid", this.uid);
        }
        super.onCreate(bundle);

        int screenHeight = DensityUtils.getScreenHeight();
        if (companion.isCompactMode(this.mode)) {
            setSize(-1, -1);
        } else {
            // For example, a 2000px screen gives a 1400px-high dialog, which setShowBottom(true)
            // places at the bottom.
            int dialogHeight = (int) (screenHeight * 0.7f);
            setSize(-1, dialogHeight);
            setShowBottom(true);
        }
        setAnimStyle(2131886892);
    }

    @Override // com.quaronia.live.base.dialog.KtBaseVBDialogFragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This runs after super.onViewCreated because every step uses requireBinding. loadData
        // comes last, so the request starts only once the views it will fill are set up.
        setupStatusBar();
        setupClickListeners();
        loadData();
    }

    private void setupClickListeners() {
        requireBinding().btnClose.setOnClickListener(view -> onCloseClick$lambda$0(this, view));
    }

    private static final void onCloseClick$lambda$0(MedalDetailDialog medalDetailDialog, View view) {
        medalDetailDialog.dismissAllowingStateLoss();
    }

    /**
     * The request runs on the io scheduler and is composed with the lifecycle transformer built
     * from this dialog. Only onSuccess is overridden, so failures fall to ApiCallback's own
     * handling and leave contentLayout as it was.
     */
    public final void loadData() {
        MedalRepository.Companion.getInstance().getMedalDetail(uid, medalId).subscribeOn(Schedulers.io())
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe( new ApiCallback<MedalItemInfoData>() {
                    @Override
                    public void onSuccess(@NotNull MedalItemInfoData data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        showMedalInfo(data);
                    }
                });
    }

    private void showMedalInfo(MedalItemInfoData data) {
        // The reply is kept in medalItem, and contentLayout is shown before it is filled, so it
        // becomes visible even when medalInfo is null.
        medalItem = data;

        DialogMedalDetailFragmentBinding binding = requireBinding();
        binding.contentLayout.setVisibility(View.VISIBLE);

        MedalItemInfoData.MedalInfo medalInfo = data.medalInfo;
        if (medalInfo != null) {
            StringWithLan strWLanDesc;
            Intrinsics.checkNotNull(medalInfo);
            String icon = medalInfo.icon;
            Uri iconUri;
            // A null icon string becomes a null Uri instead of being passed to Uri.parse.
            if (icon != null) {
                iconUri = Uri.parse(icon);
            } else {
                iconUri = null;
            }
            requireBinding().ivMedalIcon.setUri(iconUri);

            requireBinding().tvMedalName.setText(medalInfo.name);

            TextView tvDesc = requireBinding().tvMedalDesc;
            strWLanDesc = medalInfo.desc;
            // A missing description sets null text rather than keeping the old value; the subtitle
            // below follows the same rule.
            tvDesc.setText(strWLanDesc != null ? strWLanDesc.getStr() : null);
        }

        StringWithLan strWlanSub = data.subTitle;
        requireBinding().tvSubTitle.setText(strWlanSub != null ? strWlanSub.getStr() : null);
    }
}
