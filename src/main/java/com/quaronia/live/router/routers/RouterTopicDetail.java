/*
 * Opens TopicDetailActivity for a /topic_detail link and copies topic_name and topic_id into
 * extras under the same keys. A missing parameter is stored as a null string extra.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.show.activity.TopicDetailActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/topic_detail$")
public class RouterTopicDetail extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {

        try {
            String topicName = uri.getQueryParameter("topic_name");
            String topicId = uri.getQueryParameter("topic_id");
            Intent intent = new Intent(this.listener.getContext(), TopicDetailActivity.class);
            intent.putExtra("topic_name", topicName);
            intent.putExtra("topic_id", topicId);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
