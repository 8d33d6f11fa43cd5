// Replaces android.support.v7.app.AppCompatActivity (appcompat, not available): a framework Activity whose
// "support" fragment manager is the framework FragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // The framework manager here; the real method returns the support library's own
        // FragmentManager.
        return getFragmentManager();
    }
}
