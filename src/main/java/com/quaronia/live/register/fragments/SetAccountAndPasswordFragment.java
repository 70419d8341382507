/*
 * Runs the account-and-password step of mobile registration: the user picks a country or area
 * code, types a phone number and a password, and the action button in the title bar submits them.
 * setupViews prepares the fields and listeners, starting with China and "+86", and may prefill the
 * number from the device. onTitleBarBtnActionClick checks the input one rule at a time, may ask
 * CountryCodeHelper to confirm the country, then sends country and mobile to
 * FollowActionHelper.verifyMobile. A successful reply passes step, platform, country, mobile,
 * password and country info to the host's NextStepListener. Other reply codes show dialogs or
 * messages. Country state is shared by onActivityResult, the area-code listener and the submit
 * logic through country, countryInfo and countryChanged.
 */
package com.quaronia.live.register.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.views.listview.AreaCodeView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AnimationType;
import unnamed.AnimatorBuilder;
import unnamed.CountryCodeHelper;
import unnamed.CrashReporter;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.CroutonStyles;
import unnamed.FollowActionHelper;
import unnamed.AppVersionUtils;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.NextStepListener;
import unnamed.PhoneNumberFormatter;
import unnamed.PhoneNumberTextWatcher;
import unnamed.PlatformHelper;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;

@EFragment
public class SetAccountAndPasswordFragment extends TitledFragment {

    @ViewById
    protected EditText mobileEdit;

    @ViewById
    protected EditText passwordEdit;

    @ViewById
    protected AreaCodeView areaCodeView;

    @ViewById
    protected TextView agreementView;

    @ViewById
    protected TextView phoneHeadView;

    /**
     * String resource id; setupViews uses it as the title-bar action button text.
     */
    @FragmentArg
    protected int txtActionBtnId;

    /**
     * Appended to the localized title in setupViews.
     */
    @FragmentArg
    protected String txtOrder;

    /**
     * Passed unchanged to onGoNextStep after a successful check.
     */
    @FragmentArg
    protected String stepOrder = "two";

    /**
     * Country id sent as the "country" request parameter. Submit checks treat "1" as the id that
     * goes with "+86", and setupViews resets it to "1" on a fresh screen.
     */
    @FragmentArg
    protected String country = "1";

    /**
     * 手机号
     */
    @FragmentArg
    protected String mobile;
    //密码
    @FragmentArg
    protected String password;

    /**
     * Country text in the form "<name> +<prefix>", passed on to the next step.
     */
    @FragmentArg
    protected String countryInfo;

    /**
     * Not read or changed here; handed on to onGoNextStep as it is.
     */
    @FragmentArg
    protected String verifySuccessInfo;

    //用户注册来源
    @FragmentArg
    protected String platform;

    /**
     * 区号是否被修改过
     */
    private boolean countryChanged = false;

    long resumeTimeMillis;

    /**
     * Set in onAttach. It stays null when the host does not implement NextStepListener.
     */
    WeakReference<NextStepListener> listenerRef;


