/*
 * Describes how the find-password unit is opened: without a container key, not as the root of a
 * stack, animated, with its data built locally and asynchronously. It is shown through
 * UserFindpasswordActivity. Its eight fields are parcelled in a fixed order so the descriptor can
 * be passed along and rebuilt.
 */
package cn.net.talrirex.study.units.user_findpassword;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_findpassword.page.UserFindpasswordActivity;

/** The find-password screen, opened over the page that asks for it; page data from the pool. */
public class User_findpassword extends BaseUnit implements Parcelable {

  public User_findpassword() {
      // A null container key is written to the Parcel as a null string and read back as null.
      this.containerKey = null;
      this.rootstack    = false;
      this.animat       = true;
      this.construct    = "Local";
      this.constructMode= "Async";
      this.unitKey      = "user_findpassword";
  }

  @Override
  public Class<?> getMainPage() {
    return UserFindpasswordActivity.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // In the order the Parcel constructor reads them.
      dest.writeString(this.unitKey);
      dest.writeString(this.containerKey);
      dest.writeByte(this.rootstack ? (byte)1 : (byte)0);
      dest.writeByte(this.animat ? (byte)1 : (byte)0);
      dest.writeString(this.construct);
      dest.writeString(this.constructParam);
      dest.writeString(this.constructMode);
      dest.writeString(this.unitDataUpdatdPack);
  }

  /**
   * Rebuilt only through CREATOR; the byte fields read back as true for any non-zero value.
   */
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

  @Override
  public int describeContents() {
    // No file descriptors are parcelled, so the contents flag is 0.
    return 0;
  }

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
