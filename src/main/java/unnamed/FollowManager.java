package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the phone's contacts (each name with its number) so the server can match them with its
 * users; the phone-friend lists are read afterwards. The contacts are read on the worker pool and
 * every callback runs on the main thread. A successful upload is remembered in the
 * upload_contacts_already preference.
 */
public final class FollowManager {

    /** The outcome of an upload. */
    public interface FollowListener {
        void onSuccess();

        void onFailure();
    }

    /** The two buttons of the dialog that shows the server's refusal of a first upload. */
    public interface FollowErrorListener {
        void onConfirm();

        void onCancel();
    }

    private static final String TAG = "FollowManager";

    public static volatile FollowManager instance;

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first upload of the contacts of uid. A refusal that carries a message is shown in a
     * dialog whose buttons report to errorListener; an unreadable address book or a failed request
     * reports listener.onFailure.
     */
    public void uploadContacts(String uid, Activity activity, FollowErrorListener errorListener, FollowListener listener) {
        upload(uid, activity, errorListener, listener);
    }

    /** Uploads the contacts of uid again after they changed; any failure reports onFailure. */
    public void updateContacts(String uid, Activity activity, FollowListener listener) {
        upload(uid, activity, null, listener);
    }

    private void upload(final String uid, final Activity activity, final FollowErrorListener errorListener, final FollowListener listener) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    params.put("uid", uid);
                    params.put("contacts", readContacts(activity).toString());
                } catch (Exception e) {
                    Logger.warn(TAG, "contacts not read: " + e);
                    WorkerPool.post(listener::onFailure);
                    return;
                }
                HttpClient.request("social/uploadContacts", params, new AsyncHttpTaskJSONListener() {
                    @Override
                    public boolean shouldCache() {
                        return false;
                    }

                    @Override
                    public void onComplete(String url, JSONObject object) {
                        final int code = object == null ? -1 : object.optInt("code", -1);
                        final String msg = object == null ? "" : object.optString("msg");
                        if (code == 0) {
                            PreferenceUtils.putString("upload_contacts_already", "true");
                        }
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 0) {
                                    listener.onSuccess();
                                } else if (errorListener != null && !TextUtils.isEmpty(msg)
                                        && activity instanceof FragmentActivity && !activity.isFinishing()) {
                                    showRefusal((FragmentActivity) activity, msg, errorListener);
                                } else {
                                    listener.onFailure();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.warn(TAG, "upload failed: " + t);
                        WorkerPool.post(listener::onFailure);
                    }
                }).load();
            }
        });
    }

    private static void showRefusal(FragmentActivity activity, String msg, final FollowErrorListener errorListener) {
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(activity.getSupportFragmentManager());
        builder.message = msg;
        builder.cancelable = false;
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorListener.onConfirm();
            }
        };
        builder.negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorListener.onCancel();
            }
        };
        builder.show();
    }

    /** Every phone number of the address book with its contact's name, as name and mobile. */
    public static JSONArray readContacts(Context context) throws Exception {
        JSONArray contacts = new JSONArray();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("mobile", number.replaceAll("[^0-9+]", ""));
                contacts.put(contact);
            }
        }
        return contacts;
    }
}
