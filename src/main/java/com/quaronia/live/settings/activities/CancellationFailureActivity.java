/*
 * Lists the reasons an account cancellation failed and lets the user withdraw single items. After
 * views bind, initViews adds a contact action, sets up the adapter and loads the failure info. A
 * loaded result fills the list, while null or an error shows a toast. A ShowGiveUpDialogEvent
 * opens a confirmation dialog on the main thread. Confirming calls CancellationApi.recall with the
 * item's recallType on an IO thread and reloads the list on success. EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.quaronia.live.settings.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.CancellationFailureInfo;
import com.quaronia.live.data.enumerable.CancellationFailureItem;
import com.quaronia.live.settings.event.ShowGiveUpDialogEvent;
import com.quaronia.live.settings.views.CancellationFailureItemView;
import com.quaronia.live.settings.views.CancellationFailureItemView_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CancellationApi;
import unnamed.CommonDialog;
import unnamed.OnViewClickListener;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@EActivity(R.layout.activity_cancellation_failure)
@ActivityCenterTitleRes(2131820578)
public class CancellationFailureActivity extends TitledActivity {

	@ViewById(R.id.recycler_view)
	public RecyclerView recyclerView;

	/**
	 * Created in setupAdapter, which initViews runs before loadData, because onInfoLoaded calls
	 * adapter.update.
	 */
	public RecyclerViewAdapterBase<CancellationFailureItem, CancellationFailureItemView> adapter;

	/**
	 * The confirm button only closes the screen.
	 */
	@Click(2131362085)
	public void onConfirmClick() {
		this.finish();
	}

	@AfterViews
	public void initViews(){
		addRightItem("联系我们", this::onContactClick);
		setupAdapter();
		loadData();
	}

	private void onContactClick(View view){
		// Opens a fixed chat address through the app router, with this activity as the context.
		Uri contactUri = Uri.parse("http://www.appsite.example/chat/uid/64");
		Router.routeUriWithContext(contactUri, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The isRegistered check keeps EventBus from throwing on a second registration of the same
		// subscriber.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final ShowGiveUpDialogEvent event){
		CommonDialog
				.builder(this)
				.setCancelable(true).setMessage(event.getCancellationFailureItem().toastText)
				.setPositiveText(getString(2131821840)).setOnPositiveClickListener(new OnViewClickListener() {
					@Override
					public void onClick(@NonNull View v) {
						// The recall subscription is added to the activity's disposables. Success
						// ignores the Integer and reloads the whole list, and an error only shows
						// a toast.
						CancellationFailureActivity.this.addDisposable(CancellationApi.recall(event.getCancellationFailureItem().recallType)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(this::onRecallSuccess, this::onRecallError));
					}

					private void onRecallSuccess(Integer result) throws Exception {
						loadData();
					}

					private void onRecallError(Throwable e) throws Exception {
						Toaster.show(CancellationFailureActivity.this.getString(2131821853));
					}
				}).setNegativeText(getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
	}

	public final void setupAdapter(){
		adapter = new RecyclerViewAdapterBase<CancellationFailureItem, CancellationFailureItemView>() {
			@Override
			public CancellationFailureItemView onCreateItemView(ViewGroup parent, int viewType) {
				return CancellationFailureItemView_.create(parent.getContext());
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

	}

	public final void loadData(){
		showProgressDialog();
		// The progress dialog shows until either callback runs. Unlike recall, no schedulers are
		// set here, so the callbacks run wherever getFailureInfo emits.
		addDisposable(CancellationApi.getFailureInfo().subscribe(this::onInfoLoaded, this::onLoadError));
	}

	private void onInfoLoaded(CancellationFailureInfo info) throws Exception {
		hideProgressDialog();
		// A null info counts as a load error; a null resultList leaves the current list as it is.
		if (info == null){
			showLoadError();
		} else {
			List<CancellationFailureItem> items = info.resultList;
			if (items != null){
				adapter.update(items);
			}
		}
	}

	private void onLoadError(Throwable e) throws Exception {
		showLoadError();
	}

	/**
	 * Hides the progress dialog as well, since onLoadError reaches here without hiding it.
	 */
	public final void showLoadError(){
		hideProgressDialog();
		Toaster.show(2131822444);
	}
}
