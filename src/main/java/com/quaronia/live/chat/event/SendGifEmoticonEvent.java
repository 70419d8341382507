/*
 * Event holder with one public field for a GifEmoticonData value.
 */
package com.quaronia.live.chat.event;

import unnamed.GifEmoticonData;

public class SendGifEmoticonEvent {
  public GifEmoticonData gifEmoticon;
}
