/*
 * Holds the sticker pages behind the main strip and shows the texts of the page on display.
 * setPasters builds the page list, one PasterPackage per strip entry, with new packages typed
 * MY_PASTERS and LIBRARY for "my pasters" and the library, and refresh hands that list to
 * contentPager. Each page change then comes back through stickerListener, which posts
 * PanelSelectEvent, rebinds texts and badges and updates the signature tip. Collecting, removing
 * and deleting stickers go through StickerService and then update myPasters and the page on
 * display. Closing posts a sticky PasterUseEvent and clears the "isStickerPanelShow" flag the main
 * strip reads.
 */
package com.quaronia.live.photoeditor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mmin18.widget.RealtimeBlurView;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.fragments.StickerContentFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.PreferenceUtils;
import unnamed.PanelSelectEvent;
import unnamed.PasterUseEvent;
import unnamed.SignatureNameHelper;
import unnamed.StickerActionListener;
import unnamed.StickerItem;
import unnamed.StickerRemovedEvent;
import unnamed.StickerService;
import unnamed.WorkerPool;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;

/**
 * Sticker panel: a pager of sticker pages plus the title, description and badges of the current
 * package. The page whose package is the signature set is treated as the signature page by
 * onSignatureClick and applySignatureTip.
 */
@EViewGroup
public class PhotoEditorStickerPanelView extends RelativeLayout {

    /**
     * Read by onCollectSuccess and logHoldCollectEvent, each of which skips its work once the
     * Context is gone.
     */
    public WeakReference<Context> contextRef;

    // Inflated from lockViewStub on demand
    public ImageView tipImage;

    @ViewById
    public ImageView adIcon;

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView descriptionView;

    @ViewById
    public RelativeLayout contentLayout;

    @ViewById
    public ViewStub lockViewStub;

    @ViewById
    public TextView subtitleView;

    @ViewById
    public RemoteDraweeView backgroundImage;

    @ViewById
    public RealtimeBlurView blurView;

    @ViewById
    public ImageView signatureIcon;

    @ViewById
    public StickerContentPager contentPager;

    /**
     * The user's collected stickers. pasters decides whether a sticker is already collected and
     * gets new ones at the front; historyPasters loses stickers on delete.
     */
    public MyPaster myPasters;

    public SignaturePaster signaturePaster;

    public SignatureNameListener signatureNameListener;

    /**
     * True logs collects as photo events; setEditType replaces it and forwards it to the pager.
     */
    public boolean editMode = true;

    public String picUri;

    /**
     * Set by setPasters. An index here is both a pager page and a main-strip position minus 1.
     */
    public List<PasterPackage> packages;

    public PhotoEditorStickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @AfterViews
    public void onViewsReady() {
        contentPager.setEditType(editMode);
        contentPager.setListener(stickerListener);
        // A click listener makes the panel clickable, so taps on its empty areas stop here instead
        // of reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Click
    public void onCloseClick() {
        // Posted sticky with the current page, then the flag is cleared, matching what the main
        // strip does on a second tap of the selected entry.
        EventBus.getDefault().postSticky(new PasterUseEvent(contentPager.getCurrentPage()));
        PreferenceUtils.putBoolean("isStickerPanelShow", false);
    }

    @Click
    public void onSignatureClick() {

        int currentPos = contentPager.getCurrentPage();
        // Only the signature page reacts; on any other page the button does nothing.
        if (isSignaturePage(currentPos)) {
            // 签名
            if (signaturePaster != null && this.signatureNameListener != null) {
                // status carries the lock state as "lock" or "unlock", compared ignoring case;
                // any other value does nothing.
                if ("lock".equalsIgnoreCase(signaturePaster.status)) {
                    this.signatureNameListener.onLockClick();
                } else if ("unlock".equalsIgnoreCase(signaturePaster.status)) {
                    this.signatureNameListener.onUnlockClick();
                }
            }
        }
    }

    /** With no page list yet, only the signature set is loaded and page 0 stands for it. */
    public boolean isSignaturePage(int position) {
        if (packages == null || packages.isEmpty()) {
            return position == 0;
        }
        // Bounds are checked, so a position past the list, such as 4 with four pages, gives false
        // rather than an exception.
        return position >= 0 && position < packages.size()
                && packages.get(position) != null
                && packages.get(position).type == PasterPackage.PasterType.SIGNATURE_PASTER;
    }

    /**
     * Given to contentPager in onViewsReady; the pager reports collect, remove, delete and page
     * changes through it.
     */
    public StickerActionListener stickerListener = new StickerActionListener() {

        @SuppressLint("CheckResult")
        @Override
        public void onCollectClick(StickerItem item) {
            Sticker sticker = item.sticker;

            // An already collected sticker, compared by equals, sends no request and logs nothing.
            if (myPasters != null && myPasters.pasters != null && myPasters.pasters.contains(sticker)) {
                return;
            }
            StickerService.collectSticker(sticker.id)
                    .subscribe(() -> onCollectSuccess(sticker),e-> onCollectFailed(e));

            // Logged for every new collect request, whether it then succeeds or fails.
            logHoldCollectEvent();
        }

        private void onDeleteFailed(Throwable e) throws Exception {
            ToastUtils2.show(getContext().getString(R.string.remove_my_paster_fail));
        }

        @Override
        public void onRemoveClick(StickerItem item) {

            Sticker sticker = item.sticker;
            // The result comes back through onRemoveSuccess or onDeleteFailed, and the latter
            // shows the remove-failed message.
            StickerService.removeSticker(sticker.id)
                    .subscribe(() -> onRemoveSuccess(sticker, item),e-> onDeleteFailed(e));
        }

        @Override
        public void onDeleteClick(StickerItem item) {
            Sticker sticker = item.sticker;
            if (sticker == null) {
                return;
            }
            // The JSON reply is checked in onDeleteSuccess; a failed request shows the same
            // message as a failed remove.
            StickerService.deleteSticker(sticker.id)
                    .subscribe(object -> onDeleteSuccess(sticker, item, object), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils2.show(getContext().getString(R.string.remove_my_paster_fail));
                        }
                    });
        }

