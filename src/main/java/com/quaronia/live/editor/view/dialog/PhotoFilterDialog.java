/*
 * Bottom-sheet dialog that shows a horizontal, single-choice list of photo filters, with a
 * strength slider for the chosen one. Once the view exists, the list is wired up. Filters then
 * come either from the static cache or from FilterLoader through a Single, and applyFilters marks
 * the one matching selectedFilter and scrolls to it. Clicks go through selectItem, which swaps the
 * selected flags, moves the slider and notifies the listener, while slider moves go through
 * setStrength. selectedIndex and cachedFilters are static, so every instance shares them, and
 * Companion can set them before the dialog is shown.
 */
package com.quaronia.live.editor.view.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPhotoFilterBinding;
import com.quaronia.live.editor.adapter.PhotoFilterDialogAdapter;
import com.quaronia.live.views.layoutmanager.CenterLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.FilterConfig;
import unnamed.FilterLoader;
import io.reactivex.Single;
import unnamed.RxTransformers;
import unnamed.SeekBarChangeListener;

public final class PhotoFilterDialog extends KtBaseVBDialogFragment<DialogPhotoFilterBinding> {

	@NotNull
	public PhotoFilterDialogAdapter adapter = new PhotoFilterDialogAdapter();

	public interface FilterSelectListener {
		void onFilterSelected(@NotNull FilterConfig filter);
	}

	@Nullable
	public FilterConfig selectedFilter = null;
	@Nullable
	public FilterSelectListener listener;
	@Nullable
	public CenterLayoutManager layoutManager;

	/**
	 * Filled only through Companion.setFilters; when it is null or empty, loadFilters runs
	 * FilterLoader again instead.
	 */
	@Nullable
	public static ArrayList<FilterConfig> cachedFilters = null;

	/**
	 * Position of the highlighted item, kept across dialog instances and used as the start of the
	 * next scroll animation; index 0 hides the slider and makes setStrength do nothing.
	 */
	public static int selectedIndex = 0;

	@NotNull
	public static final Companion Companion = new Companion();

	@Override
	public int getLayoutId() {
		return R.layout.dialog_photo_filter;
	}

	@NotNull
	@Override
	public DialogPhotoFilterBinding initBinding(@NotNull View view) {
		return DialogPhotoFilterBinding.bind(view);
	}

