/*
 * Implements all four OnUpdateListener callbacks as empty methods, so a subclass overrides only
 * the events it needs and ignores the rest.
 */
package cn.miritra.update.listener;

import java.io.File;

public class OnSingleUpdateListener extends OnUpdateListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onSucceed(File file) {
    }

    @Override
    public void onFailed(String error) {
    }

    @Override
    public void onProgress(int totalSize, int currentSize, float progress) {
    }
}
