/*
 * Supplies the three pages of a tabbed pager: point, line and polygon fragments, in that order,
 * each titled from a string resource. As a FragmentStatePagerAdapter it asks getItem for a new
 * fragment whenever a page must be built, and getCount fixes the count at three.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.fragment.LinesFragment;
import com.dalvazo.gissurveyor.fragment.PointFragment;
import com.dalvazo.gissurveyor.fragment.PolygonsFragment;

public class SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve page titles.
     */
    private Context mContext;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fn) {
        super(fn);
        mContext = context;
    }

    /**
     * Return the Fragment that should be displayed for the given page number.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) { return new PointFragment(); }
        else if (position == 1) { return new LinesFragment(); }
        else if (position == 2) { return new PolygonsFragment(); }
        // Any position outside 0 to 2 falls back to the polygon page, though with a count of three
        // the pager only asks for 0 to 2.
        return new PolygonsFragment();
    }

    /**
     * Return the total number of pages.
     */
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
        // fragments.
        return super.getItemPosition(object);
    }

    /**
     * Return the page title for the top navigation.
     */

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.category_point);
            case 1:
                return mContext.getString(R.string.category_line);
            case 2:
                return mContext.getString(R.string.category_polygon);
            default:
                // A position with no matching case gets no title.
                return null;
        }
    }
}
