/*
 * Bundles a user with the comment it came from, if any, and an anonymous flag; both shorter
 * constructors chain into the three-argument one.
 */
package com.quaronia.live.live.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.LiveComment;

public class ViewUserInfoEvent  {
    @Nullable
    final public LiveComment comment;
    @NonNull
    final public User user;
    /**
     * Unlike comment and user it is not final, so it can change after construction; both shorter
     * constructors start it as false.
     */
    public boolean anonymous;

    /**
     * Delegates with a null comment and anonymous set to false.
     */
    public ViewUserInfoEvent(@NonNull User user) {
        this(null, user, false);
    }
    public ViewUserInfoEvent(@Nullable LiveComment comment, @NonNull User user) {
        this(comment, user, false);
    }

    public ViewUserInfoEvent(@Nullable LiveComment comment, @NonNull User user, boolean anonymous) {
        this.comment = comment;
        this.user = user;
        this.anonymous = anonymous;
    }

    @Nullable
    public LiveComment getComment() {
        return comment;
    }

    @NonNull
    public User getUser() {
        return user;
    }

    public boolean getAnonymous() {
        return anonymous;
    }
}
