/*
 * Declares a binder interface for a remote music service. Every call takes an API version, the
 * caller's package name and an action string, and returns a Bundle or an int status. Each may
 * throw RemoteException when the remote side fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMusicService extends IInterface {

    public Bundle queryWithToken(int version, String packageName,
                                 String action, String callBackToken)
            throws RemoteException;

    public int queryStatus(int version, String packageName,
                           String action) throws RemoteException;

    public Bundle queryWithTokens(int version, String packageName,
                                  String action,
                                  String parcelableBundleId, String callback)
            throws RemoteException;

    public Bundle queryBundle(int version, String packageName,
                              String action, Bundle param)
            throws RemoteException;

    public int cancelRequest(int version, String packageName,
                             String action) throws RemoteException;

}
