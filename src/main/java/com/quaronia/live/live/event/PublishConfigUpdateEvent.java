/*
 * Carries one PublishConfig.Config in a final field, fixed at construction and never reassigned.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.PublishConfig;

public class PublishConfigUpdateEvent {
    public final PublishConfig.Config config;

    public PublishConfigUpdateEvent(PublishConfig.Config config) {
        this.config = config;
    }
}
