/*
 * Runs the photo-editing screen: a title bar listing the photos being edited, a preview of the
 * selected photo, and below it one panel at a time (main, filter, sticker, crop, or a tag search
 * overlay). The setup hooks read screen metrics and the photo list from the EditManager singleton,
 * and setCurrentState shows one photo and queues its tag suggestions on a background
 * HandlerThread. The editMode field records which panel is open, and onBackPressed closes panels
 * based on it. Many GreenRobot EventBus subscribers on the main thread react to panel, filter and
 * sticker events. Async loaders check the destroyed flag so late results are dropped.
 */
package com.quaronia.live.editor.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.editor.bean.CameraFilterState;
import com.quaronia.live.editor.event.AddTagEvent;
import com.quaronia.live.editor.event.AdjustImageFilterEvent;
import com.quaronia.live.editor.event.ChangeImageFilterEvent;
import com.quaronia.live.editor.event.ClickManageFilterFlagEvent;
import com.quaronia.live.editor.event.ShowArtistSeekBarNumberEvent;
import com.quaronia.live.editor.event.ShowUseStickerGuideEvent;
import com.quaronia.live.editor.event.SquarePicEvent;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.editor.view.EditCropView;
import com.quaronia.live.editor.view.EditFilterPanel;
import com.quaronia.live.editor.view.SearchTagView;
import com.quaronia.live.editor.view.editview.EditPhotoView;
import com.quaronia.live.editor.view.titlebar.EditTitleBar;
import com.quaronia.live.helpers.events.AddStickerEvent;
import com.quaronia.live.helpers.events.ChangeStickerPackageEvent;
import com.quaronia.live.helpers.events.RefreshRecentUsedStickersEvent;
import com.quaronia.live.helpers.events.SetBgBitmapEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment_;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment_;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.live.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.live.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.live.photoeditor.event.RecStickerEvent;
import com.quaronia.live.photoeditor.event.ShowSgLockDialogEvent;
import com.quaronia.live.photoeditor.event.StickerDragEvent;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.CustomFilterManagerView;
import com.quaronia.live.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.StickerCustomEditView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsHelper;
import unnamed.CommonDialog;
import io.reactivex.functions.Action;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ImageUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterManager;
import unnamed.ImageFilter;
import unnamed.KeyboardUtils2;
import unnamed.NetworkUtils;
import unnamed.PasterLibraryManager;
import unnamed.OverlayHelper;
import unnamed.PopupBuilder;
import unnamed.PopupDialogManager;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.SignatureLockListener;
import unnamed.SignaturePasterManager;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import io.reactivex.functions.Consumer;

/**
 * Editing the photo
 */

public class EditPhotoFragment extends EditBaseFragment {
    /**
     * Layout sizes in pixels, shared by all instances through static fields. These defaults hold
     * only until setupData replaces them from the real screen size, so code that reads them
     * earlier gets the 1080x1920 based values.
     */
    public static int SCREEN_WIDTH = 1080;
    public static int SCREEN_HEIGHT = 1920;
    public static int TITLEBAR_HEIGHT = 116;
    public static int IMAGE_WIDTH = 750;
    /**
     * Derived from IMAGE_WIDTH once at class load: with the default width 750, (int) (750 *
     * 1.3333334F) gives a 3:4 height of 1000, and (int) (750 * 0.75F) gives a 4:3 height of 562.
     * setupData recomputes both after it changes IMAGE_WIDTH.
     */
    public static int IMAGE_HEIGHT_PORTRAIT34 = (int) (IMAGE_WIDTH * 1.3333334F);
    public static int IMAGE_HEIGHT_LANDSCAPE43 = (int) (IMAGE_WIDTH * 0.75F);
    /**
     * Height of the bottom panel area. setupData sets it to the space left under the title bar and
     * a 3:4 photo, with a floor of 81dp. applyStateLayout, the filter adjust events and the
     * sticker panel margin all size against it.
     */
    public static int PANEL_HEIGHT = 128;

    /**
     * Tag used when CrashReporter records a failed save in onNextClicked and onSaveError.
     */
    private static final String TAG = "com.quaronia.live.editor.fragment.EditPhotoFragment";

    /**
     * Whether first time the edit photo page to display the TIPS UI
     * <p/>
     * 首次进入编辑照片页面显示提示UI
     */
    private boolean newSessionGuide = false;

    /**
     * Whether to filter operation tips
     * <p/>
     * 是否显示滤镜操作提示
     */
    private boolean artistGuideShown = false;
    /**
     * Loaded from the "artist_filter_strength_guide" preference. Once true, the filter strength
     * popup in the ChangeImageFilterEvent handler is not shown again.
     */
    private boolean artistStrengthGuideShown = false;

    /**
     * Point where a new tag is added
     * <p/>
     * 给照片添加标签的位置
     */
    private Point tagPoint;

    /**
     * Photo strip. Its item clicks index into operationStates, and selectState highlights
     * whichever state is currently shown.
     */
    EditTitleBar titleBar;

    /**
     * The current edit status of photos
     * <p/>
     * 当前照片编辑状态
     */
    private ImageOperationState currentState;

    /**
     * A list of image manipulation state
     * <p/>
     * 图片操作状态列表
     */
    List<ImageOperationState> operationStates;

    /**
     * Singleton reference. onLongPress uses it to look up the normal filter.
     */
    private FilterManager filterManager = FilterManager.getInstance();

    /**
     * The current image-edit mode
     * <p/>
     * 当前图片编辑模式
     */
    private int editMode = EditBaseFragment.EditPanelType.MAIN;

    /**
     * Shared map for the save flow. The local map of the same name in onNextClicked's try block
     * shadows it, so only that method's catch block and the photoViewListener save callbacks add a
     * Status entry here before logging.
     */
    private HashMap<String, String> analyticsParams = new HashMap<String, String>();

    /**
     * Receives onPanelShown, onPanelHidden and onPanelSaved from saveAndFinish, onSaveFinished and
     * onAddClick. Every call site checks it for null first.
     */
    private EditBaseFragment.EditPanelListener listener;

    private EditPhotoView photoView;
    private EditFilterPanel filterPanel;

    PhotoEditorMainPanelView mainPanelView;
    PhotoEditorStickerPanelView stickerPanelView;
    // The Labels view component
    // 标签界面视图
    SearchTagView searchTagView;
    private EditCropView cropView;
    private CustomFilterManagerView filterManagerView;
    private ImageView cropButton;
    private FrameLayout extraContainer;

    /**
     * Shows the in-screen messages (no network, square photo). onNextClicked hides it, and
     * onSaveFinished and SquarePicEvent show it again.
     */
    private CommonCroutonContainer croutonContainer;

    /**
     * Set once the fragment is destroyed, so that late asynchronous callbacks are ignored
     */
    boolean destroyed = false;

    /**
     * Set at the end of the one-time part of setupData, so a repeated setupData does not build a
     * second SignaturePasterManager or start the paster loads again.
     */
    private boolean initialized = false;

    /**
     * Loads signature pasters
     */
    private SignaturePasterManager stickerDownloader;

    /**
     * Receives the result of a signature paster request
     */
    private SignatureLockListener stickerCallback;

    /**
     * The three paster fields are copied from pasterDataManager in loadSignatureData.
     * stickerCallback passes pastersList and pasterPackage back to both panels with a newly loaded
     * signature paster.
     */
    PastersList pastersList;
    PasterPackage pasterPackage;
    private SignaturePaster signaturePaster;

    // Holds the loaded paster data
    PasterLibraryManager pasterDataManager = PasterLibraryManager.getInstance();

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This is set while the normal filter is shown temporarily after a long press. The next touch
     * in filter mode puts the current filter back.
     */
    private boolean filterRestorePending;
    /**
     * Singleton shared with the rest of the editor. It holds the photo list (imageStates), the
     * selected state, the last known location and the needsRefresh, enabled and isEditing flags
     * this fragment reads.
     */
    EditManager editManager = EditManager.getInstance();
    /**
     * The four guide masks stay null until setupViews inflates the guide stub. That is why every
     * visibility check on them also tests for null.
     */
    View maskTop;
    View maskBottom;
    View maskLeft;
    View maskRight;
    // Thread that loads the search tag suggestions
    // 搜索标签处理线程
    private HandlerThread searchThread;

