/*
 * Subclass of GeneralSettingActivity that binds the general-settings screen and attaches its
 * handlers at runtime. onCreate swaps in this activity's notifier, runs the parent, restores the
 * notifier and sets the layout, which fires onViewChanged. That method looks up the rows, text
 * views and check boxes, then wires the handlers. The language row opens a choice dialog and
 * writes the picked name into the current-language text. The clear row opens a confirmation
 * dialog. The check boxes forward to the parent's change methods. setupViews runs after all
 * bindings, and the nested builder makes launch intents with no extras.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.ChoiceDialogHelper;
import unnamed.CommonDialog;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.setting_general)
public final class GeneralSettingActivity_
        extends GeneralSettingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The notifier must be current before registering and restored after the parent's
        // onCreate, so only registrations made in between reach this activity's notifier.
        final OnViewChangedNotifier previousInjector = (OnViewChangedNotifier.replaceNotifier(viewHelper));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Set after the parent's onCreate; the overridden setContentView then triggers view
        // binding.
        setContentView(R.layout.activity_setting_general);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: returns a builder whose get or start methods produce the launch
     * intent.
     */
    public static GeneralSettingActivity_.GeneralSettingIntentBuilder intent(Context context) {
        return new GeneralSettingActivity_.GeneralSettingIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Lookups return null when the layout lacks an id, and each handler below is attached only
        // when its view was found.
        languageLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_setting_language));
        currentLanguageText = ((TextView) finder.internalFindViewById(R.id.current_language));
        savePhotoCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_save_photo));
        addLogoCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_add_logo));
        localFaceBeautyCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_local_live_face_beauty));
        clearLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_setting_clear));
        cacheSizeText = ((TextView) finder.internalFindViewById(R.id.txt_setting_cache_size));
        localCameraCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_local_camera));
        localCameraLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_setting_local_camera));
        localFaceBeautyLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_setting_local_live_face_beauty));
        videoPlayCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_video_play));

        if (languageLayout != null) {
            languageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Outer instance captured for resource and view access inside the nested
                    // listeners.
                    GeneralSettingActivity_ rootActivity = GeneralSettingActivity_.this;

                    // Entries come from the language_entries array resource. The listener indexes
                    // this array, while the dialog shows a copy of it, so dialog positions line up
                    // with array positions.
                    final String[] languages = rootActivity.getResources()
                            .getStringArray(R.array.language_entries);

                    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // The bounds check also filters out an appended cancel row. With four
                            // languages plus cancel, picking position 4 fails position < 4 and
                            // leaves the text unchanged.
                            if (currentLanguageText != null && position >= 0 && position < languages.length) {
                                currentLanguageText.setText(languages[position]);
                            }
                        }
                    };

                    // Copied into an ArrayList because Arrays.asList returns a fixed-size list
                    // that throws on add.
                    List<String> languageList = new ArrayList<>(Arrays.asList(languages));

                    // Append a cancel entry unless the list already ends with one
                    String cancelText = languageList.get(languageList.size() - 1);
                    // The comparison against the last entry is exact and case-sensitive; any other
                    // final entry gets the localized cancel string appended.
                    if (!(cancelText.equals("取消") || cancelText.equals("Cancel"))) {
                        languageList.add(getResources().getString(R.string.cancel));
                    }

                    // The dialog is prepared with the entries and the listener before it is shown;
                    // show receives the activity's main view.
                    ChoiceDialogHelper.prepare(rootActivity, languageList.toArray(new String[languageList.size()]), listener);
                    ChoiceDialogHelper.show(rootActivity, rootActivity.findViewById(R.id.main));
                }
            });
        }
        if (addLogoCheckBox != null) {
            addLogoCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Logo and video-play use click listeners, which fire only on user taps,
                    // unlike the checked-change listeners below, which also fire when code calls
                    // setChecked.
                    onAddLogoChanged();
                }
            });
        }
        if (videoPlayCheckBox != null) {
            videoPlayCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onVideoPlayChanged();
                }
            });
        }
        if (clearLayout != null) {
            clearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GeneralSettingActivity activity = GeneralSettingActivity_.this;
                    CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(activity.getSupportFragmentManager());
                    builder.title = activity.getString(R.string.clear_memory);
                    builder.message = activity.getString(R.string.clear_cache_tips);
                    builder.positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View confirmView) {
                        }
                    };
                    builder.negativeListener = new CommonDialog.DialogCallback();
                    builder.show();
                }
            });
        }
        if (savePhotoCheckBox != null) {
            // Fires on every state change, including setChecked calls from code. Since setupViews
            // runs after these listeners are attached, any initial setChecked there also reaches
            // onSavePhotoChanged when it changes the state; the same holds for the two boxes
            // below.
            savePhotoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onSavePhotoChanged();
                }
            });
        }
        if (localFaceBeautyCheckBox != null) {
            localFaceBeautyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onFaceBeautyChanged();
                }
            });
        }
        if (localCameraCheckBox != null) {
            localCameraCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onLocalCameraChanged();
                }
            });
        }
        // Runs last, so setupViews can use every field bound above.
        setupViews();
    }

    public static final class GeneralSettingIntentBuilder extends ActivityIntentBuilder<GeneralSettingActivity_.GeneralSettingIntentBuilder> {

        private Fragment fragment;

        public GeneralSettingIntentBuilder(Context context) {
            super(context, GeneralSettingActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Launch route: a held fragment first, else an Activity context with result delivery
            // and options, else a plain start that drops the request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
