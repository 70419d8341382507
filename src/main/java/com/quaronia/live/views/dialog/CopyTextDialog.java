/*
 * Shows a dialog with a single copy action for a string passed in through the fragment arguments
 * under the key "text". onCreate reads that string into the text field and sets 20 dp side
 * margins, converted to pixels with DensityUtils.dp2px. onViewCreated wires the copy view so that
 * a click hands text to ClipboardUtil.copy, shows a toast from a string resource and dismisses.
 * Nothing in the class writes the arguments, so the caller must attach a Bundle holding "text"
 * before the dialog is created.
 */
package com.quaronia.live.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.ViewCopyBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClipboardUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class CopyTextDialog extends KtBaseVBDialogFragment<ViewCopyBinding> {

	@NotNull
	public static final CopyTextDialog.Companion Companion = new CopyTextDialog.Companion((DefaultConstructorMarker) null);
	/**
	 * Null when there are no arguments or no "text" entry. The click still passes that value to
	 * ClipboardUtil.copy as it is.
	 */
	@Nullable
	public String text;

	@Override
	public int getLayoutId() {
		return R.layout.view_copy;
	}

	@Override
	@NotNull
	public ViewCopyBinding initBinding(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		ViewCopyBinding binding = ViewCopyBinding.bind(view);
		Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
		return binding;
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		Bundle arguments = this.getArguments();
		// Read from the arguments rather than kept only in memory. Fragment arguments survive
		// recreation, so the value comes back after a configuration change.
		this.text = arguments != null ? arguments.getString("text") : null;
		this.setMarginLeft(DensityUtils.dp2px(20));
		this.setMarginRight(DensityUtils.dp2px(20));
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		TextView copyView = this.requireBinding().copyText;
		Intrinsics.checkNotNullExpressionValue(copyView, "tvCopyText");

		class CopyClickAction extends Lambda implements Function1 {
			public final void onClick(@NotNull View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// Reads text through the static accessor at click time.
				ClipboardUtil.copy(CopyTextDialog.access$getText$p(CopyTextDialog.this));
				Toaster.show(2131820937);
				// Dismisses after the toast is queued, so the confirmation is shown even though
				// the dialog closes.
				CopyTextDialog.this.dismissAllowingStateLoss();
			}

			CopyClickAction() {
				super(1);
			}

			@Override
			public Object invoke(Object o) {
				onClick((View) o);
				return Unit.INSTANCE;
			}
		}

		ViewExtensionsKt.setOnSingleClick$default(copyView, 0, new CopyClickAction(), 1, null);
	}

	/**
	 * Static read of text for the local click class.
	 */
	public static final String access$getText$p(CopyTextDialog $this) {
		return $this.text;
	}

	/**
	 * Holds no factory here, so callers build the instance and its arguments themselves.
	 */
	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
