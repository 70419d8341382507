/*
 * Runs a bottom-sheet lucky turntable whose eight prize views are filled from a server prize list;
 * tapping the icon or the title draws once ("1") or as a multi draw ("2"), after a check against a
 * coin balance kept in preferences. A draw response updates that stored balance, then a
 * five-second animation walks the highlight through orderedViews and stops on the won prize, after
 * which a one-result or ten-result child dialog appears. itemViews must be filled by initViews3
 * before bindPlayData can build orderedViews, which setSelectedIndex and handleDrawResult index
 * into. The loading flag, the animator and playData together decide whether taps start a draw and
 * whether the dialog may be cancelled.
 */
package com.quaronia.live.live.dialog;

import android.animation.Animator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.LuckPlayData;
import com.quaronia.live.live.data.LuckPlayItem;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.turntable.SuperLuckTurnTableDialog;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.view.LuckPlayItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonDialog;
import unnamed.ApiCallback;
import unnamed.OnViewClickListener;
import unnamed.ClickUtils;
import android.text.format.DateUtils;
import unnamed.DensityUtils;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.PreferenceUtils;
import io.reactivex.disposables.Disposable;
import unnamed.RxSchedulers;
import unnamed.Analytics;
import unnamed.ToastUtils2;
import unnamed.ViewHolder;

public class LuckTurnTableDialog extends BaseDialogFragment {

	public interface OnActionListener {
		void onAction();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnRetryListener {
		void onRetry();
	}

	/**
	 * Runs from the positive button of the insufficient-coins dialog, and is also handed to the
	 * super turntable as its charge listener.
	 */
	public interface OnTurntableClickListener {
		void onClick();
	}

	public View guideView;

	public ImageView iconView;

	public ImageView badgeView;

	/**
	 * Spin animator from the latest draw, null until the first draw; while it runs, draw taps are
	 * ignored and the dialog is not cancelable.
	 */
	@Nullable
	public ValueAnimator animator;

	/**
	 * Given to the ten-result dialog as its again action: starts another multi draw, flagged so
	 * analytics logs a repeat.
	 */
	public final OnRetryListener retryListener = () -> {
		onAutoSpin();
	};

	/**
	 * Given to both result dialogs as their watch action: notifies dismissListener, then closes
	 * this dialog.
	 */
	public final OnCloseListener closeListener = this::dismissWithCallback;

	public RemoteDraweeView luckImage;

	public String sourceId;

	public String sourceTag;

	@Nullable
	public LuckPlayData playData;

	@Nullable
	public LuckOneResultDialog oneResultDialog;

	@Nullable
	public LuckTenResultDialog tenResultDialog;

	@Nullable
	public OnCloseListener dismissListener;

	@Nullable
	public OnTurntableClickListener turntableListener = null;

	/**
	 * True from onStart to onAfter of a draw request; requestDraw returns early while it is set,
	 * so a second tap cannot start a parallel request.
	 */
	public boolean loading = false;

	/**
	 * Alternated on luckImage by startBlinkTimer; offUri is the other state.
	 */
	public final Uri onUri = new Uri.Builder().scheme("res")
			.path(String.valueOf(2131231414)).build();

	public final Uri offUri = new Uri.Builder().scheme("res")
			.path(String.valueOf(2131231415)).build();

	/**
	 * Index into orderedViews that is currently highlighted; it starts at 0, so the first
	 * setSelectedIndex call clears orderedViews[0].
	 */
	public int selectedIndex;

	/**
	 * The eight prize views in layout order item0..item7, matched index for index with the server
	 * gift list.
	 */
	public final List<LuckPlayItemView> itemViews = new ArrayList<>(8);

	/**
	 * The same views in the order the spin highlight visits them, rebuilt by bindPlayData.
	 */
	public final List<LuckPlayItemView> orderedViews = new ArrayList<>(8);

	public LuckTurnTableDialog() {
	}

	public final void hideGuide() {
		if (guideView == null || guideView.getVisibility() != View.VISIBLE) {
			return;
		}

		guideView.setVisibility(View.GONE);
	}

	/**
	 * Posted four seconds after the guide appears; the isShowing check keeps it from touching a
	 * dialog that has already closed.
	 */
	private void hideGuideIfShowing() {
		if (isShowing()) {
			hideGuide();
		}
	}

