/*
 * Keeps the signed-in user as a lazily loaded singleton cache over the single-row users table, and
 * writes the local follow_user and recent_contacts tables. Saving a user replaces the row and
 * reloads the cache. Logging out blanks the cache at once and purges the database and login cache
 * on WorkerPool, while loggingOut makes getCurrentUser return blank users until the purge ends.
 * Static check methods gate features behind privacy, login and phone-binding dialogs on the top
 * activity, returning true when a dialog was requested. getAppToken looks in memory, then
 * preferences, then the user record.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.live.manager.ZegoEngineManager;
import com.quaronia.live.main.home.views.dialog.ChatPrivacyDialog;
import com.quaronia.live.main.home.views.dialog.LivePrivacyDialog;
import com.quaronia.live.main.home.views.dialog.PayPrivacyDialog;
import com.quaronia.live.main.home.views.dialog.PublishInfoDialog;
import com.quaronia.live.user.teenagers.activity.TeenagerModeActivity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    public interface LogoutCallback {
        void onComplete();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager.
     */
    public static volatile UserManager instance;
    /**
     * Cache of the users row; when its uid is 0, getCurrentUser reloads it from the users table.
     */
    public volatile Me currentUser; 
    /**
     * Set from the start of logout until clearLoginData finishes its purge; while set,
     * getCurrentUser hands out blank users.
     */
    public volatile boolean loggingOut;

    /**
     * In-memory app token; when null or empty, getAppToken looks further.
     */
    public static String appToken;

    public UserManager() {
        currentUser = new Me();
        loggingOut = false;
    }

    /**
     * Reads the cached user without loading it. Example: "3" gives true; "0", "-1" (not digits
     * only) or "99999999999" (too large for int, so parseInt throws and the exception is caught)
     * give false.
     */
    public static boolean hasUnreadBadge() {
        Me me = getInstance().currentUser;
        String badge = me.badge;
        if (TextUtils.isEmpty(badge)) return false;
        try {
            if (TextUtils.isDigitsOnly(badge)) {
                int badgeNum = Integer.parseInt(badge);
                if (badgeNum > 0) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs both a nonzero uid and a non-empty token: uid 5 with an empty token counts as logged
     * out.
     */
    public static boolean isLoggedIn() {        
        Me user = Me.getCurrentUser();
        return !(user.uid == 0 || TextUtils.isEmpty(user.token));
    }


    /**
     * The current account may use only part of the app.
     */
    public static boolean isRestricted() {
        // A null user reads as false here, and the same rule holds in isFrozen and isBanned.
        Me me = Me.getCurrentUser();
        return me != null && me.limit;
    }

    /**
     * The current account is blocked by the service.
     */
    public static boolean isFrozen() {
        Me me = Me.getCurrentUser();
        return me != null && me.isBlocked;
    }

    /**
     * The current account is muted: it may not comment or send messages.
     */
    public static boolean isBanned() {
        Me me = Me.getCurrentUser();
        return me != null && me.muted;
    }

    public static void startTeenagerMode() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // When no top activity is returned, nothing starts.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeenagerModeActivity.class);
        activity.startActivity(intent);
    }

    public interface DoneCallback {
        void done();
    }


    /**
     * A null user or uid 0 is dropped without a callback. The lock covers only the hand-off; the
     * save and the callback run later on a WorkerPool thread.
     */
    public synchronized void saveUserAsync(User user, String token, DoneCallback callback) {
        if (user == null || user.uid == 0) {
            return;
        }

        WorkerPool.execute(() -> saveUserAndDone(user, token, callback));
    }


    private void saveUserAndDone(User user, String token, DoneCallback callback) {
        saveUserInfo(user, token);


        // The callback runs on the worker thread, and only if saveUserInfo returned normally.
        if (callback != null) {
            callback.done();
        }

    }

    /**
     * The guard turns a second call during a running logout into a no-op. The in-memory user is
     * blanked first, the purge runs on WorkerPool, and the SDK reset runs on the calling thread
     * without waiting for the purge.
     */
    public synchronized void logout() {
        if (loggingOut) {
            return;
        }

        CrashReporter.log("UserManager", "logout currentUser id is: " + currentUser.uid);

        loggingOut = true;
        resetCurrentUser();


        WorkerPool.execute(this::clearLoginData);

        logoutSdk();

    }

    private void clearLoginData() {
        // The flag is cleared only after the purge, so getCurrentUser cannot reload the old users
        // row while it is being removed.
        loggingOut = true;
        LoginManager.clearLoginCache();

        SqliteManager.getInstance().purge();

        loggingOut = false;

    }
    /**
     * Fetches the collected-user list, drops entries with uid 0 in handleRelations and rewrites
     * follow_user on WorkerPool.
     */
    public synchronized void fetchRelations() {
        UserInfoProvider.getCollectUserList()
                .subscribe(this::handleRelations);
    }

    /**
     * The fresh user is saved with the token read when the response arrives, not when the request
     * began.
     */
    @SuppressLint("CheckResult")
    public synchronized void refreshUserInfo() {
        CrashReporter.log("UserManager", "refreshInfo");
        final Me me = Me.getCurrentUser();
        UserInfoProvider.loadMe(me, false)
                .subscribe(this::onRefreshed);
    }

    private void handleRelations(LabeledList<UserWithRelation> list) throws Exception {
        // blockingGet does not wait on another thread here: the Flowable comes from an in-memory
        // list, so it filters synchronously.
        List<UserWithRelation> relations = Flowable.fromIterable(list.items).filter(UserManager::isValidRelation).toList().blockingGet();
        saveFollowUsersAsync(relations);
    }

    public static boolean isValidRelation(UserWithRelation r) throws Exception {
        return r.uid != 0;
    }

    private void onRefreshed(Me user) throws Exception {
        saveUserAsync(user, Me.getCurrentUser().token, null);
    }

    public final synchronized void saveFollowUsersAsync(final List<UserWithRelation> relations) {
        WorkerPool.execute(() -> saveFollowUsers(relations));
    }

    public static void saveFollowUsers(List<UserWithRelation> relations) {
        try {
            SqliteManager db = SqliteManager.getInstance();
            // The delete comes before the null or empty check, so it runs for any input, and a
            // null or empty list then inserts nothing.
            db.delete("follow_user", "", new String[]{});

            if (relations == null || relations.isEmpty()) {
                return;
            }

            // One ContentValues per relation, in list order, is written in a single bulkInsert;
            // any exception is printed and not rethrown.
            ContentValues[] cvArray = new ContentValues[relations.size()];
            for (int i = 0, size = relations.size(); i < size; i++) {
                UserWithRelation relation = relations.get(i);
                ContentValues cv = new ContentValues();
                cv.put("uid", relation.uid);
                cv.put("name", relation.name);
                cv.put("remark_name", relation.remarkName);
                cv.put("avatar", relation.avatar);
                cv.put("verified", relation.verified);
                cv.put("verify_type", relation.getVerifyType());
                cv.put("shows_num", relation.showsNum);
                cv.put("followers_num", relation.followersNum);
                cvArray[i] = cv;
            }
            SqliteManager.getInstance().bulkInsert("follow_user", cvArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the reset, then asks the Zego engine to turn custom capture off, with
     * onSdkLogoutResult as callback; an exception is reported with its message instead of being
     * thrown.
     */
    public final void logoutSdk() {
        try {
            Analytics.report("reset_sdk", "logout", "");
            ZegoEngineManager.getInstance().setCustomCapture(false, UserManager::onSdkLogoutResult);
        } catch (Exception e) { 
            Analytics.report("reset_sdk", "logout_error:" + e.getMessage(), "");
        }
    }

    /**
     * The success event is reported whatever the result is; the boolean reaches only the crash
     * log.
     */
    public static void onSdkLogoutResult(boolean result) {
        Analytics.report("reset_sdk", "logout_reset_sdk_succeed", "");
        CrashReporter.log("UserManager", "zego set mode success:" + result);
    }

    /**
     * Any existing row for the uid is deleted before the insert, so repeated calls keep one row
     * per uid with the latest name, avatar, remark and verification. A null user or a database
     * error is printed, and the cursor is closed in finally.
     */
    @WorkerThread
    public synchronized void saveRecentContact(User user) {
        Cursor cursor = null;
        try {
            String[] whereArgs = new String[]{String.valueOf(user.uid)};
            String query = String.format("SELECT * FROM %s WHERE uid = ?", "recent_contacts");
            cursor = SqliteManager.getInstance().rawQuery(query, whereArgs);

            if (cursor != null && cursor.moveToFirst()) {
                SqliteManager.getInstance().delete("recent_contacts", "uid = ?", whereArgs);
            }
            ContentValues cv = new ContentValues();
            cv.put("uid", user.uid);
            cv.put("name", user.name);
            cv.put("avatar", user.avatar);
            cv.put("remark", user.remarkName);
            cv.put("verify_type", user.getVerifyType());
            cv.put("verified", user.verified);
            SqliteManager.getInstance().insert("recent_contacts", cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * The reset must come first: with an old cached user of nonzero uid, the later getCurrentUser
     * call would return that user instead of reading the new row. The table is emptied and
     * refilled with one row that carries the token. getCurrentUser then loads the cache from that
     * row when the blank user has uid 0 and no logout is running; its return value is not used.
     */
    public synchronized void saveUserInfo(@NonNull User user, String token) {
        CrashReporter.log("UserManager", "saveUserInfo");
        resetCurrentUser();
        appToken = token;
        SqliteManager.getInstance().delete("users", null, null);
        ContentValues cv = user.toContentValues();
        cv.put("token", token);
        SqliteManager.getInstance().insert("users", cv);

        UserManager.getInstance().getCurrentUser();
        LiveMessageHelper.getInstance().setSelfUid(user.uid);
        PreferenceUtils.putString("live_share_url", user.liveShareUrl);

    }

    /**
     * Unlike logout, this has no loggingOut guard and no SDK reset, and it clears WebView cookies
     * on the calling thread.
     */
    public void logoutWithCallback(@Nullable LogoutCallback callback) {

        resetCurrentUser();

        WebViewUtils.clearWebViewCookies();
        WorkerPool.execute(() -> clearLocalDataAndNotify(callback));
    }




    /**
     * The callback runs on the WorkerPool thread after the purge; a null callback just skips the
     * notice.
     */
    public static void clearLocalDataAndNotify(LogoutCallback callback) {
        LoginManager.clearLoginCache();

        SqliteManager.getInstance().purge();

        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager is built, and the
     * check inside the lock stops two threads from both constructing it.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    public Me getCurrentUser() {
        // While logging out, a fresh blank Me is returned and not cached, so nothing read now
        // outlives the purge.
        if (loggingOut) {
            return new Me();
        }

        // A cached user with a nonzero uid is returned without touching the database.
        if (currentUser.uid != 0) {
            return currentUser;
        }
        // With no row or on a read error, this blank Me is the one cached, with the share URL
        // attached.
        Me user = new Me();

        Cursor cursor = null;
        try {
            String query = String.format("SELECT * FROM %s LIMIT 1", "users");
            cursor = SqliteManager.getInstance().rawQuery(query, new String[]{});
            if (cursor.moveToFirst()) {
                user = Me.valueOf(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        currentUser = attachShareUrl(user);

        return currentUser;
    }

    /**
     * GROUP BY uid collapses duplicate uids into one row, ORDER BY name sorts them, and rows with
     * uid 0 or below are skipped. On an error the rows read so far are returned after the error is
     * printed and logged.
     */
    @WorkerThread
    public synchronized List<User> getFollowUsers() {
        List<User> relations = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = String.format("SELECT * FROM %s GROUP BY uid ORDER BY name", "follow_user");
            cursor = SqliteManager.getInstance().rawQuery(query, new String[]{});
            while (cursor.moveToNext()) {
                if (cursor.getLong(cursor.getColumnIndex("uid")) <= 0) {
                    continue;
                }
                User relation = new User();
                relation.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
                relation.name = cursor.getString(cursor.getColumnIndex("name"));
                relation.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
                relation.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                relation.verified = cursor.getString(cursor.getColumnIndex("verified"));
                relation.verifyInfo.verifyType = cursor.getInt(cursor.getColumnIndex("verify_type"));
                relation.followersNum = cursor.getInt(cursor.getColumnIndex("followers_num"));
                relation.showsNum = cursor.getInt(cursor.getColumnIndex("shows_num"));

                relations.add(relation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.log("UserManager", "error: " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return relations;
    }

    @WorkerThread
    public synchronized List<User> getRecentContacts() {
        List<User> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = String.format("SELECT * FROM %s", "recent_contacts");
            cursor = SqliteManager.getInstance().rawQuery(query, new String[]{});
            while (cursor.moveToNext()) {
                User contact = new User();
                contact.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
                contact.name = cursor.getString(cursor.getColumnIndex("name"));
                contact.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                contact.remarkName = cursor.getString(cursor.getColumnIndex("remark"));
                // An empty remark falls back to the name; rows with uid 0 or an empty name are
                // then dropped.
                if (TextUtils.isEmpty(contact.remarkName)) {
                    contact.remarkName = contact.name;
                }
                contact.verified = cursor.getString(cursor.getColumnIndex("verified"));
                contact.verifyInfo.verifyType = cursor.getInt(cursor.getColumnIndex("verify_type"));
                if (contact.uid == 0 || TextUtils.isEmpty(contact.name)) {
                    continue;
                }
                result.add(contact);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Reads the cached user without loading it, so it reflects the users row only after
     * getCurrentUser, reloadCurrentUser or saveUserInfo has filled the cache.
     */
    public long getUid() {
        return currentUser.getId();
    }

    /**
     * Runs the same query as getCurrentUser but ignores loggingOut and the cached uid, replacing
     * the cache with the row or a blank Me.
     */
    public Me reloadCurrentUser() {
        Me user = new Me();

        Cursor cursor = null;
        try {
            String query = String.format("SELECT * FROM %s LIMIT 1", "users");
            cursor = SqliteManager.getInstance().rawQuery(query, new String[]{});
            if (cursor.moveToFirst()) {
                user = Me.valueOf(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        currentUser = attachShareUrl(user);

        return currentUser;
    }

    /**
     * Shows nothing unless the top activity is a FragmentActivity; the other show methods below
     * follow the same rule.
     */
    public static void showChatPrivacyDialog() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            ChatPrivacyDialog dialog = ChatPrivacyDialog.newInstance();
            dialog.show(manager, "ChatPrivacyDialog");
        }
    }

    public static void showLivePrivacyDialog() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            LivePrivacyDialog dialog = LivePrivacyDialog.newInstance();
            dialog.show(manager, "LivePrivacyDialog");
        }
    }

    /**
     * The dialog uses the login title and text, and its OK button starts one-key login through
     * onPrivacyConfirm; it is set cancelable, but not by a touch outside.
     */
    public static void showPayDialog() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            CommonDialog.builder(manager)
                    .setCancelable(true)
                    .setTitle(activity.getString(R.string.dialog_title_login))
                    .setCanceledOnTouchOutside(false)
                    .setMessage(activity.getString(R.string.dialog_text_login))
                    .setPositiveText(activity.getString(R.string.dialog_text_ok))
                    .setOnPositiveClickListener(view -> UserManager.onPrivacyConfirm(activity, view))
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
        }
    }

    public static void onPrivacyConfirm(Activity activity, View v) {
        LoginManager.startOneKeyLogin(activity);
    }

    public static void showPayPrivacyDialog() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            PayPrivacyDialog dialog = PayPrivacyDialog.newInstance();
            dialog.show(manager, "ChatPrivacyDialog");
        }
    }

    public static void showPublishInfoDialog() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            PublishInfoDialog dialog = PublishInfoDialog.newInstance();
            dialog.show(manager, "PublishInfoDialog");
        }
    }
    /**
     * Reads the cached flag through needBindPhone, shows the bind dialog when it is set, and
     * returns that flag.
     */
    public static boolean checkBindPhone() {
        boolean needBind = needBindPhone();
        if (needBind) {
            NiceEnvManager.getInstance().showBindPhoneDialog();
        }
        return needBind;
    }
    /**
     * Each check returns true only when it has just shown its dialog. While
     * PrivacyManager.isWelcomeDialogShown() is true, every check returns false and shows nothing.
     */
    public static boolean checkChatPrivacy() {
        if (PrivacyManager.isWelcomeDialogShown()) {
            return false;
        }
        if (!PrivacyManager.isChatInfoAgreed()) {
            showChatPrivacyDialog();
            return true;
        } 
        return false;
    }

    public static boolean checkLivePrivacy() {
        if (PrivacyManager.isWelcomeDialogShown()) {
            return false;
        }
        if (!PrivacyManager.isLiveInfoAgreed()) {
            showLivePrivacyDialog();
            return true;
        }
        return false;
    }

    public static boolean checkPayPrivacy() {
        if (PrivacyManager.isWelcomeDialogShown()) {
            return false;
        }
        if (!PrivacyManager.isPayAgreed()) {
            showPayPrivacyDialog();
            return true;
        }
        return false;
    }

    public static boolean checkPublishInfo() {
        if (PrivacyManager.isWelcomeDialogShown()) {
            return false;
        }
        if (!PrivacyManager.isPublishInfoAgreed()) {
            showPublishInfoDialog();
            return true;
        }
        return false;
    }

    /**
     * Unlike the privacy checks, this ignores the welcome dialog state; when logged out it shows
     * the login dialog from showPayDialog and returns true.
     */
    public static boolean checkLoginDialog() {
        if (isLoggedOut()) {
            showPayDialog();
            return true;
        }
        return false;
    }

    /**
     * Clears both the in-memory token and its stored copy, so getAppToken next falls back to the
     * user record.
     */
    public static void clearAppToken() {
        appToken = null;
        PreferenceUtils.remove("key_app_token");
    }

    /**
     * Logged-out users get null with no lookup. Otherwise the static field is tried, then the
     * stored preference, then the current user's token, which is also saved to preferences when
     * non-empty. Each value found stays in appToken for later calls. Example: an empty field and
     * preference with a user token "t" returns "t".
     */
    @Nullable
    public static String getAppToken() {
        if (!isLoggedIn()) {
            return null;
        }

        if (TextUtils.isEmpty(appToken)) {
            appToken = PreferenceUtils.getString("key_app_token");
            CrashReporter.log("UserManager", "从 mmkv 中获取 appToken");
        }

        if (TextUtils.isEmpty(appToken)) {
            appToken = UserManager.getInstance().getCurrentUser().token;
            CrashReporter.log("UserManager", "从 CurrentUser 中获取 appToken");
            if (!TextUtils.isEmpty(appToken)) {
                PreferenceUtils.putString("5d4c17d40cafb2138e00093c", appToken);
            }
        }
        return appToken;
    }

    /**
     * Reads the cached user directly, without a database load.
     */
    public static boolean needBindPhone() {
        return getInstance().currentUser.isNeedBindPhone;
    }
    

    public static boolean isLoggedOut() {
        return !UserManager.isLoggedIn();
    }

    /**
     * The home page's nearby tab exists while the server keeps the nearby position scene on.
     */
    public static boolean isNearbyEnabled() {
        return RemoteConfigManager.isLocationEnabled();
    }

    /**
     * Nobody signed in: the home page opens on its default tab, whatever index was saved.
     */
    public static boolean forceDefaultTab() {
        return isLoggedOut();
    }

    /**
     * Starts one-key login on the given activity, as onPrivacyConfirm does.
     */
    public void openPrivacySettings(Activity activity) {
        LoginManager.startOneKeyLogin(activity);
    }

    /**
     * Sets liveShareUrl from preferences, falling back to a built-in default, and returns the same
     * Me it changed.
     */
    public static Me attachShareUrl(Me me) {
        me.liveShareUrl = PreferenceUtils.getString("live_share_url", "http://www.live-share.example");
        return me;
    }

    /**
     * Swaps in a new Me instead of clearing fields, so code holding the old object keeps its
     * values.
     */
    public final void resetCurrentUser() {
        currentUser = new Me();
    }
}
