/*
 * Reads three identifiers from another installed package's service, identifying the caller by its
 * package name and a SHA-1 hex digest of its signing certificate. isInstalled checks that
 * package's version, createIntent names the component and action to bind to, and resolveIds calls
 * queryId once per key type, which computes and caches the digest on first use.
 */
package app.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.security.MessageDigest;

public final class SignatureIdProvider extends ServiceConnector {
    public String signature;

    public SignatureIdProvider(Context context) {
        super(context);
    }

    @Override
    public final boolean isInstalled() {
        boolean installed = false;
        synchronized (this) {
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(StringTable.getString(87), 0);
                // From Android P the long version code must be at least 1, and older releases need
                // a positive versionCode. A missing package throws, which returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
                        installed = true;
                    }
                    return installed;
                } else if (packageInfo == null || packageInfo.versionCode <= 0) {
                    return installed;
                } else {
                    return true;
                }
            } catch (Throwable th) {
                return false;
            }
        }
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringTable.getString(87), StringTable.getString(88)));
        intent.setAction(StringTable.getString(89));
        return intent;
    }

    @Override
    public final ConnectionResult resolveIds(IBinder iBinder) {
        // limitTracking is never set here, so it keeps its default value.
        ConnectionResult result = new ConnectionResult();
        result.vaid = queryId(iBinder, StringTable.getString(90));
        result.oaid = queryId(iBinder, StringTable.getString(91));
        result.aaid = queryId(iBinder, StringTable.getString(92));
        return result;
    }

    public final String queryId(IBinder service, String keyType) {
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = this.context.getPackageName();
        }
        // The digest is cached in the field. If computing it fails, the field stays unset and is
        // retried on the next call, while this call passes it unset to the service.
        if (TextUtils.isEmpty(this.signature)) {
            try {
                // Only the first signature is hashed.
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    byte[] bytes = packageInfo.signatures[0].toByteArray();
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(bytes);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing 256 forces a three-digit hex string, so each byte yields
                            // exactly two digits: 0x0A gives "10a" and then "0a", and -1 gives
                            // 511, "1ff", then "ff".
                            stringBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                        }
                        this.signature = stringBuilder.toString();
                    }
                }
            } catch (Throwable th) {
            }
        }
        return queryService(keyType, service, StringTable.getString(93), 1, new String[]{this.packageName, this.signature, keyType});
    }
}
