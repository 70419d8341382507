package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.live.R;

/**
 * Asks the user to confirm the country of a typed number that does not fit the current one (an
 * 11-digit mainland-style number under another country, or a mainland number of another
 * length). The dialog offers the country list or going on with the number as typed.
 */
public final class CountryCodeHelper {

    public interface Listener {
        void onChooseCountry();

        void onContinue();
    }

    private static final CountryCodeHelper INSTANCE = new CountryCodeHelper();

    /**
     * The current country as shown, e.g. "China +86"; named in the dialog.
     */
    private String countryInfo = "";

    private CountryCodeHelper() {
    }

    public static CountryCodeHelper getInstance() {
        return INSTANCE;
    }

    public void setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo == null ? "" : countryInfo;
    }

    public String getCountryInfo() {
        return countryInfo;
    }

    public void checkCountry(FragmentActivity activity, String mobile, final Listener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(activity.getSupportFragmentManager());
        String country = TextUtils.isEmpty(countryInfo) ? activity.getString(R.string.country) : countryInfo;
        builder.message = activity.getString(R.string.phone_country_mismatch, mobile, country);
        builder.positiveText = activity.getString(R.string.choose_country);
        builder.negativeText = activity.getString(R.string.continue_with_number);
        builder.showNegativeButton = true;
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChooseCountry();
            }
        };
        builder.negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContinue();
            }
        };
        builder.show();
    }
}
