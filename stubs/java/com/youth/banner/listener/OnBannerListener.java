// Replaces com.youth.banner.listener.OnBannerListener (youth banner library, not available).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to update(). */
    void OnBannerClick(int position);
}
