/*
 * Describes the home unit. The constructor fixes the key "home", the "main" container, the
 * rootstack and animat flags, a Server construct and the Async mode, and getMainPage points to
 * MainPage. The unit travels between pages as a Parcelable, so writeToParcel and the Parcel
 * constructor must handle the eight fields in the same order.
 */
package cn.net.talrirex.study.units.home;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.container.MainPage;
import cn.net.talrirex.study.pdu.utils.BaseUnit;

public class Home extends BaseUnit implements Parcelable {

    public Home() {
        containerKey = "main";
        rootstack = true;
        animat = true;
        construct = "Server";
        constructMode = "Async";
        unitKey= "home";
    }

    @Override
    public void open(String openerKey, Activity opener) {
        // BaseUnit.open adds CLEAR_TOP and SINGLE_TOP because rootstack is set, so an existing
        // MainPage is reused and receives this unit in onNewIntent.
        super.open(openerKey, opener);
    }

    @Override
    public Class<?> getMainPage(){
        return MainPage.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as one byte and read back as true when it is nonzero.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };

    /**
     * Reads in exactly the write order; a field added on only one side would shift every value
     * after it.
     */
    protected Home(Parcel in) {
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
