// Replaces com.zhouwei.mzbanner.holder.MZHolderCreator (MZBannerView library, not available): one holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
