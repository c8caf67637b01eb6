/*
 * Describes how the course-center unit is opened: inside the "main" container as the root of its
 * stack, animated, with its data built by the server asynchronously. It is shown through the
 * shared MainPage activity. Its eight fields are written to and read back from a Parcel so the
 * descriptor can be passed along and rebuilt.
 */
package cn.net.talrirex.study.units.user_course_center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;

public class User_course_center extends BaseUnit implements Parcelable {

    /**
     * The fields are inherited from BaseUnit; constructParam and unitDataUpdatdPack are left as
     * the base class sets them.
     */
    public User_course_center() {
        containerKey = "main";
        rootstack = true;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey= "user_course_center";
    }

    @Override
    public void open(String openerKey, Activity opener) {
        super.open(openerKey, opener);
    }

    @Override
    public Class<?> getMainPage(){
        return MainPage.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order of the Parcel constructor below, field by
        // field.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans travel as one byte, 1 for true; the reader treats any non-zero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public static final Parcelable.Creator<User_course_center> CREATOR = new Parcelable.Creator<User_course_center>() {
        @Override
        public User_course_center createFromParcel(Parcel source) {
            return new User_course_center(source);
        }

        @Override
        public User_course_center[] newArray(int size) {
            return new User_course_center[size];
        }
    };

    protected User_course_center(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
