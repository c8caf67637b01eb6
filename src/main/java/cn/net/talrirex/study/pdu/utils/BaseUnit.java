package cn.net.talrirex.study.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

/**
 * A unit: one screen of the app with its key, where it is shown and how its page data is built.
 * Each unit writes and reads its own fields to and from a Parcel.
 */
public abstract class BaseUnit implements Parcelable {
    public String unitKey;
    public String containerKey;
    public boolean rootstack;
    public boolean animat;
    /** "Local" or "Server". */
    public String construct;
    /** A JSON text. */
    public String constructParam;
    public String constructMode;
    public String unitDataUpdatdPack;

    public abstract Class<?> getMainPage();

    /**
     * Starts the unit's main page with the unit as the extra "unit"; a rootstack unit clears the
     * pages above its main page.
     */
    protected void open(String openerKey, Activity opener) {
        Intent intent = new Intent(opener, getMainPage());
        intent.putExtra("unit", this);
        if (rootstack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        opener.startActivity(intent);
    }
}
