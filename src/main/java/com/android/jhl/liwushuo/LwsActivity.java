package com.android.jhl.liwushuo;

import android.app.Activity;

public class LwsActivity extends Activity {
}