        @Override
        public void onItemSelected(int position) {

            // position is used directly as an index into packages, which setPasters fills. This
            // two-argument PanelSelectEvent differs from the one-argument event the main strip
            // posts.
            PasterPackage pasterPackage = packages.get(position);
            EventBus.getDefault().post(new PanelSelectEvent(position, true));
            bindPackageInfo(pasterPackage);
            applySignatureTip(position);
        }

        private void onCollectSuccess(Sticker sticker) throws Exception {
            int count = PreferenceUtils.getInt("collect_sticker_tip_count", 0);
            // Caps the "collected" toast at two in total. A stored 0 is raised to 10, then becomes
            // 11 and the toast shows; the next success stores 12 and shows it again. From 12 on,
            // neither the counter nor the toast changes.
            if (count < 10) {
                count = 10;
            }
            if (count < 12) {
                count++;
                PreferenceUtils.putInt("collect_sticker_tip_count", count);
                if (contextRef != null && contextRef.get() != null) {
                    ToastUtils2.show(contextRef.get().getString(R.string.sticker_collected));
                }
            }
            // Collecting before setData has given a list creates one, so the first collected
            // sticker still reaches the pager.
            if (myPasters == null) {
                myPasters = new MyPaster();
            }
            if (myPasters.pasters == null) {
                myPasters.pasters = new ArrayList<>();
            }

            // Newest first; the whole MyPaster object is handed to the pager again rather than a
            // single item.
            myPasters.pasters.add(0, sticker);
            if (contentPager != null) {
                contentPager.setMyPasters(myPasters);
            }
        }

        private void onCollectFailed(Throwable e) throws Exception {
            ToastUtils2.show(getContext().getString(R.string.sticker_collect_fail));
        }

        private void onRemoveSuccess(Sticker sticker, StickerItem item) throws Exception {
            // The page on display is updated in place only when it is the "my pasters" page; other
            // pages are left as they are.
            myPasters.pasters.remove(sticker);
            Fragment fragment = contentPager.getCurrentFragment();
            if (fragment != null && fragment instanceof StickerContentFragment) {
                if (((StickerContentFragment) fragment).pasterType == PasterPackage.PasterType.MY_PASTERS) {
                    ((StickerContentFragment) fragment).removeSticker(item);
                }
            }
            ToastUtils2.show(getContext().getString(R.string.remove_my_paster_success));
        }

