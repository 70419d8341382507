/*
 * Binds the annotated fields and click handlers of PublishVideoFragment, then runs its initViews.
 * onCreate registers this instance with its own OnViewChangedNotifier. onCreateView keeps the
 * inflated root. onViewCreated fires the notifier, which calls onViewChanged to look up each view
 * by id, attach the listeners and finally call initViews. Builder creates instances carrying the
 * builder's argument bundle.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.photoeditor.views.PublishScrollView;
import com.quaronia.live.videoeditor.views.PreviewVideoView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishVideoFragment_ extends PublishVideoFragment implements HasViews, OnViewChangedListener {
   /**
    * Set in onCreateView. Lookups through internalFindViewById return null until then.
    */
   private View rootView;
   private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

   public static Builder builder() {
      return new Builder();
   }

   /**
    * The fragment's notifier is swapped in only around super.onCreate so the listener registers on
    * it. Restoring the previous notifier afterwards leaves any outer notifier in place.
    */
   public final void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.fragmentHelper);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousHelper);
   }

   /**
    * Returns null rather than throwing when the root view is absent, and every caller below checks
    * for null.
    */
   public final <T extends View> T internalFindViewById(int id) {
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   /**
    * Fires after onCreateView has stored rootView, so the lookups in onViewChanged can find the
    * views.
    */
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.fragmentHelper.notifyViewChanged((HasViews)this);
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      return this.rootView;
   }

   /**
    * A missing id leaves its field null and skips its listener. The save button and the tv_save
    * text both save a draft; titlebar_next publishes.
    */
   public final void onViewChanged(HasViews finder) {
      this.contentText = (NiceEmojiEditText)finder.internalFindViewById(R.id.publish_content_text);
      this.shareWeiboImage = (NiceTintImageView)finder.internalFindViewById(R.id.img_share_weibo);
      this.shareWechatImage = (ImageView)finder.internalFindViewById(R.id.img_share_wechat);
      this.shareQzoneImage = (NiceTintImageView)finder.internalFindViewById(R.id.img_share_qzone);
      this.shareFacebookImage = (ImageView)finder.internalFindViewById(R.id.img_share_facebook);
      this.shareButtonsWrapper = (RelativeLayout)finder.internalFindViewById(R.id.rl_wrapper_share_btns);
      this.atButton = (ImageButton)finder.internalFindViewById(R.id.publish_content_at);
      this.touchMask = (RelativeLayout)finder.internalFindViewById(R.id.touch_mask);
      this.wordCountText = (TextView)finder.internalFindViewById(R.id.tv_count);
      this.scrollView = (PublishScrollView)finder.internalFindViewById(R.id.scroll_view);
      this.photoWrap = (RelativeLayout)finder.internalFindViewById(R.id.pubish_photo_wrap);
      this.videoView = (PreviewVideoView)finder.internalFindViewById(R.id.video_container);
      this.saveButton = (NiceTintImageView)finder.internalFindViewById(R.id.btn_save);
      // These four views have no fields and are looked up only to attach click handlers.
      View view_titlebar_next = finder.internalFindViewById(R.id.titlebar_next);
      View view_tv_save = finder.internalFindViewById(R.id.tv_save);
      View view_tv_return = finder.internalFindViewById(R.id.tv_return);
      View view_ll_edit_cover = finder.internalFindViewById(R.id.ll_edit_cover);
      if(view_titlebar_next != null) {
         view_titlebar_next.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onPublishClick();
            }
         });
      }

      if(this.saveButton != null) {
         this.saveButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onSaveDraftClick();
            }
         });
      }

      if(view_tv_save != null) {
         view_tv_save.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onSaveDraftClick();
            }
         });
      }

      if(view_tv_return != null) {
         view_tv_return.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment fragment = PublishVideoFragment_.this;
               // The return button delegates to the activity's back handling first and logs
               // "post_back" afterwards.
               PublishVideoFragment_.this.getActivity().onBackPressed();
               PublishVideoFragment.logFunctionTapped(fragment.getContext(), "post_back");
            }
         });
      }

      if(this.atButton != null) {
         this.atButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onAtClick();
            }
         });
      }

      if(this.videoView != null) {
         this.videoView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onClickVideo();
            }
         });
      }

      if(this.shareWechatImage != null) {
         this.shareWechatImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onWechatShareClick();
            }
         });
      }

      if(view_ll_edit_cover != null) {
         view_ll_edit_cover.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onEditCoverClick();
            }
         });
      }

      if(this.shareWeiboImage != null) {
         this.shareWeiboImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onWeiboShareClick();
            }
         });
      }

      if(this.shareQzoneImage != null) {
         this.shareQzoneImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onQzoneShareClick();
            }
         });
      }

      if(this.shareFacebookImage != null) {
         this.shareFacebookImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onFacebookShareClick();
            }
         });
      }

      if(this.touchMask != null) {
         this.touchMask.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               PublishVideoFragment_.this.onTouchMaskClick();
            }
         });
      }

      // initViews is called last because it uses photoWrap, shareButtonsWrapper and contentText,
      // which are assigned above.
      this.initViews();
   }

   /**
    * FragmentBuilder collects the arguments, and build() returns the same object as
    * createFragment().
    */
   public static final class Builder extends FragmentBuilder {
      @Override
      public final Object build() {
         return createFragment();
      }

      public final PublishVideoFragment createFragment() {
         PublishVideoFragment_ fragment = new PublishVideoFragment_();
         // The builder's argument bundle is handed to the new fragment before it is returned.
         fragment.setArguments(this.args);
         return fragment;
      }
   }
}
