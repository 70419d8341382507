/*
 * Subclass of HistoryIncomeListDialog that reads the "list" argument into historyData and creates
 * the root view. It binds the year label, arrows, empty view and list by id, and wires both arrows
 * to onYearNavClick before calling setupList. Binding is triggered from onViewCreated through a
 * notifier registered in onCreate, so the fields are set only once the view exists. The nested
 * builder stores the list under the same "list" key and creates this subclass with those
 * arguments.
 */
package com.quaronia.live.live.view;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveProfitEstimateData;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryIncomeListDialog_ extends HistoryIncomeListDialog implements HasViews, OnViewChangedListener {
  
  private View rootView;
  
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Arguments are injected before super.onCreate, so historyData is already set when the
    // parent's onCreate runs; the notifier swap is undone only after that call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has stored a root view, so a lookup made too early yields a
    // null field.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Uses the parent's view when it supplies one. Otherwise the fragment layout is inflated
    // without attaching it, because the fragment manager adds the returned view to the container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_history_income_list_dialog, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewNotifier.notifyViewChanged(this);
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // Without a "list" key, historyData keeps its previous value.
      if (args_.containsKey("list")) {
        historyData = args_.getParcelableArrayList("list");
      }
    }
  }

  public static HistoryIncomeListDialogBuilder builder() {
    return new HistoryIncomeListDialogBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    yearText = (TextView) hasViews.internalFindViewById(R.id.tv_history_year);
    lastYearView = (TextView) hasViews.internalFindViewById(R.id.tv_last_year);
    nextYearView = (TextView) hasViews.internalFindViewById(R.id.tv_next_year);
    emptyDataView = (TextView) hasViews.internalFindViewById(R.id.tv_empty_data);
    historyListView = (RecyclerView) hasViews.internalFindViewById(R.id.history_list_view);
    if (lastYearView != null) {
      lastYearView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          HistoryIncomeListDialog_.this.onYearNavClick(view);
        }
      });
    }
    if (nextYearView != null) {
      nextYearView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          HistoryIncomeListDialog_.this.onYearNavClick(view);
        }
      });
    }
    // setupList runs only after every field and listener is in place.
    setupList();
  }

  public static final class HistoryIncomeListDialogBuilder extends FragmentBuilder {


    /**
     * Stores the list under "list", the key injectFragmentArguments_ reads; typical use is
     * builder().withHistoryData(list).create().
     */
    public HistoryIncomeListDialog_.HistoryIncomeListDialogBuilder withHistoryData(ArrayList<LiveProfitEstimateData.HistoryData> list) {
      args.putParcelableArrayList("list", list);
      return this;
    }

    @Override
    public Object build() {
      return create();
    }

    public HistoryIncomeListDialog create() {
      HistoryIncomeListDialog_ fragment_ = new HistoryIncomeListDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
