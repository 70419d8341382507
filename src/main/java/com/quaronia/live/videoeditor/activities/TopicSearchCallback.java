/*
 * Receives the topic search result for one keyword and fills the activity's topicAdapter. An empty
 * result shows a single user-built item carrying the typed keyword, or an empty list when the
 * keyword is empty. A non-empty result is shown as returned. The first non-empty result for an
 * empty keyword is also copied into cachedTopicItems, so searchTopic can show it later without
 * another request.
 */
package com.quaronia.live.videoeditor.activities;

import com.quaronia.live.data.enumerable.TopicSearchList;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import kotlin.collections.CollectionsKt;

public final class TopicSearchCallback extends ApiCallback<TopicSearchList> {
    @Override
    public void onSuccess(@NotNull TopicSearchList data) {
        Collection resultList = data.list;
        boolean keywordEmpty;
        if (resultList == null || resultList.isEmpty()) {
            if (this.keyword.length() > 0) {
                // No match: offer the typed keyword as a new topic.
                ArrayList newTopicList = new ArrayList();
                newTopicList.add(new TopicSearchList.TopicItem(this.keyword));
                this.activity.topicAdapter.setList(newTopicList);
            } else {
                this.activity.topicAdapter.setList(CollectionsKt.emptyList());
            }
        } else {
            if (this.keyword.length() == 0) {
                keywordEmpty = true;
            } else {
                keywordEmpty = false;
            }

            // The cache is filled only once. Later empty-keyword results still update the list but
            // leave cachedTopicItems as it was.
            if (keywordEmpty) {
                ArrayList cachedItems = this.activity.cachedTopicItems;
                if (cachedItems.isEmpty()) {
                    this.activity.cachedTopicItems.addAll(data.list);
                }
            }

            this.activity.topicAdapter.setList(data.list);
        }

    }

    public TopicSearchCallback(String keyword, VideoPublishActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    public final String keyword;
    public final VideoPublishActivity activity;
}
