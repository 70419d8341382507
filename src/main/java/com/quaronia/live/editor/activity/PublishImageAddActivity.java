/*
 * Full-screen host for PublishImageAddFragment that turns the fragment's picker callbacks into
 * this activity's result. Companion.start launches it for result with request code 1111, matching
 * REQUEST_CODE_ADD_IMAGE. onCreate places the fragment and keeps it in the fragment field so back
 * presses reach it first.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityFragmentContainerNoTitleBinding;
import com.quaronia.live.editor.fragment.PublishImageAddFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PublishImageAddActivity extends KtBaseVBActivity<ActivityFragmentContainerNoTitleBinding> {
   @NotNull
   public static final Companion Companion = new Companion();
   @Nullable
   public PublishImageAddFragment fragment;
   public static final int REQUEST_CODE_ADD_IMAGE = 1111;

   @Override
   public void onBackPressed() {
      PublishImageAddFragment fragment = this.fragment;
      // The fragment gets first say; the activity goes back only when the fragment reports the
      // press as unhandled.
      if (fragment != null && fragment.onBackPressed()) {
         return;
      }
      super.onBackPressed();
   }

   public static final class Companion {
      public Companion() {
      }

      public final void start(@NotNull FragmentActivity activity) {
         Intent intent = new Intent(activity, PublishImageAddActivity.class);
         activity.startActivityForResult(intent, 1111);
      }
   }

   public final PublishImageAddFragment createFragment() {
      PublishImageAddFragment fragment = PublishImageAddFragment.Companion.newInstance();
      PublishImageAddFragment.PickerListener listener = new PublishImageAddFragment.PickerListener() {
         @Override
         public void onResult(boolean isAddNew) {
            Intent intent = new Intent();
            // RESULT_OK carries isAddNew for the caller to read.
            intent.putExtra("isAddNew", isAddNew);
            PublishImageAddActivity.this.setResult(Activity.RESULT_OK, intent);
            PublishImageAddActivity.this.finish();
         }

         @Override
         public void onNext() {
            // Finishing through onNext returns RESULT_CANCELED with no data, so callers can tell
            // it apart from onResult.
            PublishImageAddActivity.this.setResult(Activity.RESULT_CANCELED);
            PublishImageAddActivity.this.finish();
         }

         @Override
         public void onBack() {
            // Goes through onBackPressed, so the fragment can still consume the press.
            PublishImageAddActivity.this.onBackPressed();
         }
      };
      fragment.setListener(listener);
      return fragment;
   }

   @Override
   public void onCreate(@Nullable Bundle saveInstanceState) {
      super.onCreate(saveInstanceState);
      // Assigns the field in the same statement so onBackPressed sees the fragment from the first
      // back press onward.
      this.replaceFragment(2131362502, fragment = this.createFragment());
   }

   @Override
   @NotNull
   public ActivityFragmentContainerNoTitleBinding getViewBinding() {
      return ActivityFragmentContainerNoTitleBinding.inflate(this.getLayoutInflater());
   }
}