	private void dismissWithCallback() {
		if (dismissListener != null) {
			dismissListener.onClose();
		}

		dismissAllowingStateLoss();
	}

	private void notifyTurntableClick(View v) {
		OnTurntableClickListener listener = turntableListener;
		if (listener != null) {
			listener.onClick();
		}
	}

	/**
	 * The animated value runs from 0 up to 24 + target; modulo 8 maps it onto orderedViews, so
	 * value 27 highlights index 3.
	 */
	private void onAnimationFrame(@NonNull ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		setSelectedIndex(value % 8);
	}

	public final boolean hasEnoughCoins(@NonNull LuckPlayData playData, boolean isSingle) {
		// The balance is whatever handleDrawResult last stored; a missing key yields "0", which
		// fails every price.
		String valueOf = PreferenceUtils.getString("nice_coin_balance", "0");

		if (TextUtils.isEmpty(valueOf)) {
			return false;
		}

		// Single draw costs 30 while half is 1 (half price), otherwise 100. The multi draw costs 1000. An empty
		// or non-integer stored balance counts as not enough.
		int price = isSingle ? (playData.getHalf() == 1 ? 30 : 100) : 1000;

		try {
			// With a stored "50", a half-price single draw passes (50 >= 30) while a full-price
			// one fails (50 < 100).
			int coin = Integer.parseInt(valueOf);
			return coin >= price;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Null results are dropped; any other result goes to bindPlayData, which still rejects a list
	 * of the wrong size.
	 */
	public final void loadPlayData() {
		LiveRepository.getInstance().getLuckPlayList()
				.subscribeOn(Schedulers.io())
				.as(RxTransformers.bindLifecycle(this))
				.subscribe(new ApiCallback<LuckPlayData>() {
					@Override
					public void onSuccess(final LuckPlayData data) {
						if (data == null) {
							return;
						}

						LuckTurnTableDialog.this.bindPlayData(data);
					}
				});
	}

	public final void bindPlayData(LuckPlayData data) {
		List<LuckPlayItem> items = data.getGifts();
		// A gift count that differs from the view count leaves playData unchanged, so if it was
		// null both draw buttons stay inactive.
		if (items == null || items.size() != itemViews.size()) {
			return;
		}

		playData = data;

		// 重新绑定
		for (int i = 0, size = items.size(); i < size; ++i) {
			LuckPlayItemView view = itemViews.get(i);
			LuckPlayItem item = items.get(i);
			// Only the view at layout index 3 gets true as the second bindData argument.
			view.bindData(item, i == 3, false);
		}

		// Spin order: layout indices 0, 1, 2, 4, 7, 6, 5, 3.
		orderedViews.add(itemViews.get(0));
		orderedViews.add(itemViews.get(1));
		orderedViews.add(itemViews.get(2));
		orderedViews.add(itemViews.get(4));
		orderedViews.add(itemViews.get(7));
		orderedViews.add(itemViews.get(6));
		orderedViews.add(itemViews.get(5));
		orderedViews.add(itemViews.get(3));

		// Icon and badge follow the half-price flag: value 1 selects the first icon and shows the
		// badge.
		iconView.setImageResource(data.getHalf() == 1 ? 2131231149 : 2131231150);
		badgeView.setVisibility(data.getHalf() == 1 ? View.VISIBLE : View.GONE);
	}

	public final void showResultDialog(@NonNull LuckGiftsResult result) {
		List<LiveGiftInfo> gifts = result.getGifts();
		if (gifts == null || gifts.isEmpty()) {
			return;
		}

		// A single gift is looked up by id in playData; if no prize matches, no dialog is shown.
		// Both result dialogs are created once and reused.
		if (gifts.size() == 1) {
			if (oneResultDialog == null) {
				oneResultDialog = LuckOneResultDialog.newInstance();
				oneResultDialog.setWatchListener(closeListener);
				// Send closes this dialog directly, without notifying dismissListener as
				// closeListener does.
				oneResultDialog.setSendListener(this::dismissAllowingStateLoss);
			}

			int count = playData.getGifts().size();

			for (int i = 0; i < count; ++i) {
				if (playData.getGifts().get(i).getId() == gifts.get(0).giftId) {
					oneResultDialog.init(sourceId, sourceTag, playData.getGifts().get(i), result.getRotaryId());
					oneResultDialog.show(getChildFragmentManager(), "luckOneResultDialog");
					return;
				}
			}
		} else {
			// More than one gift shows the ten-result dialog with the whole prize list plus the
			// won gifts.
			if (tenResultDialog == null) {
				tenResultDialog = LuckTenResultDialog.newInstance();
				tenResultDialog.setWatchListener(closeListener);
				tenResultDialog.setAgainListener(retryListener);
			}

			tenResultDialog.updateItems(playData.getGifts(), gifts);
			tenResultDialog.show(getChildFragmentManager(), "luckTenResultDialog");
		}
	}

	public final void handleDrawResult(@NonNull LuckGiftsResult result) {
		List<LiveGiftInfo> resultGifts = result.getGifts();
		if (resultGifts == null || resultGifts.isEmpty()) {
			return;
		}

		// 重置图标
		iconView.setImageResource(2131231942);
		badgeView.setVisibility(View.GONE);

		// The server balance (remain_coin) is kept so the next hasEnoughCoins check uses it.
		if (!TextUtils.isEmpty(String.valueOf(result.getRemainCoin()))) {
			PreferenceUtils.putString("nice_coin_balance", String.valueOf(result.getRemainCoin()));
		}

		// Stays 0 when no view carries the target gift's id, so the spin then stops on the first
		// position.
		int index = 0;

		// 最终的指针位置
		LiveGiftInfo targetGift = resultGifts.size() == 1 ? resultGifts.get(0) : resultGifts.get(resultGifts.size() - 1);

		final int size = orderedViews.size();

		for (int i = 0; i < size; ++i) {
			if (targetGift.giftId == orderedViews.get(i).getLuckData().getId()) {
				index = i;
				break;
			}
		}

		startSpinAnimation(index, result);
	}

	/**
	 * Ticks every 500 ms from the start; even ticks map to on and odd ticks to off, so the image
	 * flips every half second until the lifecycle binding ends.
	 */
	public final void startBlinkTimer() {
		Observable.interval(0, 500, TimeUnit.MILLISECONDS)
				.subscribeOn(RxSchedulers.computation())
				.map(count -> (count & 1L) == 0L)
				.observeOn(AndroidSchedulers.mainThread())
				.as(RxTransformers.bindLifecycle(this))
				.subscribe(this::applyUri);
	}

	public final void startSpinAnimation(final int targetIndex, @NonNull final LuckGiftsResult result) {
		// Three full laps of eight plus the target; for target 5 the value ends at 29, and 29 % 8
		// = 5.
		animator = ValueAnimator.ofInt(0, 24 + targetIndex).setDuration(5000);

		animator.addUpdateListener(this::onAnimationFrame);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Locked during the spin so back or an outside tap cannot close the dialog
				// mid-animation; the lock is lifted after the result dialog opens.
				setCancelable(false);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				showResultDialog(result);
				setCancelable(true);
			}
		});

