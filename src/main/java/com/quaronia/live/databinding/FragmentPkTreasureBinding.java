/*
 * Binds the fragment_pk_treasure layout: a RelativeLayout root and 38 descendant views, including
 * RemoteDraweeView images, treasure rows and panels, a RecyclerView, count and title text views,
 * and prize, result and rule containers. inflate creates the layout, using a parent only for its
 * LayoutParams, optionally attaches it, and calls bind. bind looks up every child by id in a fixed
 * order and throws NullPointerException naming the first one not found, so a returned binding has
 * every field set. The constructor only stores the views.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;

/**
 * All fields are public and final, so callers use the views directly and cannot re-point a field
 * after binding.
 */
public final class FragmentPkTreasureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView topImage;

  /**
   * The treasure record binding also binds the id iv_treasure_logo. The lookups are independent
   * because each bind searches only beneath the root it is given.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * leftImage comes from iv_treasure_fold_down, and rightImage comes from iv_treasure_fold_up.
   */
  @NonNull
  public final RemoteDraweeView leftImage;

  @NonNull
  public final RemoteDraweeView rightImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final RecyclerView rankList;

  /**
   * firstPanel, secondPanel and thirdPanel are filled from the fourth, fifth and sixth panel ids,
   * so the field names and the id names do not line up.
   */
  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final RelativeLayout thirdPanel;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * value1 to value5 hold the first to fifth treasure_count views, and text1 to text5 hold the
   * matching treasure_title views. label6 has no count or title in this binding.
   */
  @NonNull
  public final AppCompatTextView value1;

  @NonNull
  public final AppCompatTextView value2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final AppCompatTextView value3;

  @NonNull
  public final AppCompatTextView value4;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final AppCompatTextView value5;

  @NonNull
  public final TextView text5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrizeEmpty;

  @NonNull
  public final LinearLayout llPrizeLeft;

  @NonNull
  public final LinearLayout llPrizeRight;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RelativeLayout rlPrizeGot;

  @NonNull
  public final RelativeLayout rlRule;

  @NonNull
  public final TextView tvPkValue;

  /**
   * Most neighbouring parameters share a type, so arguments in the wrong order would still compile
   * and put views in the wrong fields. Callers must follow this exact order.
   */
  public FragmentPkTreasureBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView topImage, @NonNull AppCompatImageView badgeImage,
      @NonNull RemoteDraweeView leftImage, @NonNull RemoteDraweeView rightImage,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull RecyclerView rankList,
      @NonNull RelativeLayout firstPanel, @NonNull RelativeLayout secondPanel,
      @NonNull RelativeLayout thirdPanel, @NonNull LinearLayout bottomRow, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull AppCompatTextView value1,
      @NonNull AppCompatTextView value2, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull AppCompatTextView value3, @NonNull AppCompatTextView value4,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull AppCompatTextView value5,
      @NonNull TextView text5, @NonNull ImageView ivClose, @NonNull LinearLayout llPrizeEmpty, @NonNull LinearLayout llPrizeLeft, @NonNull LinearLayout llPrizeRight, @NonNull LinearLayout llResult, @NonNull RelativeLayout rlPrizeGot, @NonNull RelativeLayout rlRule, @NonNull TextView tvPkValue) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.badgeImage = badgeImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.rankList = rankList;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.bottomRow = bottomRow;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.value1 = value1;
    this.value2 = value2;
    this.text1 = text1;
    this.text2 = text2;
    this.value3 = value3;
    this.value4 = value4;
    this.text3 = text3;
    this.text4 = text4;
    this.value5 = value5;
    this.text5 = text5;
    this.ivClose = ivClose;
    this.llPrizeEmpty = llPrizeEmpty;
    this.llPrizeLeft = llPrizeLeft;
    this.llPrizeRight = llPrizeRight;
    this.llResult = llResult;
    this.rlPrizeGot = rlPrizeGot;
    this.rlRule = rlRule;
    this.tvPkValue = tvPkValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentPkTreasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPkTreasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater does not attach the view and returns the layout root, which is
        // the view bind expects.
        View root = inflater.inflate(R.layout.fragment_pk_treasure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * The first 30 lookups share one reporting path through the labeled block; the last eight throw
   * on their own. Each lookup searches the descendants of rootView.
   */
  @NonNull
  public static FragmentPkTreasureBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_pk_treasure_bg;
      // The RemoteDraweeView type is inferred from the target. If the view with this id has
      // another class, the implicit cast throws ClassCastException instead of breaking out.
      RemoteDraweeView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_treasure_logo;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_treasure_fold_down;
      RemoteDraweeView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_treasure_fold_up;
      RemoteDraweeView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.ll_treasure_first;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.ll_treasure_second;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.ll_treasure_third;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.ll_treasure_fourth;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.ll_treasure_fifth;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.rv_treasure_record_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.rl_pk_treasure_fourth_panel;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.rl_pk_treasure_fifth_panel;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.rl_pk_treasure_sixth_panel;
      RelativeLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = R.id.ll_treasure_bottom;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.tv_first_treasure;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_second_treasure;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_third_treasure;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_fourth_treasure;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.tv_fifth_treasure;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.tv_sixth_treasure;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // Count and title views are looked up interleaved (counts one and two, then titles one and
      // two, and so on). That order decides which id is reported when several are missing.
      id = R.id.tv_first_treasure_count;
      AppCompatTextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.tv_second_treasure_count;
      AppCompatTextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.tv_first_treasure_title;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_second_treasure_title;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_third_treasure_count;
      AppCompatTextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.tv_fourth_treasure_count;
      AppCompatTextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.tv_third_treasure_title;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_fourth_treasure_title;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tv_fifth_treasure_count;
      AppCompatTextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.tv_fifth_treasure_title;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // From ivClose onward, a missing view throws at once with the same message format. For these
      // views, id is left holding tv_fifth_treasure_title and is not used.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_close)));
      }
      LinearLayout llPrizeEmpty = ViewBindings.findChildViewById(rootView, R.id.ll_prize_empty);
      if (llPrizeEmpty == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_prize_empty)));
      }
      LinearLayout llPrizeLeft = ViewBindings.findChildViewById(rootView, R.id.ll_prize_left);
      if (llPrizeLeft == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_prize_left)));
      }
      LinearLayout llPrizeRight = ViewBindings.findChildViewById(rootView, R.id.ll_prize_right);
      if (llPrizeRight == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_prize_right)));
      }
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, R.id.ll_result);
      if (llResult == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_result)));
      }
      RelativeLayout rlPrizeGot = ViewBindings.findChildViewById(rootView, R.id.rl_prize_got);
      if (rlPrizeGot == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_prize_got)));
      }
      RelativeLayout rlRule = ViewBindings.findChildViewById(rootView, R.id.rl_rule);
      if (rlRule == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_rule)));
      }
      TextView tvPkValue = ViewBindings.findChildViewById(rootView, R.id.tv_pk_value);
      if (tvPkValue == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_pk_value)));
      }
      // Needs a RelativeLayout root; a root of another type throws ClassCastException even when
      // every child was found.
      return new FragmentPkTreasureBinding((RelativeLayout) rootView, topImage, badgeImage, leftImage,
          rightImage, firstRow, secondRow, thirdRow, fourthRow, fifthRow, rankList, firstPanel,
          secondPanel, thirdPanel, bottomRow, label1, label2, label3, label4, label5, label6, value1,
          value2, text1, text2, value3, value4, text3, text4, value5, text5, ivClose, llPrizeEmpty, llPrizeLeft, llPrizeRight, llResult, rlPrizeGot, rlRule, tvPkValue);
    }
    // Only a break reaches this line, with id set to the lookup that failed. getResourceName gives
    // its package:type/entry name, and an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
