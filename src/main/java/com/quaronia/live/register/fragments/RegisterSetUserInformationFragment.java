/*
 * Collects a nickname, gender, avatar and city for a new account after login by phone number or a
 * third-party platform, pre-filling what the platform profile provides, then validates it and
 * hands off to the hosting activity's NextStepListener. initViews first prepares province and city
 * data, from local string arrays and then from a server list, and fills the shared userInfo JSON.
 * For the "mobile" platform it uses fragment arguments; otherwise it uses a platform loader's
 * callback. fillUserInfo then pushes userInfo into the views and wires the name, avatar and
 * location listeners. A location comes from a picker dialog when online, spinners when offline, or
 * reverse geocoding, all sharing provinceNames, cityItems, provinceIndex, cityIndex and cityId.
 * The title-bar action checks the nickname on the server, validates the form, saves userInfo to
 * preferences and calls onGoNextStep.
 */
package com.quaronia.live.register.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChoosePhotoActivity_;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.ui.activity.RequirePermissions;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RsaUtils;
import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CityItem;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.CroutonStyles;
import unnamed.FacebookUserInfoLoader;
import unnamed.GeoCodeApi;
import unnamed.AppVersionUtils;
import unnamed.NetworkUtils;
import unnamed.KeyboardUtils2;
import unnamed.LocationGuideHelper;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.NextStepListener;
import unnamed.PlatformHelper;
import unnamed.PlatformUserInfoLoader;
import unnamed.PreferenceUtils;
import unnamed.RegexUtils;
import unnamed.SinaUserInfoLoader;
import unnamed.ThirdPartyAppHelper;
import unnamed.WorkerPool;
import unnamed.FollowActionHelper;
import unnamed.UserInfoCallback;
import unnamed.VkUserInfoLoader;
import unnamed.WeChatUserInfoLoader;
import unnamed.XiaomiUserInfoLoader;

@EFragment
@RequirePermissions(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE})
public class RegisterSetUserInformationFragment extends TitledFragment {
	private static final Pattern NAME_PATTERN = Pattern.compile("^([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5])+$");

	// Passed unchanged to onGoNextStep when the form is accepted.
	@FragmentArg
	protected String loginMode = "one";
	// "mobile" selects the argument-based branch in initViews and "facebook" changes avatar
	// handling in fillUserInfo; the value is also turned into the "Sns" analytics field.
	@FragmentArg
	protected String loginPlatform;
	// Copied into userInfo under "wid" only in the "mobile" branch.
	@FragmentArg
	protected String wid;
	// In the "mobile" branch this value is stored under the "token" key of userInfo, while the
	// token field itself goes to onGoNextStep.
	@FragmentArg
	protected String openId;
	@FragmentArg
	protected String token;

	@FragmentArg
	protected String country;
	// Stored in userInfo only after RSA encryption, but passed to onGoNextStep as the field value.
	@FragmentArg
	protected String password;

	@FragmentArg
	protected String wechatUnionId;

	@FragmentArg
	protected String inviteCode;

	@FragmentArg
	protected String titleSuffix;

	// String resource id for the title-bar action button text, resolved with getString in
	// initViews.
	@FragmentArg
	protected int actionTextResId;

	@ViewById
	protected RemoteDraweeView avatarView;
	@ViewById
	protected ImageView verifiedIcon;
	@ViewById
	protected RelativeLayout headerRow;
	@ViewById
	protected TextView avatarHint;
	@ViewById
	protected RelativeLayout avatarRow;
	@ViewById
	protected EditText nameEdit;
	@ViewById
	protected RelativeLayout cityRow;
	@ViewById
	protected TextView locationText;
	@ViewById
	protected RelativeLayout locationRow;
	@ViewById
	protected TextView agreementHint;
	@ViewById
	protected LinearLayout formContainer;
	@ViewById
	protected FrameLayout contentFrame;
	@ViewById
	protected CheckBox maleCheck;
	@ViewById
	protected CheckBox femaleCheck;
	@ViewById
	protected RelativeLayout sexRow;
	boolean nameFocused = false;
	// Limits analytics event "80018" to one send per fragment instance. sendAgreementEvent sets it
	// during initViews, so the same guarded block in the click and text listeners sends nothing
	// afterwards unless initViews returned early.
	private boolean sentSnsEvent;

	// Accumulates registration fields from the platform profile or arguments, then the user's
	// edits. It is serialized to the "user_register_info" preference before the next step.
	JSONObject userInfo = new JSONObject();

