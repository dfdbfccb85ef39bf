/*
 * Supplies the three overlay tabs. Position 0 gives the Esri overlay page, 1 gives the WMS page
 * and any other position gives the WFS page, and each tab takes its title from string resources.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.fragment.EsriFragment;
import com.dalvazo.gissurveyor.fragment.WFSFragment;
import com.dalvazo.gissurveyor.fragment.WMSFragment;

/**
 * Adapter for viewpager containing overlays
 */
public class GoogleOverlayPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    public GoogleOverlayPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on every call; the state pager adapter saves and restores
        // fragment state itself.
        if (position == 0) {
            return new EsriFragment();
        } else if (position == 1) {
            return new WMSFragment();
        }else{
          return new WFSFragment();
        }

    }

    @Override
    public int getCount() {
        // Must stay in step with the branches in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.esri_overlay);
            case 1:
                return mContext.getString(R.string.WMS_overlay);
            case 2:
                return mContext.getString(R.string.WFS_overlay);
            default:
                // Positions outside 0 to 2 have no title.
                return null;

        }

    }
}
