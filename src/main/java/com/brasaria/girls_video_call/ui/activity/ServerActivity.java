/*
 * Asks the room server for a room for this device and hands the answer to the call screen. The
 * device's Android id is stored in the Gettersetter singleton and read back from there for the
 * request. A room id from a successful reply is stored the same way and then sent to CallActivity
 * as the org.appspot.apprtc.ROOMID extra. The reply arrives through AndroidNetworking's callback,
 * and each path through that callback ends in finish(), either after starting the call or through
 * failed().
 */
package com.brasaria.girls_video_call.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.utils.Gettersetter;
import com.brasaria.girls_video_call.utils.UrlCollection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the room server for a room for this device, then opens the call screen in it. Any failure
 * shows a toast and finishes, back to SelectGenderActivity.
 */
public class ServerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        // The id is stored first because the request below reads it back from the singleton, not
        // from a local.
        Gettersetter.getInstance().setAndroidid(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // Uri.encode keeps reserved characters in the id from breaking the query string.
        AndroidNetworking.get(UrlCollection.RoomIdGet + "?androidid="
                        + Uri.encode(Gettersetter.getInstance().getAndroidid()))
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply with success false, with no roomid or that is not JSON falls
                            // through to failed(). getBoolean and getString throw JSONException
                            // when a key is missing.
                            if (jsonObject.getBoolean("success")) {
                                Gettersetter.getInstance().setRoomid(jsonObject.getString("roomid"));

                                Intent intent = new Intent(ServerActivity.this, CallActivity.class);
                                intent.putExtra("org.appspot.apprtc.ROOMID", Gettersetter.getInstance().getRoomid());
                                startActivity(intent);
                                // Finishing removes this waiting screen, so Back from the call
                                // does not land on it; the return skips the failed() call below.
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        failed();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A request that fails takes the same path as a bad reply.
                        failed();
                    }
                });
    }

    private void failed() {
        Toast.makeText(this, "Server not available, try again", Toast.LENGTH_SHORT).show();
        finish();
    }
}
