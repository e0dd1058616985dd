/*
 * Clips the picture that ImageView draws to a circle centred in the view, with the shorter side as
 * its diameter. The path is rebuilt on every draw, so it follows size changes.
 */
package com.renvero.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round head image: the picture is clipped to the largest circle that fits the view.
 */
public class CircleHeaderView extends ImageView {
    private Path circle = new Path();

    public CircleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResources(int resId) {
        setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset before the circle is added, or the circles would pile up across draws.
        // For example, a 200×100 view gets a circle of radius 50 centred at (100, 50).
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save and restore pair keeps the clip to the image, so whatever is drawn after this
        // view is not cut to the circle.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
