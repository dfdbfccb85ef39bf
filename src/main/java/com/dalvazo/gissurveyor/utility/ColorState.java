/*
 * Maps a theme index to one of five colour resources, read once when each instance is built.
 */
package com.dalvazo.gissurveyor.utility;

import android.content.Context;
import android.content.res.ColorStateList;

import com.dalvazo.gissurveyor.R;

public class ColorState {
     Context context;
     int[] intColor;

    public ColorState(Context context) {
        this.context = context;
        intColor = new int[]{
                 context.getResources().getColor(R.color.color_monday),
                 context.getResources().getColor(R.color.color_tuesday),
                 context.getResources().getColor(R.color.color_wednesday),
                 context.getResources().getColor(R.color.color_thursday),
                 context.getResources().getColor(R.color.color_friday)};

    }

    /**
     * Builds a one-state list for the enabled state; position must be 0–4 or the array access
     * throws ArrayIndexOutOfBoundsException.
     */
    public ColorStateList colorState(int position) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, // enabled
                new int[]{ intColor[position]});

    }

    /**
     * Raw colour for the same index, with the same 0–4 range.
     */
    public int toolBarThemeColor(int position){
        return intColor[position];
    }
}
