/*
 * Edit text that tracks #topics and @mentions as AitItem objects whose TextRange offsets are kept
 * in dataList, colors them, and treats finished ones as single units for caret moves, selections
 * and deletes. insertTopic and insertUser write the text and register the item through insertData.
 * TextChangeWatcher then shifts ranges and calls trimOverlongTopics, and highlightText rebuilds
 * dataList from regex matches and the surviving items. onSelectionChanged and the delete
 * interceptor installed in onCreateInputConnection read dataList to snap the caret or selection.
 * Events go to the PlaybackCallback given to setOnEditListener, and the watcher raises isEditing
 * so that selection snapping is skipped during its pass.
 */
package com.quaronia.live.editor.view.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AitItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeleteInterceptor;
import kotlin.collections.IndexedValue;
import unnamed.InterceptingInputConnection;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import kotlin.Pair;
import unnamed.PlaybackCallback;
import kotlin.text.StringsKt;
import unnamed.TextRange;
import unnamed.TopicItem;
import unnamed.UserItem;

public final class TopicAitEditView extends AppCompatEditText {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Color for mention ranges; the setter only stores it, so text is recolored on the next
     * highlightText pass.
     */
    public int userTextColor = Color.GREEN;

    public int topicTextColor = Color.GREEN;

    /**
     * Most characters allowed after the '#' of a topic; trimOverlongTopics cuts anything longer.
     */
    public int topicMaxLimit = 20;

    /**
     * Tracked items whose ranges are shifted in place by the watcher, insertData and
     * shiftRangesAfterDelete. After each highlightText pass it holds the in-bounds UserItems
     * first, then the topics in text order.
     */
    @NotNull
    public ArrayList<AitItem<?>> dataList = new ArrayList<>();

    /**
     * Topic strings including '#'. It holds every topic matched by the last highlight pass plus
     * any selected topics inserted since then, and a match absent from it counts as newly typed.
     */
    @NotNull
    public final HashSet<String> topicNames = new HashSet<>();

    /**
     * True while TextChangeWatcher reworks the text, so onSelectionChanged leaves the caret alone.
     */
    public boolean isEditing = false;

    /**
     * First newly typed topic, with its '#', from the last highlight pass, or empty. When
     * non-empty, insertTopic replaces that many characters before the caret instead of inserting.
     */
    @NotNull
    public String currentTopic = "";

    /**
     * Matches a '#' followed by one or more word characters or CJK ideographs, so whitespace and
     * punctuation end a topic.
     */
    @NotNull
    public final String topicRegex = "#[\\w\\u4e00-\\u9fff\\u3400-\\u4DFF]+";

    /**
     * One compiled pattern shared by trimOverlongTopics and highlightText.
     */
    public final Pattern topicPattern = Pattern.compile(topicRegex);

    @NotNull
    public final TextChangeWatcher textWatcher;

    public TopicAitEditView(@NotNull Context context) {
        this(context, null);
    }