		animator.start();
	}

	private void applyUri(boolean isOn) {
		luckImage.setUri(isOn ? onUri : offUri);
	}

	public static LuckTurnTableDialog newInstance() {
		return new LuckTurnTableDialog();
	}

	/**
	 * 显示引导
	 */
	public final void showGuideIfNeeded() {
		// Shown at most three times in total and at most once per calendar day; for example a
		// count of 2 with a timestamp from yesterday shows it, stores 3, and it never appears
		// again.
		final long GUIDE_TIME_INTERVAL = 4000;
		int showNum = PreferenceUtils.getInt("KEY_SUPER_TURN_TABLE_BTN_GUIDE_SHOW_NUM", 0);
		long lastShowTimestamp = PreferenceUtils.getLong("KEY_SUPER_TURN_TABLE_BTN_GUIDE_LAST_SHOW_TIMESTAMP", 0);
		boolean isNotToday = !DateUtils.isToday(lastShowTimestamp);
		if (guideView != null && showNum < 3 && isNotToday) {
			guideView.setVisibility(View.VISIBLE);
			PreferenceUtils.putInt("KEY_SUPER_TURN_TABLE_BTN_GUIDE_SHOW_NUM",
					++showNum);
			PreferenceUtils.putLong(
					"KEY_SUPER_TURN_TABLE_BTN_GUIDE_LAST_SHOW_TIMESTAMP",
					System.currentTimeMillis()
			);
			guideView.postDelayed(this::hideGuideIfShowing, GUIDE_TIME_INTERVAL);
		}
	}

