/*
 * Holds a response carrying a list of complaint options, each with an id, a name and a
 * check_content flag. It extends BaseRespData, so the base response fields share the same JSON
 * object. Its items are Parcelable, so they can be passed on their own.
 */
package com.quaronia.live.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class ChatComplain extends BaseRespData {

  @JsonField(name = "list")
  public ArrayList<ComplainItem> list = new ArrayList<>();

  @JsonObject
  public static class ComplainItem implements Parcelable {
    public static final Creator<ComplainItem> CREATOR =
        new Creator<ComplainItem>() {
          @Override
          public ComplainItem createFromParcel(final Parcel source) {
            return new ComplainItem(source);
          }

          @Override
          public ComplainItem[] newArray(final int size) {
            return new ComplainItem[size];
          }
        };

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "check_content")
    public boolean checkContent;

    public ComplainItem() {}

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
      dest.writeString(id);
      dest.writeString(name);
      // The flag is stored as one byte, 1 or 0, and the constructor below reads the three values
      // in this same order.
      dest.writeByte(checkContent ? (byte) 1 : 0);
    }

    public ComplainItem(final Parcel in) {
      id = in.readString();
      name = in.readString();
      checkContent = in.readByte() != 0;
    }
  }
}
