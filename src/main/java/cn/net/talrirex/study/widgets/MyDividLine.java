/*
 * Draws a gray dashed line through the vertical middle of the view, with a paint set up once in
 * the constructor.
 */
package cn.net.talrirex.study.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.net.talrirex.study.pdu.utils.Style;

/**
 * A dashed horizontal line across the view's width.
 */
public class MyDividLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyDividLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Style.gray2);
        paint.setStrokeWidth(2);
        // Dashes of 12 px with 8 px gaps and a 2 px stroke; these are pixels, not dp.
        paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
