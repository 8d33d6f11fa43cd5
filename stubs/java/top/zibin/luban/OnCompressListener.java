// Replaces top.zibin.luban.OnCompressListener (Luban image compression library): hears a compression's outcome.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
