package cn.net.talrirex.study.utils;

import android.view.View;

public class EasyShapeUtils {

    /** Gives the view a background of color with rounded corners (radius px). */
    public static void setShapeCorner_Color(View view, int color, int radius) {
        view.setBackground(DrawableUtil.generateDrawable(color, radius));
    }
}
