/*
 * Configures the user_transaction unit on top of BaseUnit: the constructor sets fixed settings,
 * getMainPage names UserTransactionActivity as its page, and open checks a payment-keyed condition
 * before delegating. It is Parcelable, so an instance can travel in an Intent or Bundle, writing
 * and reading eight fields in one shared order.
 */
package cn.net.talrirex.study.units.user_transaction;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.talrirex.study.pdu.utils.BaseUnit;
import cn.net.talrirex.study.units.user_transaction.page.UserTransactionActivity;
import cn.net.talrirex.study.utils.CommonUtil;

public class User_transaction extends BaseUnit implements Parcelable {
    public User_transaction(){
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Sync";
        this.unitKey = "user_transaction";

    }

    @Override
    public Class<?> getMainPage() {
        return UserTransactionActivity.class;
    }

    @Override
    protected void open(String openKey, Activity hostActivity) {
        // When bindingMobileWithKey with the "payment" key returns true, opening stops here and
        // BaseUnit.open is never reached; on false the normal open runs.
        if(CommonUtil.bindingMobileWithKey("payment",hostActivity)){
            return;
        }
        super.open(openKey, hostActivity);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below exactly, since Parcel values are
     * read by position; reordering one side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans are written as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_transaction(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray only allocates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<User_transaction> CREATOR = new Parcelable.Creator<User_transaction>() {
        @Override
        public User_transaction createFromParcel(Parcel source) {
            return new User_transaction(source);
        }

        @Override
        public User_transaction[] newArray(int size) {
            return new User_transaction[size];
        }
    };
}
