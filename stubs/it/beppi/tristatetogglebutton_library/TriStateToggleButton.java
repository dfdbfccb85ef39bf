/*
 * Stand-in for TriStateToggleButton (it.beppi:tristatetogglebutton_library), a switch widget that
 * is not served here. Only the members the app calls, plus getToggleStatus. A click flips
 * on <-> off and reports it to the listener; setToggleOn/Off change the state silently, as in the
 * library. It draws a plain rounded track with a knob. No XML attributes are read.
 */
package it.beppi.tristatetogglebutton_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TriStateToggleButton extends View {

    public enum ToggleStatus {
        on, mid, off
    }

    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }

    private static final int ON_COLOR = Color.parseColor("#4CAF50");
    private static final int OFF_COLOR = Color.parseColor("#BDBDBD");

    private ToggleStatus toggleStatus = ToggleStatus.off;
    private OnToggleChanged onToggleChanged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    public ToggleStatus getToggleStatus() {
        return toggleStatus;
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    /** animate is accepted for the library's signature; nothing is animated. */
    public void setToggleOn(boolean animate) {
        toggleStatus = ToggleStatus.on;
        invalidate();
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleStatus = ToggleStatus.off;
        invalidate();
    }

    /** A click on an enabled, clickable button flips it and tells the listener. */
    @Override
    public boolean performClick() {
        if (isEnabled() && isClickable()) {
            toggleStatus = toggleStatus == ToggleStatus.on ? ToggleStatus.off : ToggleStatus.on;
            invalidate();
            if (onToggleChanged != null) {
                boolean isOn = toggleStatus == ToggleStatus.on;
                onToggleChanged.onToggle(toggleStatus, isOn, isOn ? 2 : 0);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(toggleStatus == ToggleStatus.on ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);

        float knobX = toggleStatus == ToggleStatus.on ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, track.centerY(), radius * 0.8f, paint);
    }
}
