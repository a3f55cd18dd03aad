/*
 * Shows the fake_callers string array as a plain list. A tap starts CallActivity with the chosen
 * name under the org.appspot.apprtc.ROOMID extra, the same key ServerActivity uses for a room id
 * from the server.
 */
package com.brasaria.girls_video_call.fakevideocall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.ui.activity.CallActivity;

/**
 * Lists the fake callers; tapping one starts a prank video call with that name as the contact.
 */
public class ListingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        String[] callers = getResources().getStringArray(R.array.fake_callers);
        ListView callerList = findViewById(R.id.caller_list);
        callerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, callers));
        // position indexes callers directly because the adapter is built over that same array, in
        // the same order.
        callerList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ListingActivity.this, CallActivity.class);
            // The name travels as the room id, and CallActivity hands its extras to
            // VideoCallFragment as arguments; ListingActivityTest expects it as the contact name.
            intent.putExtra("org.appspot.apprtc.ROOMID", callers[position]);
            startActivity(intent);
        });
    }
}
