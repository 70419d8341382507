package com.quaronia.common.events;

/**
 * Posted after a picture was added to the system gallery, so open photo galleries reload it.
 */
public class PhotoGalleryRefreshEvent {
}
