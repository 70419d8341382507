/*
 * Holds one count, mapped to and from the resurrection_card JSON field by LoganSquare.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class QAInviteCode {
  // 复活卡
  @JsonField(name = "resurrection_card")
  public int resurrectionCard;
}
