/*
 * Runs a three-step sign-up inside one activity by swapping fragments. onCreate shows step one.
 * Each step reports back through onGoNextStep, which stores the entered values in fields and moves
 * on: step one opens step two, step two opens a step-three screen chosen from a stored preference,
 * and step three fills registerData and calls startRegister. Each step's fragment is cached in a
 * field and built only when that field is null. onBackPressed goes back one step by checking which
 * fields are set, and leaving the flow clears the caches.
 */
package com.quaronia.live.register.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.quaronia.live.R;
import com.quaronia.live.login.activities.LoginActivity_;
import com.quaronia.live.register.fragments.RegisterMobileVerifyCodeFragment_;
import com.quaronia.live.register.fragments.RegisterSetUserInformationFragment_;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

import unnamed.CrashReporter;
import unnamed.NextStepListener;
import unnamed.RegisterFragmentFactory;
import unnamed.RsaUtils;
import unnamed.PreferenceUtils;

@EActivity
public class RegisterActivity extends BaseRegisterActivity implements NextStepListener {
    /**
     * A non-null field means that step has been reached, and onBackPressed reads this to pick
     * where to go back to.
     */
    private Fragment firstFragment; // 注册第一步
    private Fragment secondFragment; // 注册第二步
    private Fragment thirdFragment; // 注册第三步

    /**
     * These hold the values from the latest onGoNextStep call and feed the step-two and step-three
     * builders and the final registerData.
     */
    private String mobile;
    private String country;
    private String password;
    private String verifyCode;
    private String tokenJson;

