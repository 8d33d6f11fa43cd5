// Replaces android.support.v4.app.FragmentActivity (support library, not available). Only Glide's
// with(FragmentActivity) overload names it; nothing extends it, so Glide never takes its support path.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
