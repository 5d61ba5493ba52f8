package app.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

/**
 * A vendor id service reached through a bound binder: createIntent names it, resolveIds reads it.
 */
public abstract class ServiceConnector {
    public Context context;
    public String packageName;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public boolean isInstalled() {
        // Always true here. Subclasses can override it to check for the vendor package.
        return true;
    }

    public abstract Intent createIntent();

    public abstract ConnectionResult resolveIds(IBinder binder);

    /** Calls transaction code on the binder with the interface token and string args; returns the string answer. */
    public String queryService(String name, IBinder binder, String token, int code, String... args) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(token);
            for (String arg : args) {
                data.writeString(arg);
            }
            // A flags value of 0 makes this a blocking call that waits for the reply.
            binder.transact(code, data, reply, 0);
            // A remote exception is rethrown here, and the catch turns it into null.
            reply.readException();
            return reply.readString();
        } catch (Throwable t) {
            return null;
        } finally {
            // Both parcels are recycled on every path, including failures.
            data.recycle();
            reply.recycle();
        }
    }
}