        private void onDeleteSuccess(Sticker sticker, StickerItem item, JSONObject object)
                throws Exception {
            try {
                // A non-zero "code" in the reply leaves everything unchanged and shows no message.
                // A missing key throws, and the catch below prints it.
                if (object.getInt("code") != 0) {
                    return;
                }
                // Delete takes the sticker out of historyPasters, not out of pasters as remove
                // does, and announces the change through StickerRemovedEvent.
                myPasters.historyPasters.remove(sticker);
                Fragment fragment = contentPager.getCurrentFragment();
                if (fragment != null && fragment instanceof StickerContentFragment) {
                    if (((StickerContentFragment) fragment).pasterType == PasterPackage.PasterType.MY_PASTERS) {
                        ((StickerContentFragment) fragment).removeSticker(item);
                    }
                }
                EventBus.getDefault().post(new StickerRemovedEvent());
                ToastUtils2.show(getContext().getString(R.string.remove_my_paster_success));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void bindPackageInfo(PasterPackage pasterPackage) {
        if (pasterPackage == null) {
            return;
        }
        // Either ad type shows the ad badge.
        if (pasterPackage.type == PasterPackage.PasterType.AD_PASTERS
                || pasterPackage.type == PasterPackage.PasterType.AD_PASTER) {
            adIcon.setVisibility(VISIBLE);
        } else {
            adIcon.setVisibility(GONE);
        }
        // The signature badge needs both the signature page type and an unlocked set.
        if (pasterPackage.type == PasterPackage.PasterType.SIGNATURE_PASTER
                && signaturePaster != null && "unlock".equalsIgnoreCase(signaturePaster.status)) {
            signatureIcon.setVisibility(VISIBLE);
        } else {
            signatureIcon.setVisibility(GONE);
        }
        // Falls back to name when the localized title is null or empty.
        if (!TextUtils.isEmpty(pasterPackage.localizedTitle)) {
            titleView.setText(pasterPackage.localizedTitle);
        } else {
            titleView.setText(pasterPackage.name);
        }

        descriptionView.setMaxLines(3);
        // These three types, which setPasters gives for favorites, the library and the signature
        // set, hide the description; every other type shows its own text in up to 3 lines.
        if (pasterPackage.type == PasterPackage.PasterType.MY_PASTERS
                || pasterPackage.type == PasterPackage.PasterType.LIBRARY
                || pasterPackage.type == PasterPackage.PasterType.SIGNATURE_PASTER) {
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(pasterPackage.description);
        }
    }

    /**
     * Shows the signature tip at most once: only on the signature page with an unlocked signature, and only
     * until the "change_signature_name" result is "yes". Any other page hides the tip.
     */
    public final void applySignatureTip(int position) {
        if (isSignaturePage(position) && signaturePaster != null && !TextUtils.isEmpty(signaturePaster.status)) {
            if (signaturePaster.status.equalsIgnoreCase("unlock")) {
                SignatureNameHelper.getInstance().registerCallback("change_signature_name", new SignatureNameHelper.Callback() {
                    @Override
                    public void onResult(String data) {
                        if (!TextUtils.isEmpty(data) && data.equalsIgnoreCase("yes")) {
                            return;
                        }
                        try {
                            // A ViewStub inflates only once, so the tip view found on the first
                            // call is kept in tipImage and reused afterwards.
                            if (tipImage == null) {
                                View view = PhotoEditorStickerPanelView.this.lockViewStub.inflate();
                                tipImage = (ImageView) view.findViewById(R.id.none_sign_tip);
                            }
                            if (tipImage != null) {
                                tipImage.setVisibility(VISIBLE);
                            }
                            // Hidden again after 5000 ms.
                            WorkerPool.postDelayed(() -> hideSignatureTip(), 5000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored even if inflating failed, since this line sits outside the try,
                        // so the tip is not tried again.
                        SignatureNameHelper.setResult("change_signature_name", "yes");
                    }

                    private void hideSignatureTip() {
                        if (tipImage != null) {
                            tipImage.setVisibility(GONE);
                        }
                    }
                });
                // Returning here keeps the hide step below from running on the signature page.
                return;
            }
        }

        if (tipImage != null) {
            tipImage.setVisibility(GONE);
        }
    }

    public final void logHoldCollectEvent() {
        HashMap<String, String > map = new HashMap<>();
        // Photo and video use different event names and key casing: "Photo_Post_Tapped" with
        // "Function_Tapped", and "video_post_tapped" with "function_tapped".
        if (editMode) {
            map.put("Function_Tapped", "edit_hold_collect_sticker");
            if (contextRef != null && contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get().getApplicationContext(), "Photo_Post_Tapped", map);
            }
        } else {
            map.put("function_tapped", "edit_hold_collect_sticker");
            if (contextRef != null && contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get().getApplicationContext(), "video_post_tapped", map);
            }
        }
    }

    public interface SignatureNameListener {
        void onUnlockClick();

        void onLockClick();
    }

    /**
     * Runs on every detach: releases the pager, then clears the pager field and both listener
     * fields.
     */
    public void release() {
        if (contentPager != null) {
            contentPager.release();
            contentPager = null;
        }
        stickerListener = null;
        signatureNameListener = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public void setData(PasterLibrary library) {
        contentPager.setPasterLibrary(library);
    }

    public void setEditType(boolean isPhotoMode) {
        this.editMode = isPhotoMode;
        if (contentPager != null) {
            contentPager.setEditType(isPhotoMode);
        }
    }

    /**
     * Stores the path for getPicUri and shows it, parsed as a Uri, as the background, with the
     * blur radius set to 30.
     */
    public void setPicUri(String path) {
        this.picUri = path;
        backgroundImage.setUri(Uri.parse(picUri));
        blurView.setBlurRadius(30);
    }

    public String getPicUri() {
        return this.picUri;
    }

    public void setClickSgNameListener(SignatureNameListener l) {
        this.signatureNameListener = l;
    }

    /**
     * Keeps the object that collect, remove and delete later change, and hands that same object to
     * the pager.
     */
    public void setData(MyPaster myPasters) {
        this.myPasters = myPasters;
        contentPager.setMyPasters(myPasters);
    }

    /**
     * One page per entry of the editor's package strip, in the strip's order, so a strip position
     * is a page index: sticker packs, "my pasters", the library and, when the user has one, the
     * signature set. Smart packs are not listed. A local package not among them comes last. The
     * first load shows the first page's texts. refresh() hands the pages to the pager.
     */
    public void setPasters(PastersList pastersList, SignaturePaster signaturePaster,
                           PasterPackage localPackage, boolean isFirstLoaded) {
        // Stored before the loop, so onSignatureClick, bindPackageInfo and applySignatureTip see
        // the new set.
        this.signaturePaster = signaturePaster;
        List<PasterPackage> list = new ArrayList<>();
        if (pastersList != null && pastersList.packages != null) {
            for (RecommendPasterPackage p : pastersList.packages) {
                if (p == null) {
                    continue;
                }
                if (p.showType == RecommendPasterPackage.RecommendType.STICKER_PACK) {
                    if (p.pasterPackage != null) {
                        list.add(p.pasterPackage);
                    }
                } else if (p.showType == RecommendPasterPackage.RecommendType.FAVORITES) {
                    PasterPackage pasterPackage = new PasterPackage();
                    pasterPackage.type = PasterPackage.PasterType.MY_PASTERS;
                    list.add(pasterPackage);
                } else if (p.showType == RecommendPasterPackage.RecommendType.LIBRARY) {
                    PasterPackage pasterPackage = new PasterPackage();
                    pasterPackage.type = PasterPackage.PasterType.LIBRARY;
                    list.add(pasterPackage);
                } else if (p.showType == RecommendPasterPackage.RecommendType.SIGNATURE && signaturePaster != null) {
                    // Reuses newestPackage itself and sets its type, so that object's type becomes
                    // SIGNATURE_PASTER wherever else it is held. With no newest package, a new
                    // empty one is used.
                    PasterPackage pasterPackage = signaturePaster.newestPackage != null
                            ? signaturePaster.newestPackage : new PasterPackage();
                    pasterPackage.type = PasterPackage.PasterType.SIGNATURE_PASTER;
                    list.add(pasterPackage);
                }
            }
        }
        // equals decides whether the local package is already a page.
        if (localPackage != null && !list.contains(localPackage)) {
            list.add(localPackage);
        }
        this.packages = list;
        // Later loads keep the texts already on display.
        if (isFirstLoaded && !list.isEmpty()) {
            bindPackageInfo(list.get(0));
        }
    }

    /** Rebuilds the pages from the packages and the signature set setPasters gave. */
    public void refresh() {
        // Assigns the list straight to the pager adapter's field, before the signature set goes to
        // the pager.
        contentPager.pagerAdapter.pasters = packages;
        contentPager.setSignaturePasters(signaturePaster);
    }

    /**
     * Takes a page index; the main strip's selectPackage adds its offset to the same index.
     */
    public void selectPackage(int index) {
        contentPager.setCurrentPage(index);
    }

    /** The pages are hidden while a signature request is on its way. */
    public void showLoading(boolean loading) {
        // INVISIBLE rather than GONE, so the pages keep their space while loading.
        contentLayout.setVisibility(loading ? INVISIBLE : VISIBLE);
    }
}
