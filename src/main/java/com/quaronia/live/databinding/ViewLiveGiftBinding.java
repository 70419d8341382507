/*
 * Binds the gift panel: bind searches rootView for each child view, checks that it exists and
 * passes all of them by position to the constructor, which only stores them in public final
 * fields. inflate creates the layout, attaches it only on request, then calls bind, so a binding
 * exists only when every searched view was found. The searches run in one fixed order and stop at
 * the first absent view. The earlier searches report a failure through a shared throw that names
 * the id they recorded, and the later ones throw at once using their R.id constant.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.gift.view.GiftContinuousSendView;
import com.quaronia.live.live.gift.view.GiftSwitchBarView;
import com.quaronia.live.live.gift.view.MarqueeTextView;
import com.quaronia.ui.FixedViewPager;
import com.zhpan.indicator.IndicatorView;
import android.widget.ImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

public final class ViewLiveGiftBinding implements ViewBinding {
  /**
   * The layout root after bind casts it to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GiftContinuousSendView giftGiantFrame;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * indicatorView through indicatorView4 and indicatorOne through indicatorFour are all
   * IndicatorView instances, each taken from the id its own search uses in bind.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final GiftSwitchBarView switchBarView;

  @NonNull
  public final IndicatorView indicatorView2;

  @NonNull
  public final RemoteDraweeView draweeView;

  @NonNull
  public final RemoteDraweeView draweeView2;

  @NonNull
  public final IndicatorView indicatorView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Declared as a ConstraintLayout, so bind throws ClassCastException if the view under its id is
   * of another class.
   */
  @NonNull
  public final ConstraintLayout priceGoldRoot;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final IndicatorView indicatorView4;

  /**
   * A plain ProgressBar, while progressBar further down is searched for as a
   * ContentLoadingProgressBar.
   */
  @NonNull
  public final ProgressBar priceWidth;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * Typed as MarqueeTextView, while marqueeText below is declared only as TextView; code that
   * needs the MarqueeTextView type must use this field.
   */
  @NonNull
  public final MarqueeTextView desc;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final FixedViewPager pvGiftPage;

  /**
   * The first field whose search in bind throws on the spot when the view is missing, instead of
   * breaking to the shared throw.
   */
  @NonNull
  public final FrameLayout constraintContainer;

  @NonNull
  public final GiftContinuousSendView continuousSendView;

  /**
   * Typed only as View, so bind accepts any view class under this id; layoutFive, layoutThree and
   * relativeThree are declared the same way.
   */
  @NonNull
  public final View giftBoxFrame;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RemoteDraweeView imageTwo;

  @NonNull
  public final IndicatorView indicatorFour;

  @NonNull
  public final IndicatorView indicatorOne;

  @NonNull
  public final IndicatorView indicatorThree;

  @NonNull
  public final IndicatorView indicatorTwo;

  @NonNull
  public final View layoutFive;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final View layoutThree;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final View relativeThree;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns each argument to the field of the same name without any check. Many parameters share a
   * type, so swapping two arguments still compiles but binds the wrong views, and any caller other
   * than bind must keep this exact order.
   */
  public ViewLiveGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull GiftContinuousSendView giftGiantFrame,
      @NonNull FrameLayout frameLayout2, @NonNull IndicatorView indicatorView,
      @NonNull GiftSwitchBarView switchBarView, @NonNull IndicatorView indicatorView2,
      @NonNull RemoteDraweeView draweeView, @NonNull RemoteDraweeView draweeView2,
      @NonNull IndicatorView indicatorView3, @NonNull TextView textView2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout priceGoldRoot, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull IndicatorView indicatorView4,
      @NonNull ProgressBar priceWidth, @NonNull TextView textView3,
      @NonNull LinearLayout linearLayout5, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull MarqueeTextView desc, @NonNull TextView textView16,
      @NonNull FixedViewPager pvGiftPage, @NonNull FrameLayout constraintContainer, @NonNull GiftContinuousSendView continuousSendView, @NonNull View giftBoxFrame, @NonNull RecyclerView giftList, @NonNull ImageView imageOne, @NonNull RemoteDraweeView imageTwo, @NonNull IndicatorView indicatorFour, @NonNull IndicatorView indicatorOne, @NonNull IndicatorView indicatorThree, @NonNull IndicatorView indicatorTwo, @NonNull View layoutFive, @NonNull RelativeLayout layoutOne, @NonNull View layoutThree, @NonNull RelativeLayout layoutTwo, @NonNull TextView marqueeText, @NonNull ViewPager pager, @NonNull ContentLoadingProgressBar progressBar, @NonNull View relativeThree, @NonNull RelativeLayout relativeTwo, @NonNull TextView textEight, @NonNull TextView textEleven, @NonNull TextView textFifteen, @NonNull TextView textFive, @NonNull TextView textFour, @NonNull TextView textFourteen, @NonNull TextView textNine, @NonNull TextView textOne, @NonNull TextView textSeven, @NonNull TextView textSix, @NonNull TextView textTen, @NonNull TextView textThirteen, @NonNull TextView textThree, @NonNull TextView textTwelve, @NonNull TextView textTwo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.giftGiantFrame = giftGiantFrame;
    this.frameLayout2 = frameLayout2;
    this.indicatorView = indicatorView;
    this.switchBarView = switchBarView;
    this.indicatorView2 = indicatorView2;
    this.draweeView = draweeView;
    this.draweeView2 = draweeView2;
    this.indicatorView3 = indicatorView3;
    this.textView2 = textView2;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.priceGoldRoot = priceGoldRoot;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.indicatorView4 = indicatorView4;
    this.priceWidth = priceWidth;
    this.textView3 = textView3;
    this.linearLayout5 = linearLayout5;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.desc = desc;
    this.textView16 = textView16;
    this.pvGiftPage = pvGiftPage;
    this.constraintContainer = constraintContainer;
    this.continuousSendView = continuousSendView;
    this.giftBoxFrame = giftBoxFrame;
    this.giftList = giftList;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.indicatorFour = indicatorFour;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.layoutFive = layoutFive;
    this.layoutOne = layoutOne;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.marqueeText = marqueeText;
    this.pager = pager;
    this.progressBar = progressBar;
    this.relativeThree = relativeThree;
    this.relativeTwo = relativeTwo;
    this.textEight = textEight;
    this.textEleven = textEleven;
    this.textFifteen = textFifteen;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textFourteen = textFourteen;
    this.textNine = textNine;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textTen = textTen;
    this.textThirteen = textThirteen;
    this.textThree = textThree;
    this.textTwelve = textTwelve;
    this.textTwo = textTwo;
    this.titleText = titleText;
  }

  /**
   * Returns the root as the LinearLayout that bind cast it to, which is narrower than the View
   * type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and false stops the
    // inflater from adding the view; attaching waits for the next step.
    View root = inflater.inflate(R.layout.view_live_gift, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly; when
    // attachToParent is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, and its searches start from root either way, so attaching
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Finds each child view of rootView in a fixed order and builds the binding only if all of them
   * are found; it inflates nothing, so it also works on a root inflated elsewhere.
   */
  @NonNull
  public static ViewLiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break jumps to the two lines after this block, and the return at its end skips them. Only
    // the searches up to pvGiftPage use this path.
    missingId: {
      // The id is stored before each search so that, if the search fails, the code after the block
      // can turn that id into a resource name.
      id = 2131361856;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362013;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362240;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362249;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362247;
      // The local variable's type sets the expected class: a view of another class under this id
      // fails the implicit cast with ClassCastException, not with the missing-view message, and
      // the same holds for every typed search here.
      GiftContinuousSendView giftGiantFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftGiantFrame == null) {
        break missingId;
      }

      id = 2131362453;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131362535;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131362528;
      // For example, if no view has id 2131362528, the break leaves id at that value, the searches
      // from indicatorView2 onward never run, and the error reports the resource name for
      // 2131362528.
      GiftSwitchBarView switchBarView = ViewBindings.findChildViewById(rootView, id);
      if (switchBarView == null) {
        break missingId;
      }

      id = 2131362543;
      IndicatorView indicatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView2 == null) {
        break missingId;
      }

      // draweeView and draweeView2 are both RemoteDraweeView searches at different literal ids, so
      // they bind two separate views.
      id = 2131362680;
      RemoteDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = 2131362926;
      RemoteDraweeView draweeView2 = ViewBindings.findChildViewById(rootView, id);
      if (draweeView2 == null) {
        break missingId;
      }

      id = 2131363036;
      IndicatorView indicatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView3 == null) {
        break missingId;
      }

      id = 2131363190;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363250;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363262;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The same literal id appears in ViewLiveCommentItemBinding, where it is bound as a
      // LinearLayout; here the view with that id in this layout's tree must be a ConstraintLayout.
      id = 2131363276;
      ConstraintLayout priceGoldRoot = ViewBindings.findChildViewById(rootView, id);
      if (priceGoldRoot == null) {
        break missingId;
      }

      id = 2131363324;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363369;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131363707;
      IndicatorView indicatorView4 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView4 == null) {
        break missingId;
      }

      // Only a ProgressBar is required here, so any ProgressBar subclass under this id passes the
      // cast.
      id = 2131363740;
      ProgressBar priceWidth = ViewBindings.findChildViewById(rootView, id);
      if (priceWidth == null) {
        break missingId;
      }

      id = 2131363835;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363836;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131363901;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131363923;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131363932;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // textView4 through textView16 are TextView searches at rising literal ids; a missing one
      // breaks out with its literal still in id, and a view of the wrong class fails the cast
      // instead.
      id = 2131364040;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364421;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364484;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364485;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364486;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364495;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364507;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364603;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364653;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364654;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131364687;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131364714;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // desc must be a MarqueeTextView, while the later marqueeText search accepts any TextView.
      id = 2131364768;
      MarqueeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = 2131364859;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131365007;
      // pvGiftPage is the last view checked through the break path, so from here on id keeps
      // 2131365007.
      FixedViewPager pvGiftPage = ViewBindings.findChildViewById(rootView, id);
      if (pvGiftPage == null) {
        break missingId;
      }

      // From here on, each missing view throws directly and names itself through its R.id
      // constant, so the code after the block is never reached and id is not read again; the
      // message text matches that shared throw, so callers see one format either way.
      FrameLayout constraintContainer = ViewBindings.findChildViewById(rootView, R.id.constraint_container);
      if (constraintContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.constraint_container)));
      }
      GiftContinuousSendView continuousSendView = ViewBindings.findChildViewById(rootView, R.id.continuous_send_view);
      if (continuousSendView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.continuous_send_view)));
      }
      // Because this search is typed as View, it fails only when no view with this id is found,
      // and the view's class is never checked.
      View giftBoxFrame = ViewBindings.findChildViewById(rootView, R.id.gift_box_frame);
      if (giftBoxFrame == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.gift_box_frame)));
      }
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, R.id.gift_list);
      if (giftList == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.gift_list)));
      }
      // Only an ImageView is required here, so any ImageView subclass under R.id.image_one passes.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.image_one);
      if (imageOne == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.image_one)));
      }
      RemoteDraweeView imageTwo = ViewBindings.findChildViewById(rootView, R.id.image_two);
      if (imageTwo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.image_two)));
      }
      // The four IndicatorView searches by R.id run in the order four, one, three, two, and the
      // first of them that is missing is the one named in the exception.
      IndicatorView indicatorFour = ViewBindings.findChildViewById(rootView, R.id.indicator_four);
      if (indicatorFour == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.indicator_four)));
      }
      IndicatorView indicatorOne = ViewBindings.findChildViewById(rootView, R.id.indicator_one);
      if (indicatorOne == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.indicator_one)));
      }
      IndicatorView indicatorThree = ViewBindings.findChildViewById(rootView, R.id.indicator_three);
      if (indicatorThree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.indicator_three)));
      }
      IndicatorView indicatorTwo = ViewBindings.findChildViewById(rootView, R.id.indicator_two);
      if (indicatorTwo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.indicator_two)));
      }
      View layoutFive = ViewBindings.findChildViewById(rootView, R.id.layout_five);
      if (layoutFive == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_five)));
      }
      RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, R.id.layout_one);
      if (layoutOne == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_one)));
      }
      View layoutThree = ViewBindings.findChildViewById(rootView, R.id.layout_three);
      if (layoutThree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_three)));
      }
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, R.id.layout_two);
      if (layoutTwo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_two)));
      }
      TextView marqueeText = ViewBindings.findChildViewById(rootView, R.id.marquee_text);
      if (marqueeText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.marquee_text)));
      }
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.pager)));
      }
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.progress_bar)));
      }
      // relativeThree is declared as a plain View, unlike relativeTwo below, which must be a
      // RelativeLayout.
      View relativeThree = ViewBindings.findChildViewById(rootView, R.id.relative_three);
      if (relativeThree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.relative_three)));
      }
      RelativeLayout relativeTwo = ViewBindings.findChildViewById(rootView, R.id.relative_two);
      if (relativeTwo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.relative_two)));
      }
      // The text searches run in alphabetical order of their names, not in numeric order, and only
      // the first missing one is reported.
      TextView textEight = ViewBindings.findChildViewById(rootView, R.id.text_eight);
      if (textEight == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_eight)));
      }
      TextView textEleven = ViewBindings.findChildViewById(rootView, R.id.text_eleven);
      if (textEleven == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_eleven)));
      }
      TextView textFifteen = ViewBindings.findChildViewById(rootView, R.id.text_fifteen);
      if (textFifteen == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_fifteen)));
      }
      TextView textFive = ViewBindings.findChildViewById(rootView, R.id.text_five);
      if (textFive == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_five)));
      }
      TextView textFour = ViewBindings.findChildViewById(rootView, R.id.text_four);
      if (textFour == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_four)));
      }
      TextView textFourteen = ViewBindings.findChildViewById(rootView, R.id.text_fourteen);
      if (textFourteen == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_fourteen)));
      }
      TextView textNine = ViewBindings.findChildViewById(rootView, R.id.text_nine);
      if (textNine == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_nine)));
      }
      TextView textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
      if (textOne == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_one)));
      }
      TextView textSeven = ViewBindings.findChildViewById(rootView, R.id.text_seven);
      if (textSeven == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_seven)));
      }
      TextView textSix = ViewBindings.findChildViewById(rootView, R.id.text_six);
      if (textSix == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_six)));
      }
      TextView textTen = ViewBindings.findChildViewById(rootView, R.id.text_ten);
      if (textTen == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_ten)));
      }
      TextView textThirteen = ViewBindings.findChildViewById(rootView, R.id.text_thirteen);
      if (textThirteen == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_thirteen)));
      }
      TextView textThree = ViewBindings.findChildViewById(rootView, R.id.text_three);
      if (textThree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_three)));
      }
      TextView textTwelve = ViewBindings.findChildViewById(rootView, R.id.text_twelve);
      if (textTwelve == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_twelve)));
      }
      TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
      if (textTwo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_two)));
      }
      // titleText is the last search; reaching the statement after its check means every view was
      // found.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // The cast needs the layout root to be a LinearLayout, and getRoot depends on that type. The
      // arguments follow the constructor's order by position, so editing either side means editing
      // both.
      return new ViewLiveGiftBinding((LinearLayout) rootView, textView, relativeLayout,
          frameLayout, recyclerView, giftGiantFrame, frameLayout2, indicatorView, switchBarView,
          indicatorView2, draweeView, draweeView2, indicatorView3, textView2, linearLayout,
          linearLayout2, priceGoldRoot, linearLayout3, linearLayout4, indicatorView4, priceWidth,
          textView3, linearLayout5, relativeLayout2, relativeLayout3, relativeLayout4, textView4,
          textView5, textView6, textView7, textView8, textView9, textView10, textView11,
          textView12, textView13, textView14, textView15, desc, textView16, pvGiftPage, constraintContainer, continuousSendView, giftBoxFrame, giftList, imageOne, imageTwo, indicatorFour, indicatorOne, indicatorThree, indicatorTwo, layoutFive, layoutOne, layoutThree, layoutTwo, marqueeText, pager, progressBar, relativeThree, relativeTwo, textEight, textEleven, textFifteen, textFive, textFour, textFourteen, textNine, textOne, textSeven, textSix, textTen, textThirteen, textThree, textTwelve, textTwo, titleText);
    }
    // Only the breaks above lead here, so id holds the literal from the search that returned null,
    // and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, the same exception type the direct throws
    // above use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
