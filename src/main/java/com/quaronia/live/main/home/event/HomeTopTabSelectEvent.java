/*
 * Carries a top tab index; the constructor always replaces the default of 1.
 */
package com.quaronia.live.main.home.event;

public class HomeTopTabSelectEvent {

    public int tabIndex = 1;

    public HomeTopTabSelectEvent(int index) { tabIndex = index; }

}