	// Numeric id of the chosen city, written to userInfo as "locationId". It stays 0 until a
	// geocode, a name lookup or a picker sets it.
	int cityId = 0;
	// Names currently shown by cityPicker for the selected province, rebuilt by updateCityPicker
	// and indexed by cityPicker's value in the dialog's OK handler.
	String[] cityNames;
	// Parallel to cityItems: provinceNames[i] labels the row cityItems[i], and index 0 holds a
	// placeholder entry rather than a real province.
	String[] provinceNames;
	// Set when the user opens the location chooser; once true, a server province list arriving
	// later no longer replaces provinceNames and cityItems, so indices already shown stay valid.
	boolean citiesLoaded = false;
	// Current selection into cityItems[provinceIndex][cityIndex], set by a geocode match in
	// buildCityArrays, by the pickers or by the spinners.
	int provinceIndex = 0;
	int cityIndex = 0;
	// Location id taken from the weixin profile's "locationid". fillUserInfo turns a positive
	// value into geoLocationCode.
	int avatarLocationId;
	// Row i holds the cities of province i; rows may be rebuilt from local resources or from the
	// server list, which can differ in length.
	CityItem[][] cityItems;
	// Created each time the online location dialog opens; a provincePicker value of 0 is treated
	// as "no location" by validation.
	NumberPicker provincePicker;
	NumberPicker cityPicker;
	/*
	 * This array is for build city information for getUserRevGeoCoding()
	 * It runs parallel to provinceCodeArrays.
	 */
	private static final int[] provinceNameArrays = new int[]{
			R.array.Select,
			R.array.Beijing,
			R.array.Tianjin,
			R.array.Shanghai,
			R.array.Chongqing,
			R.array.Anhui,
			R.array.Fujian,
			R.array.Gansu,
			R.array.Guangdong,
			R.array.Guangxi,
			R.array.Guizhou,
			R.array.Hainan,
			R.array.Hebei,
			R.array.Henan,
			R.array.Heilongjiang,
			R.array.Hubei,
			R.array.Hunan,
			R.array.Jilin,
			R.array.Jiangsu,
			R.array.Jiangxi,
			R.array.Liaoning,
			R.array.InnerMongolia,
			R.array.Ningxia,
			R.array.Qinghai,
			R.array.Shandong,
			R.array.Shanxi,
			R.array.Shaanxi,
			R.array.Sichuan,
			R.array.Tibet,
			R.array.Xinjiang,
			R.array.Yunnan,
			R.array.Zhejiang,
			R.array.HongKong,
			R.array.Macao,
			R.array.Taiwan,
			R.array.Abroad
	};
	// Entry i names a string array of city ids parallel to the city-name array at
	// provinceNameArrays[i]. buildCityArrays reads ids[j] for names[j], so each pair must have at
	// least as many ids as names.
	static final int[] provinceCodeArrays = new int[]{
			R.array.Select0,
			R.array.Beijing1,
			R.array.Tianjin2,
			R.array.Shanghai3,
			R.array.Chongqing4,
			R.array.Anhui5,
			R.array.Fujian6,
			R.array.Gansu7,
			R.array.Guangdong8,
			R.array.Guangxi9,
			R.array.Guizhou10,
			R.array.Hainan11,
			R.array.Hebei12,
			R.array.Henan13,
			R.array.Heilongjiang14,
			R.array.Hubei15,
			R.array.Hunan16,
			R.array.Jilin17,
			R.array.Jiangsu18,
			R.array.Jiangxi19,
			R.array.Liaoning20,
			R.array.InnerMongolia21,
			R.array.Ningxia22,
			R.array.Qinghai23,
			R.array.Shandong24,
			R.array.Shanxi25,
			R.array.Shaanxi26,
			R.array.Sichuan27,
			R.array.Tibet28,
			R.array.Xinjiang29,
			R.array.Yunnan30,
			R.array.Zhejiang31,
			R.array.HongKong32,
			R.array.Macao33,
			R.array.Taiwan34,
			R.array.Abroad35
	};

	// cleared in onDetach so a detached fragment does not keep its child fragment manager
	private static final Field childFragmentManagerField;

	static {
		// Reflection on Fragment's private field; if the lookup throws NoSuchFieldException, the
		// field stays null and onDetach skips its block.
		Field field = null;
		try {
			field = Fragment.class.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		childFragmentManagerField = field;
	}

	// Used only on the offline path; found in initLocationSpinners, and the city spinner is filled
	// each time a province is selected.
	private Spinner provinceSpinner;
	private Spinner citySpinner;

	private Uri avatarUri;

	// Weak reference to the host, set in onAttach only when the context implements
	// NextStepListener.
	private WeakReference<NextStepListener> loginListener;

	// City id as a string, from reverse geocoding or the weixin location id. Empty means no code
	// is known; buildCityArrays matches it against item ids to set provinceIndex and cityIndex.
	private String geoLocationCode;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflateView(R.layout.fragment_register_set_user_infomation, inflater, container, savedInstanceState);
	}

