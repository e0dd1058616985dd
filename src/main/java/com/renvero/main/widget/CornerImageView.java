/*
 * Draws a red circular badge holding a white number at the top right, over the image that
 * ImageView draws. Both paints are set up once in the constructor, and each setter invalidates so
 * the next draw uses the new value.
 */
package com.renvero.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image with a number badge in its top right corner. A number of 0 shows no badge.
 */
public class CornerImageView extends ImageView {
    private int cornerNumber;
    private Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Starts at 12 sp so a badge can be drawn before any caller sets a size.
        setTextSizeBySp(12f);
    }

    public void setTextSizeBySp(float size) {
        // Converts sp to pixels with the display metrics, so the badge text follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setCornerNumber(int number) {
        cornerNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only zero hides the badge. A negative number is drawn with its minus sign.
        if (cornerNumber == 0) {
            return;
        }
        String text = String.valueOf(cornerNumber);
        // The radius is 0.7 of the larger of the text size and the text width, so long numbers
        // widen the badge. For example, a 36 px size and a 20 px wide "5" give 36 × 0.7 = 25.2.
        float radius = Math.max(textPaint.getTextSize(), textPaint.measureText(text)) * 0.7f;
        // Centring the circle one radius in from the right edge and one radius down makes it touch
        // both the top and the right edges.
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, badgePaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // far enough to centre the glyphs vertically in the circle.
        canvas.drawText(text, cx, radius - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
