/*
 * Lets the user rename their account. The screen opens with the name from the "previousName" extra
 * and shows the keyboard after a second. On save it validates the edited name locally, then sends
 * it with a "mobile" platform value through UserRepository. Success updates resultName, writes the
 * name to the local users table on a worker thread and finishes, while server error codes map to
 * tips or a dialog. Back and save both return RESULT_OK with resultName under "name", so the
 * caller gets the old name unless a save succeeded.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.ActivityChangeNameBinding;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import unnamed.NameValidator;
import unnamed.TextLengthUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.SqliteManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import unnamed.WorkerPool;

public final class ChangeUserNameActivity extends KtBaseVBActivity<ActivityChangeNameBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * previousName is the name on entry and the baseline for detecting an unchanged name;
     * resultName starts equal to it and changes only after a successful save.
     */
    @Nullable
    public String previousName;
    @Nullable
    public String resultName = "";
    /**
     * Tap counter and the previous tap's timestamp, used only by onRapidTripleTap.
     */
    public int clickCount;
    public long lastClickTime;

    @Override
    @NotNull
    public ActivityChangeNameBinding getViewBinding() {
        ActivityChangeNameBinding inflate = ActivityChangeNameBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent; then areEqual(null, text) is false
        // and any entered text goes through validation.
        previousName = getIntent().getStringExtra("previousName");
        resultName = previousName;

        getBinding().titleBar.titlebarTitle.setText(getString(R.string.title_update_username));

        // Each click wrapper's invoke casts its argument to View, forwards it and returns Unit,
        // which is the shape setOnSingleClick expects.
        final class ReturnClickAction extends Lambda implements Function1 {
            public ReturnClickAction() {
                super(1);
            }

            public final void onClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChangeUserNameActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(getBinding().titleBar.titlebarReturn, 0, new ReturnClickAction(), 1, null);

        getBinding().titleBar.titlebarActionBtn.setText(getString(R.string.save));
        final class SaveClickAction extends Lambda implements Function1 {
            public SaveClickAction() {
                super(1);
            }

            public final void onClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChangeUserNameActivity.this.submitName();
            }

            @Override
            public Object invoke(Object o) {
                onClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(getBinding().titleBar.titlebarActionBtn, 0, new SaveClickAction(), 1, null);

        getBinding().nameInput.setText(previousName);
        // The one-second postDelayed runs on the UI thread through the view, after the input has
        // been filled.
        getBinding().nameInput.postDelayed(() -> focusEditAndShowKeyboard(ChangeUserNameActivity.this), 1000);

        final class ActionContainerClickAction extends Lambda implements Function1 {
            public ActionContainerClickAction() {
                super(1);
            }

            public final void onClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChangeUserNameActivity.this.onRapidTripleTap();
            }

            @Override
            public Object invoke(Object o) {
                onClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(getBinding().actionContainer, 0, new ActionContainerClickAction(), 1, null);
    }

    public static final void focusEditAndShowKeyboard(ChangeUserNameActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The caret moves to the end before focusing, so typing appends; for example, "alex" puts
        // the selection at 4.
        this$0.getBinding().nameInput.setSelection(this$0.getBinding().nameInput.getText().length());
        this$0.getBinding().nameInput.requestFocus();
        KeyboardUtils.showSoftInput(this$0);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: it always finishes with RESULT_OK and the current resultName.
        finishWithResult();
    }

    /**
     * Three taps within 200 ms between the last two open the trimmed input text as a uri.
     */
    public final void onRapidTripleTap() {
        // Every tap counts, but only the gap between the second and third tap is checked. For
        // example, taps at 0, 1000 and 1150 ms open the link, because 150 < 200. The count resets
        // after every third tap.
        clickCount++;
        long currentTime = System.currentTimeMillis();
        // If the count reaches 3 but the gap is 200 ms or more, nothing opens and the count is
        // still reset below.
        if (clickCount == 3 && currentTime - lastClickTime < 200) {
            clickCount = 0;
            try {
                String content = getBinding().nameInput.getText().toString();
                CharSequence trimmedContent = content;
                int startIndex = 0;
                // Trims characters with code 32 or less from both ends: the start moves forward
                // first, then the end moves back. For example, "  a/b " ends with startIndex 2 and
                // endIndex 4, giving "a/b". All-whitespace or empty input gives an empty result.
                int endIndex = trimmedContent.length() - 1;
                boolean startWhitespace = false;
                while (startIndex <= endIndex) {
                    boolean hasSpace = Intrinsics.compare(trimmedContent.charAt(!startWhitespace ? startIndex : endIndex), 32) <= 0;
                    if (!startWhitespace) {
                        if (!hasSpace) {
                            startWhitespace = true;
                        } else {
                            startIndex = startIndex + 1;
                        }
                    } else if (!hasSpace) {
                        break;
                    } else {
                        endIndex = endIndex - 1;
                    }
                }
                String result = content.subSequence(startIndex, endIndex + 1).toString();
                // Empty results skip routing, and exceptions from parsing or routing are caught
                // and printed, so the screen stays open.
                if (!TextUtils.isEmpty(result)) {
                    Router.routeUriWithContext(Uri.parse(result), this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (clickCount >= 3) {
            clickCount = 0;
        }
        // The timestamp updates on every tap, including the third, so the next gap is measured
        // from it.
        lastClickTime = currentTime;
    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("name", resultName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void showNameTakenDialog() {
        NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder()
                .setTitle(getString(R.string.toast_resp_upsert_name_repetition_error))
                .setCancelVisible(false)
                .setOkVisible(true)
                .setOkText(getString(R.string.confirm));

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        builder.showWithDefaultTag(fragmentManager);
    }

    public final void submitName() {
        if (getBinding().nameInput.getText() == null) {
            return;
        }
        String newName = getBinding().nameInput.getText().toString();
        // The unchanged check comes first, so an unchanged name finishes without validation or a
        // request.
        if (Intrinsics.areEqual(previousName, newName)) {
            finishWithResult();
            return;
        }
        // The checks run in order and stop at the first failure, showing its tip. The length
        // bounds use TextLengthUtils: a measured length of 3 to 30 passes, while 2 is too short
        // and 31 too long.
        boolean isEmpty = newName.length() == 0;
        if (isEmpty) {
            getBinding().tipView.showTip(R.string.toast_empty_name);
            return;
        }
        if (NameValidator.isInvalidName(newName)) {
            getBinding().tipView.showTip(R.string.toast_invalid_name_error);
            return;
        }
        if (NameValidator.isSensitiveName(newName)) {
            getBinding().tipView.showTip(R.string.toast_sensitive_name_error);
            return;
        }
        int length = TextLengthUtils.getLength(newName);
        if (length < 3) {
            getBinding().tipView.showTip(R.string.toast_name_too_short);
            return;
        }
        if (length > 30) {
            getBinding().tipView.showTip(R.string.toast_name_too_long);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        Map params = new HashMap<>();
        params.put("name", newName);
        params.put("platform", "mobile");

        ((Observable) UserRepository.getInstance().changeName(params).as(RxTransformers.bindLifecycle(this))).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData data) {
                Toaster.show(R.string.toast_save_succeeded_title);
                // resultName is set before finishWithResult so the caller receives the new name;
                // the database write runs on WorkerPool and may finish after the activity does.
                resultName = newName;
                WorkerPool.execute(() -> saveNameLocally(newName));
                ChangeUserNameActivity.this.finishWithResult();
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Each of the four listed codes shows its own tip, or the dialog for 201206. Other
                // errors show a network notice only when isRecoverable is true. The screen stays
                // open in every failure case.
                switch (e.getCode()) {
                    case 201205:
                        getBinding().tipView.showFailedTip(R.string.toast_resp_upsert_name_error);
                        return;
                    case 201206:
                        ChangeUserNameActivity.this.showNameTakenDialog();
                        return;
                    case 201207:
                        getBinding().tipView.showFailedTip(R.string.toast_save_username_too_long);
                        return;
                    case 201208:
                        getBinding().tipView.showFailedTip(R.string.toast_resp_upsert_name_sensitive_error);
                        return;
                    default:
                        if (e.isRecoverable()) {
                            Toaster.show(R.string.text_network_not_stable_tips);
                            return;
                        }
                        return;
                }
            }

            // Updates the current user's row in "users", setting the new name and
            // need_complete_name to 0; it is called from WorkerPool, off the UI thread.
            public static final void saveNameLocally(String name) {
                Intrinsics.checkNotNullParameter(name, "$name");
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                contentValues.put("need_complete_name", 0);

                String[] whereArgs = {
                        String.valueOf(Me.getCurrentUser().uid)
                };

                SqliteManager.getInstance().update("users", contentValues, "uid = ?", whereArgs);
            }
        });
    }

    /**
     * The companion holds no members, and the marker constructor only delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
