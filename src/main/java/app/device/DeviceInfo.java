/*
 * Caches the application context in a singleton and reads package and device details from it:
 * signing certificate hash, version name, device id and permission state. Failures are logged and
 * turned into fallback values such as null, "1.0" or "-1" rather than thrown. invokeOnMainThread
 * runs a reflective lookup on the main thread and returns its result to the calling thread.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldevia.proxy.yjyz.LoggerHolder;

import app.identity.StringTable;
import app.util.CommonUtils;

public final class DeviceInfo {
	public static DeviceInfo instance;
	public Context appContext;

	public DeviceInfo(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 * The first non-null context fixes the instance; with no instance yet and a null context this
	 * returns null.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new DeviceInfo(context);
		}

		return instance;
	}

	// Runs the reflective lookup on the main thread and blocks until it has a result.
	public static Object invokeOnMainThread() {
		ReflectHelper.Task task = new ReflectHelper.Task() {
			public final Object call(Object object) {
				Object result = null;
				try {
                    result = ReflectHelper.invokeMethod(ReflectHelper.loadClass(StringTable.getString(31)), StringTable.getString(32), new Object[0]);
				} catch (Throwable th) {
					LoggerHolder.getLogger().error(th);
				}
				return result;
			}
		};
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
			return task.call(null);
		}
		// The lock is held while the message is posted, and the callback must take the same lock,
		// so notify cannot run before this thread enters wait and releases it.
		final Object lock = new Object();
		// A one-element array lets the anonymous callback hand its result back; it stays null if
		// the task throws.
		final Object[] result = new Object[1];

		synchronized (lock) {
			CommonUtils.sendMessage(0, new Handler.Callback() {
				@Override
				public final boolean handleMessage(Message msg) {
					synchronized (lock) {
						try {
							result[0] = task.call(null);
						} catch (Throwable th) {
							LoggerHolder.getLogger().error(th);
						} finally {
							try {
								lock.notify();
				            } catch (Throwable th) {
				            	LoggerHolder.getLogger().error(th);
				            }
						}
					}
					return false;
				}
			});

			try {
				// Waits without a timeout until the main looper handles the message.
				lock.wait();
			} catch (Throwable th) {
				LoggerHolder.getLogger().error(th);
			}
		}

		return result[0];
	}

	public final String getSignatureHash() {
		try {
			// Flag 64 requests signatures; only the first signature's bytes are hex-encoded.
			return CommonUtils.bytesToHex(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 64).signatures[0].toByteArray());
		} catch (Exception e) {
			LoggerHolder.getLogger().error(e);
			return null;
		}
	}

	public final String getPackageName() {
		return appContext.getPackageName();
	}

	public final String getVersionName() {
		try {
			return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (Throwable th) {
			LoggerHolder.getLogger().getStackTraceString(th);
			return "1.0";
		}
	}

	public final String getDeviceId() {
		try {
			// Returns "-1" when the permission is missing, the telephony service is unavailable or
			// the reflective call fails.
			if (hasPermission("android.permission.READ_PHONE_STATE")) {
				Object systemService = getSystemService("phone");
				if (systemService == null) {
					return "-1";
				}
				return (String) ReflectHelper.invokeMethod(systemService, StringTable.getString(14), new Object[0]);
			}
		} catch (Throwable th) {
			LoggerHolder.getLogger().logMessage(th.getMessage());
		}
		return "-1";
	}

	public final String getExternalPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public final Object getSystemService(String name) {
		Object service = null;
		try {
			service = appContext.getSystemService(name);
		} catch (Throwable th) {
			LoggerHolder.getLogger().error(th);
		}
		return service;
	}

	public final boolean hasPermission(String permission) throws Throwable {
		boolean granted = true;
		int checkPermission = -1;
		// From Android M on, the check goes through a reflective call on the context; if that call
		// fails, checkPermission stays -1 and the result is false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				ReflectHelper.loadClass("android.content.Context");
				Integer result = (Integer) ReflectHelper.invokeMethod(appContext, StringTable.getString(22), permission);
				if (result != null) {
					checkPermission = result;
				}
			} catch (Throwable th) {
				LoggerHolder.getLogger().getStackTraceString(th);
			}
		} else {
			checkPermission = appContext.getPackageManager().checkPermission(permission, appContext.getPackageName());
		}
		// Only a result of 0, the granted value, counts as granted.
		if (checkPermission != 0) {
			granted = false;
		}
		return granted;
	}
}
