/*
 * Pairs a User with a BillType record named info; both fields are public and mutable.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.data.enumerable.User;

import unnamed.BillType;

public class RankingShowUserInfoEvent {
    public User user;
    public BillType info;

    public RankingShowUserInfoEvent(User user, BillType info) {
        this.user = user;
        this.info = info;
    }
}
