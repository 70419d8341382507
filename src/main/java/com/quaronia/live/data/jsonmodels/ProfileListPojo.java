/*
 * Turns a profile timeline response into domain objects for a list callback. onStream parses the
 * HTTP body into a typed response and throws when the body, its data or its timeline is missing.
 * onComplete turns each timeline entry into a Live, Show or StoryScene and passes the list, with
 * the next-page key, to the callback. Conversion failures reach the callback's onError.
 * ProfileItemEntity and ProfileListEntity are the JSON shapes read by the two mapper classes.
 */
package com.quaronia.live.data.jsonmodels;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import unnamed.ListResultCallback;

public final class ProfileListPojo {
    /**
     * Listener for the HTTP task. It holds the callback and a caller-supplied key, and it does not
     * cache responses.
     */
    public static class JsonParser implements AsyncHttpTaskListener<TypedResponsePojo<ProfileListEntity>> {
        
        /**
         * Captures the full generic response type so LoganSquare can choose the mapper for the
         * nested ProfileListEntity. It is static, so it is built once.
         */
        private static ParameterizedType<TypedResponsePojo<ProfileListEntity>> responseType = new ParameterizedType<TypedResponsePojo<ProfileListEntity>>() {};
        private ListResultCallback callback;
        private String key;
        
        public JsonParser(String str, ListResultCallback listResultCallback) {
            this.key = str;
            this.callback = listResultCallback;
        }
        
        @Override
        @ThreadMode(ThreadMode.Type.WORKER)
        public void onComplete(String str, @Nullable TypedResponsePojo<ProfileListEntity> typedResponsePojo) {
            if ((((typedResponsePojo != null) && (typedResponsePojo.data != null)) && (typedResponsePojo.data.timeline != null))) {
                // Convert each timeline item into a Live, Show or StoryScene, then hand the whole list to the callback
                Observable.fromIterable(typedResponsePojo.data.timeline).filter(new Predicate() {
                    @Override
                    public final boolean test(Object o) throws Exception {
                        ProfileListPojo.ProfileItemEntity entity = (ProfileListPojo.ProfileItemEntity)o;
                        // Keeps only entries with at least one nested object set, so the map step
                        // below never reaches its final null return.
                        return entity.live != null || entity.show != null || entity.story != null;
                    }
                }).map(new Function() {
                    @Override
                    public final Object apply(Object o) throws Exception {
                        ProfileListPojo.ProfileItemEntity entity = (ProfileListPojo.ProfileItemEntity)o;
                        // If an entry has more than one of these set, live wins over show, and
                        // show wins over story. An entry with none of them is skipped above.
                        if (entity.live != null)
                        {
                            return Live.fromPojo(entity.live);
                        }
                        if (entity.show != null)
                        {
                            return Show.valueOf(entity.show);
                        }
                        if (entity.story != null)
                        {
                            return StoryScene.valueOf(entity.story);
                        }
                        return null;
                    }
                }).toList().subscribe(new Consumer() {
                    @Override
                    public final void accept(Object o) throws Exception {
                        List list = (List)o;
                        if (JsonParser.this.callback != null)
                        {
                            ListResultCallback listResultCallback = JsonParser.this.callback;
                            // The next-page key is read from the response's data and handed to the
                            // callback along with the list.
                            String s = typedResponsePojo.data.next;
                            String s1 = JsonParser.this.key;
                            listResultCallback.onResult(list, s);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object o) throws Exception {
                        // Errors raised while filtering or converting entries arrive here and are
                        // forwarded to this listener's onError.
                        JsonParser.this.onError((Throwable)o);
                    }
                });
            }
        }
        
        @Override
        public void onError(Throwable throwable) {
            // Exceptions thrown by the callback's own onError are caught and printed, so they do
            // not propagate to the caller. With no callback set, the error is dropped.
            try {
                if (callback != null)
                {
                    callback.onError(throwable);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        
        @Override
        public TypedResponsePojo<ProfileListEntity> onStream(String s, InputStream inputstream) throws Exception {
            TypedResponsePojo<ProfileListEntity> typedresponsepojo = LoganSquare.parse(inputstream, responseType);
            if (typedresponsepojo == null)
            {
                throw new Exception("null");
            }
            if (typedresponsepojo.data == null)
            {
                // The message carries the response code. For example, a response with code 500 and
                // no data fails with "data_null_code_500".
                throw new Exception((new StringBuilder()).append("data_null_code_").append(typedresponsepojo.code).toString());
            }
            if (typedresponsepojo.data.timeline == null)
            {
                throw new Exception((new StringBuilder()).append("timeline_null_code_").append(typedresponsepojo.code).toString());
            } else
            {
                return typedresponsepojo;
            }
        }
        
        @Override
        public boolean shouldCache() {
            // Parsed responses are never cached.
            return false;
        }
    }
    
    /**
     * One timeline entry. Each field maps one JSON key, and any field is null when its key is
     * absent or its value is not an object.
     */
    @JsonObject
    public static class ProfileItemEntity {
        
        @JsonField(name = {
            "live"
        })
        public Live.Pojo live;
        @JsonField(name = {
            "show"
        })
        public Show.Pojo show;
        @JsonField(name = {
            "story"
        })
        public StoryScene.Pojo story;
        
        public ProfileItemEntity() {
        }
    }
    
    @JsonObject
    public static class ProfileListEntity extends BaseNextKeyListPojo {
        
        @JsonField(name = {
            "timeline"
        })
        public List<ProfileItemEntity> timeline;
        
        /**
         * Starts with an empty list, so a response without a "timeline" key keeps an empty list.
         * An explicit non-array value is set to null by the mapper instead.
         */
        public ProfileListEntity() {
            timeline = new ArrayList<>();
        }
    }
}
