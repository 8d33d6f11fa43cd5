// Replaces com.uuch.adlibrary.AdManager (pop-up ad dialog library), a plain stand-in: it shows no ad dialog, so no
// ad is ever clicked or closed and its listeners are never called.
package com.uuch.adlibrary;

import android.app.Activity;
import android.view.View;

import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class AdManager {
    public AdManager(Activity activity, List<AdInfo> ads) {
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener listener) {
        return this;
    }

    public AdManager setOverScreen(boolean overScreen) {
        return this;
    }

    /** Takes the banner library's page transformer; nothing pages here. */
    public AdManager setPageTransformer(Object transformer) {
        return this;
    }

    public void showAdDialog(int animType) {
    }

    public void dismissAdDialog() {
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }
}
