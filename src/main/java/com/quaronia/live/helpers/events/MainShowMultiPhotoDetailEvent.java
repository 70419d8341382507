/*
 * Groups a show, a list of photo path strings and an int position in public fields.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;

public class MainShowMultiPhotoDetailEvent {
    public Show show;
    public ArrayList<String> photoPaths;
    public int position;
}
