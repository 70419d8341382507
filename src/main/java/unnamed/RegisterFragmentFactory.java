/*
 * Builds the fragments for the first two registration steps. Each fragment gets its step label, a
 * "next" action button and the sign-up platform, and step two also gets the details collected so
 * far.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.register.fragments.RegisterSetUserInformationFragment_;
import com.quaronia.live.register.fragments.SetAccountAndPasswordFragment_;

/**
 * The first two registration steps: the user's profile (1/3), then account and password (2/3).
 * The third step is picked by the register screen itself.
 */
public final class RegisterFragmentFactory {

    private RegisterFragmentFactory() {
    }

    /**
     * Step one needs only the platform; its label " (1/3)" and step key "one" are fixed here.
     */
    public static Fragment newStepOneFragment(String platform) {
        return RegisterSetUserInformationFragment_.builder()
                .setTxtOrder(" (1/3)").setTxtActionBtnId(R.string.next)
                .setStepOrder("one").setPlatform(platform).buildFragment();
    }

    public static Fragment newStepTwoFragment(String platform, String country, String mobile, String password,
                                              String countryInfo, String verifySuccessInfo) {
        // Carries country, mobile, password and the two info strings on to step two. Unlike step
        // one, this builder finishes with create() rather than buildFragment().
        return SetAccountAndPasswordFragment_.builder()
                .setTxtOrder(" (2/3)").setTxtActionBtnId(R.string.next)
                .setStepOrder("two").setPlatform(platform).setCountry(country)
                .setMobile(mobile).setPassword(password).setCountryInfo(countryInfo)
                .setVerifySuccessInfo(verifySuccessInfo).create();
    }
}
