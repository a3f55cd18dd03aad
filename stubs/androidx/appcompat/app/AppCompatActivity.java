/*
 * Stand-in for appcompat's AppCompatActivity: appcompat is served only as an AAR whose resources
 * Debian's aapt can't link, and the app uses nothing of it beyond a plain Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
