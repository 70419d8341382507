/*
 * Carries a boolean switch, a password string, two ints, a StringWithLan title, start and end time
 * strings, and two nested Config values. LoganSquare annotations bind each public field to a JSON
 * key, matching the keys read and written by TeenagerConfigData$$JsonObjectMapper. Parcelable
 * support lets the object travel in Android Parcels, with both Config values and the title nested
 * as Parcelables of their own.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class TeenagerConfigData implements Parcelable {
  /**
   * The type converter routes this key through BooleanTypeConverter in both JSON directions
   * instead of plain boolean handling.
   */
  @JsonField(name = "young_switch", typeConverter = BooleanTypeConverter.class)
  public boolean youngSwitch;

  @JsonField(name = "young_password")
  public String youngPassword;
  @JsonField(name = "young_interval_time")
  public int youngIntervalTime;
  @JsonField(name = "young_title")
  public StringWithLan youngTitle;
  @JsonField(name = "usage_time")
  public int usageTime;
  @JsonField(name = "start_time")
  public String startTime;
  @JsonField(name = "end_time")
  public String endTime;
  @JsonField(name = "timeout_config")
  public Config timeoutConfig;
  @JsonField(name = "nighttime_config")
  public Config nighttimeConfig;

  /**
   * The JSON mapper needs this no-argument constructor because it creates an empty instance before
   * filling its fields.
   */
  public TeenagerConfigData() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The switch goes out as one byte, 1 for true and 0 for false. Parcel data carries no field
    // names, so the write order here must match the read order in the Parcel constructor; swapping
    // the two time writes would swap startTime and endTime.
    dest.writeByte(youngSwitch ? (byte) 1 : (byte) 0);
    dest.writeString(this.youngPassword);
    dest.writeInt(this.youngIntervalTime);
    dest.writeParcelable(this.youngTitle, flags);
    dest.writeInt(this.usageTime);
    dest.writeString(this.startTime);
    dest.writeString(this.endTime);
    dest.writeParcelable(this.timeoutConfig, flags);
    dest.writeParcelable(this.nighttimeConfig, flags);
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them, and readByte() != 0 turns the
   * byte back into the boolean.
   */
  public TeenagerConfigData(Parcel in) {
    this.youngSwitch = in.readByte() != 0;
    this.youngPassword = in.readString();
    this.youngIntervalTime = in.readInt();
    // The class loader lets readParcelable resolve the nested type, and a null written by
    // writeParcelable comes back as null.
    this.youngTitle = in.readParcelable(StringWithLan.class.getClassLoader());
    this.usageTime = in.readInt();
    this.startTime = in.readString();
    this.endTime = in.readString();
    this.timeoutConfig = in.readParcelable(Config.class.getClassLoader());
    this.nighttimeConfig = in.readParcelable(Config.class.getClassLoader());
  }

  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate typed
   * arrays.
   */
  public static final Parcelable.Creator<TeenagerConfigData> CREATOR = new Parcelable.Creator<TeenagerConfigData>() {
    @Override
    public TeenagerConfigData createFromParcel(Parcel source) {
      return new TeenagerConfigData(source);
    }

    @Override
    public TeenagerConfigData[] newArray(int size) {
      return new TeenagerConfigData[size];
    }
  };

  /**
   * A title and describe pair used for both timeout_config and nighttime_config. It is JSON-mapped
   * by TeenagerConfigData$Config$$JsonObjectMapper and parcelled as two nested Parcelables, title
   * first, matching the order its Parcel constructor reads them.
   */
  @com.bluelinelabs.logansquare.annotation.JsonObject
  public static class Config implements Parcelable {
    @JsonField(name = "title")
    public StringWithLan title;
    @JsonField(name = "describe")
    public StringWithLan describe;

    public Config() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.title, flags);
      dest.writeParcelable(this.describe, flags);
    }

    public Config(Parcel in) {
      this.title = in.readParcelable(StringWithLan.class.getClassLoader());
      this.describe = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
      @Override
      public Config createFromParcel(Parcel source) {
        return new Config(source);
      }

      @Override
      public Config[] newArray(int size) {
        return new Config[size];
      }
    };
  }
}
