/*
 * Sends log text by broadcast to a separate app on the device, instead of writing it to logcat.
 * One instance is created on first use through LoggerHolder, and at construction it checks whether
 * that app's package is installed. Each debug and error overload formats its text, appends a stack
 * trace when given a Throwable, and ends in sendLog. sendLog drops the text when there is no
 * context or the package was missing.
 */
package sdk.log;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.sdk.base.SdkContext;
import app.util.CommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class Logger {
	public boolean muted = false;
	public boolean logAvailable;

	/**
	 * The byte is ignored. getPackageInfo throws when the package is absent, and the catch leaves
	 * logAvailable false; the check is made only here.
	 */
	public Logger(byte marker) {
		try {
			if (SdkContext.getContext().getPackageManager().getPackageInfo("cn.sharesdk.log", PackageManager.GET_SIGNATURES) != null) {
				logAvailable = true;
			}
		} catch (Throwable ignored) {
			logAvailable = false;
		}
	}

	public static final class LoggerHolder {
		public static final Logger instance = new Logger((byte) 0);
	}

	/**
	 * Always returns 0. The thread name is prefixed, so "ready" logged on the main thread becomes
	 * "main ready", and the text is encoded with the host package name before it goes into the
	 * extras.
	 */
	public final int sendLog(int priority, String msg) {
		String packageName;
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(Thread.currentThread().getName()).append(" ").append(msg);
		msg = sBuilder.toString();
		if(SdkContext.getContext() == null){
			return 0;
		}
		if (!logAvailable) {
			return 0;
		}

		try {
			Intent intent = new Intent();
			intent.setPackage("cn.sharesdk.log");
			packageName = SdkContext.getContext().getPackageName();
			intent.putExtra("package", packageName);
			intent.putExtra("priority", priority);
			intent.putExtra("msg", CommonUtils.encodeMessage(packageName, msg));
			SdkContext.getContext().sendBroadcast(intent);
		} catch (Throwable t) {
			com.veldevia.proxy.yjyz.LoggerHolder.getLogger().error(t);
		}
		return 0;
	}

	public final int debug(Object msg, Object... args) {
		if (!muted) {
			return sendLog(Log.DEBUG, String.format(msg.toString(), args));
		}
		return 0;
	}

	/**
	 * Only this overload skips String.format when no args are given, so a lone % in the text is
	 * sent as it is.
	 */
	public final int debug(Throwable t, Object format, Object... args) {
		if (!muted) {
			String msg = format.toString();
			if (args.length > 0) {
				msg = String.format(msg, args);
			}
			StringBuilder sb = new StringBuilder(msg);
			sb.append('\n');
			sb.append(getStackTraceString(t));
			msg = sb.toString();
			return sendLog(Log.DEBUG, msg);
		}
		return 0;
	}



	/**
	 * Returns "" for null. When walking the causes or printing fails, it returns a fixed text for
	 * OutOfMemoryError, or else the failure's message.
	 */
	public static String getStackTraceString(Throwable t) {
		if (t == null) {
			return "";
		}

		// An UnknownHostException anywhere in the cause chain yields no trace.
		Throwable tmp = t;
		while (tmp != null) {
			if (tmp instanceof UnknownHostException) {
				return "";
			}
			try {
				tmp = tmp.getCause();
			} catch (Throwable t1) {
				if (t1 instanceof OutOfMemoryError) {
					return "getStackTraceString oom";
				}
				return t1.getMessage();
			}
		}

		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			pw.flush();
			String string = sw.toString();
			sw.close();
			return string;
		} catch (Throwable t1) {
			if (t1 instanceof OutOfMemoryError) {
				return "getStackTraceString oom";
			}

			return t1.getMessage();
		}

	}

	public final int error(Throwable t) {
		if (!muted) {
			return sendLog(Log.WARN, getStackTraceString(t));
		}
		return 0;
	}

	public final int error(Object msg, Object... args) {
		if (!muted) {
			return sendLog(Log.WARN, String.format(msg.toString(), args));
		}
		return 0;
	}

	public final int error(Throwable t, Object format, Object... args) {
		String msg;
		if (!muted) {
			msg = String.format(format.toString(), args);
			StringBuilder sb = new StringBuilder(msg);
			sb.append('\n');
			sb.append(getStackTraceString(t));
			msg = sb.toString();
			return sendLog(Log.WARN, msg);
		}
		return 0;
	}


}
