/*
 * Shows a configurable alert with an OK and a Cancel button. A Builder collects the title,
 * message, button texts, colours, visibility, listeners and layout options, and build() creates
 * the dialog and attaches that same Builder to it. onCreate applies the margins, the
 * outside-cancel flag and the dismiss listener from the Builder. onViewCreated calls updateViews,
 * which fills the views and ends with applyColors, and then calls bindClickListeners. The dialog
 * reads the Builder by reference and updateViews writes back into it, so the Builder is state
 * shared between the caller and the dialog.
 */
package com.quaronia.live.views.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogNiceAlertBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.DialogInterface.OnDismissListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class NiceAlertDialog extends KtBaseVBDialogFragment<DialogNiceAlertBinding> {

	/**
	 * build() replaces this through access$setBuilder$p. The constructor's default Builder applies
	 * only to dialogs created directly.
	 */
	@NotNull
	public NiceAlertDialog.Builder builder;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_nice_alert;
	}

	@Override
	@NotNull
	public DialogNiceAlertBinding initBinding(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		DialogNiceAlertBinding binding = DialogNiceAlertBinding.bind(view);
		Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
		return binding;
	}

	/**
	 * Gives each instance a Builder, so the lifecycle methods never dereference null even when the
	 * dialog was not made through build().
	 */
	public NiceAlertDialog() {
		super();
		this.builder = new NiceAlertDialog.Builder();
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		this.setMarginRight(DensityUtils.dp2px(40));
		this.setMarginLeft(DensityUtils.dp2px(40));
		// Builder.outCancel defaults to false, so this passes false unless the caller called
		// setOutCancel(true).
		this.setOutCancel(this.builder.isOutCancel());
		this.setOnDismissListener(this.builder.getDismissListener());
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		this.updateViews();
		this.bindClickListeners();
	}

	/**
	 * Called from onViewCreated, after the binding exists. It must run before bindClickListeners
	 * only in the sense that both need requireBinding to succeed.
	 */
	public final void updateViews() {
		// without a title the message is shown as the title
		if (TextUtils.isEmpty(this.builder.getTitle())) {
			// This moves the message into the shared Builder and clears it there. Example: title
			// "" and message "Saved?" become title "Saved?" and message "", and the check below
			// then hides the message view. On a repeat call the title is already set, so nothing
			// moves again.
			this.builder.setTitle(this.builder.getMessage());
			this.builder.setMessage("");
		}

		this.requireBinding().fourthTextView.setText(this.builder.getTitle());
		this.requireBinding().thirdTextView.setText(this.builder.getMessage());
		// An empty or null message removes the view from layout with GONE rather than leaving a
		// blank line.
		if (TextUtils.isEmpty(this.builder.getMessage())) {
			this.requireBinding().thirdTextView.setVisibility(View.GONE);
		} else {
			this.requireBinding().thirdTextView.setVisibility(View.VISIBLE);
		}

		// -1 is the Builder's unset value. Any other value is taken as dp and converted to pixels
		// as extra spacing, and the view's current multiplier is kept. For example,
		// setLineSpacing(4) adds dp2px(4) between lines.
		if (this.builder.getLineSpacing() != -1) {
			this.requireBinding().thirdTextView.setLineSpacing(DensityUtils.dp2px(this.builder.getLineSpacing()), this.requireBinding().thirdTextView.getLineSpacingMultiplier());
		}

		// Gravity defaults to 1, the value of Gravity.CENTER_HORIZONTAL, unless setGravity changed
		// it.
		this.requireBinding().thirdTextView.setGravity(this.builder.getGravity());
		TextView okView = this.requireBinding().secondTextView;
		Intrinsics.checkNotNullExpressionValue(okView, "tvOk");
		okView.setVisibility(this.builder.isOkVisible() ? View.VISIBLE : View.GONE);
		TextView cancelView = this.requireBinding().firstTextView;
		Intrinsics.checkNotNullExpressionValue(cancelView, "tvCancel");
		cancelView.setVisibility(this.builder.isCancelVisible() ? View.VISIBLE : View.GONE);
		// Uses one pair of background drawables when both buttons show and another pair when only
		// one or neither shows, so a lone button does not keep a shape meant for a side-by-side
		// pair.
		if (this.builder.isOkVisible() && this.builder.isCancelVisible()) {
			this.requireBinding().firstTextView.setBackgroundResource(2131230882);
			this.requireBinding().secondTextView.setBackgroundResource(2131230884);
		} else {
			this.requireBinding().firstTextView.setBackgroundResource(2131230883);
			this.requireBinding().secondTextView.setBackgroundResource(2131230885);
		}

		CharSequence okText = this.builder.getOkText();
		// A null or empty okText falls back to a string resource. setText with an int resolves it
		// as a resource id.
		if (okText == null || okText.length() == 0) {
			this.requireBinding().secondTextView.setText(2131821840);
		} else {
			this.requireBinding().secondTextView.setText(this.builder.getOkText());
		}

		CharSequence cancelText = this.builder.getCancelText();
		if (cancelText == null || cancelText.length() == 0) {
			this.requireBinding().firstTextView.setText(2131820859);
		} else {
			this.requireBinding().firstTextView.setText(this.builder.getCancelText());
		}

		this.applyColors();
	}

	/**
	 * Colour strings are stored without "#" and get it prefixed here. For example, "FF0000"
	 * becomes "#FF0000", and the #RRGGBB and #AARRGGBB forms are accepted. An invalid string makes
	 * Color.parseColor throw IllegalArgumentException, which is caught below. That leaves the
	 * failing colour and every colour after it unapplied, in the order OK background, Cancel
	 * background, OK text, Cancel text, but the dialog still shows.
	 */
	public final void applyColors() {
		try {
			if (!TextUtils.isEmpty(this.builder.getOkBgColor())) {
				ViewCompat.setBackgroundTintList(this.requireBinding().secondTextView, ColorStateList.valueOf(Color.parseColor("#" + this.builder.getOkBgColor())));
			}

			if (!TextUtils.isEmpty(this.builder.getCancelBgColor())) {
				ViewCompat.setBackgroundTintList(this.requireBinding().firstTextView, ColorStateList.valueOf(Color.parseColor("#" + this.builder.getCancelBgColor())));
			}

			if (!TextUtils.isEmpty(this.builder.getOkTextColor())) {
				this.requireBinding().secondTextView.setTextColor(Color.parseColor("#" + this.builder.getOkTextColor()));
			}

			if (!TextUtils.isEmpty(this.builder.getCancelTextColor())) {
				this.requireBinding().firstTextView.setTextColor(Color.parseColor("#" + this.builder.getCancelTextColor()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each action fetches its listener from the Builder at click time, so a listener set on the
	 * shared Builder after showing still takes effect.
	 */
	public final void bindClickListeners() {
		TextView okView = this.requireBinding().secondTextView;
		Intrinsics.checkNotNullExpressionValue(okView, "tvOk");

		class OkClickAction extends Lambda implements Function1 {
			public final void onClick(@NotNull View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// The clicked view is passed to the listener. Dismissal follows whether a listener
				// exists or not.
				View.OnClickListener listener = NiceAlertDialog.access$getBuilder$p(NiceAlertDialog.this).getOkClickListener();
				if (listener != null) {
					listener.onClick(it);
				}

				NiceAlertDialog.this.dismissAllowingStateLoss();
			}

			OkClickAction() {
				super(1);
			}

			@Override
			public Object invoke(Object o) {
				onClick((View) o);
				return Unit.INSTANCE;
			}
		}

		ViewExtensionsKt.setOnSingleClick$default(okView, 0, new OkClickAction(), 1, null);
		TextView cancelView = this.requireBinding().firstTextView;
		Intrinsics.checkNotNullExpressionValue(cancelView, "tvCancel");

		class CancelClickAction extends Lambda implements Function1 {
			public final void onClick(@NotNull View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// Mirrors the OK action, using the Builder's cancel listener.
				View.OnClickListener listener = NiceAlertDialog.access$getBuilder$p(NiceAlertDialog.this).getCancelClickListener();
				if (listener != null) {
					listener.onClick(it);
				}

				NiceAlertDialog.this.dismissAllowingStateLoss();
			}

			CancelClickAction() {
				super(1);
			}

			@Override
			public Object invoke(Object o) {
				onClick((View) o);
				return Unit.INSTANCE;
			}
		}

		ViewExtensionsKt.setOnSingleClick$default(cancelView, 0, new CancelClickAction(), 1, null);
	}

	/**
	 * Used by build() to attach the caller's Builder to a new dialog.
	 */
	public static final void access$setBuilder$p(NiceAlertDialog $this, NiceAlertDialog.Builder builder) {
		$this.builder = builder;
	}

	public static final NiceAlertDialog.Builder access$getBuilder$p(NiceAlertDialog $this) {
		return $this.builder;
	}

	/**
	 * A fluent builder: each setter stores its value and returns this for chaining. The colour
	 * getters return their String fields typed as CharSequence, which is what TextUtils.isEmpty
	 * and string concatenation in applyColors accept.
	 */
	public static final class Builder {
		public boolean outCancel;
		@Nullable
		public CharSequence title;
		@Nullable
		public CharSequence message;
		@Nullable
		public CharSequence okText;
		@Nullable
		public CharSequence cancelText;
		@Nullable
		public String okBgColor;
		@Nullable
		public String cancelBgColor;
		@Nullable
		public String okTextColor;
		@Nullable
		public String cancelTextColor;
		/**
		 * Both buttons start visible. setOkVisible(false) or setCancelVisible(false) hides one and
		 * switches the background drawables in updateViews.
		 */
		public boolean okVisible = true;
		public boolean cancelVisible = true;
		@Nullable
		public View.OnClickListener okClickListener;
		@Nullable
		public View.OnClickListener cancelClickListener;
		@Nullable
		public OnDismissListener dismissListener;
		/**
		 * -1 means the layout's own line spacing is left unchanged.
		 */
		public int lineSpacing = -1;
		public int gravity = 1;

		@Nullable
		public final CharSequence getTitle() {
			return this.title;
		}

		@Nullable
		public final CharSequence getMessage() {
			return this.message;
		}

		@Nullable
		public final CharSequence getOkText() {
			return this.okText;
		}

		@Nullable
		public final CharSequence getCancelText() {
			return this.cancelText;
		}

		@Nullable
		public final CharSequence getOkTextColor() {
			return this.okTextColor;
		}

		@Nullable
		public final CharSequence getCancelTextColor() {
			return this.cancelTextColor;
		}

		@Nullable
		public final CharSequence getOkBgColor() {
			return this.okBgColor;
		}

		@Nullable
		public final CharSequence getCancelBgColor() {
			return this.cancelBgColor;
		}

		public final boolean isOkVisible() {
			return this.okVisible;
		}

		public final boolean isCancelVisible() {
			return this.cancelVisible;
		}

		@Nullable
		public final View.OnClickListener getOkClickListener() {
			return this.okClickListener;
		}

		@Nullable
		public final View.OnClickListener getCancelClickListener() {
			return this.cancelClickListener;
		}

		@Nullable
		public final OnDismissListener getDismissListener() {
			return this.dismissListener;
		}

		public final int getLineSpacing() {
			return this.lineSpacing;
		}

		public final int getGravity() {
			return this.gravity;
		}

		public final boolean isOutCancel() {
			return this.outCancel;
		}

		@NotNull
		public final NiceAlertDialog.Builder setTitle(@Nullable CharSequence title) {
			this.title = title;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setMessage(@Nullable CharSequence message) {
			this.message = message;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setOkText(@Nullable CharSequence okText) {
			this.okText = okText;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setCancelVisible(boolean cancelVisible) {
			this.cancelVisible = cancelVisible;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setOkVisible(boolean okVisible) {
			this.okVisible = okVisible;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setCancelText(@Nullable CharSequence cancelText) {
			this.cancelText = cancelText;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setCancelClickListener(@Nullable View.OnClickListener cancelClickListener) {
			this.cancelClickListener = cancelClickListener;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setOkClickListener(@Nullable View.OnClickListener okClickListener) {
			this.okClickListener = okClickListener;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setLineSpacing(int lineSpacing) {
			this.lineSpacing = lineSpacing;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		@NotNull
		public final NiceAlertDialog.Builder setOutCancel(boolean outCancel) {
			this.outCancel = outCancel;
			return this;
		}

		/**
		 * Each call creates a new dialog, but every such dialog shares this one Builder. Later
		 * changes to the Builder therefore reach any of them whose views are built afterwards, and
		 * updateViews can write into it.
		 */
		@NotNull
		public final NiceAlertDialog build() {
			NiceAlertDialog dialog = new NiceAlertDialog();
			NiceAlertDialog.access$setBuilder$p(dialog, this);
			return dialog;
		}

		/**
		 * Builds and shows in one step and returns the dialog so the caller can dismiss it later.
		 * The tag goes straight to FragmentManager and may be null.
		 */
		@NotNull
		public final NiceAlertDialog show(@NotNull FragmentManager fragmentManager, @Nullable String tag) {
			Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
			NiceAlertDialog dialog = this.build();
			dialog.show(fragmentManager, tag);
			return dialog;
		}

		@NotNull
		public final NiceAlertDialog showWithDefaultTag(@NotNull FragmentManager fragmentManager) {
			Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
			return this.show(fragmentManager, "NiceAlertDialog");
		}
	}
}
