/*
 * Holds the like_users list of a response page, and its nested JsonParser listener turns a raw
 * response stream into a LabeledList of UserWithRelation. onStream parses the stream into a
 * TypedResponsePojo and rejects it when the response or its data is missing. onTransform then
 * copies, filters and converts the user list and labels the result with the listener's request key
 * and the data's next value.
 */
package com.quaronia.live.data.jsonmodels;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LabeledList;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

@JsonObject
public class LikedUserListPojo extends BaseNextKeyListPojo {
    @JsonField(name = "like_users")
    public List<User.Pojo> likeUsers;

    /**
     * The output of onStream feeds onTransform. The listener keeps the key it was built with so
     * that every result it produces carries that label.
     */
    public static class JsonParser
            extends RxApiTaskListener<LabeledList<UserWithRelation>, TypedResponsePojo<LikedUserListPojo>> {
        public String requestKey;

        public JsonParser(String k) {
            this.requestKey = k;
        }

        @Override
        public TypedResponsePojo<LikedUserListPojo> onStream(String encoding, InputStream is)
                throws Exception {
            TypedResponsePojo<LikedUserListPojo> response =
                    LoganSquare.parse(is, new ParameterizedType<TypedResponsePojo<LikedUserListPojo>>() {
                    });
            // Both checks turn a missing body or missing data into an exception, so onTransform
            // can read response.data without testing it for null.
            if (response == null) throw new Exception();
            if (response.data == null) throw new Exception();
            return response;
        }

        @Override
        public boolean shouldCache() {
            return false;
        }

        @Override
        public LabeledList<UserWithRelation> onTransform(@NonNull TypedResponsePojo<LikedUserListPojo> response)
                throws Throwable {
            List<User.Pojo> users = new ArrayList<>();
            if (response.data.likeUsers != null) users.addAll(response.data.likeUsers);
            // Removes every null entry from the copy. A missing likeUsers list leaves the copy
            // empty, which gives an empty LabeledList.
            users.removeAll(Collections.singleton(null));
            // The chain ends in blockingGet, so this method waits for the converted list and
            // returns it directly rather than as a stream.
            return Flowable.fromIterable(users)
                    // keep only users that have a name and a uid
                    .filter(new Predicate<User.Pojo>() {
                        @Override
                        public boolean test(User.Pojo item) {
                            // Drops users with a null or empty name or a zero uid. For A(name "x",
                            // uid 5), B(name "", uid 7) and C(name "y", uid 0), only A survives,
                            // and toList keeps the input order.
                            return item != null && !TextUtils.isEmpty(item.name) && item.uid != 0L;
                        }
                    })

                    .map(new Function<User.Pojo, UserWithRelation>() {
                        @Override
                        public UserWithRelation apply(User.Pojo pojo) {
                            return UserWithRelation.valueOf(pojo);
                        }
                    })

                    .subscribeOn(Schedulers.computation())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<UserWithRelation>, LabeledList<UserWithRelation>>() {
                        @Override
                        public LabeledList<UserWithRelation> apply(List<UserWithRelation> ts) throws Exception {
                            // Labels the list with requestKey and the next value from the parsed
                            // data.
                            return new LabeledList<>(ts, requestKey, response.data.next);
                        }
                    })

                    .blockingGet();
        }
    }
}
