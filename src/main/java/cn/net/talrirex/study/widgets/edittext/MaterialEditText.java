/*
 * An EditText subclass with only the inflation constructor, so it can be declared in layouts.
 */
package cn.net.talrirex.study.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
