package unnamed;

/**
 * Remembers small results by key across launches (in the app preferences) and hands the stored
 * value to whoever asks for it, e.g. whether the signature-name tip was already shown.
 */
public final class SignatureNameHelper {

    public interface Callback {
        /** data is the value stored for the key, "" when none was stored. */
        void onResult(String data);
    }

    private static final SignatureNameHelper INSTANCE = new SignatureNameHelper();

    public static SignatureNameHelper getInstance() {
        return INSTANCE;
    }

    /** Reads the value stored for key and gives it to callback right away. */
    public void registerCallback(String key, Callback callback) {
        callback.onResult(PreferenceUtils.getString(key, ""));
    }

    public static void setResult(String key, String value) {
        PreferenceUtils.putString(key, value);
    }
}
