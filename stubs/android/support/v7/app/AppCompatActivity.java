package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the
 * screens run as plain framework activities.
 */
public class AppCompatActivity extends Activity {
}
