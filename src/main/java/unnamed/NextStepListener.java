package unnamed;

/**
 * The host of the registration steps. A finished step hands on what it gathered: the name of the
 * step it completes ("one", "two", "three"), the platform, country, mobile, password, country
 * info and the verification result.
 */
public interface NextStepListener {
    void onGoNextStep(String currentStep, String platform, String country, String mobile, String password,
                      String countryInfo, String verifyInfo);

    void onGoToLoginActivity(String loginTagEmail);
}
