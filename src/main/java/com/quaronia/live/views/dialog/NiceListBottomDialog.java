/*
 * Shows a dialog at the bottom of the screen that lists strings in a RecyclerView and reports the
 * tapped entry together with its index. Companion.newInstance stores the list in the arguments
 * under "list", and onCreate reads it back into items. onViewCreated sets up the layout manager
 * and the cancel and item clicks, then hands items to the ListBottomAdapter. A tap looks up the
 * entry in the adapter, passes it and its position to the ItemSelectListener when one is set, and
 * dismisses the dialog.
 */
package com.quaronia.live.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogNiceListBottomBinding;
import com.quaronia.live.views.adapter.ListBottomAdapter;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class NiceListBottomDialog extends KtBaseVBDialogFragment<DialogNiceListBottomBinding> {

	@NotNull
	public static final NiceListBottomDialog.Companion Companion = new NiceListBottomDialog.Companion((DefaultConstructorMarker) null);
	/**
	 * Stays null when the dialog has no arguments or no "list" entry, and setList then receives
	 * null.
	 */
	@Nullable
	public ArrayList<String> items;
	/**
	 * Null means a tap only closes the dialog.
	 */
	@Nullable
	public NiceListBottomDialog.ItemSelectListener listener;
	/**
	 * Created with the fragment, so the same adapter instance is attached each time the view is
	 * built.
	 */
	@NotNull
	public final ListBottomAdapter adapter = new ListBottomAdapter();

	@Override
	public int getLayoutId() {
		return R.layout.dialog_nice_list_bottom;
	}

	@Override
	@NotNull
	public DialogNiceListBottomBinding initBinding(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		DialogNiceListBottomBinding binding = DialogNiceListBottomBinding.bind(view);
		Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
		return binding;
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		this.setShowBottom(true);
		this.setAnimStyle(2131886883);
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			// getStringArrayList returns null when the key is absent.
			this.items = arguments.getStringArrayList("list");
		}

	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		TextView cancelView = this.requireBinding().textView;
		Intrinsics.checkNotNullExpressionValue(cancelView, "tvCancel");

		class CancelClickAction extends Lambda implements Function1 {
			public final void onClick(@NotNull View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				NiceListBottomDialog.this.dismissAllowingStateLoss();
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
		this.requireBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
		// A null item animator turns off add, remove and change animations when setList fills the
		// list.
		this.requireBinding().recyclerView.setItemAnimator(null);
		this.requireBinding().recyclerView.setAdapter(this.adapter);
		// The listener is registered before setList, so it is in place before any row exists. It
		// forwards this dialog and the click data to onItemClick$lambda$0.
		this.adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick$lambda$0(this, quickAdapter, itemView, position));
		this.adapter.setList(this.items);
	}

	/** Static form of Companion.newInstance, as its @JvmStatic gives it. */
	@JvmStatic
	@NotNull
	public static final NiceListBottomDialog newInstance(@NotNull ArrayList<String> list) {
		// Delegates to the companion, so both entry points produce the same argument bundle.
		return Companion.newInstance(list);
	}

	public final void setListener(@Nullable NiceListBottomDialog.ItemSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * The clicked position is used both to fetch the item and as the reported index. For example,
	 * a tap on the third row passes the adapter's item at position 2 along with 2.
	 */
	public static final void onItemClick$lambda$0(NiceListBottomDialog this$0, BaseQuickAdapter quickAdapter, View itemView, int position) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(quickAdapter, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(itemView, "<anonymous parameter 1>");
		// Read from the adapter's data, which is the list given to setList in onViewCreated.
		String selectedItem = this$0.adapter.getItem(position);
		NiceListBottomDialog.ItemSelectListener selectListener = this$0.listener;
		if (selectListener != null) {
			selectListener.onItemSelected(selectedItem, position);
		}
		// Dismisses whether or not a listener is set.
		this$0.dismissAllowingStateLoss();
	}

	public interface ItemSelectListener {
		/**
		 * Called once per tap, before the dialog closes.
		 */
		public void onItemSelected(@NotNull String item, int position);
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		@JvmStatic
		@NotNull
		public final NiceListBottomDialog newInstance(@NotNull ArrayList<String> list) {
			// Throws for a null list before any bundle is built.
			Intrinsics.checkNotNullParameter(list, "list");
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("list", list);
			NiceListBottomDialog dialog = new NiceListBottomDialog();
			// The list travels in the arguments, so onCreate reads it back, including after the
			// fragment is recreated.
			dialog.setArguments(bundle);
			return dialog;
		}
	}
}
