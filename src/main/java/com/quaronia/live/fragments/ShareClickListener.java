/*
 * Sends a sticker as a chat share message when the share dialog's positive button is tapped.
 * onClick builds a JSON card from the fragment's sticker and its loaded shows. It hands the card
 * and the dialog's typed text to ChatDataProvider.sendShareWithoutSource, then dismisses the
 * dialog. The send result goes to a ShareResultCallback, which reads the fragment and target uid
 * back from this listener's fields. StickerDetailFragment.showShareDialog creates one listener per
 * dialog.
 */
package com.quaronia.live.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment;

import org.json.JSONObject;

import unnamed.ChatDataProvider;
import unnamed.Router;
import unnamed.UserManager;

public class ShareClickListener implements View.OnClickListener {
  public final StickerDetailFragment fragment;
  public final String targetUid;
  public final DialogTagShareFragment dialog;

  @Override
  public void onClick(View v) {
    // Sharing to oneself is ignored
    if (Integer.parseInt(targetUid) == UserManager.getInstance().getCurrentUser().uid) {
      return;
    }

    // content is the outer envelope naming the message kind, and displayContent becomes its
    // display4 object.
    JSONObject content = new JSONObject();
    JSONObject displayContent = new JSONObject();

    try {
      content.put("sub_type", "paster");
      content.put("display_type", "display4");

      // An empty or null picture or name is left out of the card instead of being written as an
      // empty value.
      if (! TextUtils.isEmpty(fragment.sticker.adverPic)) {
        displayContent.put("icon", fragment.sticker.adverPic);
      }

      if (! TextUtils.isEmpty(fragment.sticker.name)) {
        displayContent.put("title", fragment.sticker.name);
        displayContent.put("list_info", "[贴纸]#" + fragment.sticker.name);
      }

      // Preview pictures from up to the first three shows
      if (fragment.shows != null) {
        // Only the first three shows are used, as pic1 to pic3 in order, each from its show's
        // first image. With five shows only indices 0 to 2 are read, with two shows pic3 is
        // absent, and with zero shows no pic key is written.
        if (fragment.shows.size() >= 3) {
          // The 210 size URL is preferred; when it is empty the 640 size URL of the same image is
          // used.
          if (!TextUtils.isEmpty(fragment.shows
              .get(0)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic640Url));
          }
          if (!TextUtils.isEmpty(fragment.shows
              .get(1)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic2", Uri.parse(fragment.shows
                .get(1)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic2", Uri.parse(fragment.shows
                .get(1)
                .images
                .get(0)
                .pic640Url));
          }
          if (!TextUtils.isEmpty(fragment.shows
              .get(2)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic3", Uri.parse(fragment.shows
                .get(2)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic3", Uri.parse(fragment.shows
                .get(2)
                .images
                .get(0)
                .pic640Url));
          }
        } else if (fragment.shows.size() == 2) {
          if (!TextUtils.isEmpty(fragment.shows
              .get(0)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic640Url));
          }
          if (!TextUtils.isEmpty(fragment.shows
              .get(1)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic2", Uri.parse(fragment.shows
                .get(1)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic2", Uri.parse(fragment.shows
                .get(1)
                .images
                .get(0)
                .pic640Url));
          }
        } else if (fragment.shows.size() == 1) {
          if (!TextUtils.isEmpty(fragment.shows
              .get(0)
              .images
              .get(0)
              .pic210Url)) {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic210Url));
          } else {
            displayContent.put("pic1", Uri.parse(fragment.shows
                .get(0)
                .images
                .get(0)
                .pic640Url));
          }
        }
      } else {
        // With no show list loaded, this return skips the send and the dismiss below, so nothing
        // is sent and the dialog stays open.
        return;
      }

      Uri sendUri = Router.buildStickerUri(fragment.sticker);
      displayContent.put("link", sendUri);

      // display4 is attached last. If a step above throws, the catch lets the send go ahead with
      // whatever content was filled before the failure, without display4.
      content.put("display4", displayContent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ShareResultCallback shareResultCallback = new ShareResultCallback(this);

    // The card travels as a JSON string, and the text typed into the dialog is passed as a
    // separate argument.
    ChatDataProvider.sendShareWithoutSource(
        targetUid, "0", content.toString(), dialog.inputText, shareResultCallback);

    // Dismissal does not wait for the send result; success or failure is reported later through
    // toasts from the callback.
    dialog.dismiss();
  }

  public ShareClickListener(StickerDetailFragment fragment, String targetUid, DialogTagShareFragment dialog) {
    this.fragment = fragment;
    this.targetUid = targetUid;
    this.dialog = dialog;
  }
}
