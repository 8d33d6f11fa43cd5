// Replaces android.support.v7.widget.SimpleItemAnimator (support library, not available): the list's item
// animator. Items are never animated here, so switching change animations off changes nothing.
package android.support.v7.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
