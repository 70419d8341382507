/*
 * Handles a successfully saved image from PhotoEditFragment.saveBitmap, which passes its
 * forPreview flag as saveOnly. In save-only mode it only calls onSaved. Otherwise it writes the
 * new media, the tags, the stickers and the current filter into the fragment's edit data, then
 * hands that data to onEditDataReady.
 */
package com.quaronia.live.editor.fragment

import com.quaronia.common.data.enumerable.Tag
import com.quaronia.live.data.enumerable.MediaData
import com.quaronia.live.data.enumerable.StickerEntity
import java.util.ArrayList

class MediaSaveCallback(
    val saveOnly: Boolean,
    val fragment: PhotoEditFragment,
    val tags: ArrayList<Tag>,
    val stickers: ArrayList<StickerEntity>,
) : (MediaData) -> Unit {

    private fun handleSavedMedia(media: MediaData) {
            if (saveOnly) {
                fragment.listener?.onSaved()
            } else {
                fragment.data?.editedMedia = media
                fragment.data?.tags = tags
                fragment.data?.stickers = stickers
                fragment.data?.filter = fragment.getFilter()
                fragment.listener?.onEditDataReady(fragment.data!!)
            }
    }

    override fun invoke(o: MediaData) {
        handleSavedMedia(o)
    }
}
