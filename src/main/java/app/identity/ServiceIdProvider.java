/*
 * Connects to a service named by string-table entries and reads three identifiers from its binder
 * through the parent's queryService helper, each with its own integer code.
 */
package app.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

public final class ServiceIdProvider extends ServiceConnector {
    public ServiceIdProvider(Context context) {
        super(context);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringTable.getString(115), StringTable.getString(116));
        return intent;
    }

    @Override
    public final ConnectionResult resolveIds(IBinder iBinder) {
        boolean limitTracking;
        if (iBinder != null) {
            try {
                // queryLocalInterface returns non-null only when the binder lives in this process,
                // so the flag is set only in that case, and a null binder or an exception gives
                // false.
                limitTracking = iBinder.queryLocalInterface(StringTable.getString(117)) != null;
            } catch (Throwable th) {
                limitTracking = false;
            }
        } else {
            limitTracking = false;
        }
        ConnectionResult result = new ConnectionResult();
        result.limitTracking = limitTracking;
        if (TextUtils.isEmpty(this.packageName) && this.context != null) {
            this.packageName = this.context.getPackageName();
        }
        result.oaid = queryService(StringTable.getString(69), iBinder, StringTable.getString(117), 1, new String[0]);
        // aaid and vaid need the package name, so both are left null without a query when it is
        // still empty.
        result.aaid = TextUtils.isEmpty(this.packageName) ? null : queryService(StringTable.getString(70), iBinder, StringTable.getString(117), 2, this.packageName);
        result.vaid = TextUtils.isEmpty(this.packageName) ? null : queryService(StringTable.getString(75), iBinder, StringTable.getString(117), 3, this.packageName);
        return result;
    }
}
