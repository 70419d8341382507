/*
 * Shows a paged order list for one order status, which comes in through the fragment arguments,
 * with a keyword search, a start/end date filter and actions on each row. Every first-page load
 * goes through reload, which drives the refresh layout's onRefresh and so loadOrders(null);
 * load-more passes the stored cursor instead. loadOrders reads the shared filter state
 * (orderStatus, keyword, startTime, endTime) and uses loading and pendingRefresh to keep requests
 * from overlapping. Row dialogs either patch one row in the adapter or reload the whole list. Each
 * first-page result also hands the server's tabs to the optional listener.
 */
package com.quaronia.live.shop.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentOrderManageListBinding;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.shop.activity.SellOrderDetailActivity;
import com.quaronia.live.shop.adapter.OrderManageListAdapter;
import com.quaronia.live.shop.data.OrderManageData;
import com.quaronia.live.shop.data.OrderManageItem;
import com.quaronia.live.shop.data.OrderManageTable;
import com.quaronia.live.shop.dialog.FillLogisticsNumDialog;
import com.quaronia.live.shop.dialog.OrderAddNoteDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ClipboardUtil;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.SimpleTextWatcher;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The view binding is only valid between onViewCreated and onDestroyView, so every requireBinding
 * call here assumes the view is alive.
 */
public final class OrderManageListFragment extends KtLazyVBFragment<FragmentOrderManageListBinding> implements ReloadableFragment {

  /**
   * Builds instances that carry the status argument read back in onCreate.
   */
  @NotNull
  public static final Factory factory = new Factory(null);

  /**
   * Gets the tabs from each successful first-page load; it may be null, and then the tabs are
   * dropped.
   */
  @Nullable
  public OrderListListener listener;
  @Nullable
  public Calendar startCalendar;
  @Nullable
  public Calendar endCalendar;
  @Nullable
  public OrderAddNoteDialog noteDialog;
  /**
   * True while a queryOrders request is in flight; set in loadOrders and cleared in onAfter.
   */
  public boolean loading;
  /**
   * Next-page key from the last response; load-more sends it back to queryOrders.
   */
  @Nullable
  public String cursor;
  /**
   * Filter bounds in epoch seconds, where 0 means the bound is unset; start is the chosen day at
   * 00:00:00 and end is at 23:59:59.
   */
  public long startTime;
  public long endTime;
  /**
   * Last range actually sent to the server; it is sent again whenever the current start/end pair
   * is inverted.
   */
  private long appliedStartTime;
  private long appliedEndTime;
  /**
   * Records that a first-page load was asked for during a request, so onAfter runs it once that
   * request ends.
   */
  private boolean pendingRefresh;
  /**
   * Trimmed search text, updated on every text change and sent with each query; null or empty
   * means no keyword filter.
   */
  @Nullable
  public String keyword;
  
