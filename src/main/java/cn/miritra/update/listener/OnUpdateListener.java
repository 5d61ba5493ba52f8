/*
 * Abstract callback contract for an update run: start, progress with total and current sizes,
 * success with a File, or failure with an error string. It implements Serializable, so serializing
 * a subclass instance works only if that subclass's fields are serializable.
 */
package cn.miritra.update.listener;

import java.io.File;
import java.io.Serializable;

public abstract class OnUpdateListener implements Serializable {
    public abstract void onFailed(String error);

    public abstract void onProgress(int totalSize, int currentSize, float progress);

    public abstract void onStart();

    public abstract void onSucceed(File file);
}
