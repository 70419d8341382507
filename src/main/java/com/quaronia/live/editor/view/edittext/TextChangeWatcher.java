/*
 * Keeps the TopicAitEditView's stored item ranges in step with each edit and rebuilds its
 * highlighting. beforeTextChanged only records the old text. onTextChanged detaches this watcher,
 * shifts ranges for an insertion or deletion, trims overlong topics, recolors the text, notifies
 * the edit listener and then reattaches itself. The view's isEditing flag stays true for that
 * whole pass. The view's topicRange field is consumed here as a one-shot mark from its insert
 * methods.
 */
package com.quaronia.live.editor.view.edittext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

import unnamed.AitItem;
import unnamed.Logger;
import unnamed.TextRange;

public final class TextChangeWatcher implements TextWatcher {
    @Nullable
    public CharSequence previousText;

    @Nullable
    public CharSequence beforeText;
    public final TopicAitEditView topicEditView;

    public TextChangeWatcher(TopicAitEditView topicEditView) {
        this.topicEditView = topicEditView;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
        this.beforeText = charSequence;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // A repeat callback whose text has the same content as the last one handled is ignored.
        if (TextUtils.equals(this.previousText, s)) return;
        this.previousText = s;

        this.topicEditView.isEditing = true;
        Logger.log("TopicAitEditView", s + "\nstart : " + start + ", before : " + before + ", count : " + count);
        // Detached while working because trimOverlongTopics and highlightText call setText, which
        // would otherwise re-enter this method.
        this.topicEditView.removeTextChangedListener(this);
        int cursorPosition = this.topicEditView.getSelectionStart();
        // Net change in length: typing one character gives count 1 and before 0, so delta is 1.
        // Any net shrink takes the deletion branch, which shifts by before.
        int delta = count - before;

        if (delta > 0) {
            // A non-null topicRange means insertData already shifted the ranges for this
            // insertion, so the mark is cleared and no second shift is done.
            if (this.topicEditView.topicRange != null) {
                this.topicEditView.topicRange = null;
            } else if (!(this.beforeText != null && this.beforeText.length() != 0 ? false : true)) {
                Iterator<AitItem<?>> it = this.topicEditView.getDataList().iterator();
                while (it.hasNext()) {
                    TextRange textRange = it.next().range;
                    if (textRange.getEnd() > start && textRange.getStart() >= start) {
                        textRange.setStart(textRange.getStart() + delta);
                        textRange.setEnd(textRange.getEnd() + delta);
                    }
                }
            }
        } else if (delta < 0) {
            // 删除
            this.topicEditView.shiftRangesAfterDelete(start, before);
        }

        if (this.topicEditView.getText() != null) {
            cursorPosition = this.topicEditView.trimOverlongTopics(cursorPosition);
        }

        Editable editable = this.topicEditView.getText();
        String textString;
        if (editable == null || (textString = editable.toString()) == null) {
            textString = "";
        }

        this.topicEditView.highlightText(textString, cursorPosition);
        this.topicEditView.notifyInputChar(cursorPosition);
        this.topicEditView.isEditing = false;
        this.topicEditView.addTextChangedListener(this);
    }
}
