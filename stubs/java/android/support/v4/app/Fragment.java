// Replaces android.support.v4.app.Fragment (support library, not available): the framework Fragment, so the
// framework FragmentManager hosts it; getActivity() stays android.app.Activity.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
