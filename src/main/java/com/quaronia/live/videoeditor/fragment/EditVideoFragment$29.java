/*
 * Consumes a VideoEditMusicsInfo result to fill the music panel. It first calls
 * MusicUtils.download for each item that has a non-empty url and is not yet downloaded. It then
 * posts a UI-thread update that rebuilds the adapter list as an original-sound entry, the music
 * items, and a trailing more entry. If the fragment had no selectedMusicId, original sound is
 * selected; otherwise the first music item is reported to the listener and selected. The
 * fragment's selectedMusicId is then replaced by the result's selectedId, and the music entrance
 * shows the first non-empty cover.
 */
package com.quaronia.live.videoeditor.fragment;

import android.text.TextUtils;

import com.quaronia.live.videoeditor.bean.VideoEditMusicsInfo;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.MusicUtils;
import unnamed.WorkerPool;

final class EditVideoFragment$29 implements Consumer {
    final EditVideoFragment this$0;

    EditVideoFragment$29(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        VideoEditMusicsInfo videoEditMusicsInfo = (VideoEditMusicsInfo) o;
        // A null result, a missing musicData or item list, or an empty list does nothing, so the
        // panel keeps its previous content.
        if (videoEditMusicsInfo != null) {
            try {
                if (videoEditMusicsInfo.musicData != null && videoEditMusicsInfo.musicData.musicItems != null) {
                    if (videoEditMusicsInfo.musicData.musicItems.size() > 0) {
                        for (VideoEditMusicsInfo.MusicItemInfo musicItemInfo : videoEditMusicsInfo.musicData.musicItems) {
                            // Items with an empty url, or already downloaded, are skipped. The UI
                            // update below is posted only after the loop has made every download
                            // call.
                            if (!(TextUtils.isEmpty(musicItemInfo.url) || MusicUtils.isDownloaded(musicItemInfo.id))) {
                                MusicUtils.download(musicItemInfo.id, musicItemInfo.url);
                            }
                        }
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                VideoEditMusicPanelView musicPanel = EditVideoFragment$29.this.this$0.musicPanel;
                                // This is read inside the runnable before selectedMusicId is
                                // overwritten at its end, so it reflects the selection held before
                                // this result arrived.
                                boolean isEmpty = TextUtils.isEmpty(EditVideoFragment$29.this.this$0.selectedMusicId);
                                try {
                                    if (musicPanel.adapter != null) {
                                        List<Object> arrayList = new ArrayList<>();
                                        // For example, three music items give a five-entry list:
                                        // original sound at index 0, the items at indexes 1 to 3,
                                        // and the more entry at index 4.
                                        arrayList.add(musicPanel.new OriginalSoundItem(musicPanel.originalSoundItemPic, false));
                                        arrayList.addAll(videoEditMusicsInfo.musicData.musicItems);
                                        arrayList.add(musicPanel.new MoreItem());
                                        musicPanel.adapter.update(arrayList);
                                        if (isEmpty) {
                                            musicPanel.adapter.originalSoundItemSelected();
                                            if (musicPanel.musicsPanelListener != null) {
                                                musicPanel.musicsPanelListener.onOriginalSoundClick();
                                            }
                                        } else {
                                            // Notify the listener about the first music item in the list
                                            if (musicPanel.musicsPanelListener != null) {
                                                // The scan skips the original-sound entry at index 0
                                                // and reports only the first MusicItemInfo, stopping
                                                // at the break.
                                                for (Object item : arrayList) {
                                                    if (item instanceof VideoEditMusicsInfo.MusicItemInfo) {
                                                        musicPanel.musicsPanelListener.onMusicItemSelected((VideoEditMusicsInfo.MusicItemInfo) item);
                                                        break;
                                                    }
                                                }
                                            }
                                            musicPanel.adapter.firstMusicItemSelected();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This runs even when the adapter was null or the update threw,
                                // because the catch closes just above.
                                EditVideoFragment$29.this.this$0.selectedMusicId = videoEditMusicsInfo.musicData.selectedId;
                                // Only the first item with a non-empty cover is used, because the
                                // return ends both the loop and the runnable. If no item has a
                                // cover, the entrance picture stays as it was.
                                for (VideoEditMusicsInfo.MusicItemInfo musicItemInfo : videoEditMusicsInfo.musicData.musicItems) {
                                    if (!TextUtils.isEmpty(musicItemInfo.cover)) {
                                        EditVideoFragment$29.this.this$0.editMainPanel.setMusicEntrancePic(musicItemInfo.cover);
                                        return;
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // An exception while scanning items or starting downloads is printed, and the UI
                // update is not posted if it happens first.
                e.printStackTrace();
            }
        }
    }
}
