/*
 * Asks the NFC system service on vivo devices for a flag over two raw Binder calls. The "nfc"
 * binder comes from ServiceManager.getService through reflection. A first transaction returns a
 * second binder, and a call on that binder returns an int read as the boolean. Each pair of
 * parcels is recycled in its own finally block.
 */
package unnamed;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

import com.dtf.face.log.RecordService;

import java.lang.reflect.Method;

/**
 * Queries the vivo NFC service over Binder. Returns true on other manufacturers and when the
 * query fails.
 */
public class VivoNfcChecker {

    public static boolean shouldEnableNfc() {
        boolean result = true;
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return result;
        }
        try {
            Method method = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);
            // A null service binder makes the transact below throw, and the outer catch then
            // returns the default true.
            IBinder nfcService = (IBinder) method.invoke(null, "nfc");
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("android.nfc.INfcAdapter");
                data.writeString("vivo");
                nfcService.transact(6, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply, which
                // sends control to the catch.
                reply.readException();
                IBinder vivoNfcService = reply.readStrongBinder();
                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();
                try {
                    data2.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                    vivoNfcService.transact(3, data2, reply2, 0);
                    reply2.readException();
                    // Any nonzero int means true. An exception before this assignment leaves the
                    // default in place.
                    result = reply2.readInt() != 0;
                    new StringBuilder("No exception end with result: ").append(result);
                } finally {
                    reply2.recycle();
                    data2.recycle();
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable throwable) {
            // Failures are recorded through RecordService instead of being rethrown.
            RecordService.getInstance().recordException(throwable);
        }
        return result;
    }
}