    @Override
    public void onBackPressed() {
        // After clearing pending Crouton messages, it tests the deepest step first: on step three,
        // back re-shows step two; on step two, it re-shows step one; otherwise it leaves the flow.
        Crouton.clearCroutonsForActivity(this);
        // 如果是在第三个界面,则返回第二个界面
        if (thirdFragment != null) {
            getVersion();
        } else if (secondFragment != null) {
            logRegisterCall();
        } else {
            exitRegister();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In RegisterActivity_ the platform extra is copied before this onCreate runs, so the
        // step-one factory receives it.
        logRegisterCall();
    }

    @Override
    protected final void exitRegister() {
        super.exitRegister();

        // Only the step-one cache is dropped here; the step-two and step-three fields are left as
        // they are.
        firstFragment = null;
    }

    /**
     * Shows step one, building it only when the cache is empty. It then drops the step-two and
     * step-three caches so that moving forward again rebuilds them with fresh values.
     */
    private void logRegisterCall() {
        if (null == firstFragment) {
            firstFragment = RegisterFragmentFactory.newStepOneFragment(platform);
        }
        replaceFragment(firstFragment, true);
        secondFragment = null;
        thirdFragment = null;
    }

    /**
     * Shows step two. A cached fragment is reused with the values it was built with, so after
     * backing up from step three it keeps its earlier inputs. Only the step-three cache is
     * dropped.
     */
    private void getVersion() {
        if (null == secondFragment) {
            secondFragment = RegisterFragmentFactory.newStepTwoFragment(platform, country, mobile, password,
                    verifyCode, tokenJson);
        }
        replaceFragment(secondFragment, true);
        thirdFragment = null;
    }

    @Override
    protected final void openRecommendUser() {
        super.openRecommendUser();

        // Leaving the flow clears every cached step, so a later visit starts with new fragments.
        resetFragments();
    }

    @Override
    protected final void openMainActivity(JSONObject jsonObject) {
        super.openMainActivity(jsonObject);

        resetFragments();
    }

    @Override
    public void onGoNextStep(final String currentStep, final String platform, final String country,
                             final String mobile, final String password,
                             final String verifyCode, final String tokenJson) {
        // Every call overwrites all stored values, including the inherited platform, before acting
        // on the step. currentStep must not be null, because a switch on a null String throws
        // NullPointerException.
        this.platform = platform;
        this.country = country;
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
        this.tokenJson = tokenJson;
        switch (currentStep) {
            case "one":
                getVersion();
                break;
            case "two":
                if (null == thirdFragment) {
                    // The stored "register_step_three" value picks the step-three screen and
                    // defaults to "step_verifycode". An unrecognised value falls to default, which
                    // builds the same verify-code screen.
                    String latestRegisterStep = PreferenceUtils.getString(
                            "register_step_three",
                            "step_verifycode");
                    switch (latestRegisterStep) {
                        case "step_verifycode":
                            thirdFragment = RegisterMobileVerifyCodeFragment_
                                    .builder().setTxtOrder(" (3/3)").setTxtActionBtnId(R.string.complete)
                                    .setStepOrder("three").setPlatform(platform).setCountry(country)
                                    .setMobile(mobile).setPassword(password).setCountryInfo(verifyCode)
                                    .setVerifySuccessInfo(tokenJson).buildFragment();
                            break;
                        case "step_userinfo":
                            thirdFragment = RegisterSetUserInformationFragment_
                                    .builder().setTxtOrder(" (3/3)").setTxtActionBtnId(R.string.complete)
                                    .setStepOrder("three").setPlatform(platform).setCountry(country)
                                    .setMobile(mobile).setPassword(password).setCountryInfo(verifyCode)
                                    .setVerifySuccessInfo(tokenJson).buildFragment();
                            break;
                        default:
                            thirdFragment = RegisterMobileVerifyCodeFragment_
                                    .builder().setTxtOrder(" (3/3)").setTxtActionBtnId(R.string.complete)
                                    .setStepOrder("three").setPlatform(platform).setCountry(country)
                                    .setMobile(mobile).setPassword(password).setCountryInfo(verifyCode)
                                    .setVerifySuccessInfo(tokenJson).buildFragment();
                            break;
                    }
                }
                // A cached step three is reused, so its earlier inputs stand.
                replaceFragment(thirdFragment, true);
                break;
            case "three":
                // The outer try guards startRegister. The inner one lets registration start even
                // if building registerData failed part way.
                try {
                    try {
                        // 第三步完成注册时, 也在此设置基本信息
                        final JSONObject tokenObject = new JSONObject(tokenJson);
                        // registerData is reassigned only if the stored text parses. An empty
                        // or malformed value throws before assignment, so the previous object is
                        // kept. The fields below are then skipped.
                        registerData = new JSONObject(PreferenceUtils.getString(
                                "user_register_info", ""));
                        registerData.put("bind_mobile", "yes");
                        registerData.put("mobile", mobile);
                        registerData.put("country", country);
                        // If tokenJson has no "token" key, mobile_token is set to an empty string
                        // rather than throwing.
                        registerData.put("mobile_token", tokenObject.has("token") ? tokenObject
                                .getString("token") : "");
                        // The stored password is the RsaUtils.encrypt result for the plain
                        // password and the inline key string, not the plain text.
                        registerData
                                .put("password",
                                        RsaUtils
                                                .encrypt(password,
                                                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                        if (!TextUtils.isEmpty(platform)
                                && platform.equals("mobile")) {
                            // Unlike the has check above, getString throws JSONException when
                            // "token" is absent. For the mobile platform a missing token therefore
                            // ends the block here, with the earlier fields already written.
                            registerData.put("token", tokenObject.getString("token"));
                            registerData.put("wid", mobile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter
                                .log("set bind mobile userInfo error");
                        CrashReporter.logException(e);
                    }
                    // Runs whether or not the inner block succeeded, using registerData as it
                    // stands.
                    startRegister();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.log("onVerifyCodeSuc exception in RegisterMobileVerfyCodeActivity");
                    CrashReporter.logException(e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGoToLoginActivity(String loginTagEmail) {
        // The login screen gets loginTagEmail through its phoneNum extra. This activity then
        // finishes and clears its cached steps.
        Intent intent = LoginActivity_.intent(RegisterActivity.this)
                .phoneNum(loginTagEmail).get();
        startActivity(intent);
        RegisterActivity.this.finish();
        resetFragments();
    }

    private void resetFragments() {
        firstFragment = null;
        secondFragment = null;
        thirdFragment = null;
    }

}