	/**
	 * Type "1" is the single draw and "2" the multi draw, as the click handlers pass them.
	 */
	public final void requestDraw(@NonNull String type, boolean isAgain) {
		if (loading) {
			return;
		}

		LiveRepository.getInstance().turnRotary(type, sourceId)
				.compose(RxTransformers.applySchedulers())
				.as(RxTransformers.bindLifecycle(this))
				.subscribe(new ApiCallback<LuckGiftsResult>() {
					@Override
					public void onStart(@NonNull Disposable disposable) {
						loading = true;
						LuckTurnTableDialog.this.setCancelable(false);
					}

					@Override
					public void onAfter() {
						loading = false;
						// Cancelability comes back only when no spin is running, so a spin that is
						// already going keeps the dialog locked.
						LuckTurnTableDialog.this.setCancelable(animator == null || !animator.isRunning());
					}

					@Override
					public void onSuccess(final LuckGiftsResult data) {
						if (isAgain) {
							Analytics.onEvent(LuckTurnTableDialog.this.getContext(), "continue_ten_lottery");
						}

						// The half-price offer ends after any successful response, even a null
						// one, because this runs before the null check.
						playData.setHalf(0);

						if (data == null) {
							return;
						}

						handleDrawResult(data);
					}
				});
	}

	/**
	 * sourceId goes with every draw request; both values go to the result and super turntable
	 * dialogs.
	 */
	public LuckTurnTableDialog withSourceIds(@NonNull String sourceId, @NonNull String sourceTag) {
		this.sourceId = sourceId;
		this.sourceTag = sourceTag;

		return this;
	}

	public LuckTurnTableDialog setDismissListener(OnCloseListener listener) {
		this.dismissListener = listener;
		return this;
	}

	/**
	 * Closes any open result dialog; if a spin or request was in progress, it stops the spin
	 * without a result dialog (listeners removed first, as in onDismiss) and shows a toast.
	 */
	public void dismissResultDialogs() {
		if (tenResultDialog != null && tenResultDialog.isShowing()) {
			tenResultDialog.dismissAllowingStateLoss();
		}

		// 单个结果弹层
		if (oneResultDialog != null && oneResultDialog.isShowing()) {
			oneResultDialog.dismissAllowingStateLoss();
		}

		if (animator != null || loading) {
			if (animator != null) {
				animator.removeAllListeners();
				animator.cancel();
				setCancelable(true);
			}

			ToastUtils2.show("直播结束，奖品已保存至列表");
		}
	}

	/**
	 * orderedViews must already be filled by bindPlayData, and index must be within 0..7.
	 */
	public final void setSelectedIndex(int index) {
		// 取消选中上次
		orderedViews.get(selectedIndex).setSelected(false);
		// 设置选中当前
		selectedIndex = index;
		orderedViews.get(index).setSelected(true);
	}

	public LuckTurnTableDialog setOnTurntableClickListener(OnTurntableClickListener listener) {
		turntableListener = listener;
		return this;
	}

	public final void showInsufficientCoinsDialog() {
		// The dialog cannot be cancelled; its positive button forwards to turntableListener.
		CommonDialog.builder(getChildFragmentManager())
				.setTitle(getResources().getString(2131821942))
				.setMessage(getResources().getString(2131821265))
				.setNegativeText(getResources().getString(2131820999))
				.setCancelable(false)
				.setOnPositiveClickListener(v -> notifyTurntableClick(v))
				.setOnNegativeClickListener(new CommonDialog.DialogCallback())
				.show();
	}

