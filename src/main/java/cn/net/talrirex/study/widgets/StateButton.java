package cn.net.talrirex.study.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import cn.net.talrirex.study.pdu.utils.Style;

/**
 * A button whose background tells its states apart: the theme colour when enabled, a lighter one
 * while pressed, gray when disabled.
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Style.gray4));
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Style.themeA5));
        background.addState(new int[]{}, new ColorDrawable(Style.themeA1));
        setBackground(background);
        setTextColor(Style.white1);
    }
}
