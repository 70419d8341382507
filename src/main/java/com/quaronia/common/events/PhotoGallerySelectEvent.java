/*
 * An event holding a GalleryPhoto, whose selectedItem stays null until assigned.
 */
package com.quaronia.common.events;

import unnamed.GalleryPhoto;

public class PhotoGallerySelectEvent {
	public GalleryPhoto selectedItem;
}
