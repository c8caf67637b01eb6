/*
 * Describes a unit keyed "user_identity" whose main page is UserIdentityShoppingGuideActivity,
 * with defaults for container, stacking, animation and construction. It can travel through a
 * Parcel: writeToParcel and the Parcel constructor handle the same eight values in the same order,
 * and CREATOR rebuilds instances from that stream.
 */
package cn.net.talrirex.study.units.user_identity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_identity.page.UserIdentityShoppingGuideActivity;

/**
 * The type User_identity.
 */
public class User_identity extends BaseUnit implements Parcelable {


  /**
   * Instantiates a new User_identity.
   */
  public User_identity() {
      // No container key, not a root of the stack, animated, and "Local"/"Async" construction;
      // constructParam and unitDataUpdatdPack keep whatever BaseUnit gives them.
      this.containerKey = null;
      this.rootstack    = false;
      this.animat       = true;
      this.construct    = "Local";
      this.constructMode= "Async";
      this.unitKey      = "user_identity";
  }

  /**
   * Gets main page.
   *
   * @return the main page
   */
  @Override
  public Class<?> getMainPage() {
    return UserIdentityShoppingGuideActivity.class;
  }

  /**
   * write to parcel.
   *
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // The order here, four strings around two flag bytes, must match the Parcel constructor
      // exactly, or every later field is read into the wrong place.
      dest.writeString(this.unitKey);
      dest.writeString(this.containerKey);
      // Booleans go in as 1 or 0, and reading treats any non-zero byte as true.
      dest.writeByte(this.rootstack ? (byte)1 : (byte)0);
      dest.writeByte(this.animat ? (byte)1 : (byte)0);
      dest.writeString(this.construct);
      dest.writeString(this.constructParam);
      dest.writeString(this.constructMode);
      dest.writeString(this.unitDataUpdatdPack);
  }

  /**
   * Reads back in the write order: unitKey, containerKey, rootstack, animat, construct,
   * constructParam, constructMode, unitDataUpdatdPack.
   */
  protected User_identity(Parcel in) {
      this.unitKey      = in.readString();
      this.containerKey = in.readString();
      this.rootstack    = in.readByte() != 0;
      this.animat       = in.readByte() != 0;
      this.construct    = in.readString();
      this.constructParam = in.readString();
      this.constructMode= in.readString();
      this.unitDataUpdatdPack= in.readString();
  }

  /**
   * describe contents.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The constant CREATOR.
   */
  public static final Parcelable.Creator<User_identity> CREATOR = new Parcelable.Creator<User_identity>() {
    @Override
    public User_identity createFromParcel(Parcel source) {
      return new User_identity(source);
    }

    @Override
    public User_identity[] newArray(int size) {
      return new User_identity[size];
    }
  };
}
