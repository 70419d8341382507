/*
 * Subclass of FmMoreControlView that inflates view_fm_more_control into itself and binds a grid of
 * two rows and four columns, where each cell has a text view, an icon and a tip image. Each
 * constructor registers the instance with its own OnViewChangedNotifier. onFinishInflate later
 * inflates the layout and fires that notifier, which calls onViewChanged to assign the 24 fields,
 * attach click listeners to the 16 text and icon views, and finally run initViews. All text clicks
 * go to onTextClick and all icon clicks to onIconClick, and the clicked view is the only value
 * passed to tell the cells apart.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FmMoreControlView_ extends FmMoreControlView implements HasViews, OnViewChangedListener {
  
  /**
   * Guards onFinishInflate so the layout is inflated and the views are bound at most once; a
   * repeated call goes straight to super.
   */
  private boolean viewInflated;
  
  /**
   * Per-instance notifier with only this view registered on it, so notifying it reaches
   * onViewChanged of this instance alone.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  /**
   * Every constructor ends with initInjector, so the registration is in place before
   * onFinishInflate can fire the notifier.
   */
  public FmMoreControlView_(Context context) {
    super(context);
    initInjector();
  }
  
   public FmMoreControlView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjector();
  }
  
   public FmMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initInjector();
  }

   public FmMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initInjector();
  }

  @Override
  public void onFinishInflate() {
    // Inflating here, after the view's own XML inflation has finished, adds the layout's children
    // to this view.
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.view_fm_more_control, this);
      // Triggers onViewChanged, which assigns the fields and listeners before
      // super.onFinishInflate runs.
      viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Temporarily makes viewNotifier the current notifier so that registerOnViewChangedListener adds
   * this view to it. It then restores whichever notifier was current before, which leaves any
   * enclosing registration untouched.
   */
  private void initInjector() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are looked up by id in the inflated layout. An id missing from the layout leaves its
    // field null, and the null checks below then skip that field's listener.
    tvRow1Col1 = hasViews.internalFindViewById(R.id.tv_1_1);
    tvRow1Col2 = hasViews.internalFindViewById(R.id.tv_1_2);
    tvRow1Col3 = hasViews.internalFindViewById(R.id.tv_1_3);
    tvRow1Col4 = hasViews.internalFindViewById(R.id.tv_1_4);
    tvRow2Col1 = hasViews.internalFindViewById(R.id.tv_2_1);
    tvRow2Col2 = hasViews.internalFindViewById(R.id.tv_2_2);
    tvRow2Col3 = hasViews.internalFindViewById(R.id.tv_2_3);
    tvRow2Col4 = hasViews.internalFindViewById(R.id.tv_2_4);
    ivRow1Col1 = hasViews.internalFindViewById(R.id.iv_1_1);
    ivRow1Col2 = hasViews.internalFindViewById(R.id.iv_1_2);
    ivRow1Col3 = hasViews.internalFindViewById(R.id.iv_1_3);
    ivRow1Col4 = hasViews.internalFindViewById(R.id.iv_1_4);
    ivRow2Col1 = hasViews.internalFindViewById(R.id.iv_2_1);
    ivRow2Col2 = hasViews.internalFindViewById(R.id.iv_2_2);
    ivRow2Col3 = hasViews.internalFindViewById(R.id.iv_2_3);
    ivRow2Col4 = hasViews.internalFindViewById(R.id.iv_2_4);
    ivTipRow1Col1 = hasViews.internalFindViewById(R.id.iv_tip_1_1);
    ivTipRow1Col2 = hasViews.internalFindViewById(R.id.iv_tip_1_2);
    ivTipRow1Col3 = hasViews.internalFindViewById(R.id.iv_tip_1_3);
    ivTipRow1Col4 = hasViews.internalFindViewById(R.id.iv_tip_1_4);
    ivTipRow2Col1 = hasViews.internalFindViewById(R.id.iv_tip_2_1);
    ivTipRow2Col2 = hasViews.internalFindViewById(R.id.iv_tip_2_2);
    ivTipRow2Col3 = hasViews.internalFindViewById(R.id.iv_tip_2_3);
    ivTipRow2Col4 = hasViews.internalFindViewById(R.id.iv_tip_2_4);
    // Each of the eight text cells forwards its click to onTextClick with the clicked view itself,
    // the only value that identifies which cell was hit.
    if (tvRow1Col1 != null) {
      tvRow1Col1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow1Col2 != null) {
      tvRow1Col2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow1Col3 != null) {
      tvRow1Col3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow1Col4 != null) {
      tvRow1Col4.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow2Col1 != null) {
      tvRow2Col1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow2Col2 != null) {
      tvRow2Col2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow2Col3 != null) {
      tvRow2Col3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    if (tvRow2Col4 != null) {
      tvRow2Col4.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onTextClick(view);
        }
      });
    }
    // The eight icon cells forward to onIconClick the same way; the tip images get no listener
    // here.
    if (ivRow1Col1 != null) {
      ivRow1Col1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow1Col2 != null) {
      ivRow1Col2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow1Col3 != null) {
      ivRow1Col3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow1Col4 != null) {
      ivRow1Col4.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow2Col1 != null) {
      ivRow2Col1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow2Col2 != null) {
      ivRow2Col2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow2Col3 != null) {
      ivRow2Col3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    if (ivRow2Col4 != null) {
      ivRow2Col4.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FmMoreControlView_.this.onIconClick(view);
        }
      });
    }
    // Runs last, after every field is assigned and every listener is attached.
    initViews();
  }

}
