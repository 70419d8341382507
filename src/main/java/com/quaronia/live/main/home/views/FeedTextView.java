/*
 * Text view that shows an ExpandableText collapsed at first and switches between its collapsed and
 * expanded text on each click. setTextContent resets the state and chooses collapsed or plain
 * text; the click handler flips the expanded flag, swaps the text and reports the new state to the
 * ExpendListener. LinkMovementMethod keeps links inside the text tappable.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ExpandableText;

public final class FeedTextView extends AppCompatTextView {
   @Nullable
   public ExpendListener expendListener;
   @NotNull
   public ExpandableText entity = new ExpandableText();
   /**
    * True only while the expanded text is shown; setTextContent resets it to false.
    */
   public boolean expanded;

   public FeedTextView(@NotNull Context context) {
      this(context, null);
   }

   public static final void onTextClick(FeedTextView view, View clickedView) {
      // Toggle only when no text is selected
      if (view.getSelectionStart() == -1 && view.getSelectionEnd() == -1 && view.entity.isExpandable()) {
         // Content that is not expandable never toggles, so its plain text stays in place.
         if (view.expanded) {
            view.expanded = false;
            view.setText(view.entity.getCollapsedText());
         } else {
            view.expanded = true;
            view.setText(view.entity.getExpandedText());
         }

         ExpendListener listener = view.expendListener;
         if (listener != null) {
            // Called after the text has been swapped, with the new state.
            listener.onExpendChanged(view.expanded);
         }
      }

   }

   public final void setOnContentExpendListener(@Nullable ExpendListener listener) {
      this.expendListener = listener;
   }

   public final void setTextContent(@NotNull ExpandableText entity) {
      this.entity = entity;
      this.expanded = false;
      CharSequence text;
      // Expandable content always starts collapsed.
      if (entity.isExpandable()) {
         text = entity.getCollapsedText();
      } else {
         text = entity.getPlainText();
      }

      this.setText(text);
   }

   public FeedTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Lets link spans in the text receive taps.
      this.setMovementMethod(LinkMovementMethod.getInstance());
      this.setOnClickListener(clickedView -> onTextClick(this, clickedView));
   }

   public interface ExpendListener {
      void onExpendChanged(boolean expanded);
   }
}
