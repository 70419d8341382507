/*
 * Turns a user-list HTTP response into one page of users. onStream parses the body into a typed
 * response and throws when the body, its data or its user list is missing. onTransform then
 * filters and converts the users into a PagedUserList, together with the cursor given at
 * construction and the response's next key. Converting each user is left to the PojoParser passed
 * in, so the same listener can produce any User subtype.
 */
package com.quaronia.live.data.jsonmodels;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.User;

import java.io.InputStream;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import unnamed.PagedUserList;
import unnamed.PojoParser;
import io.reactivex.functions.Predicate;

public final class UserListPojo {
    public static class JsonParser<T extends User> extends RxApiTaskListener<PagedUserList<T>, TypedResponsePojo<UserListEntity>> {
        private PojoParser<T> userMapper;
        private String cursor;
        /**
         * Keeps the full generic response type so LoganSquare picks the mapper for the nested
         * UserListEntity.
         */
        private static ParameterizedType<TypedResponsePojo<UserListEntity>> responseType = new ParameterizedType<TypedResponsePojo<UserListEntity>>() {};
        
        public JsonParser(PojoParser<T> userMapper, String cursor) {
            this.userMapper = userMapper;
            this.cursor = cursor;
        }
        
        /**
         * Reads data.userInfos without null checks; onStream only returns responses where both are
         * set. blockingGet runs the chain on the calling thread and returns the finished list, and
         * an exception from the converter surfaces from that call. For example, three entries
         * where one has uid 0 yield a two-user page.
         */
        public PagedUserList<T> onTransform(TypedResponsePojo<UserListEntity> typedResponsePojo) throws Throwable {
            // Drop entries without a name or id, then map the rest to users
            List userlist = (List)Observable.fromIterable(typedResponsePojo.data.userInfos).filter(new Predicate() {
                @Override
                public final boolean test(Object obj) throws Exception {
                    User.Pojo pojo = (User.Pojo)obj;
                    // Removes null entries, entries with a null or empty name, and entries with
                    // uid 0 before conversion.
                    return pojo != null && !TextUtils.isEmpty(pojo.name) && pojo.uid != 0L;
                }
            }).map(new Function() {
                @Override
                public final Object apply(Object obj) throws Exception {
                    User.Pojo pojo = (User.Pojo)obj;
                    return (User)userMapper.valueOf(pojo);
                }
            }).toList().blockingGet();
            return new PagedUserList(userlist, cursor, typedResponsePojo.data.next);
        }
        
        @Override
        public TypedResponsePojo<UserListEntity> onStream(String str, InputStream inputstream) throws Exception {
            TypedResponsePojo<UserListEntity> pojo = LoganSquare.parse(inputstream, responseType);
            if (pojo == null) {
                // Both failure cases throw an Exception with no message, so the message cannot
                // tell a null body apart from a missing list.
                throw new Exception();
            } else if (pojo.data != null && pojo.data.userInfos != null) {
                return pojo;
            } else {
                throw new Exception();
            }
        }
        
        @Override
        public boolean shouldCache() {
            // Parsed responses are never cached.
            return false;
        }
    }
    
    public static interface UserMapper<T> {
        T map(User.Pojo pojo);
    }
    
    @JsonObject
    public static class UserListEntity extends BaseNextKeyListPojo {
        @JsonField(name = {"userinfos"})
        public List<User.Pojo> userInfos;
        @JsonField(name = {"title"})
        public String title;
        /**
         * userInfos starts as null, so a response without the "userinfos" key leaves it null and
         * onStream rejects it.
         */
        public UserListEntity() {}
    }
}
