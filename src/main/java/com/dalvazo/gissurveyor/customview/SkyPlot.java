/*
 * Custom view that draws a fixed sky-plot grid: four concentric circles around the view centre and
 * four spokes joining the innermost ring to the outermost. The paints are set up once in the
 * constructor and reused on every onDraw, and the drawing depends only on the view's current size.
 */
package com.dalvazo.gissurveyor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SkyPlot extends View {
    private Paint mGridPaint = new Paint();
    private Paint mBackground, mTextPaint;
    private Path mPath;

    public SkyPlot(Context context) {
        this(context, null);
    }

    public SkyPlot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyPlot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mGridPaint.setColor(0xFFDDDDDD);
        mGridPaint.setAntiAlias(true);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1);

        this.mBackground = new Paint();
        this.mBackground.setColor(Color.TRANSPARENT);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLUE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(15);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2;
        float x = getWidth() / 2;
        // The outer radius is half the shorter side minus a 22-pixel margin; e.g. a 400 by 300
        // view centres at (200, 150) with radius 128 and inner rings of 96, 64 and 32.
        int width2 = Math.min(getHeight(), getWidth()) / 2 - 22;

        Paint gridPaint = mGridPaint;
        Paint p = mTextPaint;
        Path path = mPath;

        canvas.drawPaint(mBackground);
        canvas.drawCircle(x, y, width2, gridPaint);
        canvas.drawCircle(x, y, width2 * 3 / 4, gridPaint);
        canvas.drawCircle(x, y, width2 >> 1, gridPaint);
        canvas.drawCircle(x, y, width2 >> 2, gridPaint);
        // Each spoke runs from the innermost ring to the outer one, leaving the central circle
        // clear; the shifts divide the radius by 2 and 4 in integer arithmetic.
        canvas.drawLine(x, y - (width2 >> 2), x, y - width2, gridPaint);
        canvas.drawLine(x, y + (width2 >> 2), x, y + width2, gridPaint);
        canvas.drawLine(x - (width2 >> 2), y, x - width2, y, gridPaint);
        canvas.drawLine(x + (width2 >> 2), y, x + width2, y, gridPaint);
    }
}
