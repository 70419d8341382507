/*
 * Holds one voice clip attached to a chat message: its remote URL, local path, length, read status
 * and expiry. The JSON-annotated fields travel through the JsonMapper for this class, through
 * toJsonObject and through the Parcel methods. isPlaying, isLoading and isLoadFail are playback
 * state kept only in memory and left out of all three.
 */
package com.quaronia.live.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.json.JSONObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class ChatAudioData implements Parcelable {
  public static final Creator<ChatAudioData> CREATOR =
      new Creator<ChatAudioData>() {
        @Override
        public ChatAudioData createFromParcel(final Parcel source) {
          return new ChatAudioData(source);
        }

        @Override
        public ChatAudioData[] newArray(final int size) {
          return new ChatAudioData[size];
        }
      };

  @JsonField(name = "type")
  public String type;

  @JsonField(name = "audio_url")
  public String audioUrl;

  @JsonField(name = "time")
  public float time;

  @JsonField(name = "status")
  public String status;

  @JsonField(name = "expire_time")
  public long expireTime;

  /**
   * overdue goes through BooleanTypeConverter rather than the parser's plain boolean reading.
   */
  @JsonField(name = "overdue", typeConverter = BooleanTypeConverter.class)
  public boolean overdue;

  @JsonField(name = "overdue_toast")
  public String overdueToast;

  @JsonField(name = "audio_path")
  public String audioPath;

  @JsonField(name = "upload_key")
  public String uploadKey;

  /**
   * Not annotated, so JSON and Parcel round trips drop these flags and a rebuilt instance starts
   * with all three false.
   */
  public boolean isPlaying, isLoading, isLoadFail;

  /**
   * Only the exact, case-sensitive status "unread" returns true; null or any other value returns
   * false.
   */
  public boolean isUnread() {
    return "unread".equals(status);
  }

  public ChatAudioData() {
    isPlaying = isLoading = isLoadFail = false;
  }

  /**
   * putOpt skips null values, so a null string leaves its key out, while primitive fields are
   * always added. An exception is printed and the partly filled object is still returned.
   */
  public JSONObject toJsonObject() {
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("type", type);
      json.putOpt("audio_url", audioUrl);
      json.putOpt("time", time);
      json.putOpt("status", status);
      json.putOpt("overdue", overdue);
      json.putOpt("overdue_toast", overdueToast);
      json.putOpt("audio_path", audioPath);
      json.putOpt("upload_key", uploadKey);
      json.putOpt("expire_time", expireTime);
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return json;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(type);
    dest.writeString(audioUrl);
    dest.writeFloat(time);
    dest.writeString(status);
    dest.writeLong(expireTime);
    dest.writeByte(overdue ? (byte) 1 : 0);
    dest.writeString(overdueToast);
    dest.writeString(audioPath);
    dest.writeString(uploadKey);
  }

  /**
   * Reads fields in the same order writeToParcel wrote them, so a change to one side must be
   * mirrored in the other.
   */
  public ChatAudioData(final Parcel in) {
    type = in.readString();
    audioUrl = in.readString();
    time = in.readFloat();
    status = in.readString();
    expireTime = in.readLong();
    overdue = in.readByte() != 0;
    overdueToast = in.readString();
    audioPath = in.readString();
    uploadKey = in.readString();
  }

  @NonNull
  @Override
  public String toString() {
    return "ChatAudioData{"
        + "type='"
        + type
        + '\''
        + ", audioUrl='"
        + audioUrl
        + '\''
        + ", time="
        + time
        + ", status='"
        + status
        + '\''
        + ", expireTime="
        + expireTime
        + ", overdue="
        + overdue
        + ", overdueToast='"
        + overdueToast
        + '\''
        + ", audioPath='"
        + audioPath
        + '\''
        + ", uploadKey='"
        + uploadKey
        + '\''
        + ", isPlaying="
        + isPlaying
        + ", isLoading="
        + isLoading
        + ", isLoadFail="
        + isLoadFail
        + '}';
  }
}
