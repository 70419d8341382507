/*
 * Holds one page of shows together with the paging data inherited from BaseNextKeyListPojo, plus
 * two listeners that turn an HTTP body into that page. Both listeners parse the stream into
 * TypedResponsePojo<ShowListPojo>. Each then maps every Show.Pojo to a Show with Show.valueOf and
 * wraps the list in a LabeledList with the listener's key and data.next. JsonParser delivers
 * through a LoadCallback on the Android main thread, while RxJsonParser returns the LabeledList
 * from onTransform. Neither listener asks for caching.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.live.data.enumerable.Show;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.LabeledList;
import unnamed.LoadCallback;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

@JsonObject // json对象
public class ShowListPojo extends BaseNextKeyListPojo {// 直播列表

	/**
	 * The JSON keys "shows" and "data" both map here; the mapper sets this field to null when the
	 * value is not an array.
	 */
	@JsonField(name = {"shows", "data"})
	public List<Show.Pojo> shows = new ArrayList<>();

    public ShowListPojo() {
        super();
    }

    /**
     * 解析直播列表并通过回调返回
     */
    public static class JsonParser implements AsyncHttpTaskListener<TypedResponsePojo<ShowListPojo>> {

	    /**
	     * Passed unchanged as the label argument of every LabeledList this listener builds.
	     */
	    public String key;
	    public LoadCallback listener;


	    public JsonParser(final String key, final LoadCallback listener) {
	        this.key = key;
		    this.listener = listener;
	    }

	    /**
	     * Runs on a worker thread, and the converted list reaches the listener through
	     * observeOn(AndroidSchedulers.mainThread()).
	     */
	    @ThreadMode(ThreadMode.Type.WORKER)
	    @Override
	    public final void onComplete(String cacheKey, final TypedResponsePojo<ShowListPojo> response) {
		    // When data or its list is null, nothing reaches the listener: neither onLoad nor
		    // onError is called.
		    if (response.data != null && response.data.shows != null) {
			    Flowable.fromIterable(response.data.shows)
					    .map(new Function<Show.Pojo, Show>() {
						    @Override
						    public Show apply(Show.Pojo pojo) {
							    return Show.valueOf(pojo);
						    }
					    }).toList().observeOn(AndroidSchedulers.mainThread())
					    .subscribe(new Consumer<List<Show>>() {
						    @Override
						    public void accept(List<Show> shows) {
							    // A null listener simply drops the converted page.
							    if (listener != null) {

								    // The next key is read from the same response, so the label
								    // and paging key travel together to the callback.
								    final LabeledList<Show> labeledList = new LabeledList<>(shows, key, response.data.next);
								    listener.onLoad(labeledList);
							    }

						    }
					    }, new Consumer<Throwable>() {
						    @Override
						    public void accept(Throwable throwable) {
							    // A failure in Show.valueOf or in delivery is routed to the same
							    // error path as network errors.
							    onError(throwable);
						    }
					    });
		    }
	    }

	    @Override
	    public void onError(Throwable e) {
		    // Any exception thrown by the listener is caught and printed, so it never propagates
		    // back into the Rx chain or the caller.
		    try {
			    listener.onError(e);
		    } catch (Exception ex) {
			    ex.printStackTrace();
		    }
	    }

        @Override
        public final TypedResponsePojo<ShowListPojo> onStream(String cacheKey, InputStream stream) throws Exception {
            // The anonymous ParameterizedType subclass keeps the full generic type, so LoganSquare
            // can resolve a mapper for TypedResponsePojo<ShowListPojo>; a null result is turned
            // into an exception so callers never receive null.
            TypedResponsePojo<ShowListPojo> showPojo = LoganSquare.parse(stream, new ParameterizedType<TypedResponsePojo<ShowListPojo>>() {
            });
            if (showPojo == null) {
                throw new Exception();
            }
            return showPojo;
        }

	    @Override
	    public boolean shouldCache() {
		    return false;
	    }

    }

	/**
	 * The Rx variant: onStream validates the body, then onTransform converts it synchronously into
	 * the LabeledList that the base class emits.
	 */
	public static class RxJsonParser extends RxHttpTaskListener<LabeledList<Show>, TypedResponsePojo<ShowListPojo>> {

		public String key;

		public RxJsonParser(String key) {
			super();
			this.key = key;
		}

		@Override
		public final TypedResponsePojo<ShowListPojo> onStream(String cacheKey, InputStream stream) throws Exception {
			TypedResponsePojo<ShowListPojo> showPojo = LoganSquare.parse(stream, new ParameterizedType<TypedResponsePojo<ShowListPojo>>() {
			});
			if (showPojo == null) {
				throw new Exception();
			}
			// Rejecting null data here lets onTransform dereference pojo.data without a check.
			if (showPojo.data == null) {
				throw new Exception();
			}
			return showPojo;
		}

		@Override
		public LabeledList<Show> onTransform(final TypedResponsePojo<ShowListPojo> pojo) throws Throwable {
			// blockingGet runs the mapping on the calling thread and keeps input order, so pojos
			// [p1, p2] become [Show.valueOf(p1), Show.valueOf(p2)].
			List<Show> shows = Flowable.fromIterable(pojo.data.shows)
					.map(new Function<Show.Pojo, Show>() {
						@Override
						public Show apply(Show.Pojo pojo) {
							return Show.valueOf(pojo);
						}
					}).toList().blockingGet();

			final LabeledList<Show> labeledList = new LabeledList<>(shows, key, pojo.data.next);
			return labeledList;
		}

		@Override
		public boolean shouldCache() {
			return false;
		}
	}

}