    private RelativeLayout guideLayout;
    private ViewStub guideViewStub;
    private View guideContainer;
    private TextView tapGuideText;
    private LinearLayout recommendTagsLayout;
    private TextView recommendTagsInfo;
    private View stickerGuideView;

    /**
     * Must be set before the user saves, cancels or adds photos for those actions to reach the
     * host.
     */
    public void setListener(EditBaseFragment.EditPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes true once refreshSearchTags has fed searchTagView and queued its attach.
     * setCurrentState clears it for each new photo, and showTagPanel reloads synchronously while
     * it is false.
     */
    private boolean stickerPanelLoaded = false;
    /**
     * Uri string of the photo whose tags were last loaded. Starting empty makes the first
     * comparison in isCurrentPicUnchanged fail.
     */
    private String lastPicUri = "";

    /**
     * Loads the search tag suggestions for the current photo; runs on the search thread
     */
    private synchronized void refreshSearchTags() {
        // Synchronized because it runs on the search thread when queued by setCurrentState and on
        // the main thread when called from showTagPanel. The fragment's monitor keeps the two from
        // building the tag view at the same time.
        if (currentState == null) {
            return;
        }
        // Skips the reload when tags were already loaded for a photo with the same uri, ignoring
        // case.
        if (stickerPanelLoaded && isCurrentPicUnchanged() && this.searchTagView != null) {
            return;
        }

        // Cleared before any work, so if setData or init throws below, the flag stays false and
        // the next showTagPanel tries again.
        stickerPanelLoaded = false;
        try {
            // A null uri throws here and is only logged. lastPicUri keeps its old value, so a
            // later comparison treats the photo as changed.
            lastPicUri = currentState.uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String picUri = null;

        // Prefers the stored picPath. When it is missing, the path is resolved here and handed to
        // the main panel on the UI thread, because this method may be running on the search
        // thread.
        if (editManager.currentState != null) {
            picUri = editManager.currentState.picPath;
            if (picUri == null) {
                picUri = editManager.currentState.resolvePicPath();
                final String resolvedPicUri = picUri;
                WorkerPool.runOnUiThread(() -> mainPanelView.setPicUri(resolvedPicUri));
            }
        }

        // Use the photo's location if it has one, otherwise the editor's last known location
        // 优先使用照片自带的位置信息，否则使用编辑器的定位信息
        String lat = "";
        // The photo's own coordinates are used only when both are non-zero. For example, latitude
        // 31.2 with longitude 0 counts as missing and falls back to the editor's location, if
        // editManager has one. Otherwise both strings stay empty.
        String lng = "";
        List<IntelligentTag> predictTags = new ArrayList<>();
        ArrayList<Brand> brands = new ArrayList<>();
        if (this.currentState != null) {
            double latitude = currentState.latitude;
            double longitude = currentState.longitude;
            if (latitude != 0 && longitude != 0) {
                // Formed by string concatenation, so 31.2 becomes "31.2".
                lat = latitude + "";
                lng = longitude + "";

            } else if (editManager.locationReady) {
                lat = editManager.latitude + "";
                lng = editManager.longitude + "";
            }
            predictTags = this.currentState.intelligentTags;
            brands = this.currentState.brands;
        }

        try {
            // setData and init run on the calling thread. Only adding the view to the container is
            // posted to the UI thread, and the loaded flag is set after that post is queued.
            searchTagView.setData(lat, lng, predictTags, brands, picUri);
            searchTagView.init();
            WorkerPool.runOnUiThread(() -> attachSearchTagView());
            stickerPanelLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the container before adding, so it holds only the search view. Android throws if a
     * view that still has a parent is added again, and the search view may already be the
     * container's child.
     */
    private void attachSearchTagView() {
        try {
            extraContainer.removeAllViews();
            extraContainer.addView(this.searchTagView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null currentState or uri throws inside the try and yields false. The caller then reloads.
     */
    private boolean isCurrentPicUnchanged() {
        try {
            if (this.lastPicUri.equalsIgnoreCase(currentState.uri.toString())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resets the sticker panel preference and starts the tag search thread. The thread must be
     * running before setCurrentState asks for its looper.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PreferenceUtils.putBoolean("isStickerPanelShow", false);
        searchThread = new HandlerThread("init_search");
        searchThread.start();
    }

    /**
     * Quitting the looper drops any refreshSearchTags still queued on it. Exceptions from that are
     * ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Stop the search thread to avoid leaking it
        // 关闭标签处理线程，避免资源泄露
        try {
            if (searchThread != null) {
                searchThread.getLooper().quit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * destroyed is set first so the paster, signature and recent-sticker callbacks that arrive
     * later skip their view updates.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        disposables.clear();
        mainPanelView.adapter.destroy();
        super.onDestroy();
    }

    /**
     * When the fragment is shown again, the photo list is reread from EditManager and a photo is
     * reselected, because either may have changed while it was hidden. The title bar and preview
     * are then refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().getWindow().setSoftInputMode(51);
            }

            loadOperationStates();
            selectInitialState();
            titleBar.updateList(operationStates, true);
            titleBar.selectState(currentState);
            setCurrentState(currentState);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_photo_editor;
    }

    /**
     * Binds the views and creates the tag search view once. If the "key_edit_photo_guide"
     * preference is "yes", the first-use guide is shown; otherwise the sticker hint may be.
     */
    @Override
    protected final void setupViews() {
        super.setupViews();
        titleBar = (EditTitleBar) findViewById2(R.id.cv_title_bar);
        photoView = (EditPhotoView) findViewById2(R.id.cv_edit_photo);
        photoView.setChildFragmentManager(getChildFragmentManager());
        mainPanelView = (PhotoEditorMainPanelView) findViewById2(R.id.main_panelview);
        mainPanelView.setEditType(true);
        filterPanel = (EditFilterPanel) findViewById2(R.id.edit_filterview);
        stickerPanelView = (PhotoEditorStickerPanelView) findViewById2(R.id.sticker_panelview);
        stickerPanelView.setClickSgNameListener(stickerPanelListener);

        cropView = (EditCropView) findViewById2(R.id.cv_edit_edit_crop_panel);
        extraContainer = (FrameLayout) findViewById2(R.id.layout_extra_container);
        filterManagerView = (CustomFilterManagerView) findViewById2(R.id.fitlter_manage_view);
        cropButton = (ImageView) findViewById2(R.id.btn_panel_crop);
        croutonContainer = (CommonCroutonContainer) findViewById2(R.id.crouton_container);
        stickerGuideView = findViewById2(R.id.iv_use_sticker_guide);
        guideViewStub = (ViewStub) findViewById2(R.id.new_edit_viewstub);

        if (searchTagView == null) {
            searchTagView = new SearchTagView(getContext());
        }

        if (PreferenceUtils.getString("key_edit_photo_guide", "no")
                .equalsIgnoreCase("yes")) {

            // A single tap or a fling on any guide mask or label dismisses the guide. The other
            // gestures are left unhandled.
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onGuideDismissed();
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    onGuideDismissed();
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });
            View.OnTouchListener gestureListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            };

            // The ViewStub is inflated only the first time, and the inflated views are cached in
            // fields. A stub can be inflated once, because inflating replaces it in its parent.
            if (guideLayout == null) {
                guideLayout = (RelativeLayout) guideViewStub.inflate();
                maskTop = guideLayout.findViewById(R.id.mask_top_of_edit_guide);
                maskBottom = guideLayout.findViewById(R.id.mask_bottom_of_edit_guide);
                guideContainer = guideLayout.findViewById(R.id.container);
                maskLeft = guideLayout.findViewById(R.id.mask_left_of_edit_guide);
                maskRight = guideLayout.findViewById(R.id.mask_right_of_edit_guide);
                tapGuideText = (TextView) guideLayout.findViewById(R.id.tap_guide);
                tapGuideText.setText(R.string.add_tag_for_photo);
                recommendTagsLayout = (LinearLayout) guideLayout.findViewById(R.id.recommend_tags);
                recommendTagsInfo = (TextView) guideLayout.findViewById(R.id.txt2);
                recommendTagsInfo.setText(R.string.recommend_tags_info_photo);
            }

            // The masks are made visible on every pass, so the guide shows again even if it was
            // hidden earlier.
            maskTop.setVisibility(View.VISIBLE);
            maskBottom.setVisibility(View.VISIBLE);
            maskLeft.setVisibility(View.VISIBLE);
            maskRight.setVisibility(View.VISIBLE);
            tapGuideText.setVisibility(View.VISIBLE);

            maskTop.setOnTouchListener(gestureListener);
            maskBottom.setOnTouchListener(gestureListener);
            maskLeft.setOnTouchListener(gestureListener);
            maskRight.setOnTouchListener(gestureListener);
            tapGuideText.setOnTouchListener(gestureListener);
            guideContainer.setOnTouchListener(gestureListener);
            recommendTagsLayout.setOnTouchListener(gestureListener);

            // Deselects any sticker so none stays focused under the guide.
            photoView.unfocusStickers();
        } else {
            scheduleStickerGuide();
        }
    }

    /**
     * The hint shows while the "key_use_sticker_guide" preference is true (default true), and is
     * hidden 5000 ms later.
     */
    void scheduleStickerGuide() {
        if (PreferenceUtils.getBoolean("key_use_sticker_guide", true)) {
            stickerGuideView.setVisibility(View.VISIBLE);
            WorkerPool.postDelayed(() -> hideStickerGuide(), 5000);
        }
    }

    /**
     * Returns early once the fragment is detached. Otherwise it hides the hint and stores false,
     * so scheduleStickerGuide never shows it again.
     */
    private void hideStickerGuide() {
        if (stickerGuideView == null || !isAdded()) {
            return;
        }

        stickerGuideView.setVisibility(View.GONE);
        PreferenceUtils.putBoolean("key_use_sticker_guide", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUseStickerGuideEvent e) {
        hideStickerGuide();
    }

    /**
     * Recomputes the shared layout sizes from the screen. Example: a 1080x2340 screen where
     * dp2px(50) is 150 gives an image width of 1080, a 3:4 height of (int) (1080 * 1.3333334F) =
     * 1440, and PANEL_HEIGHT = max(2340 - 150 - 1440, dp2px(81)) = max(750, 243) = 750.
     */
    @Override
    protected final void setupData() {
        super.setupData();

        SCREEN_WIDTH = DensityUtils.getScreenWidth();
        SCREEN_HEIGHT = DensityUtils.getScreenHeight();
        TITLEBAR_HEIGHT = DensityUtils.dp2px(50.0F);
        IMAGE_WIDTH = SCREEN_WIDTH;
        IMAGE_HEIGHT_PORTRAIT34 = (int) (IMAGE_WIDTH * 1.3333334F);
        IMAGE_HEIGHT_LANDSCAPE43 = (int) (IMAGE_WIDTH * 0.75F);
        // The default tag position is half the image width on both axes. With a width of 1080 that
        // is (540, 540), used when a tag is added without a tapped point.
        tagPoint = new Point(IMAGE_WIDTH >> 1, IMAGE_WIDTH >> 1);
        PANEL_HEIGHT = Math.max(SCREEN_HEIGHT - TITLEBAR_HEIGHT
                - IMAGE_HEIGHT_PORTRAIT34, DensityUtils.dp2px(81.0F));

        artistGuideShown = PreferenceUtils.getString("artist_filter_guide", "no").equalsIgnoreCase("yes");
        artistStrengthGuideShown = PreferenceUtils.getString("artist_filter_strength_guide", "no").equalsIgnoreCase("yes");
        // Both preferences must be exactly "yes". Unlike the two checks above, this comparison is
        // case-sensitive.
        newSessionGuide = PreferenceUtils.getString("key_new_session_guide", "no").equals("yes")
                && PreferenceUtils.getString("key_new_session_edit_guide", "no").equals("yes");

        // The photo list and the selected photo are refreshed on every call. Everything after the
        // guard below runs only once per fragment.
        loadOperationStates();
        selectInitialState();
        if (destroyed || initialized) {
            return;
        }
        // Shows the cached paster data right away, before the async loads below return.
        stickerPanelView.setData(pasterDataManager.myPaster);
        loadSignatureData(true);

        initialized = true;
        stickerDownloader = new SignaturePasterManager();
        // Shared by both loadMyPaster calls. Each result replaces the panel's data, so whichever
        // arrives last is what the panel shows. The value is cast to MyPaster without a check.
        Consumer downlaodPastersCallback = new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                MyPaster paster = (MyPaster) value;
                if (!destroyed) {
                    stickerPanelView.setData(paster);
                }
            }
        };
        // Handles the result of stickerDownloader.requestSignature, started from the lock and
        // change dialogs.
        stickerCallback = new SignatureLockListener() {
            @Override
            public void onSignaturePasterLoaded(SignaturePaster paster) {
                if (destroyed) {
                    return;
                }

                if (paster != null) {
                    // Code 0 takes the success path: the paster is cached in the manager and both
                    // panels are given the current list and package with it.
                    if (paster.code == 0L) {
                        // Normal download response
                        // 正常的下载响应
                        pasterDataManager.signaturePaster = paster;
                        stickerPanelView.setPasters(pastersList, paster, pasterPackage, false);
                        stickerPanelView.refresh();
                        mainPanelView.setPasters(pastersList, paster, pasterPackage);
                    } else if (paster.code == 200504L) {
                        ToastUtils2.makeText(getContext(),
                                R.string.open_sg_input_error, Toast.LENGTH_SHORT).show();
                    } else if (paster.code == 200505L) {
                        // 你提供的昵称有一些敏感词，请重新输入
                        ToastUtils2.makeText(getContext(),
                                R.string.sg_sensitive_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result shows the download error toast.
                    ToastUtils2.makeText(getContext(),
                            R.string.download_emoticon_error, Toast.LENGTH_SHORT).show();
                }

                // The loading indicator is cleared 200 ms after every result, whatever the
                // outcome.
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stickerPanelView.showLoading(false);
                    }
                }, 200);
            }
        };
        // Wires the result listener before any signature request can be made from the dialogs.
        stickerDownloader.listener = stickerCallback;
        SignaturePasterManager.loadMyPaster(true).subscribe(downlaodPastersCallback);

        SignaturePasterManager.loadMyPaster(false).subscribe(downlaodPastersCallback);
    }

    /**
     * The field points at the same list object as editManager.imageStates rather than a copy, as
     * far as this assignment goes.
     */
    private void loadOperationStates() {
        operationStates = editManager.imageStates;
    }

    /**
     * Normally selects the first photo. When needsRefresh is set, it selects the last one and
     * clears the flag; for example, with 3 photos it picks index 2 once, then index 0 on later
     * calls. An empty list throws inside the try and leaves currentState unchanged.
     */
    private void selectInitialState() {
        try {
            int index = 0;
            if (editManager.needsRefresh) {
                index = editManager.imageStates.size() - 1;
                editManager.needsRefresh = false;
            }
            currentState = editManager.imageStates.get(index);
            editManager.currentState = currentState;
            // A null entry falls back to the first entry of operationStates. Right after
            // loadOperationStates that is the same list.
            if (currentState == null) {
                currentState = operationStates.get(0);
                editManager.currentState = currentState;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the title bar, shows the selected photo, and gives the preview the normal filter as
     * its default.
     */
    @Override
    protected final void setupPanels() {
        super.setupPanels();
        titleBar.updateList(operationStates, true);
        setCurrentState(currentState);
        photoView.setDefaultImageFilter(FilterManager.getInstance().findFilter("filter_normal_normal").gpuFilter);
    }

    /**
     * Connects the title bar, preview, crop view and main panel callbacks to the listener fields
     * declared at the end of the class.
     */
    @Override
    protected final void setupListeners() {
        super.setupListeners();
        titleBar.setListener(titleBarListener);
        photoView.setListener(photoViewListener);
        cropView.setListener(cropListener);
        mainPanelView.setChangeMainPanelListener(mainPanelListener);
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDragLock();

                // Cropping is refused while an artist-type filter is selected in the filter panel.
                // A long toast explains this and the crop panel stays closed.
                if (ImageFilter.FilterType.ARTIST == filterPanel.getCurrentTYPEFilter()) {
                    if (contextRef != null && contextRef.get() != null) {
                        ToastUtils2.makeText(contextRef.get(),
                                getResources().getText(R.string.filter_artist_cannot_edit), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // The tips are hidden and the crop panel is shown in a posted runnable on the UI
                // thread.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoView != null) {
                            photoView.hideTips();
                        }
                        showCropPanel();
                    }
                });
            }
        });
    }

    /**
     * Sizes the photo area and the control panels
     * <p/>
     * 布局图片和控制面板
     *
     * @param state PICS state
     *              图片状态
     */
    private void applyStateLayout(ImageOperationState state) {
        // Gives the main panel PANEL_HEIGHT and sets its item height between 44dp and 62dp.
        // Example at 3x density with an 11sp text size of 33px: for a panel of 750, 750 - 96 - 33
        // = 621 is capped at 186. For a panel of 243, the result 114 is raised to 132.
        if (state == null) {
            return;
        }

        filterPanel.layoutPanel(SCREEN_WIDTH, PANEL_HEIGHT);
        int panelHeight = PANEL_HEIGHT;
        int itemHeight = Math.max(Math.min(panelHeight - DensityUtils.dp2px(32.0F) - DensityUtils.sp2px(11.0F),
                DensityUtils.dp2px(62.0F)), DensityUtils.dp2px(44.0F));
        mainPanelView.adapter.setItemHeight(itemHeight);
        mainPanelView.getLayoutParams().height = panelHeight;
        mainPanelView.requestLayout();

        // Square and 4:3 photos fill exactly the space between the title bar and the panel, so the
        // bottom margin equals PANEL_HEIGHT. Example on 2340 px with a title bar of 150 and a
        // panel of 750: height 1440, margin 750.
        switch (state.aspectRatio) {
            case SQUARE:
            case LANDSCAPE43:
                int IMAGE_HEIGHT_N = SCREEN_HEIGHT - TITLEBAR_HEIGHT - PANEL_HEIGHT;
                photoView.getLayoutParams().height = IMAGE_HEIGHT_N;
                ((RelativeLayout.LayoutParams) photoView.getLayoutParams()).bottomMargin =
                        SCREEN_HEIGHT - TITLEBAR_HEIGHT - IMAGE_HEIGHT_N;
                break;
            // Other ratios keep at least the 3:4 height. Example on 1080x1800: the panel is raised
            // to its 243 floor, the space left is 1800 - 150 - 243 = 1407, so height 1440 and
            // margin 210. The photo then reaches 33 px into the panel area.
            default:
                int IMAGE_HEIGHT_P = Math.max(IMAGE_HEIGHT_PORTRAIT34, SCREEN_HEIGHT
                        - TITLEBAR_HEIGHT - PANEL_HEIGHT);
                photoView.getLayoutParams().height = IMAGE_HEIGHT_P;
                ((RelativeLayout.LayoutParams) photoView.getLayoutParams()).bottomMargin =
                        SCREEN_HEIGHT - TITLEBAR_HEIGHT - IMAGE_HEIGHT_P;
                break;
        }
        photoView.requestLayout();
    }

    /**
     * Makes a state the shown photo: it may open the locked-signature prompt, highlights the photo
     * in the title bar, lays out the preview, renders it, and then reloads the tag suggestions in
     * the background. A null state is ignored.
     */
    private void setCurrentState(ImageOperationState state) {
        if (state == null) {
            return;
        }
        try {
            currentState = state;

            // Runs only when editManager.enabled is set and the cached signature paster's status
            // is "lock" (any case). The sticker panel opens on package 0, the state's lockPaster
            // is cleared and the unlock dialog appears.
            if (editManager.enabled && this.signaturePaster != null) {
                if (this.signaturePaster != null && !TextUtils.isEmpty(this.signaturePaster.status)
                        && this.signaturePaster.status.equalsIgnoreCase("lock")) {
                    animateStickerPanelIn(0);
                    currentState.lockPaster = null;
                    showLockDialog();
                }
            }

            titleBar.selectState(state);
            // Layout picture and the panel
            // 布局图片和控制面板
            applyStateLayout(state);
            photoView.setImageOperation(state);

            // Posted to the UI thread. It empties the tag container and clears the loaded flag,
            // then queues refreshSearchTags on the search thread's looper, so the suggestions for
            // this photo load off the main thread.
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        extraContainer.removeAllViews();
                        stickerPanelLoaded = false;
                        Handler searchHandler = new Handler(searchThread.getLooper());
                        searchHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshSearchTags();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        // Closes the keyboard and the tag search. The sticker hint is scheduled only when all four
        // guide masks exist and are gone, meaning the guide was shown and has been dismissed.
        KeyboardUtils2.hideSoftInput(getActivity(), this.photoView);
        if (this.searchTagView != null) {
            if (this.searchTagView != null) {
                this.searchTagView.hideSearch();
                if (maskTop != null && maskTop.getVisibility() == View.GONE
                        && maskBottom != null && maskBottom.getVisibility() == View.GONE
                        && maskLeft != null && maskLeft.getVisibility() == View.GONE
                        && maskRight != null && maskRight.getVisibility() == View.GONE) {
                    scheduleStickerGuide();
                }
            }
            extraContainer.setVisibility(View.INVISIBLE);
        }
        // The tag is placed at tagPoint: the last tapped point, or the default from setupData.
        if (event.tag != null) {
            photoView.addTag(event.tag, tagPoint);

            // A tag on a USER-type brand with a non-empty tag name also shows a notice naming
            // both.
            if (event.tag.brand.type == Brand.PoiType.USER
                    && !TextUtils.isEmpty(event.tagName)) {
                TagConnectUserNoticeView noticeView = new TagConnectUserNoticeView(
                        getActivity(), null);
                noticeView.setNoticeText(event.tag.brand.title, event.tagName);
                if (activityRef != null) {
                    Crouton.make(activityRef.get(), noticeView, croutonContainer).show();
                }
            }

        }
        // Returns editMode to FILTER if the filter panel is still open, otherwise to MAIN. This
        // leaves the TAG mode set by showTagPanel.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            editMode = EditBaseFragment.EditPanelType.FILTER;
        } else {
            editMode = EditBaseFragment.EditPanelType.MAIN;
        }
        // Adding a tag ends the first-use guide. The masks are hidden and the preferences below
        // stop it from showing again.
        if (maskTop != null && maskTop.getVisibility() == View.VISIBLE
                || maskBottom != null && maskBottom.getVisibility() == View.VISIBLE
                || maskLeft != null && maskLeft.getVisibility() == View.VISIBLE
                || maskRight != null && maskRight.getVisibility() == View.VISIBLE) {
            maskTop.setVisibility(View.GONE);
            maskBottom.setVisibility(View.GONE);
            maskLeft.setVisibility(View.GONE);
            maskRight.setVisibility(View.GONE);
        }
        PreferenceUtils.putString("key_edit_photo_guide", "no");
        if (newSessionGuide) {
            PreferenceUtils.putString("key_new_session_edit_guide", "no");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecStickerEvent event) {
        // Rereads the cached paster data into both panels, with isFirstLoaded false.
        loadSignatureData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSgLockDialogEvent event) {
        showLockDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerDragEvent event) {
        photoView.unfocusStickers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquarePicEvent event) {
        // The container is made visible first, since onNextClicked may have hidden it.
        croutonContainer.setVisibility(View.VISIBLE);
        croutonContainer.showMessage(R.string.function_disable_when_square_photo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowArtistSeekBarNumberEvent event) {
        // Shows or hides the strength number over the preview, using the text carried by the
        // event.
        if (event.visible) {
            photoView.adjustSeekbarNum.setText(event.numberText);
            photoView.adjustSeekbarNum.setVisibility(View.VISIBLE);
        } else {
            photoView.adjustSeekbarNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetBgBitmapEvent event) {
        // The bitmap reaches the main panel only if it is still usable. The sticky event is
        // removed either way, so it is not delivered again the next time this fragment registers.
        if (event.bitmap != null && !event.bitmap.isRecycled()) {
            mainPanelView.setPicUri(event.bitmap);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddStickerEvent event) {
        // Returns to the main panel before placing the sticker. Both branches add it the same way;
        // stickers that are not local are also saved to the recent list, and the panel data is
        // reloaded once that save completes unless the fragment is destroyed.
        showMainPanel();
        resetDragLock();
        if (event.sticker.isLocal) {
            photoView.addSticker(event.sticker.toPaster(), true);
        } else {
            photoView.addSticker(event.sticker.toPaster(), true);
            final Sticker sticker = event.sticker;
            SignaturePasterManager.saveRecentSticker(sticker).subscribe(new Action() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    stickerPanelView.setData(pasterDataManager.myPaster);
                }
            });
        }
        // An event carrying text also shows an intro tip over the preview.
        if (!TextUtils.isEmpty(event.text)) {
            photoView.stickerIntroTip.setText(event.text);
            photoView.stickerIntroTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRecentUsedStickersEvent event) {
        // Reloads the user's paster data into the sticker panel, with the same destroyed check as
        // in setupData.
        Consumer downlaodPastersCallback = new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                MyPaster paster = (MyPaster) value;
                if (!destroyed) {
                    stickerPanelView.setData(paster);
                }
            }
        };
        SignaturePasterManager.loadMyPaster(false).subscribe(downlaodPastersCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeImageFilterEvent event) {
        // The first artist-type filter shows the intro dialog and records that in preferences.
        // Later artist filters picked while the filter panel is open show the strength popup once,
        // and only for a positive tap position.
        if (ImageFilter.FilterType.ARTIST == event.filter.type) {
            if (!artistGuideShown) {
                showArtistGuide();
                artistGuideShown = true;
                PreferenceUtils.putString("artist_filter_guide", "yes");
            } else if (editMode == EditBaseFragment.EditPanelType.FILTER) {
                if (!artistStrengthGuideShown) {
                    if (event.position > 0) {
                        int positionX = event.position;
                        PopupBuilder configuration = new PopupBuilder();
                        // The popup sits 200dp above the screen bottom and 24dp left of the tapped
                        // x. Example at 3x density on a 2340 px screen with position 600: top
                        // 1740, left 528.
                        int guideY = DensityUtils.getScreenHeight() - DensityUtils.dp2px(200.0F);
                        int guideX = positionX - DensityUtils.dp2px(24.0F);
                        configuration.marginTop = guideY;
                        configuration.marginLeft = guideX;
                        configuration.marginInPixels = true;
                        configuration.layoutId = R.layout.guide_filter_strength;
                        configuration.offsetY = 0;
                        // PopupDialogManager takes offsetX as the window animation style.
                        configuration.offsetX = R.style.anim_yuying_guide;
                        configuration.onClickListener = v -> PopupDialogManager.dismiss();
                        configuration.dismissOnBack = true;
                        configuration.dismissOnTouchOutside = true;
                        configuration.width = -2;
                        configuration.height = -2;
                        // The window is placed over the filter panel's window, at the margins
                        // counted from the top left.
                        configuration.contentView = filterPanel;
                        configuration.gravity = Gravity.TOP | Gravity.START;
                        PopupDialogManager.showWithDelay(contextRef.get(), configuration);
                        // The popup closes itself after 3600 ms if the user has not dismissed it.
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PopupDialogManager.dismiss();
                            }
                        }, 3600);
                        artistStrengthGuideShown = true;
                        PreferenceUtils.putString("artist_filter_strength_guide", "yes");
                    }
                }
            }
        }

        // Applies the filter to the preview and refreshes the filter list so its selection
        // follows.
        photoView.setFilter(event.filter);
        filterPanel.refreshFilters();

        // Events posted from onOperationLoaded pass animated false, so restoring a saved filter
        // does not flash its name.
        if (event.animated && activityRef != null) {
            photoView.showFilterName(event.filter.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseStickerPanelViewEvent event) {
        hideStickerPanel();
        // A position of -1 means no package is to be selected in the main panel.
        if (event.position != -1) {
            mainPanelView.selectPackage(event.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelShowEvent event) {
        // The filter panel grows by 48dp above PANEL_HEIGHT while the adjust bar shows. For
        // example, 750 + 144 = 894 px at 3x density.
        RelativeLayout.LayoutParams adjustLp = new RelativeLayout.LayoutParams(
                SCREEN_WIDTH, DensityUtils.dp2px(48.0F) + PANEL_HEIGHT);
        adjustLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(adjustLp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelHideEvent event) {
        // Restores the filter panel to PANEL_HEIGHT, pinned to the bottom.
        filterPanel.resetLayout();
        RelativeLayout.LayoutParams originLp = new RelativeLayout.LayoutParams(
                SCREEN_WIDTH, PANEL_HEIGHT);
        originLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(originLp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFilterPanelAdjustMode event) {
        // Entering adjust mode only logs the filter position.
        if (event.adjustEnabled) {
            // Enter the filter strength tuning
            // 进入滤镜强度调整
            HashMap<String, String> enterParams = new HashMap<>();
            enterParams.put("Filter_Pos", String.valueOf(photoView.currentFilter.position));
            if (photoView.contextRef != null && photoView.contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(photoView.contextRef.get(), "Filter_Adjust_Entered", enterParams);
            }
            return;
        }
        // Exit filter strength tuning
        // 退出滤镜强度调整
        HashMap<String, String> exitParams = new HashMap<>();
        exitParams.put("Filter_Pos", String.valueOf(photoView.getCurrentFilter().position));
        exitParams.put("Function_Tapped", event.adjustFlag ? "Yes" : "No");
        exitParams.put("Filter_Val", "" + photoView.getCurrentFilter().gpuFilter.getAdjustStrength() * 100.0F);
        if (contextRef != null && contextRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "Filter_Adjust_Exited", exitParams);
        }
        if (!event.adjustFlag) {
            photoView.restoreOperation(photoView.currentOperation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustImageFilterEvent event) {
        // Nothing happens when the view is gone, when the event has no filter, when the view has
        // no current filter yet, or while it is loading.
        EditPhotoView view = this.photoView;
        if (view != null) {
            ImageFilter filter = event.filter;
            // The filter is swapped only when the view already has one and filter changes are not
            // locked. The view renders it with the next frame.
            if (filter != null && view.currentFilter != null && !view.isLoading) {
                view.currentFilter = filter;
                view.gpuImageView.setFilter(filter.gpuFilter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ClickManageFilterFlagEvent event) {
        // manageEnabled is passed as toggleFilterManager's "closed" argument: true hides the
        // manager view and false opens it.
        toggleFilterManager(event.manageEnabled, event.filters);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChangeStickerPackageEvent event) {
        try {
            // The main panel always follows the package. The sticker panel is moved only when the
            // event did not come from it.
            mainPanelView.selectPackage(event.packageIndex);
            if (event.fromStickerPanel == false) {
                stickerPanelView.selectPackage(event.packageIndex);
            }
            // The signature package is the one that can hold the locked signature paster.
            if (stickerPanelView.isSignaturePage(event.packageIndex)) {
                checkLockSignatureGuide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseFilterPanelEvent event) {
        // Unlocks dragging. If the filter panel is open, it also shows every sticker view again
        // before closing the panel the same way hideFilterPanel does.
        photoView.setDragLocked(false);
        if (filterPanel.getVisibility() == View.VISIBLE) {
            for (StickerCustomEditView curView : photoView.stickerViews) {
                curView.setVisibility(View.VISIBLE);
            }
            filterPanel.exitAdjustMode();
            filterPanel.resetLayout();
            filterPanel.setVisibility(View.GONE);
            mainPanelView.setVisibility(View.VISIBLE);
            mainPanelView.adapter.updateSelectPosition(mainPanelView.selectedIndex);
        }
        showMainPanel();
    }

    /**
     * The back button was pressed; closes the panel that is currently shown
     * <p/>
     * 返回按钮被点击
     */
    @Override
    public boolean onBackPressed() {
        // Back closes the innermost open UI, checking in order: popup, sticker panel, tag search,
        // filter panel, crop view. Returning true consumes the press; false lets the host handle
        // it.
        if (PopupDialogManager.isShowing()) {
            OverlayHelper.removeOverlay();
            PopupDialogManager.dismiss();
            return true;
        }

        // Prepare to exit, the paste operation
        // 准备退出时，有贴纸操作
        if (editMode == EditBaseFragment.EditPanelType.STICKER) {
            stickerPanelView.onCloseClick();
            mainPanelView.adapter.updateUnselectedPosition(mainPanelView.selectedIndex);
            showMainPanel();
            return true;
        }
        // Prepare to exit, labels operation
        // 准备退出时，有标签操作
        if (editMode == EditBaseFragment.EditPanelType.TAG) {
            hideTagPanel();
            // editMode stays TAG while the search view is still shown, which happens when
            // hideTagPanel returned because the search view handled back itself.
            if (searchTagView == null || extraContainer.getVisibility() != View.VISIBLE) {
                editMode = EditBaseFragment.EditPanelType.MAIN;
            }
            return true;
        }
        // Prepare to exit, have filters operation
        // 准备退出时，有过滤镜操作
        if (editMode == EditBaseFragment.EditPanelType.FILTER) {
            // An open filter manager is closed with null filters, so the filter list is not
            // refreshed.
            if (filterManagerView.getVisibility() == View.VISIBLE) {
                toggleFilterManager(true, null);
            } else {
                boolean handled;
                if (filterPanel.adjusting) {
                    filterPanel.exitAdjustMode();
                    handled = true;
                } else {
                    handled = false;
                }
                // Outside adjust mode, the filter panel is closed and false is returned, so the
                // same press also reaches the host.
                if (!handled) {
                    hideFilterPanel();
                    return false;
                }
            }
            return true;
        }
        if (editMode == EditBaseFragment.EditPanelType.CROP) {
            hideCropPanel();
            editMode = EditBaseFragment.EditPanelType.MAIN;
            return true;
        }
        return false;
    }

    /**
     * Saves the edited photos and moves on to the next step
     * <p/>
     * 进入下一步
     */
    public void onNextClicked() {
        // Clears messages, the filter panel and sticker focus, saves the shown photo's operation,
        // then starts saving all edited images. The result arrives through
        // photoView.editListener's onSaveFinished or onSaveError.
        try {
            Crouton.cancelAllCroutons();
            hideFilterPanel();
            croutonContainer.setVisibility(View.INVISIBLE);
            photoView.unfocusStickers();
            HashMap<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put("Function_Tapped", "Edit_Next_Step");
            analyticsParams.put("Photo_Count", String.valueOf(operationStates.size()));
            // The shown photo's edits are stored into its operation before the image save begins.
            photoView.saveOperationState(photoView.currentOperation);

            resetDragLock();

            photoView.unfocusStickers();
            photoView.saveEditedImages(photoView.currentOperation, photoView.editListener);

            // "Yes" here means saveEditedImages returned without throwing. The save's own outcome
            // is logged by the listener callbacks.
            analyticsParams.put("Status", "Yes");
            AnalyticsHelper.log(analyticsParams);
        } catch (Exception e) {
            analyticsParams.put("Status", "No");
            AnalyticsHelper.log(analyticsParams);
            CrashReporter.log(android.util.Log.ERROR, TAG, "pressNextButton exception: " + e.getMessage());
            CrashReporter.logException(new Exception("EditPhotoFragment-exception"));
        }
    }

    @Override
    public void saveAndFinish() {
        // Logs a cancel tap. It then tells the host onPanelHidden while editManager.isEditing is
        // set, and onPanelShown otherwise.
        HashMap<String, String> analyticsParams = new HashMap<String, String>();
        analyticsParams.put("Function_Tapped", "Edit_Cancel");
        AnalyticsHelper.log(analyticsParams);

        if (photoView != null) {
            photoView.hideTips();
        }

        // Editing status
        // 编辑状态
        if (editManager.isEditing) {
            if (listener != null) {
                listener.onPanelHidden();
            }
        } else {
            if (listener != null) {
                listener.onPanelShown();
            }
        }
    }

    @Override
    public void showMainPanel() {
        // Shows the main panel and crop button, hides the sticker, crop and filter panels, and
        // resets editMode to MAIN.
        cropButton.setVisibility(View.VISIBLE);
        mainPanelView.setVisibility(View.VISIBLE);
        stickerPanelView.setVisibility(View.GONE);
        cropView.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        editMode = EditBaseFragment.EditPanelType.MAIN;
    }

    @Override
    public void showFilterPanel() {
        // Acts only when the filter panel is GONE, so calling it again while open does not refresh
        // it twice.
        if (filterPanel.getVisibility() == View.GONE) {
            filterPanel.setVisibility(View.VISIBLE);
            editMode = EditBaseFragment.EditPanelType.FILTER;
            filterPanel.refreshFilters();
        }
    }

    @Override
    public void hideFilterPanel() {
        // Leaves adjust mode and restores the filter panel layout before hiding it, then reselects
        // the main panel's item and returns to MAIN.
        photoView.setDragLocked(false);
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.exitAdjustMode();
            filterPanel.resetLayout();
            filterPanel.setVisibility(View.GONE);
            mainPanelView.setVisibility(View.VISIBLE);
            mainPanelView.adapter.updateSelectPosition(mainPanelView.selectedIndex);
        }

        showMainPanel();
    }

    @Override
    public void showTagPanel() {
        // More than 4 existing tags opens a toast-style dialog instead of the search, so a photo
        // holds at most 5 tags. For example, with 5 tags a tap is refused.
        if (photoView.getEditTagListSize() > 4) {
            CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
            builder.message = getString(R.string.max_add_tag_five);
            builder.toastMode = true;
            builder.show();
            return;
        }
        // If the suggestions are not loaded yet, they are built here, synchronously on the main
        // thread.
        if (!stickerPanelLoaded || searchTagView == null) {
            refreshSearchTags();
        }
        extraContainer.setVisibility(View.VISIBLE);
        this.searchTagView.showSearch();
        editMode = EditBaseFragment.EditPanelType.TAG;
    }

    @Override
    public void hideTagPanel() {
        // If the search view handles back internally (returns true), the tag UI stays open.
        // Otherwise the search closes, the sticker hint may be scheduled, and the container is
        // hidden.
        KeyboardUtils2.hideSoftInput(getActivity(), photoView);
        if (searchTagView == null) {
            return;
        }
        if (searchTagView != null && this.searchTagView.onBackPressed()) {
            return;
        }
        if (this.searchTagView != null) {
            this.searchTagView.hideSearch();
            if (maskTop != null && maskTop.getVisibility() == View.GONE
                    && maskBottom != null && maskBottom.getVisibility() == View.GONE
                    && maskLeft != null && maskLeft.getVisibility() == View.GONE
                    && maskRight != null && maskRight.getVisibility() == View.GONE) {
                scheduleStickerGuide();
            }
        }
        extraContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideStickerPanel() {
        // Clears the sticker panel preference, hides the panel and returns editMode to MAIN,
        // without touching the main panel.
        PreferenceUtils.putBoolean("isStickerPanelShow", false);
        stickerPanelView.setVisibility(View.GONE);
        editMode = EditBaseFragment.EditPanelType.MAIN;
    }

    @Override
    public void showCropPanel() {
        // Does nothing without a current photo. Otherwise the crop view edits that photo's state.
        if (currentState == null) return;
        cropView.setImageOperation(currentState);
        cropView.setVisibility(View.VISIBLE);
        editMode = EditBaseFragment.EditPanelType.CROP;
    }

    @Override
    public void hideCropPanel() {
        cropView.setVisibility(View.GONE);
    }

    private void loadSignatureData(boolean isFirstLoaded) {
        // Copies the cached paster data from the manager into both panels. pasterPackage keeps its
        // old value when there is no current photo. The signature paster is marked not new after
        // the panels have received it.
        signaturePaster = pasterDataManager.signaturePaster;
        pastersList = pasterDataManager.pastersList;
        if (currentState != null)
            pasterPackage = currentState.stickerData;
        stickerPanelView.setPasters(pastersList, signaturePaster, pasterPackage, isFirstLoaded);
        stickerPanelView.refresh();
        mainPanelView.setPasters(pastersList, signaturePaster, pasterPackage);
        if (signaturePaster != null) {
            signaturePaster.isNew = false;
        }
    }

    private void animateStickerPanelIn(final int packagePosIndex) {
        photoView.unfocusStickers();
        // Fades the sticker panel's alpha from 0 to 1 over 200 ms. The packages are selected when
        // the fade starts, but the panel is made VISIBLE, and the crop and filter views hidden,
        // only when it ends.
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(stickerPanelView, "alpha", 0f, 1f);
        inAnimator.setInterpolator(new AccelerateInterpolator());
        inAnimator.setDuration(200);
        inAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animOut) {
                stickerPanelView.selectPackage(packagePosIndex);
                mainPanelView.selectPackage(packagePosIndex);
            }

            @Override
            public void onAnimationRepeat(Animator animOut) {
            }

            @Override
            public void onAnimationEnd(Animator animOut) {
                stickerPanelView.setVisibility(View.VISIBLE);
                cropView.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stickerPanelView.getLayoutParams();
                // The bottom margin of PANEL_HEIGHT places the sticker panel directly above the
                // main panel.
                lp.setMargins(0, 0, 0, PANEL_HEIGHT);
                stickerPanelView.setLayoutParams(lp);
                stickerPanelView.requestLayout();

                // Opening on package 0 may show the locked-signature prompt.
                if (packagePosIndex == 0) {
                    checkLockSignatureGuide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animOut) {
            }
        });
        inAnimator.start();
        // editMode becomes STICKER as soon as the fade starts, not when it ends.
        editMode = EditBaseFragment.EditPanelType.STICKER;
    }

    private void checkLockSignatureGuide() {
        // Applies only to a signature paster whose status is "lock". The preference is read
        // asynchronously, and the dialog appears unless it already holds "yes", which is then
        // stored so it shows only once.
        if (this.signaturePaster != null && !TextUtils.isEmpty(this.signaturePaster.status)
                && this.signaturePaster.status.equalsIgnoreCase("lock")) {
            PreferenceHelper.init();
            PreferenceHelper.get("show_sg_lock_dialog", new PreferenceHelper.Callback() {
                @Override
                public void onResult(String value) {
                    if (TextUtils.isEmpty(value) || !value.equalsIgnoreCase("yes")) {
                        showLockDialog();
                        PreferenceHelper.put("show_sg_lock_dialog", "yes");
                    }
                }
            });
        }
    }

    public void showLockDialog() {
        try {
            final SignatureLockDialogFragment dialog = SignatureLockDialogFragment_.builder().createFragment();
            dialog.type = "photo";
            // Confirming with a connection shows the loading indicator and requests the signature
            // with type 0. The result goes to stickerCallback. Without a connection, a message is
            // shown instead. Both paths close the dialog while the activity is alive.
            dialog.listener = new SignatureLockDialogFragment.SignatureConfirmListener() {
                @Override
                public void onConfirm(int type, String signatureData) {
                    if (NetworkUtils
                            .isConnected(NiceApplication.getApplication())) {
                        stickerPanelView.showLoading(true);
                        stickerDownloader.requestSignature(0, signatureData);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // no newwork
                        // 无网络状态
                        croutonContainer.showMessage(R.string.no_network_click_tip_msg);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                }
            };

            // The dialog is not shown while the activity is missing or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                dialog.show(getFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChangeDialog() {
        // Text entry for a new signature, limited to one line of 12 characters. The listeners are
        // attached after show and take effect on the next button press.
        final DialogEditTextFragment dialog = DialogEditTextFragment_.builder().build();
        dialog.setTitle(getString(R.string.set_signature));
        dialog.hint = getString(R.string.set_signature_hint);
        dialog.maxLength = 12;
        dialog.negativeText = getString(R.string.cancel);
        dialog.maxLines = 1;
        dialog.show(getFragmentManager(), "");

        dialog.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(NiceApplication.getApplication())) {//判断网络
                    String newSignatureData = dialog.getText();
                    // Text equal to the current title, ignoring case, just closes the dialog
                    // without a request. For example, "ANNA" against a title of "anna" sends
                    // nothing.
                    if (!TextUtils.isEmpty(newSignatureData) &&
                            newSignatureData.equalsIgnoreCase(signaturePaster.title)) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    // 英文字母（支持大写字母、小写字母、以及“．”）（不支持中文，数字）
                    Pattern p = Pattern.compile("^[A-Za-z\\.]{1,12}$");//正则表达式
                    // Accepts 1 to 12 ASCII letters or dots. For example, "Ann.B" is sent with
                    // request type 1, while "Ann 2" gets the input error toast and the dialog
                    // stays open.
                    if (newSignatureData.trim().length() > 0 && p.matcher(newSignatureData).find()) {
                        stickerDownloader.requestSignature(1, newSignatureData);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                        stickerPanelView.showLoading(true);
                    } else {
                        ToastUtils2.makeText(getContext(),
                                R.string.open_sg_input_error, Toast.LENGTH_SHORT).show();
                    }
                } else { //无网络状态
                    croutonContainer.showMessage(R.string.no_network_click_tip_msg);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        };

        dialog.negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        };

    }

    private void toggleFilterManager(boolean closed, List<ImageFilter> myFilters) {
        // false shows the manager view and loads its filters. true hides it, and refreshes the
        // filter list only when a filter list was passed in.
        if (!closed) {
            filterManagerView.setVisibility(View.VISIBLE);
            filterManagerView.loadFilters();
        } else {
            filterManagerView.setVisibility(View.GONE);
            if (myFilters != null) {
                filterPanel.refreshFilters();
            }
        }
    }

    /**
     * Display artist filter tips
     * <p/>
     * 显示美工滤镜提示
     */
    public void showArtistGuide() {
        try {
            // Shown before its layout is set. The image comes from the app's assets, and the OK
            // button closes the dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(contextRef.get()).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_artist_filter);

            ((RemoteDraweeView) alertDialog.getWindow().findViewById(R.id.img))
                    .setUri(ImageUtils2.getAssetUri("ui/ic_artist_filter_guide.webp"));

            ((Button) alertDialog.getWindow().findViewById(R.id.btn_ok))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a cropped state without reloading the search tags
     */
    private void applyCroppedState(ImageOperationState state) {
        // Unlike setCurrentState, this does not relayout the preview or reload the tag
        // suggestions. A null state is ignored.
        if (state != null) {
            currentState = state;
            titleBar.selectState(state);
            photoView.setImageOperation(state);
        }
    }

    private void showDeleteConfirmDialog(final int position) {
        // On confirm, the photo at this position is removed from EditManager by its uri, the title
        // bar is refreshed, and the first photo is shown. Cancel only closes the dialog.
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager());
        builder.message = getString(R.string.delete_photo_confirm);
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri deleteImageUri = editManager.imageStates.get(position).uri;
                editManager.removeUri(deleteImageUri);
                titleBar.updateList(operationStates, true);
                if (operationStates.get(0) != null) {
                    setCurrentState(operationStates.get(0));
                }
            }
        };
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
    }

    /**
     * Hides the first-use guide masks
     */
    private void onGuideDismissed() {
        // Hides all four masks if any is visible. The sticker hint follows only if its preference
        // is still true and the search view is closed.
        if (maskTop != null && maskTop.getVisibility() == View.VISIBLE
                || maskBottom != null && maskBottom.getVisibility() == View.VISIBLE
                || maskLeft != null && maskLeft.getVisibility() == View.VISIBLE
                || maskRight != null && maskRight.getVisibility() == View.VISIBLE) {
            maskTop.setVisibility(View.GONE);
            maskBottom.setVisibility(View.GONE);
            maskLeft.setVisibility(View.GONE);
            maskRight.setVisibility(View.GONE);
        }
        if (PreferenceUtils.getBoolean("key_use_sticker_guide", true) && searchTagView.isClosed) {
            scheduleStickerGuide();
        }
    }


    /**
     * A finished crop shows the cropped state through applyCroppedState. Both the finish and
     * cancel paths close the crop view and return editMode to MAIN.
     */
    private EditCropView.EditCropListener cropListener = new EditCropView.EditCropListener() {
        @Override
        public void onStateChanged(ImageOperationState state) {
            applyCroppedState(state);
            hideCropPanel();
            editMode = EditBaseFragment.EditPanelType.MAIN;
        }

        // Cancelling hides the crop view and returns editMode to MAIN.
        @Override
        public void onCancel() {
            hideCropPanel();
            editMode = EditBaseFragment.EditPanelType.MAIN;
        }
    };

    private PhotoEditorMainPanelView.PanelChangeListener mainPanelListener = new PhotoEditorMainPanelView.PanelChangeListener() {
        // opStatus false opens the sticker panel on the given package, first giving it the current
        // photo's edited image uri. True selects that package in the main panel and returns to the
        // main panel. A missing uri throws and is only logged.
        @Override
        public void onStickerPanelShow(boolean opStatus, int packagePosIndex) {
            try {
                if (opStatus == false) {
                    resetDragLock();
                    // Display paster
                    // 显示贴纸界面
                    stickerPanelView.setPicUri(currentState.editedImageUri.toString());
                    animateStickerPanelIn(packagePosIndex);
                } else {
                    mainPanelView.selectPackage(packagePosIndex);
                    showMainPanel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hides the main panel and crop button, logs the tap, then opens the filter panel once the
        // main panel is GONE.
        @Override
        public void onFilterClick() {
            resetDragLock();
            mainPanelView.setVisibility(View.GONE);
            cropButton.setVisibility(View.GONE);
            photoView.unfocusStickers();

            try {
                HashMap<String, String> analyticsParams = new HashMap<>();
                analyticsParams.put("Function_Tapped", "Edit_Button_Filter");
                AnalyticsHelper.log(analyticsParams);
                if (mainPanelView.getVisibility() == View.GONE) {
                    photoView.hideTips();
                    showFilterPanel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private EditPhotoView.EditListener photoViewListener = new EditPhotoView.EditListener() {
        // A completed save shows the message container again, logs success into the shared
        // analytics map, and tells the host.
        @Override
        public void onSaveFinished() {
            croutonContainer.setVisibility(View.VISIBLE);
            analyticsParams.put("Status", "Yes");
            AnalyticsHelper.log(analyticsParams);
            if (listener != null) {
                listener.onPanelShown();
            }
        }

        // Saves FilterManager's current state into the operation, so onOperationLoaded can reapply
        // it later.
        @Override
        public void onOperationApplied(ImageOperationState operation) {
            if (operation != null) {
                // The applied operation remembers the FilterManager's current state so that
                // onOperationLoaded can restore it.
                operation.filterState = FilterManager.getInstance().getState();
            }
        }

        // Rebuilds the filter from the saved state. An empty or unknown name falls back to
        // "filter_normal_normal", and a missing state uses strength 1.0. For example, a state
        // named "x" with intensity 0.6 applies filter "x" at 0.6 if it exists, otherwise the
        // normal filter at 0.6.
        @Override
        public void onOperationLoaded(ImageOperationState operation) {
            FilterManager filterManager1 = FilterManager.getInstance();
            try {
                CameraFilterState filterState = operation.filterState;
                String name = "";
                float strength = 1.0f;
                if (filterState != null) {
                    name = filterState.name;
                    strength = filterState.intensity;
                }

                ImageFilter filter = TextLengthUtils.isEmpty(name)
                        ? filterManager1.findFilter("filter_normal_normal")
                        : filterManager1.findFilter(name);

                if (filter == null) {
                    filter = filterManager1.findFilter("filter_normal_normal");
                }

                if (filter != null && filter.gpuFilter != null) {
                    filter.gpuFilter.setStrength(strength);
                }

                filterManager1.applyFilter(filter);
                // Posts with animated false, so the handler above updates the preview without
                // showing the filter name.
                EventBus.getDefault().post(new ChangeImageFilterEvent(filterManager1.selected, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed save logs "No" into the shared analytics map and reports the error.
        @Override
        public void onSaveError(Throwable e) {
            analyticsParams.put("Status", "No");
            AnalyticsHelper.log(analyticsParams);
            CrashReporter.log(android.util.Log.ERROR, TAG, "pressNextButton exception: " + e.getMessage());
            CrashReporter.logException(new Exception("EditPhotoFragment-exception"));
        }

        // Only in filter mode: the normal filter is drawn in place of the chosen one, and
        // filterRestorePending is set so onTouchDown can undo it.
        @Override
        public void onLongPress() {
            if (editMode == EditBaseFragment.EditPanelType.FILTER) {
                // A long press in filter mode shows the normal filter temporarily. The next touch
                // puts the current filter back.
                filterRestorePending = true;
                if (filterManager.findFilter("filter_normal_normal") != null)
                    photoView.setGPUFilter(filterManager.findFilter(
                            "filter_normal_normal").gpuFilter);
            }
        }

        // The first touch after such a long press puts back the view's current filter and clears
        // the flag. Without a pending restore, touches change nothing.
        @Override
        public void onTouchDown() {
            if (editMode == EditBaseFragment.EditPanelType.FILTER) {
                if (filterRestorePending) {
                    EditPhotoView view = photoView;
                    if (view.currentFilter != null && view.currentFilter.gpuFilter != null) {
                        view.setGPUFilter(view.currentFilter.gpuFilter);
                    }
                    filterRestorePending = false;
                }
            }
        }

        // A swipe on the preview moves the filter selection by direction. It is logged as an inner
        // switch while the filter panel is open, and as a plain switch otherwise.
        @Override
        public void onDragAction(int direction) {
            resetDragLock();
            Crouton.cancelAllCroutons();
            filterPanel.moveSelection(direction);
            HashMap<String, String> analyticsParams = new HashMap<String, String>();
            if (editMode == EditBaseFragment.EditPanelType.FILTER) {
                analyticsParams.put("Function_Tapped", "edit_switch_filter_inner");
            } else {
                analyticsParams.put("Function_Tapped", "edit_switch_filter");
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "Photo_Post_Tapped", analyticsParams);
        }

        // A tap stores the point where the next tag goes and opens the tag search. If the guide
        // masks are up, the tap label is swapped for the recommended-tags hint.
        @Override
        public void onPointTapped(Point point) {
            filterPanel.exitAdjustMode();
            resetDragLock();
            tagPoint = point;
            showTagPanel();
            if ((maskTop != null && maskTop.getVisibility() == View.VISIBLE)
                    || (maskBottom != null && maskBottom.getVisibility() == View.VISIBLE)
                    || (maskLeft != null && maskLeft.getVisibility() == View.VISIBLE)
                    || (maskRight != null && maskRight.getVisibility() == View.VISIBLE)) {
                tapGuideText.setVisibility(View.GONE);
                recommendTagsLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clears drag locking and sticker focus. Called before most panel changes so no sticker stays
     * selected.
     */
    private void resetDragLock() {
        photoView.setDragLocked(false);
        photoView.unfocusStickers();
    }

    /**
     * A locked signature opens the unlock dialog, and an unlocked one opens the rename dialog.
     */
    private PhotoEditorStickerPanelView.SignatureNameListener stickerPanelListener
            = new PhotoEditorStickerPanelView.SignatureNameListener() {

        @Override
        public void onLockClick() {
            showLockDialog();
        }

        @Override
        public void onUnlockClick() {
            showChangeDialog();
        }
    };

    /**
     * Back goes through the activity's back handling, which can reach onBackPressed above. Next
     * saves through onNextClicked.
     */
    private EditTitleBar.TitleBarListener titleBarListener
            = new EditTitleBar.TitleBarListener() {
        @Override
        public void onBackClick() {
            getActivity().onBackPressed();
        }

        @Override
        public void onNextClick() {
            onNextClicked();
        }

        // Closes the filter panel first, then shows the tapped photo. Positions outside the list
        // are ignored.
        @Override
        public void onItemClick(final int position) {
            hideFilterPanel();

            if (position < 0 || position >= operationStates.size()) {
                return;
            }

            setCurrentState(operationStates.get(position));
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onItemLongClick(final int position) {
            try {
                // Deletion needs at least two photos and a valid position; otherwise a tip is
                // shown. The photo is selected first if it is not already shown, then confirmation
                // is asked.
                if (operationStates == null || operationStates.size() <= 1
                        || position >= operationStates.size()) {
                    ToastUtils2.makeText(getActivity(), getString(R.string.delete_tip), Toast.LENGTH_LONG).show();
                    return;
                }

                if (operationStates.indexOf(currentState) != position) {
                    setCurrentState(operationStates.get(position));
                }

                showDeleteConfirmDialog(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAddClick() {
            // Logs the tap and hides the tips, then asks the host through onPanelSaved to add
            // photos.
            HashMap<String, String> analyticsParams = new HashMap<String, String>();
            analyticsParams.put("Function_Tapped", "Edit_Add_Item");
            AnalyticsHelper.log(analyticsParams);

            if (photoView != null) {
                photoView.hideTips();
            }

            if (listener != null) {
                listener.onPanelSaved();
            }
        }
    };

}
