package com.dalvazo.gissurveyor.skyplotmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalvazo.gissurveyor.customview.SkyPlot;
import com.dalvazo.gissurveyor.model.ChartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sky plot of the satellites in view: the grid of SkyPlot, whose outer ring is the horizon and whose
 * centre is the zenith, with one dot per satellite at its azimuth (clockwise from north, which is
 * up) and elevation, in the satellite's colour and labelled with its PRN.
 */
public class SatellitePositionView extends SkyPlot {
    private final Paint mSatellitePaint = new Paint();
    private final Paint mPrnPaint = new Paint();
    private final List<ChartModel> mSatellites = new ArrayList<>();

    public SatellitePositionView(Context context) {
        this(context, null);
    }

    public SatellitePositionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SatellitePositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSatellitePaint.setAntiAlias(true);
        mSatellitePaint.setStyle(Paint.Style.FILL);

        mPrnPaint.setColor(Color.WHITE);
        mPrnPaint.setAntiAlias(true);
        mPrnPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * One entry a satellite: PRN in coloumnXaxis, elevation and azimuth in degrees, colour as
     * "#RRGGBB" in coloumnColor. Satellites without elevation or azimuth are not drawn.
     */
    public void setSatellites(List<ChartModel> satellites) {
        mSatellites.clear();
        mSatellites.addAll(satellites);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same centre and horizon radius as the grid SkyPlot draws.
        float y = getHeight() / 2;
        float x = getWidth() / 2;
        int width2 = Math.min(getHeight(), getWidth()) / 2 - 22;
        float dotRadius = Math.max(4, width2 / 10f);
        mPrnPaint.setTextSize(dotRadius);

        for (ChartModel satellite : mSatellites) {
            if (TextUtils.isEmpty(satellite.getElevation()) || TextUtils.isEmpty(satellite.getAzimuth())) {
                continue;
            }
            double elevation;
            double azimuth;
            try {
                elevation = Double.parseDouble(satellite.getElevation());
                azimuth = Math.toRadians(Double.parseDouble(satellite.getAzimuth()));
            } catch (NumberFormatException e) {
                continue; // a damaged sentence: leave that satellite out
            }
            // 90 degrees elevation is the centre, 0 the outer ring.
            double r = width2 * (90 - Math.max(0, Math.min(90, elevation))) / 90;
            float sx = (float) (x + r * Math.sin(azimuth));
            float sy = (float) (y - r * Math.cos(azimuth));
            mSatellitePaint.setColor(Color.parseColor(satellite.getColoumnColor()));
            canvas.drawCircle(sx, sy, dotRadius, mSatellitePaint);
            if (satellite.getColoumnXaxis() != null) {
                canvas.drawText(satellite.getColoumnXaxis(), sx, sy + dotRadius / 3, mPrnPaint);
            }
        }
    }
}
