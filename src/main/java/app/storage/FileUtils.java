/*
 * Gives helpers that place files in a subdirectory named by a string-table entry, under the app's
 * files directory or, with permission, external storage, and that store objects as Java
 * serialization wrapped in gzip. writeObject and readObject are the pair used to persist and
 * reload such objects, and both report failure through their return value rather than exceptions.
 * It also offers recursive deletion, quiet closing and a screen-size lookup that falls back to
 * zeros.
 */
package app.storage;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.device.DeviceInfo;
import app.identity.StringTable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class FileUtils {
    /**
     * Slashes on both sides let it be appended straight to an absolute path and then have a file
     * name added.
     */
    public static final String cacheDirName = "/" + StringTable.getString(64) + "/";

    /**
     * Returns null when no cache directory is available or any step throws, and otherwise creates
     * the parent directory.
     */
    public static File getCacheFile(Context ctx, String fileName, boolean useInternal) {
        try {
            String cacheDirPath;
            if ((cacheDirPath = getCacheDirPath(ctx, useInternal)) != null) {
                File file = new File(cacheDirPath, fileName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                return file;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Unlike the other path helpers this one has no try block, so an exception from the context
     * reaches the caller.
     */
    public static String getFilesDirPath(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + cacheDirName;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Returns {width, height}: with no window manager it gives {0, 0}, with no display it uses the
     * resource display metrics, and otherwise the display's real size. Any exception yields {0,
     * 0}.
     */
    public static int[] getScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) DeviceInfo.getInstance(context).getSystemService("window");
            if (windowManager == null) {
                return new int[]{0, 0};
            }
            Display display;
            try {
                display = windowManager.getDefaultDisplay();
            } catch (Throwable th) {
                display = null;
            }
            if (display == null) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                try {
                    return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
                } catch (Throwable th) {
                    return new int[]{0, 0};
                }
            }
            try {
                Point point = new Point();
                // Real size including system decorations, looked up reflectively
                Method method = display.getClass().getMethod("getRealSize", new Class[]{Point.class});
                method.setAccessible(true);
                method.invoke(display, new Object[]{point});
                return new int[]{point.x, point.y};
            } catch (Throwable th) {
                return new int[]{0, 0};
            }
        } catch (Throwable th) {
            return new int[]{0, 0};
        }
    }

    /**
     * With useInternal false the internal files path is the fallback. With it true only an
     * external path can be returned, so without permission or mounted storage the result is null.
     * A usable external path always replaces the internal one, and a null DeviceInfo returns null
     * even when the internal path was set.
     */
    public static String getCacheDirPath(Context ctx, boolean useInternal) {
        String cachePath = null;
        try {
            if (!useInternal) {
                cachePath = ctx.getFilesDir().getAbsolutePath() + cacheDirName;
            }

            DeviceInfo helper = DeviceInfo.getInstance(ctx);
            if (helper == null) {
                return null;
            }
            boolean canWriteExternal = false;
            try {
                canWriteExternal = helper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        && "mounted".equals(Environment.getExternalStorageState());
            } catch (Throwable th) {
            }
            if (canWriteExternal) {
                String extPath = helper.getExternalPath();
                if (extPath != null) {
                    cachePath = extPath + cacheDirName;
                }
            }

            if (cachePath != null) {
                File dir = new File(cachePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }

            return cachePath;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Works like ConfigStore.getConfigFile: a file in the internal files subdirectory, parent
     * created, null on failure.
     */
    public static File getFile(Context context, String fileName) {
        try {
            String filesDirPath = getFilesDirPath(context);
            if (filesDirPath != null) {
                File file = new File(filesDirPath, fileName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                return file;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Files and empty directories are deleted at once. Otherwise each child is removed first,
     * recursing into subdirectories, and then the directory itself. Delete results are ignored, so
     * a child that cannot be removed silently leaves its parent in place.
     */
    public static void deleteRecursively(File file) throws Throwable {
        if (file == null) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            String[] list = file.list();
            if (list == null || list.length <= 0) {
                file.delete();
                return;
            }
            for (String fileName : list) {
                File childFile = new File(file, fileName);
                if (childFile.isDirectory()) {
                    deleteRecursively(childFile);
                } else {
                    childFile.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Replaces any existing file by deleting and recreating it before writing, so a later failure
     * can leave it empty or partial. obj must be serializable, or the write throws and false is
     * returned.
     */
    public static boolean writeObject(String filePath, Object obj) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File fileObj;
        try {
            fileObj = new File(filePath);
            if (fileObj.exists()) {
                fileObj.delete();
            }
            if (!fileObj.getParentFile().exists()) {
                fileObj.getParentFile().mkdirs();
            }
            fileObj.createNewFile();
        } catch (Throwable th) {
            fileObj = null;
        }
        if (fileObj != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(fileObj);
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(gzipOutputStream);
                objectOutputStream.writeObject(obj);
                objectOutputStream.flush();
                // Closing the outer stream finishes the gzip trailer; without it the file would
                // not decompress. On an exception the file stream is closed.
                objectOutputStream.close();
                return true;
            } catch (Throwable th) {
                closeQuietly(fileOutputStream);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null for an empty path, a missing file, or data that is not gzip or not a readable
     * serialized object, so a stored null cannot be told apart from a failure.
     */
    public static Object readObject(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file = null;
            }
        } catch (Throwable e) {
            file = null;
        }
        if (file != null) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                GZIPInputStream gZIPInputStream = new GZIPInputStream(fileInputStream);
                ObjectInputStream objectInputStream = new ObjectInputStream(gZIPInputStream);
                Object obj = objectInputStream.readObject();
                objectInputStream.close();
                return obj;
            } catch (Throwable th) {
                closeQuietly(fileInputStream);
                return null;
            }
        }
        return null;
    }

    /**
     * Null entries are skipped and close errors swallowed, so it can be passed streams that were
     * never opened.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Throwable th) {
                        // Ignored
                    }
                }
            }
        }
    }
}