	@Override
	public int getLayoutId() {
		return 2131558645;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full width with wrapped height, shown at the bottom.
		setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setAnimStyle(2131886883)
				.setShowBottom(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hideGuide();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		// The spin listeners are removed before cancelling, so the cancel does not fire
		// onAnimationEnd and no result dialog is shown on the closing turntable.
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
		// Clearing playData makes both draw taps return early until bindPlayData runs again.
		playData = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads prizes and starts the blinking image once the view exists.
		loadPlayData();
		startBlinkTimer();
	}

	@Override
	public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialogFragment) {
		luckImage = (RemoteDraweeView) holder.findView(R.id.iv_luck_image);
		iconView = (ImageView) holder.findView(R.id.iv_luck_icon);
		badgeView = (ImageView) holder.findView(R.id.iv_luck_badge);
		guideView = holder.findView(R.id.guide_layout_root);
		showGuideIfNeeded();

		LuckPlayItemView item0 = (LuckPlayItemView) holder.findView(R.id.item0);
		LuckPlayItemView item1 = (LuckPlayItemView) holder.findView(R.id.item1);
		LuckPlayItemView item2 = (LuckPlayItemView) holder.findView(R.id.item2);
		LuckPlayItemView item3 = (LuckPlayItemView) holder.findView(R.id.item3);
		LuckPlayItemView item4 = (LuckPlayItemView) holder.findView(R.id.item4);
		LuckPlayItemView item5 = (LuckPlayItemView) holder.findView(R.id.item5);
		LuckPlayItemView item6 = (LuckPlayItemView) holder.findView(R.id.item6);
		LuckPlayItemView item7 = (LuckPlayItemView) holder.findView(R.id.item7);

		// Both lists are cleared so a recreated view does not keep stale views; orderedViews is
		// filled again only by bindPlayData.
		itemViews.clear();
		orderedViews.clear();

		itemViews.add(item0);
		itemViews.add(item1);
		itemViews.add(item2);
		itemViews.add(item3);
		itemViews.add(item4);
		itemViews.add(item5);
		itemViews.add(item6);
		itemViews.add(item7);

		// Opens the super turntable in the parent fragment manager with the same source ids and
		// listeners, then dismisses this dialog.
		holder.setOnClickListener(R.id.view_super_luck_turn_table_btn, new OnViewClickListener() {
			@Override
			public void onClick(@NotNull View v) {
				hideGuide();
				SuperLuckTurnTableDialog.newInstance()
						.setParams(sourceId, sourceTag)
						.setChargeListener(turntableListener)
						.setDismissCallback(dismissListener)
						.show(getParentFragmentManager(), "LuckTurnTableDialog");
				dismiss();
			}
		});

		// The checks run in order: fast repeat tap, data not loaded, not enough coins (prompt
		// shown), spin still running.
		holder.setOnClickListener(R.id.iv_luck_icon, new OnViewClickListener() {
			@Override
			public void onClick(@NonNull View v) {
				if (ClickUtils.isFastClick()) {
					return;
				}

				// 数据未加载
				if (playData == null) {
					return;
				}

				boolean isSufficientFunds = hasEnoughCoins(playData, true);

				if (!isSufficientFunds) {
					showInsufficientCoinsDialog();
					return;
				}

				// 结果展示中
				if (animator != null && animator.isRunning()) {
					return;
				}

				requestDraw("1", false);
			}
		});

		// Same checks as the single draw, but against the multi-draw price of 1000.
		holder.setOnClickListener(R.id.iv_luck_title, new OnViewClickListener() {
			@Override
			public void onClick(@NonNull View v) {
				if (ClickUtils.isFastClick()) {
					return;
				}

				// 数据未加载
				if (playData == null) {
					return;
				}

				boolean isSufficientFunds = hasEnoughCoins(playData, false);
				if (!isSufficientFunds) {
					showInsufficientCoinsDialog();
					return;
				}

				if (animator != null && animator.isRunning()) {
					return;
				}

				requestDraw("2", false);
			}
		});

		// Opens LuckTurntableRoleDialog as a child dialog and hides the guide.
		holder.setOnClickListener(R.id.iv_top_title, new OnViewClickListener() {
			@Override
			public void onClick(@NonNull View v) {
				LuckTurntableRoleDialog.newInstance(false)
						.show(getChildFragmentManager(), "LuckTurntableRoleDialog");
				hideGuide();
			}
		});

		// Square side is the screen width minus 22 dp on each side; on a 1080 px screen at density
		// 3 that is 1080 - 66 * 2 = 948 px.
		int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(22.0F) * 2);
		View bgTurnTable = holder.findView(R.id.bg_turntable);
		ViewGroup.LayoutParams layoutParams = bgTurnTable.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemWidth;
		bgTurnTable.setLayoutParams(layoutParams);
	}

	/**
	 * Multi draw marked as repeated, so requestDraw logs the continue event.
	 */
	private void onAutoSpin() {
		requestDraw("2", true);
	}
}
