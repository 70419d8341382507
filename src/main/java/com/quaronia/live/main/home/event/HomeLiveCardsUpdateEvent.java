/*
 * Carries a LiveCards payload; the no-argument constructor leaves cards null.
 */
package com.quaronia.live.main.home.event;

import unnamed.LiveCards;

public class HomeLiveCardsUpdateEvent {

    public LiveCards cards;

    public HomeLiveCardsUpdateEvent() {}

    public HomeLiveCardsUpdateEvent(LiveCards cards) {
        this.cards = cards;
    }
}
