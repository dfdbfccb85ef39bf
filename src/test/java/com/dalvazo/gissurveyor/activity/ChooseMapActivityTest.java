/*
 * Checks the map-type choice end to end. The drawer's Choose Map item starts ChooseMapActivity,
 * and tapping an entry's radio button stores its value under SELECTED_MAP_VALUE. When the main
 * screen resumes, it shows the OpenStreetMap view. The choice list is measured and laid out by
 * hand so that its row holders exist to be clicked.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseMapActivityTest {

    @Test
    public void theMapChosenFromTheDrawerIsShownOnReturn() {
        AppTestSupport.launched();
        ActivityController<ParentNavigationDrawerActivity> main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        // Idling finishes the main screen's queued start-up work before the drawer menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu()
                .performIdentifierAction(R.id.nav_choose_map, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ChooseMapActivity choose = Robolectric.buildActivity(ChooseMapActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.rvMapNameList);
        // Fixed 480×2000 measure specs give the list room to bind at least five rows, so position
        // 4 has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // "Open Street Map", the fifth entry of R.array.choose_map_arr_value
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.commonItemRadioBtn).performClick();
        // The chosen entry's value is stored as soon as its radio button is clicked.
        assertEquals("Open Street Map", new SharedPreferenceCommon().getPrefValue(choose, GISSurveyorConstants.SELECTED_MAP_VALUE));

        // Pausing and resuming the main screen stands for returning to it from the choice screen.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The OSM map view becomes visible after the resume.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.osmMap).getVisibility());
    }
}
