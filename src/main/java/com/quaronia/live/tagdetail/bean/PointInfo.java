/*
 * Carries one point's code, parent, child and point name lists, show count and shows between
 * Android components as a Parcelable. The nested Pojo declares the JSON form of the same data for
 * LoganSquare. The parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.quaronia.live.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

public class PointInfo
  implements Parcelable
{
  public String code;
  public List<String> childs;
  public List<String> points;
  public int showNum;
  public List<Show> shows;
  public String parent;
  
  public PointInfo() {}
  
  /**
   * Reads in the exact order writeToParcel writes: code, parent, shows, showNum, childs, points.
   * Reordering either side misreads every later field.
   */
  protected PointInfo(Parcel parcel)
  {
    code = parcel.readString();
    parent = parcel.readString();
    shows = parcel.createTypedArrayList(Show.CREATOR);
    showNum = parcel.readInt();
    childs = parcel.createStringArrayList();
    points = parcel.createStringArrayList();
  }
  
  @Override
  public int describeContents()
  {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(code);
    parcel.writeString(parent);
    parcel.writeTypedList(shows);
    parcel.writeInt(showNum);
    parcel.writeStringList(childs);
    parcel.writeStringList(points);
  }
  
  /**
   * Android looks this creator up by the name CREATOR to rebuild single instances and arrays from
   * a parcel.
   */
  public static final Parcelable.Creator<PointInfo> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final Object[] newArray(int size)
    {
      return new PointInfo[size];
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      return new PointInfo(parcel);
    }
  };
  
  @JsonObject
  public static class Pojo
  {
    @JsonField(name={"code"})
    public int code;
    @JsonField(name={"childs"})
    public List<String> childs;
    @JsonField(name={"points"})
    public List<String> points;
    @JsonField(name={"parent"})
    public String parent;
    @JsonField(name={"show_num"})
    public int showNum;
    @JsonField(name={"shows"})
    public List<Show.Pojo> shows;
  }
}