  /**
   * Goes on the search box so that each typed or pasted chunk is either kept whole or dropped
   * whole.
   */
  @NotNull
  public final InputFilter searchInputFilter = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);
  /**
   * Bounds for both date pickers, set in onCreate from 1 January 2020 to 31 December of the
   * current year.
   */
  public final Calendar minCalendar = Calendar.getInstance();
  public final Calendar maxCalendar = Calendar.getInstance();
  /**
   * Status sent with every query and passed on to the detail screen; it stays "" when no argument
   * is given.
   */
  @NotNull
  public String orderStatus = "";
  /**
   * Starts a search from the keyboard's search key.
   */
  @NotNull
  public final TextView.OnEditorActionListener editorActionListener = (view, actionId, event) -> onEditorAction(this, view, actionId, event);
  /**
   * Holds the loaded rows; the dialog callbacks change its items in place and redraw them by
   * position.
   */
  @NotNull
  public final OrderManageListAdapter adapter = new OrderManageListAdapter();

  public OrderManageListFragment() {
    super(R.layout.fragment_order_manage_list);
  }

  /**
   * Opens the detail screen for the tapped row, passing its order number and this list's status.
   */
  public static final void onItemClick(OrderManageListFragment this$0, BaseQuickAdapter<?, ?> adapter, View view, int position) {
    OrderManageItem item = this$0.adapter.getItem(position);
    Intent intent = new Intent(this$0.getContext(), SellOrderDetailActivity.class);
    intent.putExtra("order_no", item.orderNo);
    intent.putExtra("order_status", this$0.orderStatus);
    this$0.startActivity(intent);
  }

  /**
   * Sends taps on a row's child views to copy, note or logistics actions; only ids registered in
   * onViewCreated reach this method.
   */
  public static final void onItemChildClick(OrderManageListFragment this$0, BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
    OrderManageItem item = this$0.adapter.getItem(position);
    switch (itemView.getId()) {
      case R.id.tvAddressCopy:
        ClipboardUtil.copy(item.addressTxt);
        // Shows the same resource string toast after either copy.
        Toaster.show(2131820937);
        break;
      case R.id.tvLogisticsCopy:
        ClipboardUtil.copy(item.express.trackingNumber);
        Toaster.show(2131820937);
        break;
      case R.id.tvEditLogistics:
        this$0.showLogisticsDialog(item, position, "edit");
        break;
      case R.id.tvMarkTag:
        this$0.showNoteDialog(item, position);
        break;
      case R.id.tvMarkSend:
        this$0.showLogisticsDialog(item, position, "send");
        break;
      default:
        break;
    }
  }

  // Only letters, digits, '_', '-' and CJK characters may be typed into the search box
  public static final CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // The pattern is built on each call and must match the whole chunk; an empty chunk, as in a
    // deletion, fails the match and returns "", which removes nothing extra.
    Pattern emojiPattern = Pattern.compile("^([a-zA-Z\\d]|_|-|[\u4e00-\u9fa5])+$");
    Matcher emojiMatcher = emojiPattern.matcher(source.toString());
    // Returning null keeps the source chunk unchanged, while "" throws away the whole chunk, so
    // pasting "ab c" inserts nothing because of the space.
    return emojiMatcher.matches() ? null : "";
  }

  /**
   * Shows the picked date without zero padding, so 5 March 2021, with monthOfYear 2, shows as
   * "2021-3-5".
   */
  public static final void onEndDateSet(OrderManageListFragment this$0, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    this$0.requireBinding().tvEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    Calendar calendar = this$0.endCalendar;
    if (calendar != null) {
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, monthOfYear);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      // Moves the end to the last second of the picked day so that orders made on that day fall
      // inside the range.
      calendar.set(Calendar.HOUR_OF_DAY, 23);
      calendar.set(Calendar.MINUTE, 59);
      calendar.set(Calendar.SECOND, 59);
      // Turns milliseconds into seconds; if endCalendar is null, only the text changes and endTime
      // keeps its old value.
      this$0.endTime = calendar.getTimeInMillis() / 1000;
    }
    // The query only runs once both dates are set and in order.
    this$0.validateDateRange();
  }

  /**
   * Opens the end-date picker at the last picked end date, or at today for the first pick.
   */
  @SuppressLint("SetTextI18n")
  public final void showEndDatePicker() {
    // Skips the picker when the fragment is not attached, because requireContext below would
    // throw.
    if (this.getContext() == null) {
      return;
    }
    if (endCalendar == null) {
      endCalendar = Calendar.getInstance();
    }
    // Calendar.DATE and DAY_OF_MONTH are the same field, so the picker opens on the stored day.
    DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), 2131886893, (view, year, month, dayOfMonth) -> onEndDateSet(this, view, year, month, dayOfMonth), endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));
    datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
    datePickerDialog.show();
  }

  /**
   * Like onEndDateSet, except that the start is moved to 00:00:00 of the picked day.
   */
  public static final void onStartDateSet(OrderManageListFragment this$0, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    this$0.requireBinding().tvStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    Calendar calendar = this$0.startCalendar;
    if (calendar != null) {
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, monthOfYear);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      this$0.startTime = calendar.getTimeInMillis() / 1000;
    }
    this$0.validateDateRange();
  }

  @SuppressLint("SetTextI18n")
  public final void showStartDatePicker() {
    if (this.getContext() == null) {
      return;
    }
    if (startCalendar == null) {
      startCalendar = Calendar.getInstance();
    }
    DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), 2131886893, (view, year, month, dayOfMonth) -> onStartDateSet(this, view, year, month, dayOfMonth), startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE));
    datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
    datePickerDialog.show();
  }

  /**
   * Searches only on the IME search action and only when the trimmed text is not empty; an empty
   * box reloads through the text watcher instead.
   */
  public static final boolean onEditorAction(OrderManageListFragment this$0, TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(this$0.getSearchText())) {
      this$0.reload();
    }
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    return false;
  }

  /**
   * Checks a new date pick: it reloads when the range is valid and shows a toast when start is
   * later than end.
   */
  public final void validateDateRange() {
    // Nothing happens until both bounds are set, so picking only a start date starts no query.
    if (startTime != 0 && endTime != 0) {
      if (this.startTime > this.endTime) {
        Toaster.show("请选择正确的时间范围");
      } else {
        this.reload();
      }
    }
  }

  /**
   * Returns null when the box has no Editable; otherwise it returns the text with leading and
   * trailing whitespace removed.
   */
  public final String getSearchText() {
    return requireBinding().searchEdit.getText() == null ? null : StringsKt.trim(requireBinding().searchEdit.getText().toString()).toString();
  }

  /**
   * Scrolls back to the top after a first-page load, but not when the list is empty.
   */
  public final void scheduleScrollToTop() {
    if (this.adapter.getItemCount() <= 0) {
      return;
    }
    // Closes the header or footer before the scroll so that the refresh indicator does not stay
    // open.
    requireBinding().refreshLayout.closeHeaderOrFooter();
    // Waits 500 ms before scrolling, and the subscription is tied to this fragment's lifecycle, so
    // a fragment that has gone never gets the callback.
    Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(value -> onScrollTimer(this, value));
  }

  public static final void onScrollTimer(OrderManageListFragment this$0, Long value) {
    this$0.requireBinding().orderList.scrollToPosition(0);
  }

  /**
   * Opens the note dialog for a row; a saved note is written into that item and only its row is
   * redrawn.
   */
  public final void showNoteDialog(OrderManageItem item, int position) {
    OrderAddNoteDialog.Companion factory2 = OrderAddNoteDialog.Companion;
    String str = item.orderNo;
    String str2 = item.insideNote;
    OrderAddNoteDialog orderAddNoteDialogNewInstance = factory2.newInstance(str, str2);
    // Keeps a reference to the open dialog; the destroy listener and onDestroyView set it back to
    // null.
    this.noteDialog = orderAddNoteDialogNewInstance;
    orderAddNoteDialogNewInstance.setListener(new OrderAddNoteDialog.NoteCallback() {
        @Override
        public void onNoteSaved(@NotNull String orderNo, @NotNull String insideNote) {
            item.insideNote = insideNote;
            // Uses the position captured when the dialog opened to find the row to redraw.
            OrderManageListFragment.this.adapter.notifyItemChanged(position);
        }
    });
    BaseDialogFragment baseDialogFragment = this.noteDialog;
    // Clears the reference once the dialog is destroyed.
    baseDialogFragment.setOnDestroyListener(() -> clearNoteDialog(this));
    BaseDialogFragment baseDialogFragment2 = this.noteDialog;
    baseDialogFragment2.show(getChildFragmentManager(), "RemarksDialog");
  }

  /**
   * The type "edit" or "send" tells the dialog which action it is doing; the two callbacks below
   * handle the results differently.
   */
  public final void showLogisticsDialog(OrderManageItem item, int position, String type) {
    FillLogisticsNumDialog.Companion companion = FillLogisticsNumDialog.Companion;
    String orderNo = item.orderNo;
    FillLogisticsNumDialog fillLogisticsNumDialogNewInstance = companion.newInstance(orderNo, item.express, type);
    fillLogisticsNumDialogNewInstance.setListener(new FillLogisticsNumDialog.Listener() {
        @Override
        public void onLogisticsEdited(@NotNull String orderNo, @NotNull String company, @NotNull String num) {
            // An edit patches the company and tracking number of the item in place, sets its edit
            // flag to false and redraws only that row.
            OrderManageListFragment.this.adapter.getItem(position).express.trackingNumber = num;
            OrderManageListFragment.this.adapter.getItem(position).express.expressCompany = company;
            OrderManageListFragment.this.adapter.getItem(position).express.edit = false;
            OrderManageListFragment.this.adapter.notifyItemChanged(position);
        }

        @Override
        public void onLogisticsSent(@NotNull String orderNo, @NotNull String company, @NotNull String num) {
            // After sending, the whole first page is reloaded instead of patching the row.
            OrderManageListFragment.this.reload();
        }
    });
    fillLogisticsNumDialogNewInstance.show(getChildFragmentManager(), "FillLogisticsNumDialog");
  }

  /**
   * A null or empty str loads the first page; any other value is a cursor for the next page.
   */
  public final void loadOrders(final String str) {
    // A load-more made while another request is in flight is dropped, while a first-page request
    // is queued until it ends. onAfter clears the flag whether the call succeeds or fails.
    if (this.loading) {
      // A load-more call made during another request is dropped here.
      if (TextUtils.isEmpty(str)) {
        this.pendingRefresh = true;
      }
      return;
    }
    this.loading = true;
    // An inverted range is never sent; the last range that was sent stays in force.
    if (this.startTime == 0 || this.endTime == 0 || this.startTime <= this.endTime) {
      this.appliedStartTime = this.startTime;
      this.appliedEndTime = this.endTime;
    }
    // Both time bounds can be 0 here, and then the query carries no date range.
    ShopApi2.getInstance().queryOrders(this.orderStatus, str, this.appliedStartTime, this.appliedEndTime, this.keyword).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<OrderManageData>() {
      @Override
      public void onFailed(@NotNull ApiException e) {
        if (TextUtils.isEmpty(str)) {
          OrderManageListFragment.this.requireBinding().refreshLayout.finishRefresh(false);
        } else {
          OrderManageListFragment.this.requireBinding().refreshLayout.finishLoadMore(false);
        }
      }

      @Override
      public void onSuccess(@NotNull OrderManageData data) {
        // For example, a non-empty nextKey with an empty items list still counts as no more data.
        CharSequence nextKey = data.nextKey;
        List<OrderManageItem> items = data.items;
        // No further page when the server returns no next key or no items
        boolean noMoreData = nextKey == null || nextKey.length() == 0 || items == null || items.isEmpty();
        if (str == null || str.length() == 0) {
          // First page: the filter bar stays hidden only when nothing is found without any filter
          View llSearchFilter = OrderManageListFragment.this.requireBinding().llSearchFilter;
          if (items == null || items.isEmpty()) {
            CharSequence charSequenceGetKeyword = OrderManageListFragment.this.keyword;
            if ((charSequenceGetKeyword == null || charSequenceGetKeyword.length() == 0)
                && OrderManageListFragment.this.startTime == 0L && OrderManageListFragment.this.endTime == 0L) {
              llSearchFilter.setVisibility(View.GONE);
            } else {
              llSearchFilter.setVisibility(View.VISIBLE);
            }
          } else {
            llSearchFilter.setVisibility(View.VISIBLE);
          }
          // The first page replaces the whole adapter list and resets the cursor to the new key.
          OrderManageListFragment.this.cursor = data.nextKey;
          OrderManageListFragment.this.adapter.setList(data.items);
          OrderManageListFragment.this.requireBinding().refreshLayout.finishRefresh();
          // Load-more is only turned on when the server says another page exists, which undoes the
          // default set in onViewCreated.
          OrderManageListFragment.this.requireBinding().refreshLayout.setNoMoreData(noMoreData);
          OrderManageListFragment.this.requireBinding().refreshLayout.setEnableLoadMore(!noMoreData);
          View emptyLayout = OrderManageListFragment.this.requireBinding().emptyLayout;
          emptyLayout.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
          OrderManageListFragment.this.scheduleScrollToTop();
          OrderListListener orderListListener = OrderManageListFragment.this.listener;
          if (orderListListener != null) {
            orderListListener.onTabsLoaded(data.tabs);
          }
        } else {
          if (items != null && !items.isEmpty()) {
            OrderManageListAdapter orderManageListAdapter = OrderManageListFragment.this.adapter;
            orderManageListAdapter.addData(items);
          }
          // The cursor only moves forward when another page exists; on the last page it keeps the
          // previous key.
          if (!noMoreData) {
            OrderManageListFragment.this.cursor = data.nextKey;
          }
          if (noMoreData) {
            OrderManageListFragment.this.requireBinding().refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            OrderManageListFragment.this.requireBinding().refreshLayout.finishLoadMore();
          }
        }
      }

      @Override
      public void onAfter() {
        // Runs after both success and failure, so a failed request still unlocks the next load.
        OrderManageListFragment.this.loading = false;
        // Runs the queued first-page load that was asked for during this request, and then clears
        // the flag so it runs only once.
        if (OrderManageListFragment.this.pendingRefresh) {
          OrderManageListFragment.this.pendingRefresh = false;
          OrderManageListFragment.this.loadOrders(null);
        }
      }
    });
  }

  /**
   * The first lazy load calls loadOrders directly with no cursor, which skips the refresh
   * animation.
   */
  @Override
  public void onLazyLoad() {
    loadOrders$default(this, null, 1, null);
  }

  /**
   * Called from the note dialog's destroy listener.
   */
  public static final void clearNoteDialog(OrderManageListFragment this$0) {
    this$0.noteDialog = null;
  }

  /**
   * When bit 0 of the mask is set, str becomes null, which means a first-page load.
   */
  public static void loadOrders$default(OrderManageListFragment orderManageListFragment, String str, int i, Object obj) {
    if ((i & 1) != 0) {
      str = null;
    }
    orderManageListFragment.loadOrders(str);
  }

  @Override
  @NotNull
  public FragmentOrderManageListBinding initBinding(@NotNull View view) {
    return FragmentOrderManageListBinding.bind(view);
  }

  /**
   * Reads the status argument, with "" as the default, and sets the date-picker bounds.
   */
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    Bundle arguments = getArguments();
    if (arguments != null) {
      String str = arguments.getString("order_status", "");
      this.orderStatus = str;
    }
    // Only the date fields are set, so the bound keeps the current time of day; month 0 is
    // January.
    this.minCalendar.set(2020, 0, 1);
    // Field 1 is Calendar.YEAR, so the upper bound is 31 December of the current year.
    this.maxCalendar.set(this.maxCalendar.get(1), 11, 31);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The dialog reference is dropped when the view is destroyed, as well as by the dialog's own
    // destroy listener.
    this.noteDialog = null;
  }

  /**
   * Wires the list, the refresh callbacks, the search box and the filter buttons to the load
   * methods.
   */
  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
    super.onViewCreated(view, bundle);
    requireBinding().refreshHeader.setColorSchemeResources(2131100017);
    requireBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        OrderManageListFragment.loadOrders$default(OrderManageListFragment.this, null, 1, null);
      }

      @Override
      public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        OrderManageListFragment orderManageListFragment = OrderManageListFragment.this;
        orderManageListFragment.loadOrders(orderManageListFragment.cursor);
      }
    });
    // Load-more stays off until the first-page response shows that another page exists.
    requireBinding().refreshLayout.setEnableLoadMore(false);
    requireBinding().orderList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Without an item animator, notifyItemChanged redraws rows straight away, with no change
    // crossfade.
    requireBinding().orderList.setItemAnimator(null);
    requireBinding().orderList.setAdapter(this.adapter);
    this.adapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(this, adapter, itemView, position));
    this.adapter.addChildClickViewIds(R.id.tvAddressCopy, R.id.tvLogisticsCopy, R.id.tvEditLogistics, R.id.tvMarkTag, R.id.tvMarkSend);
    this.adapter.setOnItemChildClickListener((adapter, itemView, position) -> onItemChildClick(this, adapter, itemView, position));
    // Replaces any filters set on the search box with only the character filter.
    requireBinding().searchEdit.setFilters(new InputFilter[]{this.searchInputFilter});
    requireBinding().searchEdit.setOnEditorActionListener(this.editorActionListener);
    requireBinding().searchEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(@Nullable Editable s) {
        // Stores the keyword on every change, so the next load uses the current text even if no
        // search was started.
        OrderManageListFragment.this.keyword = OrderManageListFragment.this.getSearchText();
        CharSequence charSequence = OrderManageListFragment.this.keyword;
        // When the box is empty, the search button is disabled and the list reloads without a
        // keyword; typing text only enables the button and does not search.
        if (charSequence == null || charSequence.length() == 0) {
          ImageView ivDeleteSearch = OrderManageListFragment.this.requireBinding().ivDeleteSearch;
          ivDeleteSearch.setVisibility(View.GONE);
          OrderManageListFragment.this.requireBinding().tvSearch.setEnabled(false);
          Context context = OrderManageListFragment.this.getContext();
          if (context != null) {
            OrderManageListFragment.this.requireBinding().tvSearch.setTextColor(ContextCompat.getColor(context, 2131100025));
          }
          // Clearing the text this way, including with the delete icon, shows the unfiltered list
          // again.
          OrderManageListFragment.this.reload();
        } else {
          ImageView ivDeleteSearch2 = OrderManageListFragment.this.requireBinding().ivDeleteSearch;
          ivDeleteSearch2.setVisibility(View.VISIBLE);
          OrderManageListFragment.this.requireBinding().tvSearch.setEnabled(true);
          Context context2 = OrderManageListFragment.this.getContext();
          if (context2 != null) {
            OrderManageListFragment.this.requireBinding().tvSearch.setTextColor(ContextCompat.getColor(context2, 2131099834));
          }
        }
      }
    });
    ImageView imageView = requireBinding().ivDeleteSearch;
    ViewExtensionsKt.setOnSingleClick$default(imageView, 0, it -> {
      // Setting empty text fires the watcher above, which does the reload.
      OrderManageListFragment.this.requireBinding().searchEdit.setText("");
      return Unit.INSTANCE;
    }, 1, null);
    TextView tvSearch = requireBinding().tvSearch;
    ViewExtensionsKt.setOnSingleClick$default(tvSearch, 0, it -> {
      OrderManageListFragment.this.reload();
      return Unit.INSTANCE;
    }, 1, null);
    TextView tvFilterClear = requireBinding().tvFilterClear;
    // Clearing the date filter only reloads when a complete date range was applied
    ViewExtensionsKt.setOnSingleClick$default(tvFilterClear, 0, it -> {
      OrderManageListFragment.this.requireBinding().tvStartDate.setText("");
      OrderManageListFragment.this.requireBinding().tvEndDate.setText("");
      OrderManageListFragment.this.startCalendar = null;
      OrderManageListFragment.this.endCalendar = null;
      // A bound picked alone never reloaded the list, so clearing it needs no reload; the reload
      // runs after the bounds are set to zero so that it queries without dates.
      if (OrderManageListFragment.this.startTime > 0 && OrderManageListFragment.this.endTime > 0) {
        OrderManageListFragment.this.startTime = 0L;
        OrderManageListFragment.this.endTime = 0L;
        OrderManageListFragment.this.reload();
      }
      // Resets the bounds in every case, including when only one date was set.
      OrderManageListFragment.this.startTime = 0L;
      OrderManageListFragment.this.endTime = 0L;
      return Unit.INSTANCE;
    }, 1, null);
    TextView tvStartDate = requireBinding().tvStartDate;
    ViewExtensionsKt.setOnSingleClick$default(tvStartDate, 0, it -> {
      OrderManageListFragment.this.showStartDatePicker();
      return Unit.INSTANCE;
    }, 1, null);
    TextView tvEndDate = requireBinding().tvEndDate;
    ViewExtensionsKt.setOnSingleClick$default(tvEndDate, 0, it -> {
      OrderManageListFragment.this.showEndDatePicker();
      return Unit.INSTANCE;
    }, 1, null);
  }

  /**
   * The listener can be null, and then the tabs from each load are ignored.
   */
  public final void setListener(@Nullable OrderListListener orderListListener) {
    this.listener = orderListListener;
  }

  /**
   * Goes through the refresh layout so the header animation runs and the onRefresh listener calls
   * loadOrders(null).
   */
  @Override
  public void reload() {
    requireBinding().refreshLayout.autoRefresh();
  }

  /**
   * Builds a new list fragment for one order status.
   */
  public static final class Factory {
    public Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    @JvmStatic
    @NotNull
    public final OrderManageListFragment newInstance(@NotNull String orderStatus) {
      // The status is stored under "order_status", the key that onCreate reads.
      Bundle bundle = new Bundle();
      bundle.putString("order_status", orderStatus);
      OrderManageListFragment orderManageListFragment = new OrderManageListFragment();
      orderManageListFragment.setArguments(bundle);
      return orderManageListFragment;
    }
  }

  /**
   * Gets the tab list from each successful first-page load; the list may be null.
   */
  public interface OrderListListener {
    void onTabsLoaded(@Nullable List<? extends OrderManageTable> list);
  }
}
