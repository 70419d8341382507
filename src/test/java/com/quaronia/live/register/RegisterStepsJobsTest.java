/*
 * Robolectric tests drive the coin-protection phone check, the register steps up to a taken
 * number, and the photo step's camera button against a LocalApi that answers named endpoints with
 * set JSON and keeps the last request to each. Each test opens its screens through open, which
 * records every controller so tearDown can walk each one down its lifecycle. tap moves the shadow
 * clock two seconds before clicking, then drains the main looper. current, awaitStep and step poll
 * the fragment in the shared container until the expected step view is present.
 */
package com.quaronia.live.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.login.activities.LoginActivity_;
import com.quaronia.live.login.activities.VerifyNiceCoinActivity_;
import com.quaronia.live.login.fragments.NiceCoinFillVerifyCodeFragment;
import com.quaronia.live.login.fragments.NiceCoinVerifyFragment;
import com.quaronia.live.p_camera.CameraActivity2_;
import com.quaronia.live.register.activities.PhotoAdapterActivity_;
import com.quaronia.live.register.activities.RegisterActivity_;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.CommonDialog;

/** The register and login steps the other tests leave: the coin-transfer phone check and the taken number at the register step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsJobsTest {

    /**
     * Controllers of every activity a test opened, in opening order; the camera test reaches its
     * own screen as the first entry.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // The state is read once, before any call, so the checks below step down from it: a
            // RESUMED activity gets pause, stop and destroy, a CREATED one only destroy, and a
            // DESTROYED one none.
            Lifecycle.State state = ((ComponentActivity) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                controller.destroy();
            }
        }
        // Draining the looper lets work posted during destroy run before LocalApi.signOut, so it
        // cannot leak into the next test.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    @Test
    public void coinProtectionSendsTheCodeShowsTheNumberAndASixDigitCodeCloses() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The expected "+86 138 0000 0001" pairs the code from country_info with the
            // eleven-digit number split 3-4-4; the next test's seven-digit Canadian number stays
            // unsplit.
            api.answer("account/transferCoinSend", "{\"code\":0,\"data\":{\"mobile\":\"13800000001\",\"country\":\"1\",\"country_info\":\"China +86\"}}")
                    .answer("account/verifyCode", "{\"code\":0,\"data\":{}}");
            FragmentActivity screen = open(VerifyNiceCoinActivity_.class, VerifyNiceCoinActivity_.intent(RuntimeEnvironment.getApplication()).get());
            NiceCoinVerifyFragment first = (NiceCoinVerifyFragment) current(screen);
            assertEquals(screen.getString(R.string.nice_coin_protect_step_one), ((TextView) first.getView().findViewById(R.id.tv_content_one)).getText().toString());
            tap(first.getView().findViewById(R.id.btn_phone_verify));
            NiceCoinFillVerifyCodeFragment fill = awaitStep(screen, NiceCoinFillVerifyCodeFragment.class);
            assertEquals("+86 138 0000 0001", fill.getView().<TextView>findViewById(R.id.tv_phone).getText().toString());
            // A six-digit code is submitted; the activity finishing is the pass signal, and the
            // request body must carry the code.
            fill.editTextVerificationCode.setText("123456");
            tap(fill.getView().findViewById(R.id.btnReturnText));
            LocalApi.await("the check passed", screen::isFinishing);
            assertTrue(api.last("account/verifyCode").body, api.last("account/verifyCode").body.contains("123456"));
        }
    }

    @Test
    public void coinProtectionRefusesAShortOrWrongCodeAndBackReturnsToTheFirstStep() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // verifyCode answers a non-zero code here, so even a well-formed code is refused.
            api.answer("account/transferCoinSend", "{\"code\":0,\"data\":{\"mobile\":\"5551234\",\"country\":\"2\",\"country_info\":\"Canada +1\"}}")
                    .answer("account/verifyCode", "{\"code\":200106,\"msg\":\"bad\"}");
            FragmentActivity screen = open(VerifyNiceCoinActivity_.class, VerifyNiceCoinActivity_.intent(RuntimeEnvironment.getApplication()).get());
            tap(current(screen).getView().findViewById(R.id.btn_phone_verify));
            NiceCoinFillVerifyCodeFragment fill = awaitStep(screen, NiceCoinFillVerifyCodeFragment.class);
            assertEquals("+1 5551234", fill.getView().<TextView>findViewById(R.id.tv_phone).getText().toString());
            tap(fill.editTextVerificationCode); // the field has taken its focus (half a second after the step opens)
            // Three digits: submitting only marks the field selected, and no verifyCode request is
            // sent, as the null last request shows.
            fill.editTextVerificationCode.setText("123");
            tap(fill.getView().findViewById(R.id.btnReturnText));
            assertTrue(fill.editTextVerificationCode.isSelected());
            assertNull(api.last("account/verifyCode"));
            fill.editTextVerificationCode.performClick(); // a tap on the field clears the mark
            assertFalse(fill.editTextVerificationCode.isSelected());
            fill.editTextVerificationCode.setText("654321");
            tap(fill.getView().findViewById(R.id.btnReturnText));
            // The refused six-digit code is shown by the same selected mark, and the screen stays
            // open.
            LocalApi.await("the code refused", () -> fill.editTextVerificationCode.isSelected());
            assertFalse(screen.isFinishing());
            // Back from the fill step brings back NiceCoinVerifyFragment rather than finishing the
            // activity.
            screen.onBackPressed();
            awaitStep(screen, NiceCoinVerifyFragment.class);
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void tooManyCodeRequestsAreToldOnTheFirstStepWhichStays() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // With the send step failing, no fill step opens; the message appears as a dialog
            // fragment.
            api.answer("account/transferCoinSend", "{\"code\":200109,\"msg\":\"too many\"}");
            FragmentActivity screen = open(VerifyNiceCoinActivity_.class, VerifyNiceCoinActivity_.intent(RuntimeEnvironment.getApplication()).get());
            Fragment first = current(screen);
            tap(first.getView().findViewById(R.id.btn_phone_verify));
            // The dialog is looked up in the first step's child fragment manager, not the
            // activity's, under CommonDialog.TAG.
            LocalApi.await("the limit told", () -> first.getChildFragmentManager().findFragmentByTag(CommonDialog.TAG) != null);
            DialogAlertFragment told = (DialogAlertFragment) first.getChildFragmentManager().findFragmentByTag(CommonDialog.TAG);
            assertEquals(screen.getString(R.string.verify_num_too_much), String.valueOf(told.content));
            assertTrue(current(screen) instanceof NiceCoinVerifyFragment);
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void takenNumberAtTheRegisterStepOffersLoginWithItAfterTheLocalChecks() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The nickname check passes and verifyMobile answers an error, so only the phone step
            // meets the taken-number path.
            api.answer("account/checkNickname", "{\"code\":0,\"data\":{}}")
                    .answer("account/verifyMobile", "{\"code\":200105,\"msg\":\"registered\"}");
            FragmentActivity activity = open(RegisterActivity_.class, RegisterActivity_.intent(RuntimeEnvironment.getApplication()).platform("mobile").get());
            // A null previous view makes step return the first step view shown.
            View one = step(activity, null);
            ((TextView) one.findViewById(R.id.nickNameEditText)).setText("Annabel");
            ((CheckBox) one.findViewById(R.id.checkbox_female)).setChecked(true);
            ((TextView) one.findViewById(R.id.place)).setText("Shanghai");
            tap(one.findViewById(R.id.btnReturnText));
            // The second step is found as the first view that differs from the first step's view.
            View two = step(activity, one);
            ((TextView) two.findViewById(R.id.mobile)).setText("1380000000");
            ((TextView) two.findViewById(R.id.password)).setText("abc123");
            tap(two.findViewById(R.id.btnReturnText));
            ((TextView) two.findViewById(R.id.mobile)).setText("13800000002");
            ((TextView) two.findViewById(R.id.password)).setText("abc");
            // A ten-digit number, then a valid number with a three-character password, are each
            // stopped before any request: verifyMobile stays unasked.
            tap(two.findViewById(R.id.btnReturnText));
            assertNull(api.last("account/verifyMobile"));
            ((TextView) two.findViewById(R.id.password)).setText("abc123");
            tap(two.findViewById(R.id.btnReturnText));
            String taken = activity.getString(R.string.bind_phone_failed_other);
            // The taken number is told through a platform AlertDialog carrying
            // bind_phone_failed_other; its positive button starts LoginActivity_ with the number
            // in phoneNum and finishes the register screen.
            LocalApi.await("the taken number said", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && taken.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
            assertEquals("13800000002", next.getStringExtra("phoneNum"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void oneCameraTapOnThePhotoStepOpensTheCameraOnceAndAgainAfterComingBack() {
        // Granting the permissions up front lets the camera tap go straight to the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoAdapterActivity_ screen = open(PhotoAdapterActivity_.class, PhotoAdapterActivity_.intent(RuntimeEnvironment.getApplication()).get());
        tap(screen.findViewById(R.id.btnUseCamera));
        assertEquals(CameraActivity2_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity()); // the camera opens once, not once per granted permission
        // Only this screen was opened in this test, so the first recorded controller is its own;
        // pause then resume stands in for coming back.
        opened.get(0).pause().resume(); // back from the camera
        // The camera area must be visible again after the return, before the second tap.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameraContainer).getVisibility());
        tap(screen.findViewById(R.id.btnUseCamera));
        assertEquals(CameraActivity2_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The controller is recorded before setup, so tearDown still covers it if setup throws.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private static Fragment current(FragmentActivity activity) {
        // Draining the looper first commits pending fragment transactions, so the lookup in
        // R.id.fragment sees the latest step.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static <F extends Fragment> F awaitStep(FragmentActivity activity, Class<F> kind) {
        // A fragment can be in place before its view exists, so the view is also required before
        // casting.
        LocalApi.await(kind.getSimpleName() + " shown", () -> kind.isInstance(current(activity)) && current(activity).getView() != null);
        return kind.cast(current(activity));
    }

    /** The view of the register step shown after the given one. */
    private static View step(FragmentActivity activity, View previous) {
        // A one-element array lets the polling lambda hand out the view it found.
        View[] shown = {null};
        LocalApi.await("the next step", () -> {
            Fragment now = current(activity);
            shown[0] = now == null ? null : now.getView();
            // Views are compared by identity, so the first view other than the given one ends the
            // wait.
            return shown[0] != null && shown[0] != previous;
        });
        return shown[0];
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        // Two seconds of shadow time before each click keeps taps from reading as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