    /**
     * Opens the country picker with request code 2. onActivityResult handles that code, and the
     * country-check listener reuses it.
     */
    private View.OnClickListener areaCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
            Intent i = new Intent(SetAccountAndPasswordFragment.this.getActivity(), ChooseCountryActivity_.class);
            SetAccountAndPasswordFragment.this.startActivityForResult(i, 2);
        }
    };

    /**
     * Shows a message crouton in R.id.popup_container, replacing any crouton already shown.
     * Nothing is shown when activityRef is null, and any exception is only printed.
     */
    public void shwoCroutonText(int resId) {
        try {
            Crouton.clearCroutonsForActivity(this.getActivity());
            Configuration.Builder configBuilder = new Configuration.Builder();
            // One hour, so the message stays until a click, a text change, a focus change or a
            // later message clears it.
            configBuilder.setDuration(60*60*1000);
            configBuilder.setInAnimation(R.anim.abc_slide_in_top);
            configBuilder.setOutAnimation(R.anim.abc_slide_out_top);
            Configuration croutonConfig = configBuilder.build();
            if (this.activityRef != null) {
                Crouton.showText(this.activityRef.get(), this.getString(resId), CroutonStyles.infoStyle, R.id.popup_container, croutonConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the mobile number when the field loses focus, using the same length rules as submit.
     * With "+86" the number needs exactly 11 characters after spaces are removed; with any other
     * head it needs at least 6.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
                // The views can be null after the view is gone, so the check is skipped then.
                if (!hasFocus && SetAccountAndPasswordFragment.this.phoneHeadView != null && SetAccountAndPasswordFragment.this.mobileEdit != null) {
                    String phone_head = SetAccountAndPasswordFragment.this.phoneHeadView.getText().toString();
                    String phone_number = SetAccountAndPasswordFragment.this.mobileEdit.getText().toString().replaceAll(" ", "");
                    if (phone_head.contains("+86") && phone_number.length() != 11) {
                        AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
                        shake.duration = 1000L;
                        shake.target(SetAccountAndPasswordFragment.this.mobileEdit);
                        SetAccountAndPasswordFragment.this.shwoCroutonText(R.string.phone_number_illegal);
                    } else {
                        if (!phone_head.contains("+86") && phone_number.length() < 6) {
                            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
                            shake.duration = 1000L;
                            shake.target(SetAccountAndPasswordFragment.this.mobileEdit);
                            SetAccountAndPasswordFragment.this.shwoCroutonText(R.string.phone_number_illegal);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener clearCroutonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
        }
    };


    //检测是否edited过
    private boolean textEdited;
    /**
     * Clears the message on every password edit. It logs event "80020" with the platform name only
     * for the first edit, guarded by textEdited.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (!textEdited) {
                textEdited = true;
                try {
                    String platform_name = PlatformHelper.getPlatformName(platform);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Sns", platform_name);
                    logEvent("80020", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };


    /**
     * Fragment's private child-manager field, found by reflection once per class load. If the
     * lookup fails it stays null, and onDetach checks for that.
     */
    private static final Field childFragmentManagerField;

    static {
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        childFragmentManagerField = f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement NextStepListener. Otherwise the cast fails, the problem
            // is reported and listenerRef stays null. Only a weak reference to the host is kept.
            this.listenerRef = new WeakReference<NextStepListener>((NextStepListener) context);
        } catch (final ClassCastException e) {
            CrashReporter.report(new Exception(context.toString() + " must implement" + "onUserLoginListener"));
        }
    }

    /**
     * Inflates the layout through TitledFragment.inflateView.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateView(R.layout.fragment_set_account_and_password, inflater, container, savedInstanceState);
    }

    /**
     * Sends an action event with its parameter map; a failure in the log agent is printed and
     * never reaches the caller.
     */
    private void logEvent(String key, HashMap<String, String> map) {
        try {
            NiceLogAgent.onActionEvent(this.getContext(), key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected final void setupViews() {
        // Initializes the title bar on every call. Everything else runs only when both fields are
        // empty, so listeners are not added a second time over fields that already hold text.
        initTitleBar();
        if (TextUtils.isEmpty(mobileEdit.getEditableText().toString()) && TextUtils.isEmpty(passwordEdit.getEditableText().toString())) {
            // Overrides any country or countryInfo argument: a fresh screen always starts with
            // China.
            this.countryInfo = getString(R.string.chinese_phone_prefix);
            this.country = "1";
            setBtnActionVisibility(View.VISIBLE);
            setBtnActionText(getString(txtActionBtnId));
            setTitle(getString(R.string.set_the_account_and_password) + txtOrder);
            this.mobileEdit.setOnClickListener(clearCroutonListener);
            this.passwordEdit.setOnClickListener(clearCroutonListener);
            // The formatting watcher runs only while the head reads "+86". Other numbers are not
            // reformatted, but each edit still clears the message.
            this.mobileEdit.addTextChangedListener(new PhoneNumberTextWatcher(this.mobileEdit) {
                @Override
                public void afterTextChanged(Editable s) {
                    Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
                    if (SetAccountAndPasswordFragment.this.phoneHeadView.getText().toString().contains("+86")) {
                        super.afterTextChanged(s);
                    }
                }
            });

            this.passwordEdit.addTextChangedListener(passwordTextWatcher);
            this.mobileEdit.setOnFocusChangeListener(focusChangeListener);

            KeyboardUtils2.showSoftInput(getActivity(), this.mobileEdit);
            this.mobileEdit.setFocusable(true);
            this.mobileEdit.setFocusableInTouchMode(true);
            this.mobileEdit.requestFocus();

            // 默认区号为中国
            areaCodeView.setAreaCode(getString(R.string.china));
            phoneHeadView.setText("+86");
            areaCodeView.setIsOnlyShowCountryName(true);
            areaCodeView.setOnClickListener(areaCodeClickListener);

            // When a country is picked in the view, countryInfo becomes "<name> +<prefix>" and
            // country becomes its id. The head changes only for a non-empty prefix, so a country
            // without one keeps the previous head.
            areaCodeView.setUserAreaCodeAudo(new AreaCodeView.OnCountrySelectedListener() {
                @Override
                public void onCountrySelected(Country areaCodeInfo) {
                    SetAccountAndPasswordFragment.this.countryInfo = areaCodeInfo.getDisplayName(
                            SetAccountAndPasswordFragment.this.getContext())
                            + " +" + areaCodeInfo.phonePrefix;
                    if (areaCodeInfo.phonePrefix != null && !areaCodeInfo.phonePrefix.isEmpty()) {
                        SetAccountAndPasswordFragment.this.phoneHeadView.setText("+" + areaCodeInfo.phonePrefix);
                    }
                    SetAccountAndPasswordFragment.this.country = areaCodeInfo.countryId;
                }
            });

            try {
                // Tries to prefill from the device number; any exception from the lookup is
                // printed and the field stays as it was.
                String phoneNumber = AppVersionUtils.getPhoneNumber(NiceApplication.getApplication());
                Logger.debug("SetAccAndPwdFra", "get phone number = " + phoneNumber);

                // A null number becomes empty, so the prefix and length tests below are safe.
                if (phoneNumber == null) {
                    phoneNumber = "";
                }

                // Example: with head "+86", a device number of "+86" followed by 11 digits becomes
                // those 11 digits. Otherwise a number is used only when it is exactly 11
                // characters long. Focus moves to the password only when something was filled in.
                if (this.phoneHeadView.getText().toString().contains("+86") && phoneNumber.startsWith("+86")) {
                    this.mobileEdit.setText(phoneNumber.substring(3));
                    this.passwordEdit.requestFocus();
                } else {
                    if (phoneNumber.length() == 11) {
                        this.mobileEdit.setText(phoneNumber);
                        this.passwordEdit.requestFocus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing and also skip the call to the superclass.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Request code 2 is the country picker. Picking there sets countryChanged, so submit stops
        // asking to confirm the country.
        if (requestCode == 2) {
            countryChanged = true;
            this.country = data.getStringExtra("country");
            String info = data.getStringExtra("info");
            // info must read "<name> <code>", for example "China +86": the text before the last
            // space goes to the area view and the rest to the head. A null info, or one without a
            // space, throws here.
            int sep = info.lastIndexOf(' ');
            areaCodeView.setAreaCode(info.substring(0, sep));
            phoneHeadView.setText(info.substring(sep + 1));
            this.countryInfo = info;

            // Also hands the chosen info to the shared CountryCodeHelper instance.
            CountryCodeHelper.getInstance().setCountryInfo(info);

            // Reformats the digits already typed for the new area code.
            PhoneNumberFormatter.format(this.mobileEdit, areaCodeView.getAreaCode());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checks run in a fixed order, and only the first failure is reported: empty mobile, mobile
     * length for the head, country consistency, empty password, password length, spaces in the
     * password. Only then is the request sent.
     */
    @Override
    public final void onTitleBarBtnActionClick() {
        Crouton.clearCroutonsForActivity(SetAccountAndPasswordFragment.this.getActivity());
        String phone_head = phoneHeadView.getText().toString();
        password = passwordEdit.getText().toString();
        // Overwrites the mobile and password arguments with the current field text, spaces removed
        // from the mobile, on each click.
        mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(mobileEdit);
            shwoCroutonText(R.string.please_enter_mobile_phone);
        } else if (phone_head.contains("+86") && mobile.length() != 11) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(mobileEdit);
            shwoCroutonText(R.string.phone_number_illegal);
        } else if (!phone_head.contains("+86") && mobile.length() < 6) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(mobileEdit);
            shwoCroutonText(R.string.phone_number_illegal);
        } else if ((!countryChanged && mobile.substring(0, 1).equals("1") && mobile.length() == 11 && (country != null && !country.equals("1")))
                || (mobile.length() != 11 && (country != null && country.equals("1")))) {

            // Without an attached activity there is nothing to host the dialog, so the event is
            // reported and submit stops.
            if (getActivity() == null) {
                CrashReporter.report(new Exception("CONFIRM_COUNTRY_CODE_WITH_NULL_CONTEXT_EXCEPTION"));
                return;
            }
            // check user country
            CountryCodeHelper.getInstance().checkCountry(getActivity(), mobile, new CountryCodeHelper.Listener() {
                @Override
                public void onChooseCountry() {
                    // The callback can arrive after the fragment has detached, so it does nothing
                    // then.
                    if (getActivity() == null) return;

                    Intent i = new Intent(getActivity(), ChooseCountryActivity_.class);
                    startActivityForResult(i, 2);
                }

                @Override
                public void onContinue() {
                    // Marks the country as confirmed, then reruns the whole submit and re-reads
                    // both fields, so the first case of the country check is skipped.
                    countryChanged = true;
                    onTitleBarBtnActionClick();
                }
            });
        } else if (this.password.isEmpty()) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(passwordEdit);
            shwoCroutonText(R.string.input_pwd);
        } else if (this.password.length() < 6 || this.password.length() > 16) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(passwordEdit);
            shwoCroutonText(R.string.pwd_format_error);
        } else if (this.password.contains(" ")) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(passwordEdit);
            shwoCroutonText(R.string.the_password_cant_contain_spaces);
        } else if (getActivity() != null) {
            // A progress dialog stays up until onSuccess or onError hides it.
            this.showProgressDialog();
            ResponseSubscriber subscriber = new ResponseSubscriber() {
                @Override
                public void onSuccess(Object obj) {
                    // The reply is expected to be a JSONObject with an integer "code". If "code"
                    // is missing, the outer catch hides the dialog and reports the exception.
                    JSONObject jsonObject = (JSONObject) obj;
                    hideProgressDialog();
                    try {
                        int errorCode = jsonObject.getInt("code");
                        boolean success = (errorCode == 0);
                        try {
                            String platform_name = PlatformHelper.getPlatformName(platform);
                            try {
                                // A platform name that is empty or "NULL" is reported together
                                // with the argument and the stored "login_platform" value. Event
                                // "80021" is still logged with Status "Yes" when code is 0 and
                                // "No" otherwise.
                                if (TextUtils.isEmpty(platform_name) || "NULL".equalsIgnoreCase(platform_name)) {
                                    CrashReporter.report(new Exception(
                                            "SetAccountAndPasswordFragment Platform Value Error." +
                                                    " FragmentArg platform=" + platform +
                                                    ",   Log params platform=" + platform_name +
                                                    ",   LocalDataPrvdr platform=" + PreferenceUtils.getString("login_platform", "")
                                    ));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            HashMap<String, String> map = new HashMap<>();
                            map.put("Sns", platform_name);
                            map.put("Status", success ? "Yes" : "No");
                            logEvent("80021", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Code 0 moves to the next step. The other codes handled below open
                        // dialogs or show a message.
                        if (errorCode == 0) {
                            // verify mobile
                            CrashReporter.log("Set account and password completely to RegisterMobileVerifyCodeActivity");

                            // Hides the keyboard before handing over to the host.
                            KeyboardUtils2.hideSoftInput(getActivity(), mobileEdit);

                            listenerRef.get().onGoNextStep(
                                    stepOrder,
                                    platform,
                                    country,
                                    mobile,//手机号
                                    password,//密码
                                    countryInfo,//国家信息
                                    verifySuccessInfo);
                            // Stores the number under "register_mobile_num" only after the
                            // listener call returns.
                            PreferenceUtils.putString("register_mobile_num", mobile);

                        } else if (errorCode == 200105) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(false);
                            builder.setTitle(R.string.tips);
                            builder.setMessage(R.string.bind_phone_failed_other);
                            builder.setPositiveButton(R.string.reLogin, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listenerRef.get().onGoToLoginActivity(mobile);
                                }
                            });

                            builder.setNegativeButton(getString(R.string.please_enter_mobile_number_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//键入手机重新输入
                                    mobileEdit.setFocusable(true);
                                    mobileEdit.setFocusableInTouchMode(true);
                                    mobileEdit.requestFocus();
                                }
                            });
                            builder.create().show();

                        } else if (errorCode == 200100) {// 该手机号已被使用
                            // Shows the phone_not_use message over the mobile field.
                            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
                            shake.duration = 1000L;
                            shake.target(mobileEdit);
                            shwoCroutonText(R.string.phone_not_use);
                        } else if (errorCode == 200109) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCancelable(false);
                            builder
                                    .setTitle(getString(R.string.tips))
                                    .setMessage(R.string.verify_num_too_much);
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create().show();
                        } else {
                            CrashReporter.report(new Exception("SetAccountAndPasswordFragment. CheckPhoneNumberValid failed! code=" + errorCode));
                        }
                    } catch (final Exception e) {
                        hideProgressDialog();
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    hideProgressDialog();
                    CrashReporter.report(e);

                    try {
                        String platform_name = PlatformHelper.getPlatformName(platform);

                        try {
                            if (TextUtils.isEmpty(platform_name) || "NULL".equalsIgnoreCase(platform_name)) {
                                CrashReporter.report(new Exception(
                                        "SetAccountAndPasswordFragment Platform Value Error." +
                                                " FragmentArg platform=" + platform +
                                                ",   Log params platform=" + platform_name +
                                                ",   LocalDataPrvdr platform=" + PreferenceUtils.getString("login_platform", "")
                                ));
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }

                        HashMap<String, String> map = new HashMap<>();
                        map.put("Sns", platform_name);
                        map.put("Status", "No");
                        logEvent("80021", map);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            };

            // The body holds country id, mobile without spaces and check "no". A failed put is
            // only printed, and the request goes out anyway.
            JSONObject params = new JSONObject();
            try {
                params.put("country", country);
                params.put("mobile", mobile);
                params.put("check", "no");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The request is tagged as a mobile registration with the platform argument, and the
            // subscriber above receives the reply.
            FollowActionHelper.verifyMobile(params, VerifyCodeActivity.ActionType.MOBILE_REGISTER, platform)
                    .subscribe(subscriber);
        }
    }

    @Override
    public void onPressedBackBtn() {
        super.onPressedBackBtn();
        // Hides the keyboard after the superclass has handled the back press.
        KeyboardUtils2.hideSoftInput(this.getActivity(), this.mobileEdit);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (childFragmentManagerField != null) {
            try {
                // Not set to null: AndroidX renews the child manager itself after onDetach and fails on a null one.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