	/**
	 * Adds 8 dp of space after every item's right edge.
	 */
	@NotNull
	public final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
		@Override
		public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
				@NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
			outRect.right = DensityUtils.dp2px(8);
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnimStyle(2131886883).setDimAmount(0.0f).setOutCancel(true).setShowBottom(true);
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
		loadFilters();
	}

	public final void loadFilters() {
		if (cachedFilters == null || cachedFilters.isEmpty()) {
			// The loader runs inside the Single, and its list reaches applyFilters after passing
			// the shared scheduler and lifecycle transformers.
			Single.<ArrayList<FilterConfig>>create(emitter -> {
				ArrayList<FilterConfig> list = FilterLoader.loadFilters(Utils.getApp());
				emitter.onSuccess(list);
			})
					.compose(RxTransformers.applySchedulers())
					.as(RxTransformers.bindLifecycle(this))
					.subscribe(filters -> applyFilters(filters));
		} else {
			applyFilters(cachedFilters);
		}
	}

	public final void applyFilters(ArrayList<FilterConfig> filters) {
		if (filters == null || filters.isEmpty()) {
			return;
		}

		// Read before the loop so the scroll starts at the previous selection; if no filter id
		// matches selectedFilter, selectedIndex keeps this old value.
		int oldIndex = selectedIndex;
		// With no preset choice the first filter is selected, so a fresh dialog highlights item 0.
		if (selectedFilter == null) {
			// default 0
			selectedFilter = filters.get(0);
		}
		int i = 0;
		for (FilterConfig filter : filters) {
			if (Objects.equals(selectedFilter.getFilterId(), filter.getFilterId())) {
				selectedIndex = i;
				filter.setSelected(true);
			} else {
				filter.setSelected(false);
			}
			++i;
		}
		adapter.setList(filters);
		// The scroll is posted 100 ms after the list is handed to the adapter.
		scheduleScroll(oldIndex, selectedIndex, 100);
	}

	public final void scheduleScroll(int oldIndex, int index, long delay) {
		if (index < 0) {
			return;
		}
		Runnable scrollTask = () -> {
			// A negative start is clamped, so oldIndex -1 and index 3 scroll from 0 to 3.
			final int fromIndex = oldIndex < 0 ? 0 : oldIndex;
			if (layoutManager != null) {
				layoutManager.smoothScrollFromTo(getBinding().recyclerView, new RecyclerView.State(), fromIndex, index);
			}
		};
		if (delay > 0) {
			getBinding().recyclerView.postDelayed(scrollTask, delay);
		} else {
			getBinding().recyclerView.post(scrollTask);
		}
	}

	public final void selectItem(int index) {
		final int oldIndex = selectedIndex;
		// Clicking the current item again does nothing, so the listener is not fired twice for the
		// same filter.
		if (index == oldIndex) {
			// already selected
			return;
		}
		FilterConfig item = adapter.getItem(index);
		selectedFilter = item;

		// Only the old and new rows are flagged and refreshed, and with the item animator removed
		// in initViews they redraw without animation.
		FilterConfig item1 = adapter.getItem(oldIndex);
		item1.setSelected(false);
		adapter.notifyItemChanged(oldIndex);

		FilterConfig item2 = adapter.getItem(index);
		item2.setSelected(true);
		adapter.notifyItemChanged(index);
		selectedIndex = index;

		scheduleScroll(oldIndex, index,0);

		// Position 0 has no adjustable strength, so the slider is hidden; otherwise strength maps
		// to progress with truncation, e.g. 0.355 becomes 35.
		if (index == 0) {
			getBinding().seekBar.setVisibility(View.GONE);
		} else {
			float strength = item.getParam().getStrength();
			getBinding().seekBar.setProgress((int) (strength * 100));
			getBinding().seekBar.setVisibility(View.VISIBLE);
		}

		if (listener != null) {
			listener.onFilterSelected(item);
		}
	}

	public final void initViews() {
		adapter.setOnItemClickListener((adapter, view, position) -> {
			selectItem(position);
		});

		layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		getBinding().recyclerView.setItemAnimator(null);
		getBinding().recyclerView.addItemDecoration(itemDecoration);
		getBinding().recyclerView.setLayoutManager(layoutManager);
		getBinding().recyclerView.setAdapter(adapter);

		getBinding().seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
			@Override
			public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags apply live, so the setProgress call in selectItem does not
				// re-fire the listener here.
				if (fromUser) {
					setStrength(progress);
				}
			}

			// Applies the final value once more when the finger lifts.
			@Override
			public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
				int progress = seekBar.getProgress();
				setStrength(progress);
			}
		});
	}

	public final void setStrength(int progress) {
		if (selectedFilter == null) {
			return;
		}
		if (selectedIndex == 0) {
			return;
		}

		// Progress is divided by 100, e.g. 42 becomes 0.42, and the listener receives the same
		// FilterConfig object with its strength changed in place.
		selectedFilter.getParam().setStrength(progress * 1.0f / 100);
		if (listener != null) {
			listener.onFilterSelected(selectedFilter);
		}
	}

	public final void setSelectedFilter(@Nullable FilterConfig value) {
		selectedFilter = value;
	}

	public final void setListener(@Nullable FilterSelectListener value) {
		listener = value;
	}

	public static final class Companion {
		public Companion() {
		}

		/**
		 * Takes effect only if called before the view is created; an empty list counts as no
		 * cache.
		 */
		public final void setFilters(@Nullable ArrayList<FilterConfig> filters) {
			cachedFilters = filters;
		}

		/**
		 * Sets the shared starting index, which applyFilters overwrites when it finds the selected
		 * filter.
		 */
		public final void setIndex(int index) {
			selectedIndex = index;
		}

		@JvmStatic
		@NotNull
		public final PhotoFilterDialog newInstance() {
			Bundle args = new Bundle();
			PhotoFilterDialog fragment = new PhotoFilterDialog();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
