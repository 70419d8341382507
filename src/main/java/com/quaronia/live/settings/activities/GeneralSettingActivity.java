/*
 * Shows general app settings: the current language, cache size, and three toggles stored in
 * preferences, plus cache clearing and language switching. onCreate binds the listeners, fills the
 * language label, and computes the cache size off the main thread. Then, unless the account is in
 * restricted mode or logged out, it loads the stored toggle values into the checkboxes. Each
 * checkbox change goes through a static handler that checks suppressToggleHandlers before saving
 * and logging, so values set by code do not count as taps. Picking a language finishes every
 * activity and restarts from SplashActivity, while clearing the cache wipes WebView data and the
 * cache directory and then re-reads the size.
 */
package com.quaronia.live.settings.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.GeneralSettingData;
import com.quaronia.live.data.event.CloseMainXToastEvent;
import com.quaronia.live.databinding.ActivitySettingGeneralBinding;
import com.quaronia.live.settings.dialog.LanguageSettingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppVersionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import unnamed.CommonDialog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageItem;
import unnamed.LanguageUtils;
import unnamed.LocaleHelper;
import io.reactivex.Single;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleEmitter;
import unnamed.StorageDirs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;
import unnamed.WebViewUtils;
import unnamed.WorkerPool;

public final class GeneralSettingActivity extends KtBaseVBActivity<ActivitySettingGeneralBinding> {
    /**
     * True only while code sets a checkbox itself, during loading or when the watermark toggle is
     * reverted; the static check-change handlers return at once while it is set.
     */
    private boolean suppressToggleHandlers;
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getBinding().titlebar.titleText.setText(getString(R.string.general_settings));
        // Listeners are bound before the stored values are loaded. CompoundButton only notifies on
        // a real change, so the toggle handlers ignore changes made while suppressToggleHandlers
        // is set during loading.
        bindClickListeners();
        updateLanguageText();
        refreshCacheSize();
        // In restricted mode or when logged out the toggles keep their layout defaults, and
        // layout4 is hidden instead of loaded.
        if (AccountUtils.isRestrictedMode() || UserManager.isLoggedOut()) {
            hideLoading();
            return;
        }
        loadSettingsWithLoading();
    }

    /**
     * Finds the current locale string in R.array.language_value and shows the name at the same
     * index of R.array.language_name, so both arrays must keep the same order. If no code matches,
     * the label is set to an empty string.
     */
    public final void updateLanguageText() {
        String language = LocaleHelper.getContextLocale(this).toString();
        Intrinsics.checkNotNullExpressionValue(language, "toString(...)");
        String[] languageNames = getResources().getStringArray(R.array.language_name);
        Intrinsics.checkNotNullExpressionValue(languageNames, "getStringArray(...)");
        String[] languageCodes = getResources().getStringArray(R.array.language_value);
        Intrinsics.checkNotNullExpressionValue(languageCodes, "getStringArray(...)");
        int count = languageCodes.length;
        String languageName = "";
        for (int index = 0; index < count; index++) {
            if (Intrinsics.areEqual(language, languageCodes[index])) {
                languageName = languageNames[index];
                break;
            }
        }
        getBinding().textView.setText(languageName);
    }

    public final void refreshCacheSize() {
        // The directory size is measured on the io scheduler and the formatted text is set on the
        // main thread; the result is dropped if the activity is destroyed first.
        Single.<String>create(GeneralSettingActivity::loadCacheSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(this::setCacheSizeText);
    }

    /**
     * Makes layout4 visible, reads the stored values on the scheduler chosen by applySchedulers,
     * and then applies them in onLoaded.
     */
    public final void loadSettingsWithLoading() {
        getBinding().layout4.setVisibility(View.VISIBLE);
        Single observable = Single.create(GeneralSettingActivity::loadSettingData).compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this));
        Function1 callback = new Function1() {
            public final void onLoaded(GeneralSettingData data) {
                // Setting the flag around the three setChecked calls stops the stored values from
                // being written back or logged as taps.
                GeneralSettingActivity.this.suppressToggleHandlers = true;
                GeneralSettingActivity.this.getBinding().checkBox3.setChecked(data.isDb());
                GeneralSettingActivity.this.getBinding().checkBox.setChecked(data.isWt());
                GeneralSettingActivity.this.getBinding().checkBox2.setChecked(data.isCs());
                GeneralSettingActivity.this.suppressToggleHandlers = false;
                // layout3 is shown only when AppVersionUtils.isSupported() is true; this is
                // decided after the settings load, so it is never shown on the restricted path.
                GeneralSettingActivity.this.getBinding().layout3
                        .setVisibility(AppVersionUtils.isSupported() ? View.VISIBLE : View.GONE);
            }

            @Override
            public Object invoke(Object p1) {
                onLoaded((GeneralSettingData) p1);
                return Unit.INSTANCE;
            }
        };
        observable.subscribe(o -> invokeLoadSettingsCallback(callback, o));
    }

    public final void bindClickListeners() {
        LinearLayout returnButton = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(returnButton, "titlebarReturn");
        // setOnSingleClick$default is the Kotlin default-argument bridge; the mask 1 means the 0
        // passed as the first option is replaced by its default value.
        ViewExtensionsKt.setOnSingleClick$default(returnButton, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GeneralSettingActivity.this.finish();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        RelativeLayout layoutLanguage = getBinding().layoutSettingLanguage;
        Intrinsics.checkNotNullExpressionValue(layoutLanguage, "layoutSettingLanguage");
        ViewExtensionsKt.setOnSingleClick$default(layoutLanguage, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GeneralSettingActivity.this.showLanguageDialog();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        RelativeLayout layoutClear = getBinding().layoutSettingClear;
        Intrinsics.checkNotNullExpressionValue(layoutClear, "layoutSettingClear");
        ViewExtensionsKt.setOnSingleClick$default(layoutClear, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GeneralSettingActivity.this.showClearCacheDialog();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Each lambda passes this activity to a static handler, which checks
        // suppressToggleHandlers before doing any work.
        getBinding().checkBox3.setOnCheckedChangeListener(
                (button, checked) -> onSavePhotoCheckedChanged(this, button, checked)
        );
        getBinding().checkBox.setOnCheckedChangeListener(
                (button, checked) -> onWatermarkCheckedChanged(this, button, checked)
        );
        getBinding().checkBox2.setOnCheckedChangeListener(
                (button, checked) -> onCustomCameraCheckedChanged(this, button, checked)
        );
    }

    /**
     * Saves the state as a boolean, unlike the other two toggles, which are stored as "yes"/"no"
     * strings.
     */
    public final void onSavePhotoToggled() {
        PreferenceUtils.putBoolean(
                "save_picture_to_gallery",
                getBinding().checkBox3.isChecked()
        );
        logSettingTapped("save_photo_or_video", getBinding().checkBox3.isChecked());
    }

    public final void onWatermarkToggled() {
        boolean checked = getBinding().checkBox.isChecked();
        // toggleWatermark may set the box back, yet the tap is still logged with the state the
        // user chose, not the final one.
        toggleWatermark(checked);
        logSettingTapped("photo_add_watermark", checked);
    }

    public final void onCustomCameraToggled() {
        boolean checked = getBinding().checkBox2.isChecked();
        // The preference write runs on WorkerPool, while the log call uses the value read at tap
        // time.
        WorkerPool.execute(() -> saveCustomCameraSetting(checked));
        logSettingTapped("custom_camera ", getBinding().checkBox2.isChecked());
    }

    /**
     * For example, checking the box while offline gives z=true: the box is set back to unchecked
     * with handlers suppressed, so this method is not re-entered, and nothing is saved.
     */
    public final void toggleWatermark(boolean z) {
        // When c() returns false, the watermark value is not saved and the checkbox is set back;
        // the tap is still logged.
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.no_net_str);
            suppressToggleHandlers = true;
            getBinding().checkBox.setChecked(!z);
            suppressToggleHandlers = false;
        } else {
            WorkerPool.execute(() -> saveWatermarkSetting(z));
        }
    }

    public final void showLanguageDialog() {
        LanguageSettingDialog dialog = LanguageSettingDialog.newInstance();
        dialog.setItemListener(this::onLanguageSelected);
        dialog.show(getSupportFragmentManager(), "LanguageSettingDialog");
    }

    /**
     * The ordering is needed: the language is applied and logged before every activity is
     * finished, then SplashActivity is launched with "general_settings_language" as its source.
     */
    public final void onLanguageSelected(LanguageItem languageItem) {
        Intrinsics.checkNotNullParameter(languageItem, "item");
        getBinding().textView.setText(languageItem.getName());
        LanguageUtils.changeLanguage(this, languageItem.getCode());
        EventBus.getDefault().post(new CloseMainXToastEvent());
        String language = LanguageUtils.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        logLanguageSwitch(language);
        ActivityUtils.finishAllActivities();
        SplashActivity.Companion.launch(this, "general_settings_language");
    }

    /**
     * Only the positive button clears the cache; the negative button uses the default dialog
     * callback.
     */
    public final void showClearCacheDialog() {
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager())
                .setTitle(getString(R.string.force_clear_cache))
                .setMessage(getString(R.string.clear_cache_tips))
                .setOnPositiveClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View view) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        GeneralSettingActivity.this.clearCacheAndRefresh();
                    }
                })
                .setOnNegativeClickListener(new CommonDialog.DialogCallback());
        builder.show();
    }

    /**
     * After clearCacheInBackground reports success, the size label is refreshed from disk rather
     * than set to zero.
     */
    public final void clearCacheAndRefresh() {
        Single observable = Single.create(emitter -> clearCacheInBackground(this, emitter))
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this));
        Function1 callback = new Function1() {
            public final void onCleared(Boolean bool) {
                GeneralSettingActivity.this.refreshCacheSize();
                Toaster.show(R.string.clear_cache_success);
            }

            @Override
            public Object invoke(Object p1) {
                onCleared((Boolean) p1);
                return Unit.INSTANCE;
            }
        };
        observable.subscribe(o -> invokeClearCacheCallback(callback, o));
    }

    public final void hideLoading() {
        getBinding().layout4
                .setVisibility(View.GONE);
    }

    /**
     * Reports "open" or "close" for the named setting; any failure while building or sending the
     * event is caught so the toggle itself still works.
     */
    public final void logSettingTapped(String str, boolean z) {
        try {
            Map<String, String> hashMap = new ArrayMap();
            hashMap.put("function_tapped", str);
            hashMap.put("type", z ? "open" : "close");
            NiceLogAgent.onActionDelayEventByWorker(this, "setting_common_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logLanguageSwitch(String str) {
        // The map holds a single entry, the language code returned by LanguageUtils.getLanguage().
        Map<String, String> hashMap = new HashMap(1);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(getApplicationContext(), "switch_app_language", hashMap);
    }

    @Override
    @NotNull
    public ActivitySettingGeneralBinding getViewBinding() {
        ActivitySettingGeneralBinding inflate = ActivitySettingGeneralBinding
                .inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Only "yes" counts as on for the string-based settings. The defaults differ: watermark falls
     * back to "no" (off) and custom camera to "yes" (on), so an unset custom-camera value shows as
     * checked.
     */
    public static final void loadSettingData(SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        GeneralSettingData settingData = new GeneralSettingData();
        settingData.setDb(PreferenceUtils.getBoolean("save_picture_to_gallery"));
        settingData.setWt(Intrinsics.areEqual("yes",
                PreferenceUtils.getString("key_config_use_watermark", "no")
        ));
        settingData.setCs(Intrinsics.areEqual("yes",
                PreferenceUtils.getString("custom_camer", "yes")
        ));
        singleEmitter.onSuccess(settingData);
    }

    /**
     * Bridges the Rx subscriber to the Function1 callback; the callback's invoke casts the emitted
     * object to GeneralSettingData.
     */
    public static final void invokeLoadSettingsCallback(
            Function1 callback,
            Object obj
    ) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    public final void setCacheSizeText(String string) {
        getBinding().textView2.setText(string);
    }

    /**
     * Shared pattern for all three check-change handlers: return while suppressToggleHandlers is
     * set, otherwise hand off to the instance toggle method.
     */
    public static final void onSavePhotoCheckedChanged(
            GeneralSettingActivity this$0,
            CompoundButton compoundButton,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.suppressToggleHandlers) {
            return;
        }
        this$0.onSavePhotoToggled();
    }

    public static final void onWatermarkCheckedChanged(
            GeneralSettingActivity this$0,
            CompoundButton compoundButton,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.suppressToggleHandlers) {
            return;
        }
        this$0.onWatermarkToggled();
    }

    public static final void onCustomCameraCheckedChanged(
            GeneralSettingActivity this$0,
            CompoundButton compoundButton,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.suppressToggleHandlers) {
            return;
        }
        this$0.onCustomCameraToggled();
    }

    /**
     * Clears WebView data first, then deletes the contents of the cache directory while keeping
     * the directory itself, and always emits TRUE; the deletion result is not checked.
     */
    public static final void clearCacheInBackground(GeneralSettingActivity this$0, SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        WebViewUtils.clearWebViewData(this$0.getApplicationContext());
        FileUtils.deleteAllInDir(StorageDirs.getCacheDir());
        singleEmitter.onSuccess(Boolean.TRUE);
    }

    public static final void invokeClearCacheCallback(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Writes the same "yes"/"no" strings that loadSettingData compares against, so the two must
     * stay in step.
     */
    public static final void saveWatermarkSetting(boolean z) {
        if (z) {
            PreferenceUtils.putString("key_config_use_watermark", "yes");
        } else {
            PreferenceUtils.putString("key_config_use_watermark", "no");
        }
    }

    public static final void saveCustomCameraSetting(boolean z) {
        // Note the preference key "custom_camer"; loadSettingData reads the same key.
        PreferenceUtils.putString("custom_camer", z ? "yes" : "no");
    }

    public static final void loadCacheSize(SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        // The byte count is formatted into a fitting memory unit with two decimal places before
        // being emitted as text.
        String formattedSize = ConvertUtils.byte2FitMemorySize(FileUtils.getLength(StorageDirs.getCacheDir()), 2);
        singleEmitter.onSuccess(formattedSize);
    }
}
