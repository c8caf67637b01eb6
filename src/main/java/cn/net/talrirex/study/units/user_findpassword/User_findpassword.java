package cn.net.talrirex.study.units.user_findpassword;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_findpassword.page.UserFindpasswordActivity;

/**
 * The type User_findpassword.
 */
public class User_findpassword extends BaseUnit implements Parcelable {


  /**
   * Instantiates a new User_findpassword.
   */
  public User_findpassword() {
      // The default constructor fixes this unit's key and launch settings. constructParam and
      // unitDataUpdatdPack are left as the base class sets them.
      this.containerKey = null;
      this.rootstack    = false;
      this.animat       = true;
      this.construct    = "Local";
      this.constructMode= "Async";
      this.unitKey      = "user_findpassword";
  }

  /**
   * Gets main page.
   *
   * @return the main page
   */
  @Override
  public Class<?> getMainPage() {
    return UserFindpasswordActivity.class;
  }

  /**
   * write to parcel.
   *
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // Fields are written in exactly the order the Parcel constructor reads them. Adding or
      // reordering one needs the same change on both sides. Each boolean travels as one byte, 1 or
      // 0.
      dest.writeString(this.unitKey);
      dest.writeString(this.containerKey);
      dest.writeByte(this.rootstack ? (byte)1 : (byte)0);
      dest.writeByte(this.animat ? (byte)1 : (byte)0);
      dest.writeString(this.construct);
      dest.writeString(this.constructParam);
      dest.writeString(this.constructMode);
      dest.writeString(this.unitDataUpdatdPack);
  }

  protected User_findpassword(Parcel in) {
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
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  /**
   * The constant CREATOR.
   */
  public static final Parcelable.Creator<User_findpassword> CREATOR = new Parcelable.Creator<User_findpassword>() {
    @Override
    public User_findpassword createFromParcel(Parcel source) {
      return new User_findpassword(source);
    }

    @Override
    public User_findpassword[] newArray(int size) {
      return new User_findpassword[size];
    }
  };
}
