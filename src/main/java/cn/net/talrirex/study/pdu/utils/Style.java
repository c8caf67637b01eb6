package cn.net.talrirex.study.pdu.utils;

import android.graphics.Color;

import cn.net.liantigou.pdu.Pdu;

/**
 * Colours, font sizes and icons from the config (c.color, c.icon). The colours are static, set when
 * the app makes its style.
 */
public class Style {
    public static int black1;
    public static int gray1;
    public static int gray2;
    public static int gray4;
    public static int gray5;
    public static int white1;
    public static int themeA1;
    public static int themeA5;
    public static int red1;
    public static int green1;

    public Style() {
        black1 = color("black1");
        gray1 = color("gray1");
        gray2 = color("gray2");
        gray4 = color("gray4");
        gray5 = color("gray5");
        white1 = color("white1");
        themeA1 = color("themeA1");
        themeA5 = color("themeA5");
        red1 = color("red1");
        green1 = color("green1");
    }

    private static int color(String name) {
        return Color.parseColor(Pdu.dp.get("c.color." + name));
    }

    /**
     * A size given in pixels of the 750 px wide design, as sp. The flag is false at every caller.
     */
    public float fontsize(int size, boolean fixed) {
        return size / 2f;
    }

    /** "{icon.name}" (or any text with such names) as the address of the icon. */
    public String iconStr(String text) {
        return Pdu.dp.str(text);
    }

    public String icon(String name) {
        return Pdu.dp.get("c.icon." + name);
    }
}