    public TopicAitEditView(@NotNull Context context,
                            @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so each instance gets its watcher attached exactly once.
     */
    public TopicAitEditView(@NotNull Context context,
                            @Nullable AttributeSet attributeSet,
                            int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        textWatcher = new TextChangeWatcher(this);
        addTextChangedListener(textWatcher);
    }

    /**
     * Replaced on every onCreateInputConnection call.
     */
    @Nullable
    public InterceptingInputConnection inputConnection;

    @Nullable
    public PlaybackCallback editListener;

    /**
     * Start and end of the item most recently placed by an insert method. TextChangeWatcher clears
     * it on the next growing edit and skips its own range shift that one time.
     */
    @Nullable
    public Pair<Integer, Integer> topicRange;

    public final @NotNull ArrayList<AitItem<?>> getDataList() {
        return dataList;
    }

    public final int getTopicTextColor() {
        return topicTextColor;
    }

    public final int getUserTextColor() {
        return userTextColor;
    }

    public final void setOnEditListener(@Nullable PlaybackCallback playbackCallback) {
        editListener = playbackCallback;
    }

    public final void setTopicMaxLimit(int topicMaxLimit) {
        this.topicMaxLimit = topicMaxLimit;
    }

    public final void setTopicTextColor(int topicTextColor) {
        this.topicTextColor = topicTextColor;
    }

    public final void setUserTextColor(int userTextColor) {
        this.userTextColor = userTextColor;
    }

    public final void notifyInputChar(int start) {
        String inputChar;
        Editable editable = getText();
        // getOrNull returns null at offset -1, so a caret at 0 yields an empty string and falls
        // through to the last branch.
        if (editable == null || StringsKt.getOrNull(editable, (start - 1)) == null) {
            inputChar = "";
        } else {
            inputChar = String.valueOf(StringsKt.getOrNull(editable, (start - 1)));
        }
        // A '#' just typed calls onPrepared and an '@' calls onComplete. Any other character calls
        // onPlay, but only while no topic is being typed.
        if (Intrinsics.areEqual(inputChar, "#")) {
            PlaybackCallback playbackCallback = editListener;
            if (playbackCallback != null) {
                playbackCallback.onPrepared();
            }
        } else if (Intrinsics.areEqual(inputChar, "@")) {
            PlaybackCallback playbackCallback = editListener;
            if (playbackCallback != null) {
                playbackCallback.onComplete();
            }
        } else {
            boolean empty = currentTopic.length() == 0;
            if (empty) {
                PlaybackCallback playbackCallback = editListener;
                if (playbackCallback != null) {
                    playbackCallback.onPlay();
                }
            }
        }
    }

    /**
     * 处理输入文本，检查并截断超过长度上限的标签，返回调整后的 cursorPosition
     */
    public final int trimOverlongTopics(int cursorPosition) {
        // The whole text is rebuilt in result. Unmatched parts are copied through
        // appendReplacement and appendTail, and each overlong topic keeps its '#' plus
        // topicMaxLimit characters.
        Matcher matcher = topicPattern.matcher(getText());
        StringBuffer result = new StringBuffer();
        boolean changed = false;
        int originalCursor = cursorPosition;

        while (matcher.find()) {
            String topic = matcher.group();
            String content = StringsKt.trim(topic).toString();
            int contentLength = content.length();

            // Subtracting one excludes the '#'. With the default limit of 20, a 25-character topic
            // name gives an excess of 5.
            if (contentLength - 1 > topicMaxLimit) {
                changed = true;

                int excess = (contentLength - 1) - topicMaxLimit;
                // The caret moves back only by the characters cut before it. Tags after it leave it alone.
                int keptEnd = matcher.start() + topicMaxLimit + 1;
                // Example with limit 20: a 26-character match at 0 gives keptEnd 21. A caret at 30
                // moves back 5 to 25, a caret at 23 moves back 2 to 21, and a caret at 10 stays.
                // originalCursor and matcher.start() both refer to the untrimmed text.
                if (originalCursor > keptEnd) {
                    cursorPosition -= Math.min(excess, originalCursor - keptEnd);
                }

                String newTopic = content.substring(0, topicMaxLimit + 1);
                matcher.appendReplacement(result, newTopic);

                PlaybackCallback playbackCallback = editListener;
                if (playbackCallback != null) {
                    // Fires once for each topic that is cut.
                    playbackCallback.onPause();
                }
            }
        }
        matcher.appendTail(result);

        if (changed) {
            // setText drops every span, but the watcher's following highlightText call colors the
            // text again.
            setText(result.toString());
        }

        return cursorPosition;
    }

    /**
     * Returns a fresh copy with no spans, so color spans from earlier passes don't pile up before
     * highlightText adds new ones.
     */
    public final SpannableStringBuilder copyWithoutSpans(CharSequence source) {
        SpannableStringBuilder cleanSpannable = new SpannableStringBuilder(source);
        cleanSpannable.clearSpans();
        return cleanSpannable;
    }

    /**
     * Gives aitItem the range [index, index + trimmed text length), which leaves the trailing
     * space outside it, and records that range in topicRange. Example: "#abc " placed over a typed
     * '#' at 4 with the caret at 5 gives the range [4,8).
     */
    public final void insertData(int selectionStart, int length, int index, String text, AitItem<?> aitItem) {
        int endIndex = StringsKt.trim(text).toString().length() + index;
        aitItem.range.setStart(index);
        aitItem.range.setEnd(endIndex);
        topicRange = new Pair<>(index, endIndex);
        if (dataList.isEmpty()) {
            dataList.add(aitItem);
            return;
        }
        // index1 ends as the last item lying wholly at or before selectionStart, and index2 as the
        // first item starting at or after it. The new item goes right after index1, or else at
        // index2, which keeps dataList in text order.
        int index1 = -1;
        int index2 = -1;
        Iterator<IndexedValue<AitItem<?>>> it = CollectionsKt.withIndex(dataList).iterator();
        while (it.hasNext()) {
            IndexedValue<AitItem<?>> next = it.next();
            int position = next.getIndex();
            AitItem<?> item = next.getValue();
            TextRange textRange = item.range;
            if (textRange.getEnd() <= selectionStart) {
                index1 = Math.max(position, index1);
            } else if (textRange.getStart() >= selectionStart) {
                if (index2 < 0) {
                    index2 = position;
                } else {
                    index2 = Math.min(position, index2);
                }
                // Items after the insertion point move right by length here, which is why the
                // watcher skips its own shift while topicRange is set.
                textRange.setStart(textRange.getStart() + length);
                textRange.setEnd(textRange.getEnd() + length);
            }
        }
        Logger.log("TopicAitEditView", "insertData : " + aitItem.range);
        if (index1 >= 0) {
            dataList.add(index1 + 1, aitItem);
        } else if (index2 >= 0) {
            dataList.add(index2, aitItem);
        }
    }

    public final void insertTopic(@NotNull AitItem<?> aitItemData) {
        Intrinsics.checkNotNullParameter(aitItemData, "data");
        int selectionStart = getSelectionStart();
        String topicText = "#" + aitItemData.getText() + " ";
        String current = currentTopic;
        // The '#name' of a selected topic goes into topicNames, so the coming highlight pass does
        // not report it as newly typed.
        if ((aitItemData instanceof TopicItem) && ((TopicItem) aitItemData).selected) {
            topicNames.add(StringsKt.trim(topicText).toString());
        }
        if (current.length() == 0) {
            Editable editable = getText();
            // If the user already typed the '#', it is replaced, so the text grows by one less
            // than topicText's length.
            if (Intrinsics.areEqual(String.valueOf(editable != null ? StringsKt.getOrNull(editable, (selectionStart - 1)) : null), "#")) {
                int length = topicText.length() - 1;
                int i = selectionStart - 1;
                insertData(selectionStart, length, i, topicText, aitItemData);
                Editable editable1 = getText();
                if (editable1 != null) {
                    editable1.replace(i, selectionStart, topicText);
                }
                setSelection(i + topicText.length());
            } else {
                insertData(selectionStart, topicText.length(), selectionStart, topicText, aitItemData);
                Editable editable1 = getText();
                if (editable1 != null) {
                    editable1.insert(selectionStart, topicText);
                }
                setSelection(selectionStart + topicText.length());
            }
        } else {
            // Example: currentTopic "#ab" with the caret at 10 and a topic named "abc" gives
            // topicText "#abc ", replaceStart 7 and delta 2. The caret ends at 12, after the
            // space.
            int delta = topicText.length() - current.length();
            int replaceStart = selectionStart - current.length();
            insertData(selectionStart, delta, replaceStart, topicText, aitItemData);
            Editable editable = getText();
            setText(editable != null ? editable.replace(replaceStart, selectionStart, topicText) : null);
            setSelection(selectionStart + delta);
        }
    }

    public final void insertUser(@NotNull AitItem<?> aitItemData, int index) {
        Intrinsics.checkNotNullParameter(aitItemData, "data");
        // index is the insertion offset. A value outside 0 to the text length appends the mention
        // at the end.
        String userText = "@" + aitItemData.getText() + " ";
        CharSequence editable = getText();
        if (editable == null) {
            editable = "";
        }
        final String original = editable.toString();
        // In an empty field the mention becomes the only item, so dataList is reset.
        if (original.length() == 0) {
            aitItemData.range.setStart(0);
            aitItemData.range.setEnd(StringsKt.trim(userText).toString().length());
            topicRange = new Pair<>(aitItemData.range.getStart(), aitItemData.range.getEnd());
            dataList.clear();
            dataList.add(aitItemData);
            Logger.log("TopicAitEditView", "insertUser : " + aitItemData.range);
            setText(userText);
            setSelection(userText.length());
            return;
        }
        if (index >= 0 && index <= original.length()) {
            Editable current = getText();
            // An '@' already typed before index is replaced, as in insertTopic.
            if (Intrinsics.areEqual(String.valueOf(current != null ? StringsKt.getOrNull(current, (index - 1)) : null), "@")) {
                int length = userText.length() - 1;
                int i = index - 1;
                insertData(index, length, i, userText, aitItemData);
                Editable target = getText();
                if (target != null) {
                    target.replace(i, index, userText);
                }
                setSelection(i + userText.length());
                return;
            } else {
                insertData(index, userText.length(), index, userText, aitItemData);
                Editable target = getText();
                if (target != null) {
                    target.insert(index, userText);
                }
                setSelection(index + userText.length());
                return;
            }
        }
        // Appended mention: its range starts at the old text length and leaves out the trailing
        // space.
        String newText = original + userText;
        aitItemData.range.setStart(original.length());
        aitItemData.range.setEnd(StringsKt.trim(userText).toString().length() + original.length());
        topicRange = new Pair<>(aitItemData.range.getStart(), aitItemData.range.getEnd());
        dataList.add(aitItemData);
        Logger.log("TopicAitEditView", "insertUser : " + aitItemData.range);
        setText(newText);
        setSelection(newText.length());
    }

    public final void highlightText(String source, int cursorPosition) {
        ArrayList<String> matchedTopics = new ArrayList<>();
        ArrayList<AitItem<?>> topicItems = new ArrayList<>();
        ArrayList<AitItem<?>> userItems = new ArrayList<>();
        ArrayList<AitItem<?>> topicCandidates = new ArrayList<>();
        ArrayList<AitItem<?>> userCandidates = new ArrayList<>();
        // Type 0 is collected as topic candidates and type 1 as mention candidates. Items of any
        // other type are dropped when dataList is rebuilt.
        for (AitItem<?> aitItem : dataList) {
            int type = aitItem.getType();
            if (type == 0) {
                topicCandidates.add(aitItem);
            } else if (type == 1) {
                userCandidates.add(aitItem);
            }
        }
        // Longest first, so among items sharing a start offset the longer one is tried first.
        List<AitItem<?>> sortedTopics = CollectionsKt.sortedWith(topicCandidates, new TagLengthComparator());
        ArrayList<AitItem<?>> topicList = new ArrayList<>(sortedTopics);
        List<AitItem<?>> sortedUsers = CollectionsKt.sortedWith(userCandidates, new MentionLengthComparator());
        ArrayList<AitItem<?>> userList = new ArrayList<>(sortedUsers);
        SpannableStringBuilder spannableStringBuilder = copyWithoutSpans(source);

        for (AitItem<?> aitItemData : userList) {
            // Only in-bounds UserItems keep their color and stay tracked. Other mention candidates
            // fall out of dataList at the end.
            if (aitItemData.range.getStart() < spannableStringBuilder.length()
                    && aitItemData.range.getEnd() <= spannableStringBuilder.length()) {
                if (aitItemData instanceof UserItem) {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(userTextColor), aitItemData.range.getStart(), aitItemData.range.getEnd(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    userItems.add(aitItemData);
                }
            }
        }
        Matcher matcher = topicPattern.matcher(source);
        while (matcher.find()) {
            String text = matcher.group();
            String content = StringsKt.trim(text).toString();
            int matchStart = matcher.start();
            int matchEnd = matchStart + content.length();
            boolean found = false;

            Iterator<AitItem<?>> it = topicList.iterator();
            while (true) {
                if (it.hasNext()) {
                    AitItem<?> topicItem = it.next();
                    TextRange range = topicItem.range;
                    // A tracked topic at the same offset with the same end is kept as it is. An
                    // unselected one followed by a space is marked followedBySpace, which makes it
                    // behave as a unit.
                    if (range.getStart() == matchStart && (topicItem instanceof TopicItem)) {
                        if (range.getEnd() == matchEnd) {
                            spannableStringBuilder.setSpan(
                                    new ForegroundColorSpan(topicTextColor),
                                    matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            topicItems.add(topicItem);
                            matchedTopics.add(content);
                            TopicItem topic = (TopicItem) topicItem;
                            if (!topic.selected) {
                                Character charAfter = StringsKt.getOrNull(spannableStringBuilder, matchEnd);
                                // A missing next character at the end of the text reads as '0', so
                                // it never counts as a space.
                                if ((charAfter != null ? charAfter.charValue() : '0') == ' ') {
                                    topic.followedBySpace = true;
                                }
                            }
                            found = true;
                            break;
                        } else if (range.getEnd() < matchEnd) {
                            TopicItem topic = (TopicItem) topicItem;
                            String newContent = "#" + topic.getText();
                            // 已选话题后紧跟其他字符时，只高亮话题本身
                            if (topic.selected && StringsKt.contains(content, newContent, false)) {
                                spannableStringBuilder.setSpan(
                                        new ForegroundColorSpan(topicTextColor),
                                        matchStart, newContent.length() + matchStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                topicItems.add(topicItem);
                                matchedTopics.add(newContent);
                                found = true;
                                break;
                            }
                        }
                    }
                } else {
                    break;
                }
            }

            // A match not tied to any tracked item becomes a new TopicItem, named without its '#'
            // and colored over the whole match.
            if (!found) {
                String topicName = content.substring(1);
                TopicItem newTopicItem = new TopicItem(topicName);
                Character nextChar = StringsKt.getOrNull(spannableStringBuilder, matchEnd);
                Logger.log("TopicAitEditView", "element : " + content + ", nextChar : " + nextChar);
                if ((nextChar != null ? nextChar.charValue() : '0') == ' ') {
                    newTopicItem.followedBySpace = true;
                }
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(topicTextColor),
                        matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                newTopicItem.range = new TextRange(matchStart, matchEnd);
                topicItems.add(newTopicItem);
                matchedTopics.add(content);
            }
        }

        setText(spannableStringBuilder);
        // setText resets the caret, so the caller's position is restored.
        setSelection(cursorPosition);

        ArrayList<String> filteredList = new ArrayList<>();
        // Matches missing from the previous pass's topicNames are new, and the first of them
        // becomes currentTopic. Example: topicNames {"#a"} and text "#a #bc" give currentTopic
        // "#bc" and onFinished(true, "bc").
        for (String item : matchedTopics) {
            if (!topicNames.contains(item)) {
                filteredList.add(item);
            }
        }

        PlaybackCallback callback;
        String topic;

        if (!filteredList.isEmpty()) {
            topic = CollectionsKt.first(filteredList);
            currentTopic = topic;
            callback = editListener;
            if (callback != null) {
                callback.onFinished(true, StringsKt.replace(topic, "#", "", false));
            }
        } else {
            currentTopic = "";
            callback = editListener;
            if (callback != null) {
                callback.onFinished(false, "");
            }
        }

        // topicNames and dataList now describe only this pass's text, with mentions placed before
        // topics in dataList.
        topicNames.clear();
        topicNames.addAll(matchedTopics);
        dataList.clear();
        dataList.addAll(userItems);
        dataList.addAll(topicItems);
    }

    /**
     * Moves each range that starts at or after the end of the deleted span left by deleteLength.
     * Ranges before or overlapping the span keep their offsets. Example: deleting 2 characters at
     * 3 turns [6,9) into [4,7).
     */
    public final void shiftRangesAfterDelete(int index, int deleteLength) {
        Iterator<AitItem<?>> it = dataList.iterator();
        while (it.hasNext()) {
            TextRange textRange = it.next().range;
            if (textRange.getEnd() > index && textRange.getStart() >= index + deleteLength) {
                textRange.setStart(textRange.getStart() - deleteLength);
                textRange.setEnd(textRange.getEnd() - deleteLength);
            }
        }
    }

    @Override
    @Nullable
    public InputConnection onCreateInputConnection(@NotNull EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(editorInfo, "outAttrs");
        // 拦截删除操作
        inputConnection = null;
        if (inputConnection == null) {
            // Created on every call, so the base method fills editorInfo and the wrapped connection is current.
            inputConnection = new InterceptingInputConnection(super.onCreateInputConnection(editorInfo), true);
            inputConnection.setInterceptor(new DeleteInterceptor() {
                @Override
                public boolean interceptDelete() {
                    String textString;
                    Editable editable = getText();
                    if (editable == null) {
                        textString = "";
                    } else {
                        editable = getText();
                        Intrinsics.checkNotNull(editable);
                        textString = editable.toString();
                    }
                    boolean emptyText = textString.length() == 0;
                    // Nothing is done on empty text or with no items, and a non-collapsed
                    // selection is also left to the normal delete.
                    if (emptyText || getDataList().isEmpty()) {
                        return false;
                    }
                    int cursorPosition = getSelectionStart();
                    if (cursorPosition != getSelectionEnd()) {
                        return false;
                    }
                    TextRange matchedRange = new TextRange(0, 0);
                    boolean hasCursor = false;
                    boolean isTopicOrMention = false;

                    // Only the first item ending at the caret is checked. For a mention, or for a
                    // topic that is selected or followed by a space, the item's whole range is
                    // selected and true is returned; otherwise false is returned.
                    for (AitItem<?> item : getDataList()) {
                        matchedRange = item.range;
                        Intrinsics.checkNotNullExpressionValue(matchedRange, "range");

                        if (cursorPosition != matchedRange.getEnd()) {
                            continue;
                        }

                        hasCursor = true;

                        if (item instanceof UserItem) {
                            isTopicOrMention = true;
                        } else if (item instanceof TopicItem) {
                            TopicItem topicItem = (TopicItem) item;
                            isTopicOrMention = topicItem.selected || topicItem.followedBySpace;
                        }

                        break;
                    }
                    if (hasCursor && isTopicOrMention) {
                        setSelection(matchedRange.getStart(), matchedRange.getEnd());
                        return true;
                    }
                    return false;
                }
            });
        }
        return inputConnection;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable editable = getText();
        String textString = editable == null ? "" : editable.toString();
        // Skipped on empty text and during the watcher's pass, whose setText and setSelection
        // calls would otherwise be snapped.
        if (textString.length() == 0 || isEditing) return;

        if (selStart == selEnd) { // 光标，未选中文本
            TextRange matchedRange = new TextRange(0, 0);
            boolean hasCursor = false;
            boolean isTopicOrMention = false;

            for (AitItem<?> item : dataList) {
                matchedRange = item.range;
                Intrinsics.checkNotNullExpressionValue(matchedRange, "range");

                // The caret must be strictly inside the item, past its first character. Example: a
                // mention at [4,10) with the caret at 6 jumps to 10, while a caret at 4 stays
                // before the '@'.
                if (selStart >= matchedRange.getEnd() || matchedRange.getStart() + 1 > selStart) continue;

                hasCursor = true;

                if (item instanceof UserItem) {
                    isTopicOrMention = true;
                } else if (item instanceof TopicItem) {
                    TopicItem topicItem = (TopicItem) item;
                    isTopicOrMention = topicItem.selected || topicItem.followedBySpace;
                }
                break;
            }
            if (hasCursor && isTopicOrMention) {
                // The end is clamped to the text length in case a stored range runs past it.
                if (matchedRange.getEnd() > textString.length()) {
                    setSelection(textString.length());
                } else {
                    setSelection(matchedRange.getEnd());
                }
            }
        } else {
            int newStart = selStart;
            int newEnd = selEnd;
            boolean endMatched = false;

            for (AitItem<?> item : dataList) {
                TextRange range = item.range;
                int start = range.getStart();

                // The first item containing selStart decides the start. Only a mention, or a topic
                // that is selected or followed by a space, moves it to the item start, and
                // endMatched is set by that item whether or not it moved.
                if (selStart < range.getEnd() && start <= selStart) {
                    if (item instanceof UserItem) {
                        newStart = range.getStart();
                    } else if (item instanceof TopicItem && (((TopicItem) item).selected || ((TopicItem) item).followedBySpace)) {
                        newStart = range.getStart();
                    }

                    endMatched = selEnd == range.getEnd();
                    break;
                }
            }

            // 选区终点已在起点所在范围的末尾时，无需再扩展终点
            if (!endMatched) {
                // Otherwise the first item that selEnd falls strictly inside decides the end,
                // which is pushed to the item end under the same unit rule.
                Iterator<AitItem<?>> iterator2 = dataList.iterator();
                loop:
                while (true) {
                    if (iterator2.hasNext()) {
                        AitItem<?> next = iterator2.next();
                        TextRange matchedRange = next.range;
                        int start = matchedRange.getStart();
                        if (selEnd < matchedRange.getEnd() && start < selEnd) {
                            if (next instanceof UserItem) {
                                newEnd = matchedRange.getEnd();
                            } else {
                                if (next instanceof TopicItem && ((TopicItem) next).selected) {
                                    newEnd = matchedRange.getEnd();
                                } else if (next instanceof TopicItem && ((TopicItem) next).followedBySpace) {
                                    newEnd = matchedRange.getEnd();
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                    break loop;
                }
            }

            // setSelection is called only on a real change, and that call comes back into this
            // method with the snapped bounds.
            if (selStart != newStart || selEnd != newEnd) {
                setSelection(newStart, newEnd);
            }
        }
    }

    /**
     * Holds no members; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