	// Analytics failures are only printed, so a logging error never interrupts a click handler.
	private void logEvent(String eventName, HashMap params) {
		try {
			NiceLogAgent.onActionEvent(getContext(), eventName, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	long lastResumeTime;

	@Override
	public void onResume() {
		super.onResume();
		lastResumeTime = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// For each granted permission in the result, rechecks that all four are held and, if so,
	// starts reverse geocoding. With four grants in one result, getUserRevGeoCoding can therefore
	// be started up to four times.
	@Override
	public final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
		for (Pair<String, Boolean> permissionResult : permissions) {
			if (permissionResult.second) {
				String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_PHONE_STATE};
				if (LocationGuideHelper.hasPermissions(getContext(), perms)) {
					getUserRevGeoCoding();
				}
			}
		}
	}

	@AfterViews
	protected final void initViews() {
		initTitleBar();
		// If the name field already holds text, none of the setup below runs: no data loading,
		// prefill or listener wiring.
		if (!TextUtils.isEmpty(nameEdit.getEditableText().toString())) {
			return;
		}

		// Local defaults give the picker province names before any server data arrives; the city
		// rows stay null until buildCityArrays or the server response fills them.
		provinceNames = getResources().getStringArray(R.array.provinces);

		cityItems = new CityItem[provinceNameArrays.length][];

		// Offline, the spinners are bound at once to the local province names.
		if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
			initLocationSpinners();
		}
		sendAgreementEvent();

		setTitle(getString(R.string.create_a_profile) + titleSuffix);
		setBtnActionText(getString(actionTextResId));

		// The response's "data" array is the server province list; each entry has "cn", "en" and a
		// "sub" array of cities with "cn", "en" and "id".
		FollowActionHelper.fetchAccountInfo("1403613963").subscribe(new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				JSONObject jObj = (JSONObject) o;
				try {

					// JSONObject.getJSONArray throws on a missing key, which lands in the catch
					// below. citiesLoaded blocks replacing the arrays after the user has opened
					// the chooser.
					if (jObj.getJSONArray("data") != null && !citiesLoaded) {
						JSONArray array = jObj.getJSONArray("data");
						// One extra slot for the placeholder at index 0; for example, 34 server
						// provinces give arrays of 35, with provinceNames[1] taken from the
						// server's element 0.
						cityItems = new CityItem[array.length() + 1][];
						provinceNames = new String[array.length() + 1];
						for (int i = 0; i < array.length() + 1; i++) {

							if (i == 0) {
								cityItems[i] = new CityItem[1];
								provinceNames[i] = getResources().getString(R.string.Select);
								CityItem item = new CityItem();
								item.name = getResources().getString(R.string.Select);
								item.id = "0";
								cityItems[0][0] = item;
							} else {
								// The locale decides whether the "cn" or "en" label is shown, for
								// provinces here and for cities below.
								provinceNames[i] = AppVersionUtils.isChineseLocale(NiceApplication.getApplication())
										? array.getJSONObject(i - 1).getString("cn")
										: array.getJSONObject(i - 1).getString("en");
								JSONArray jsonArray = array.getJSONObject(i - 1).getJSONArray("sub");
								cityItems[i] = new CityItem[jsonArray.length()];

								for (int j = 0; j < jsonArray.length(); j++) {
									CityItem cityItem = new CityItem();
									cityItem.name = AppVersionUtils.isChineseLocale(NiceApplication.getApplication())
											? jsonArray.getJSONObject(j).getString("cn")
											: jsonArray.getJSONObject(j).getString("en");
									// Kept as a string; later parsed with Integer.parseInt when a
									// city is chosen, so a non-numeric id fails there.
									cityItem.id = jsonArray.getJSONObject(j).getString("id");

									cityItems[i][j] = cityItem;
								}
							}
						}
						Logger.d("RegisterSetUser", "provinces size is: " + provinceNames.length);
						Logger.d("RegisterSetUser", "citiesArr size is: " + cityItems.length);

						// Rebinds the offline spinners to the server list that just replaced the
						// local one.
						if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
							initLocationSpinners();
						}
					}
				} catch (Exception e) {
					CrashReporter.report(e);
					e.printStackTrace();
				}
			}
		});

		// if the platform is mobile, need to set the password property
		if (TextUtils.equals(loginPlatform, "mobile")) {
			try {
				userInfo.put("platform", loginPlatform);
				// Encrypted with the embedded RSA public key via RsaUtils; a null password is
				// stored as an empty string.
				userInfo.put("password", password != null ? RsaUtils.encrypt(password,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB") : "");
				userInfo.put("wid", wid);
				userInfo.put("token", openId);
				userInfo.put("country", country);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 0 means no platform location, so geoLocationCode becomes empty and
			// updateLocationText falls back to reverse geocoding when no location is shown.
			fillUserInfo(0);
			avatarHint.setText(R.string.add_avatar);

		} else {
			// The stored "login_platform" preference, not the loginPlatform argument, chooses the
			// loader here and the keys handled in the callback.
			String platform = PreferenceUtils.get("login_platform", "");
			avatarLocationId = 0;

			// Maps each platform's profile fields onto the common keys wid, name, gender, avatar
			// and token. Gender is normalized: for example, sina "m" becomes "male", "f" becomes
			// "female" and anything else becomes "secret".
			UserInfoCallback infoCallback = new UserInfoCallback() {
				@Override
				public void onSuccess(String platform, JSONObject result) {
					try {
						switch (platform) {
							case "sina":
								userInfo.put("wid", String.valueOf(result.getLong("id")));
								userInfo.put("name", result.getString("name"));
								userInfo.put("province", String.valueOf(result.getInt("province")));
								userInfo.put("city", String.valueOf(result.getInt("city")));
								userInfo.put("location", result.getString("location"));
								userInfo.put("gender", result.getString("gender").equals("m") ? "male"
										: (result.getString("gender").equals("f") ? "female" : "secret"));
								userInfo.put("avatar", result.getString("avatar_large"));
								userInfo.put("description", result.getString("description"));
								userInfo.put("verified", result.getBoolean("verified") ? "yes" : "no");
								userInfo.put("verified_reason", result.getString("verified_reason"));
								userInfo.put("token", PreferenceUtils.get("weibo_token", ""));
								break;
							case "tencent":
								userInfo.put("wid", PreferenceUtils.get("qq_openid", ""));
								userInfo.put("name", result.getString("nickname"));
								// Male is compared with the localized R.string.male and female
								// with a fixed literal; any other value becomes "secret".
								userInfo.put("gender", result.getString("gender").equals(getString(R.string.male)) ? "male" : (result.getString("gender").equals("女") ? "female" : "secret"));
								userInfo.put("avatar", result.getString("figureurl_qq_2"));
								userInfo.put("token", PreferenceUtils.get("qq_access_token", ""));
								break;
							case "weixin":
								// Sex 1 becomes male, 2 becomes female and anything else becomes
								// secret; the other weixin fields fall back to "" when absent.
								userInfo.put("gender", result.getInt("sex") == 1 ? "male" : (result.getInt("sex") == 2 ? "female" : "secret"));
								userInfo.put("name", result.has("nickname") ? result.getString("nickname") : "");
								userInfo.put("token", result.has("token") ? result.getString("token") : "");
								userInfo.put("wid", result.has("openid") ? result.getString("openid") : "");
								userInfo.put("avatar", result.has("headimgurl") ? result.getString("headimgurl") : "");
								// optInt gives 0 when "locationid" is missing, which leaves
								// geoLocationCode empty in fillUserInfo.
								avatarLocationId = result.optInt("locationid");
								break;
							case "facebook":
								userInfo.put("wid", result.getString("id"));
								userInfo.put("token", result.getString("token"));
								userInfo.put("name", result.getString("nickname"));
								// Any facebook gender other than "male" is stored as "female".
								userInfo.put("gender", result.getString("gender").equals("male") ? "male" : "female");
								userInfo.put("avatar", result.getString("avatar"));
								break;
							case "xiaomi":
								userInfo.put("wid", result.getString("openid"));
								userInfo.put("token", result.getString("access_token"));
								userInfo.put("name", result.getString("bind_name"));
								userInfo.put("avatar", result.getString("avatar"));
								break;
							case "vk":
								userInfo.put("wid", result.getString("id"));
								userInfo.put("token", result.getString("token"));
								userInfo.put("name", result.getString("nickname"));
								userInfo.put("gender", result.getString("gender"));
								userInfo.put("avatar", result.getString("avatar"));
								break;
						}
						// Written after the switch, so even an unmatched platform string is
						// recorded.
						userInfo.put("platform", platform);

						// A JSONException in the switch jumps to the catch, so fillUserInfo is
						// skipped and the form and its listeners stay unset.
						fillUserInfo(avatarLocationId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String paramString, Throwable e) {
					try {
						switch (paramString) {
							case "sina":
								userInfo.put("wid", PreferenceUtils.get("weibo_id", ""));
								userInfo.put("token", PreferenceUtils.get("weibo_token", ""));
								userInfo.put("platform", paramString);
								break;
							case "tencent":
								userInfo.put("wid", PreferenceUtils.get("qq_openid", ""));
								userInfo.put("token", PreferenceUtils.get("qq_access_token", ""));
								userInfo.put("platform", paramString);
								break;
							case "weixin":
								userInfo.put("wid", PreferenceUtils.get("wechat_openid_id", ""));
								userInfo.put("token", PreferenceUtils.get("wechat_token", ""));
								userInfo.put("platform", paramString);
								break;
							case "facebook":
								userInfo.put("wid", PreferenceUtils.get("facebook_id", ""));
								userInfo.put("token", PreferenceUtils.get("facebook_token", ""));
								userInfo.put("platform", paramString);
								break;
							case "xiaomi":
								userInfo.put("platform", paramString);
								break;
							case "vk":
								userInfo.put("platform", paramString);
								break;
						}
						fillUserInfo(avatarLocationId);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					CrashReporter.report("register get user information failed");
					CrashReporter.report(e);
				}
			};
			// An unknown platform only reports an error. fillUserInfo is then never called, so the
			// avatar, location and name-action listeners are never wired.
			PlatformUserInfoLoader infoLoader = null;
			try {
				switch (platform) {
					case "sina":
						infoLoader = new SinaUserInfoLoader();
						break;
					case "tencent":
						infoLoader = new ThirdPartyAppHelper();
						break;
					case "weixin":
						infoLoader = WeChatUserInfoLoader.create();
						break;
					case "facebook":
						infoLoader = new FacebookUserInfoLoader();
						break;
					case "xiaomi":
						infoLoader = new XiaomiUserInfoLoader();
						break;
					case "vk":
						infoLoader = new VkUserInfoLoader();
						break;
				}
				if (infoLoader == null) {
					CrashReporter.report(new Exception("ERROR_PLATFORM_FOR_GETUSERINFO  > " + platform));
				} else {
					infoLoader.setCallback(infoCallback);
					infoLoader.fetchUserInfo(getActivity());
				}
			} catch (Exception e) {
				CrashReporter.report(e);
			}
		}

		// The two checkboxes behave as a radio pair: a click on either forces it on and the other
		// off.
		maleCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sentSnsEvent) {
					sentSnsEvent = true;
					try {
						String sns = PlatformHelper.getPlatformName(loginPlatform);
						HashMap map = new HashMap();
						map.put("Sns", sns);
						logEvent("80018", map);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Crouton.clearCroutonsForActivity(getActivity());
				maleCheck.setChecked(true);
				femaleCheck.setChecked(false);
			}
		});
		femaleCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sentSnsEvent) {
					sentSnsEvent = true;
					try {
						String sns = PlatformHelper.getPlatformName(loginPlatform);
						HashMap map = new HashMap();
						map.put("Sns", sns);
						logEvent("80018", map);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Crouton.clearCroutonsForActivity(getActivity());
				maleCheck.setChecked(false);
				femaleCheck.setChecked(true);
			}
		});

		// toString on the Html result keeps only the text of the prefix; the clickable agreement
		// span is appended after it.
		CharSequence tct = getString(R.string.click_next_agreed);
		agreementHint.setText(Html.fromHtml("<font color=#999999>" + tct + "</font>").toString());
		String userAgreement = getString(R.string.user_agreement);
		SpannableString uasString = new SpannableString(userAgreement);
		uasString.setSpan(new UserAgreementSpan(userAgreement), 0, userAgreement.length(),
				android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementHint.append(uasString);
		// LinkMovementMethod is required for the ClickableSpan to receive taps.
		agreementHint.setMovementMethod(LinkMovementMethod.getInstance());
		// Focus is requested at once, while the soft keyboard is posted with a 200 ms delay.
		WorkerPool.postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyboardUtils2.showSoftInput(getActivity(), nameEdit);
			}
		}, 200);
		nameEdit.requestFocus();
	}

	// Only acts when no location is shown. A known geo code is resolved against local resources;
	// otherwise the device location is requested.
	private void updateLocationText() {
		if (TextUtils.isEmpty(locationText.getText())) {
			if (!TextUtils.isEmpty(geoLocationCode)) {
				buildCityArrays();
				applyGeoLocation();
			}else {
				getUserRevGeoCoding();
			}
		}
	}

	// LocationHelper reports a position, reverseGeocode turns it into a Pair whose first element
	// is the city code, and the arrays and text are updated only while an activity is still
	// attached.
	public void getUserRevGeoCoding() {
		new LocationHelper(new LocationHelper.LocationListener() {
			@Override
			public void onLocationChanged(final LocationHelper.LocationInfo2 location2, int code) {
				GeoCodeApi.reverseGeocode(String.valueOf(location2.latitude), String.valueOf(location2.longitude))
						.subscribe(new Consumer() {
							@Override
							public void accept(Object o) throws Exception {
								Pair codeAndCityInfo = (Pair) o;
								if (getActivity() != null) {
									geoLocationCode = (String) codeAndCityInfo.first;
									buildCityArrays();
									applyGeoLocation();
								}

							}
						});

			}
		}).start(getContext(), true);
	}

	// Shows the province and city at the indices buildCityArrays found. cityId is parsed from the
	// code itself, so a non-numeric code throws after the text is set and is only printed.
	private void applyGeoLocation() {
		try {
			if (!TextUtils.isEmpty(geoLocationCode)) {
				if (TextUtils.isEmpty(locationText.getText())) {    //加一个判断：如果已经选择过省市，就不设定
					locationText.setText(provinceNames[provinceIndex] + " " + cityItems[provinceIndex][cityIndex].name);
					cityId = Integer.valueOf(geoLocationCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// A host that does not implement NextStepListener is reported, and loginListener stays unset.
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			loginListener = new WeakReference<>((NextStepListener) context);
		} catch (ClassCastException e) {
			CrashReporter.report(new Exception(context.toString() + " must implementonUserLoginListener"));
		}
	}

	// Pairs names[j] with ids[j] from the parallel resource arrays for each province. cityItems
	// and provinceNames are rebuilt from the local resources. If the code appears more than once,
	// the last match sets the indices.
	private void buildCityArrays() {
		Resources resources = getResources();
		final int len = provinceNameArrays.length;
		cityItems = new CityItem[len][];
		// applyGeoLocation reads provinceNames with an index from the provinceNameArrays loop, so
		// R.array.provinces must be in the same order.
		provinceNames = resources.getStringArray(R.array.provinces);
		for (int i = 0; i < len; ++i) {
			String[] names = resources.getStringArray(provinceNameArrays[i]);
			String[] ids = resources.getStringArray(provinceCodeArrays[i]);
			cityItems[i] = new CityItem[names.length];
			for (int j = 0, jlen = names.length; j < jlen; ++j) {
				CityItem item = new CityItem();
				item.name = names[j];
				item.id = ids[j];
				if (!TextUtils.isEmpty(geoLocationCode) && item.id.equals(geoLocationCode)) {
					provinceIndex = i;
					cityIndex = j;
				}
				cityItems[i][j] = item;
			}
		}
	}

	// Does nothing when the fragment has no view. The city spinner is only looked up here;
	// provinceSelectedListener fills it.
	final void initLocationSpinners() {
		View view = getView();
		if (view != null) {
			provinceSpinner = (Spinner) view.findViewById(R.id.provinceSpinner);
			ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, provinceNames);
			provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			provinceSpinner.setAdapter(provinceAdapter);
			provinceSpinner.setOnItemSelectedListener(provinceSelectedListener);
			citySpinner = (Spinner) view.findViewById(R.id.citySpinner);
		}
	}

	// Cancels any shown crouton, then shows an alert in croutonContainer for 3,600,000 ms (one
	// hour). In practice it stays until a clearCroutonsForActivity call on user interaction
	// removes it.
	private void showCrouton(int msgRes) {
		try {
			Crouton.cancelAllCroutons();
			Configuration.Builder builder = new Configuration.Builder();
			builder.setDuration(3600000);
			builder.setInAnimation(R.anim.abc_slide_in_top);
			builder.setOutAnimation(R.anim.abc_slide_out_top);
			Configuration config = builder.build();
			if (activityRef != null) {
				Crouton.showText(activityRef.get(), getString(msgRes), CroutonStyles.alertStyle, R.id.croutonContainer, config);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Sends event "80019" with the platform name and "Yes" or "No" for whether validation passed.
	private void logRegisterResult(boolean success) {
		String sns = PlatformHelper.getPlatformName(loginPlatform);
		try {
			HashMap map = new HashMap();
			map.put("Sns", sns);
			map.put("Status", success ? "Yes" : "No");
			logEvent("80019", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// i is a location id; a positive value becomes geoLocationCode. Also wires the name, avatar
	// and location listeners, which exist only after this runs.
	private void fillUserInfo(int i) {
		if (userInfo != null) {
			try {
				if (userInfo.has("avatar")) {
					// Facebook avatars are used as given and recorded as a non-custom avatar URI.
					// For other platforms, a query of the current time makes each URI string
					// distinct.
					if (loginPlatform.equals("facebook")) {
						userInfo.put("custom_avatar", "no");
						userInfo.put("custom_avatar_uri", userInfo.getString("avatar"));
						avatarView.setUri(Uri.parse(userInfo.getString("avatar")));
					} else {
						avatarView.setUri(Uri.parse(userInfo.getString("avatar") + "?" + System.currentTimeMillis()));
					}

				}
				String name = userInfo.has("name") ? userInfo.getString("name") : "";

				if (!TextUtils.isEmpty(name) && !RegexUtils.matches(NAME_PATTERN, name)) {
					name = "";
				}
				// Captured so that pressing the keyboard action with the unchanged prefilled name
				// does nothing but hide the keyboard.
				final String originalName = name;

				nameEdit.setText(name);
				nameEdit.setSelection(nameEdit.getText().length());

				// Runs the same name, gender and location checks as onTitleBarBtnActionClick,
				// without the server nickname check; returning true consumes the editor action.
				nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						String name = String.valueOf(nameEdit.getText());
						if (!name.equals(originalName)) {
							try {
								CrashReporter.log(Log.DEBUG, "RegisterSetUser", "name is : " + name);

								boolean next = false;

								CrashReporter.log(Log.DEBUG, "RegisterSetUser", "next is: " + next);
								// Checks run in order name, gender, location; only the first
								// failure is shown. A provincePicker value of 0 counts as no
								// location even when text is present.
								if (TextUtils.isEmpty(nameEdit.getText().toString())) {
									AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
									shake.duration = 1000L;
									shake.target(nameEdit);
									showCrouton(R.string.nick_name_not_empty);
								} else if (!femaleCheck.isChecked() && !maleCheck.isChecked()) {
									AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
									shake.duration = 1000L;
									shake.target(sexRow);
									showCrouton(R.string.check_sex);
									hideProgressDialog();
									logRegisterResult(false);
								} else if (TextUtils.isEmpty(locationText.getText())
										|| (provincePicker != null && (provincePicker.getValue() == 0))) {
									AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
									shake.duration = 1000L;
									shake.target(locationRow);
									showCrouton(R.string.check_location);
									hideProgressDialog();
									logRegisterResult(false);
								} else {
									// can be registered
									logRegisterResult(true);
									try {
										userInfo.put("name", nameEdit.getText().toString());
										userInfo.put("gender", maleCheck.isChecked() ? "male" : "female");
										userInfo.put("location", locationText.getText().toString());
										userInfo.put("locationId", cityId);
										// The preference is written before onGoNextStep, so the
										// next step can read the complete userInfo.
										PreferenceUtils.put("user_register_info", userInfo.toString());
										Logger.d("RegisterSetUser", "btnRegisterOnClickListener click");
										CrashReporter.report("Set user infomation completely to SetAccAndPasswordActivity");
										KeyboardUtils2.hideSoftInput(getActivity(), nameEdit);

										loginListener.get()
												.onGoNextStep(loginMode, loginPlatform, RegisterSetUserInformationFragment.this.country,
														RegisterSetUserInformationFragment.this.token, RegisterSetUserInformationFragment.this.password,
														RegisterSetUserInformationFragment.this.wechatUnionId,
														RegisterSetUserInformationFragment.this.inviteCode);
									} catch (Exception e) {
										e.printStackTrace();
										CrashReporter.report("register set information in userInfo failed");
										CrashReporter.report(e);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								CrashReporter.report(e);
							}
						}

						KeyboardUtils2.hideSoftInput(getActivity(), v);
						return true;
					}
				});

				nameEdit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Crouton.clearCroutonsForActivity(getActivity());
						if (!nameFocused) {
							nameFocused = true;
						}
					}
				});
				nameEdit.addTextChangedListener(nameWatcher);
				nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Crouton.clearCroutonsForActivity(getActivity());
					}
				});
				// Only sets the checkboxes when a gender is known; "secret" leaves both unchecked
				// and fails validation until the user picks one.
				String gender = userInfo.has("gender") ? userInfo.getString("gender") : "";
				if (!TextUtils.isEmpty(gender)) {
					maleCheck.setChecked(gender.equals("male"));
					femaleCheck.setChecked(gender.equals("female"));
				}

				if (userInfo.has("verified") && userInfo.getString("verified").equals("yes")) {
					verifiedIcon.setVisibility(View.VISIBLE);
				}

				// A prefilled location also sets cityId by name; a non-empty location then makes
				// updateLocationText skip geocoding.
				String location = userInfo.has("location") ? userInfo.getString("location") : "";
				if (!TextUtils.isEmpty(location)) {
					locationText.setText(location);
					findCityIdByName(location);
				}

				String customAvatarUri = userInfo.has("custom_avatar_uri") ? userInfo.getString("custom_avatar_uri") : "";
				if (!TextUtils.isEmpty(customAvatarUri)) {
					avatarView.setUri(Uri.parse(customAvatarUri));
				}

				geoLocationCode = (i > 0) ? String.valueOf(i) : "";

				updateLocationText();

				avatarRow.setOnClickListener(avatarClickListener);
				locationRow.setOnClickListener(locationClickListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Splits on a single space and matches the second token against every city, taking the first
	// match. For example, "Guangdong Shenzhen" looks up "Shenzhen". Text with no space throws on
	// sp[1], which is caught and leaves cityId unchanged.
	private void findCityIdByName(String location) {
		try {
			String[] sp = location.split(" ");

			for (CityItem[] items : cityItems) {
				for (CityItem ci : items) {
					if (sp[1].equals(ci.name)) {
						cityId = Integer.valueOf(ci.id);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPressedBackBtn() {
		// Hides the keyboard first so it does not stay open over the previous screen.
		KeyboardUtils2.hideSoftInput(activityRef.get(), nameEdit);
		super.onPressedBackBtn();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early for result code 5 and for anything other than RESULT_OK, so super is not
		// called in those cases.
		if (resultCode == 5) {
			return;
		}

		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		Logger.d("RegisterSetUser", "requestCode is: " + requestCode);
		// Request code 3 matches avatarClickListener; the chosen image arrives as the "uri" string
		// extra.
		if (requestCode == 3) {
			changeAvatar(Uri.parse(data.getExtras().getString("uri")));
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// Fills the city spinner for the chosen province and resets cityIndex. A province with a
	// single entry, such as the placeholder row, sets cityId and the text at once and hides both
	// spinners.
	AdapterView.OnItemSelectedListener provinceSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
			provinceIndex = provinceSpinner.getSelectedItemPosition();
			cityIndex = 0;
			int citiesLen = cityItems[position].length;
			String[] cities = new String[citiesLen];
			for (int i = 0; i < citiesLen; ++i) {
				cities[i] = cityItems[position][i].name;
			}
			ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cities);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			citySpinner.setAdapter(adapter1);
			// Setting a new adapter fires one automatic city selection; this flag makes
			// citySelectedListener ignore that first callback.
			skipCitySelection = true;
			citySpinner.setOnItemSelectedListener(citySelectedListener);
			if (citiesLen ==1) {
				try {
					cityId = Integer.parseInt(cityItems[provinceIndex][0].id);
					String province = provinceSpinner.getSelectedItem().toString();
					locationText.setText(province);
					locationText.setVisibility(View.VISIBLE);
					provinceSpinner.setVisibility(View.GONE);
					citySpinner.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private boolean skipCitySelection = true;

	// Handles a real city choice: stores the index and parsed id, shows "province city" and hides
	// the spinners.
	AdapterView.OnItemSelectedListener citySelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
			if (skipCitySelection) {
				skipCitySelection = false;
				return;
			}
			try {
				cityIndex = citySpinner.getSelectedItemPosition();
				cityId = Integer.parseInt(cityItems[provinceIndex][cityIndex].id);
				String province = provinceSpinner.getSelectedItem().toString();
				String city = citySpinner.getSelectedItem().toString();
				locationText.setText(province + " " + city);
				locationText.setVisibility(View.VISIBLE);
				provinceSpinner.setVisibility(View.GONE);
				citySpinner.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// Trims the name and writes it back, then asks the server to check it. Success runs local
	// validation and the hand-off; failure shows an alert.
	@Override
	public void onTitleBarBtnActionClick() {
		// validate the nickname
		final String name = nameEdit.getText().toString().trim();
		try {
			nameEdit.setText(name);
		} catch (Exception e) {
			e.printStackTrace();
		}

		FollowActionHelper.checkNickname(name).subscribe(new Action() {
			@Override
			public void run() {
				try {
					boolean next = true;
					CrashReporter.log(Log.DEBUG, "RegisterSetUser", "name is : " + name);
					CrashReporter.log(Log.DEBUG, "RegisterSetUser", "next is: " + next);
					if (TextUtils.isEmpty(nameEdit.getText().toString())) {
						AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
						shake.duration = 1000L;
						shake.target(nameEdit);
						showCrouton(R.string.nick_name_not_empty);
						return;
					} else if (!femaleCheck.isChecked() && !maleCheck.isChecked()) {
						AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
						shake.duration = 1000L;
						shake.target(sexRow);
						showCrouton(R.string.check_sex);
						hideProgressDialog();
						logRegisterResult(false);
						return;
					} else if (TextUtils.isEmpty(locationText.getText())
							|| (provincePicker != null && (provincePicker.getValue() == 0))) {
						AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
						shake.duration = 1000L;
						shake.target(locationRow);
						showCrouton(R.string.check_location);
						hideProgressDialog();
						logRegisterResult(false);
						return;
					} else {
						logRegisterResult(true);
						try {
							userInfo.put("name", nameEdit.getText().toString());
							userInfo.put("gender", maleCheck.isChecked() ? "male" : "female");
							userInfo.put("location", locationText.getText().toString());
							userInfo.put("locationId", cityId);
							PreferenceUtils.put("user_register_info", userInfo.toString());
							Logger.d("RegisterSetUser", "btnRegisterOnClickListener click");
							CrashReporter.report("Set user infomation completely to SetAccAndPasswordActivity");
							KeyboardUtils2.hideSoftInput(getActivity(), nameEdit);

							loginListener.get()
									.onGoNextStep(loginMode, loginPlatform, RegisterSetUserInformationFragment.this.country,
											RegisterSetUserInformationFragment.this.token, RegisterSetUserInformationFragment.this.password,
											RegisterSetUserInformationFragment.this.wechatUnionId,
											RegisterSetUserInformationFragment.this.inviteCode);
						} catch (Exception e) {
							e.printStackTrace();
							CrashReporter.report("register set information in userInfo failed");
							CrashReporter.report(e);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					CrashReporter.report(e);
				}
			}
		}, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				Throwable throwable = (Throwable) o;
				logRegisterResult(false);

				if (throwable != null && throwable.getMessage() != null) {
					// An error message of "201208" shows name_is_illegal; any other message, or
					// none, shows network_error.
					if (throwable.getMessage().equals("201208")) {
						showCrouton(R.string.name_is_illegal);
					} else {
						showCrouton(R.string.network_error);
					}

					CrashReporter.report(new Exception("Register Set User Infomation ERROR! errer info > " + throwable.getMessage()));
					return;
				}
				showCrouton(R.string.network_error);
				CrashReporter.report(new Exception("Register Set User Infomation ERROR! _________NULL"));
			}
		});
	}

	// Any edit clears alerts and may send the one-time "80018" event.
	private TextWatcher nameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!sentSnsEvent) {
				sentSnsEvent = true;
				try {
					String sns = PlatformHelper.getPlatformName(loginPlatform);
					HashMap map = new HashMap();
					map.put("Sns", sns);
					logEvent("80018", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Crouton.clearCroutonsForActivity(getActivity());
		}
	};

	// Opening the chooser sets citiesLoaded, so later server data cannot change indices. Offline,
	// the inline spinners are shown; online, a dialog with two NumberPickers is built.
	private View.OnClickListener locationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (!sentSnsEvent) {
				sentSnsEvent = true;
				try {
					String sns = PlatformHelper.getPlatformName(loginPlatform);
					HashMap map = new HashMap();
					map.put("Sns", sns);
					logEvent("80018", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Crouton.clearCroutonsForActivity(getActivity());
			citiesLoaded = true;
			if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
				if (provinceSpinner == null) {
					initLocationSpinners();
				}
				locationText.setVisibility(View.GONE);
				provinceSpinner.setVisibility(View.VISIBLE);
				citySpinner.setVisibility(View.VISIBLE);
			} else {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.update_location_dialog, null, false);
				provincePicker = (NumberPicker) dialogView.findViewById(R.id.province);
				provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						Logger.d("RegisterSetUser", "province i is:" + oldVal + " i2 is:" + newVal);
						// Changing province resets the city to the first entry and refills the
						// city picker.
						provinceIndex = newVal;
						cityIndex = 0;
						updateCityPicker(provinceIndex);
					}
				});
				cityPicker = (NumberPicker) dialogView.findViewById(R.id.city);
				cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						Logger.d("RegisterSetUser", "city i is:" + oldVal + " i2 is:" + newVal);
						cityIndex = newVal;

					}
				});

				// Falls back to local names if no province list is loaded.
				if (provinceNames == null || provinceNames.length == 0 || provinceNames.length < 0) {
					provinceNames = getResources().getStringArray(R.array.provinces);
				}
				// The range must match the displayed array: 0 to length - 1.
				provincePicker.setMaxValue(provinceNames.length - 1);
				provincePicker.setMinValue(0);
				provincePicker.setDisplayedValues(provinceNames);
				provincePicker.setValue(provinceIndex);
				updateCityPicker(provinceIndex);

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Debug logging sits in its own try, so an index error here does not stop
						// the selection from being applied.
						try {
							CrashReporter.log(Log.DEBUG, "RegisterSetUser", "provinceIndex:" + provinceIndex + ", cityIndex:" + cityIndex);
							CrashReporter.log(Log.DEBUG, "RegisterSetUser", "province:" + provinceNames[provincePicker.getValue()]
									+ ", city:" + cityNames[cityPicker.getValue()]);
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							if (provincePicker.getValue() == 0) { // the placeholder entry is not a location
								locationText.setText(R.string.choose_location_mandatory);
							} else {
								StringBuilder buffer = new StringBuilder();
								buffer.append(provinceNames[provincePicker.getValue()]).append(" ");
								buffer.append(cityNames[cityPicker.getValue()]);
								locationText.setText(buffer.toString());
								// The id comes from the same city items the pickers display.
								cityId = Integer.parseInt(cityItems[provincePicker.getValue()][cityPicker.getValue()].id);
							}
						} catch (Exception e) {
							CrashReporter.report(e);
							// Any failure while applying the choice falls back to cityId 1 and a
							// fixed location text.
							cityId = 1;
							locationText.setText("北京 其他");
						}

					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setView(dialogView);
				AlertDialog d = builder.create();
				d.show();
			}
		}
	};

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

	// A null URI changes nothing. Otherwise, the avatar is marked custom, and fillUserInfo shows
	// custom_avatar_uri in preference to the platform avatar.
	public void changeAvatar(Uri outputFileUri) {
		try {
			avatarUri = outputFileUri;

			if (avatarUri != null) {
				userInfo.put("custom_avatar", "yes");
				userInfo.put("custom_avatar_uri", avatarUri.toString());
				avatarView.setUri(outputFileUri);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Rebuilds cityNames from cityItems[provinceIndex] and shows them, then selects the cityIndex
	// field rather than a value passed in. A null row throws, and the report includes the array
	// sizes.
	@TargetApi(11)
	final void updateCityPicker(int provinceIndex) {
		try {
			if (cityItems == null) {
				cityItems = new CityItem[provinceNameArrays.length][];
				CrashReporter.report(new Exception("Rebuild CitiesArr Exception"));
			}
			cityNames = new String[cityItems[provinceIndex].length];

			for (int i = 0; i < cityItems[provinceIndex].length; i++) {
				cityNames[i] = cityItems[provinceIndex][i].name;
			}
			int n = cityNames.length;

			// growing: set the displayed values before the range; shrinking: set the range before the values

			if ((n - 1) > cityPicker.getMaxValue()) {        //the same to (n > (cityPicker.getMaxValue() + 1))
				cityPicker.setMinValue(0);
				cityPicker.setDisplayedValues(cityNames);
				cityPicker.setMaxValue(n - 1);    // set MaxValue after
			} else {
				cityPicker.setMinValue(0);
				cityPicker.setMaxValue(n - 1);    // set MaxValue before
				cityPicker.setDisplayedValues(cityNames);
			}

			cityPicker.setValue(this.cityIndex);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			CrashReporter.report(e);
		} catch (Exception e) {
			CrashReporter.report("SET_CITY_PICKER_VALUE_EXCEPTION = " + e.getMessage()
					+ ";   citiesArr = " + (cityItems == null ? "NULL" : (cityItems.length + ";   provinces = " + (provinceNames == null ? "NULL" : provinceNames.length))));
			e.printStackTrace();
		}
	}

	// Alerts are cleared before routing, so any click dismisses the current one.
	@Override
	public void onClick(View v) {
		Crouton.clearCroutonsForActivity(getActivity());
		int id = v.getId();
		if (id == R.id.titlebar_return) {
			onPressedBackBtn();
		} else if (id == R.id.titlebar_action_btn) {
			onTitleBarBtnActionClick();
		} else {
			super.onClick(v);
		}
	}

	// Hides the keyboard and opens the photo chooser with the camera enabled; the result comes
	// back to onActivityResult with request code 3.
	private View.OnClickListener avatarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!sentSnsEvent) {
				sentSnsEvent = true;
				try {
					String sns = PlatformHelper.getPlatformName(loginPlatform);
					HashMap map = new HashMap();
					map.put("Sns", sns);
					logEvent("80018", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Crouton.clearCroutonsForActivity(getActivity());
			KeyboardUtils2.hideSoftInput(getActivity(), nameEdit);
			Intent i = ChoosePhotoActivity_.intent(getActivity()).setNeedCamera(true).get();
			startActivityForResult(i, 3);
		}
	};

	// Sends the one-time "80018" event with the platform name.
	private void sendAgreementEvent() {
		if (!sentSnsEvent) {
			sentSnsEvent = true;
			try {
				String sns = PlatformHelper.getPlatformName(loginPlatform);
				HashMap map = new HashMap();
				map.put("Sns", sns);
				logEvent("80018", map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	// Clickable span over the agreement link text in agreementHint.
	final class UserAgreementSpan extends ClickableSpan {

		String agreementText;

		public UserAgreementSpan(String text) {
			this.agreementText = text;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// getResources needs an attached fragment, so the custom colour is skipped once
			// detached; the underline is removed either way.
			if (isAdded()) {
				// overriding to remove ugly blue color and line.
				ds.setColor(getResources().getColor(R.color.agreement_color));
			}
			ds.setUnderlineText(false);
		}

		/**
		 * Opens the agreement page in WebViewActivityV2 with a title, a fixed URL and sharing
		 * turned off, then hides the keyboard.
		 */
		@Override
		public void onClick(View widget) {
			//用户注册点击用户协议事件
			Crouton.clearCroutonsForActivity(getActivity());
			Intent intent = new Intent(getActivity(), WebViewActivityV2.class);
			intent.putExtra("title", getString(R.string.user_agreement_title));
			intent.putExtra("url", "http://www.agreement.example/agreement");
			intent.putExtra("share", false);

			startActivity(intent);
			KeyboardUtils2.hideSoftInput(activityRef.get(), nameEdit);
		}

	}
}
