/*
 * An event carrying a title and subtitle. The constructor replaces both empty-string defaults,
 * even with null.
 */
package com.quaronia.common.events;

public class  ShowRecommendFriendsWindowEvent {

	public String title = "";
	public String subtitle = "";

	public ShowRecommendFriendsWindowEvent(String mSetTitle, String mSetSubtitle) {
		title = mSetTitle;
		subtitle = mSetSubtitle;
	}

}
