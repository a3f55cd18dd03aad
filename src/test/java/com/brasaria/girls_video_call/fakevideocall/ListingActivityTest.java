/*
 * Walks the prank path from the caller list to the call screen. The list mirrors the fake_callers
 * array, and tapping the second row opens CallActivity with that caller's name as its contact
 * name.
 */
package com.brasaria.girls_video_call.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.ui.activity.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListingActivityTest {

    @Test
    public void tappingACallerStartsACallWithThatName() {
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class).setup().get();
        String[] callers = listing.getResources().getStringArray(R.array.fake_callers);
        ListView list = listing.findViewById(R.id.caller_list);
        // Matching count and item show that the adapter wraps the same array in the same order.
        assertEquals(callers.length, list.getCount());
        assertEquals(callers[1], list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);

        Intent intent = shadowOf(listing).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent builds a real CallActivity, so its extras reach the fragment as
        // arguments.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        assertEquals(callers[1], ((TextView) call.findViewById(R.id.Video_contactname_call)).getText().toString());
    }
}
