/*
 * Holds a server-sent dialog description for the live room and shows it as a confirm dialog. The
 * JSON mapper fills the public fields. showDialog then picks the English or default texts and
 * builds the dialog from whichever parts are non-empty. A confirm click can route to a URL.
 */
package com.quaronia.live.live.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;
import unnamed.CommonDialog;
import unnamed.LanguageUtils;
import unnamed.Router;

/**
 * 直播间内的Dialog
 */
@JsonObject
public class LiveNormalDialog {
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "btn_confirm")
    public String btnConfirm;
    @JsonField(name = "btn_cancel")
    public String btnCancel;
    /**
     * Carried through JSON only; showDialog does not read it.
     */
    @JsonField(name = "block_anchor", typeConverter = BooleanTypeConverter.class)
    public boolean blockAnchor;
    @JsonField(name = "confirm_url")
    public String confirmUrl;
    @JsonField(name = "title_en")
    public String titleEn;
    @JsonField(name = "content_en")
    public String contentEn;
    @JsonField(name = "btn_confirm_en")
    public String btnConfirmEn;
    @JsonField(name = "btn_cancel_en")
    public String btnCancelEn;

    /**
     * Must run on the main thread because it builds and shows UI.
     */
    @MainThread
    public static void showDialog(final Context context, final LiveNormalDialog dialog) {
        // Every exception from building or showing the dialog is caught and printed. A null dialog
        // argument or an unusable context therefore ends quietly, with no dialog shown.
        try {
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
            // An exact "en" language selects all four *_en texts together. There is no fallback:
            // if the language is "en" and titleEn is empty, the dialog has no title even when
            // title is set.
            boolean isEn = TextUtils.equals(LanguageUtils.getLanguage(), "en");
            final String title = isEn ? dialog.titleEn : dialog.title;
            final String content = isEn ? dialog.contentEn : dialog.content;
            final String btnConfirm = isEn ? dialog.btnConfirmEn : dialog.btnConfirm;
            final String btnCancel = isEn ? dialog.btnCancelEn : dialog.btnCancel;

            // Each text is applied only when non-empty, so a dialog with only content shows just a
            // message with no buttons.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                builder.setMessage(content);
            }
            if (!TextUtils.isEmpty(btnConfirm)) {
                builder.setPositiveText(btnConfirm).setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // confirmUrl is read when the button is clicked, not when the dialog is
                        // built, and an empty URL makes the click do nothing beyond the dialog's
                        // own handling.
                        if (!TextUtils.isEmpty(dialog.confirmUrl)) {
                            Router.routeUriWithContext(Uri.parse(dialog.confirmUrl), context);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(btnCancel)) {
                builder.setNegativeText(btnCancel).setOnNegativeClickListener(new CommonDialog.DialogCallback());
            }
            // The user can always close it with back or an outside touch, whichever buttons are
            // present.
            builder.setCancelable(true).setCanceledOnTouchOutside(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
