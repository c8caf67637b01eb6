/*
 * Describes the subject page's unit. The no-argument constructor sets its defaults: local,
 * asynchronous construction under the key user_subject. getMainPage names UserSubjectActivity as
 * the screen it opens. The Parcelable part lets the unit travel in an Intent, which only works
 * while writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package cn.net.talrirex.study.units.user_subject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_subject.page.UserSubjectActivity;

/** The subject page's unit: the user chooses the subject group and subject. */
public class User_subject extends BaseUnit implements Parcelable {

  public User_subject() {
      this.containerKey = null;
      this.rootstack    = false;
      this.animat       = true;
      this.construct    = "Local";
      this.constructMode= "Async";
      this.unitKey      = "user_subject";
  }

  @Override
  public Class<?> getMainPage() {
    return UserSubjectActivity.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      // The order is two strings, two booleans as one byte each (1 or 0), then four strings. A new
      // field must go at the same place in the Parcel constructor.
      dest.writeString(this.unitKey);
      dest.writeString(this.containerKey);
      dest.writeByte(this.rootstack ? (byte)1 : (byte)0);
      dest.writeByte(this.animat ? (byte)1 : (byte)0);
      dest.writeString(this.construct);
      dest.writeString(this.constructParam);
      dest.writeString(this.constructMode);
      dest.writeString(this.unitDataUpdatdPack);
  }

  protected User_subject(Parcel in) {
      this.unitKey      = in.readString();
      this.containerKey = in.readString();
      // Any nonzero byte reads as true, which matches the 1 written for true.
      this.rootstack    = in.readByte() != 0;
      this.animat       = in.readByte() != 0;
      this.construct    = in.readString();
      this.constructParam = in.readString();
      this.constructMode= in.readString();
      this.unitDataUpdatdPack= in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<User_subject> CREATOR = new Parcelable.Creator<User_subject>() {
    @Override
    public User_subject createFromParcel(Parcel source) {
      return new User_subject(source);
    }

    @Override
    public User_subject[] newArray(int size) {
      return new User_subject[size];
    }
  };
}
