/*
 * Binder IPC interface with a single call, onWorkerStatus(int). Stub is the receiving side: a
 * subclass implements onWorkerStatus, and onTransact unpacks incoming parcels into that call.
 * Proxy is the sending side: it writes the status int into a parcel and transacts it to a remote
 * binder. asInterface chooses between them, returning the local object when the binder lives in
 * this process and a new Proxy otherwise.
 */
package unnamed;

import android.os.IBinder;

public interface WorkerServiceCallback extends android.os.IInterface
{
  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends android.os.Binder implements WorkerServiceCallback
  {
    /**
     * Both sides must use the same descriptor; enforceInterface rejects a parcel whose interface
     * token does not match it.
     */
    private static final java.lang.String DESCRIPTOR = "com.quaronia.gokudeli.callbacks.IWorkerServiceCallback";
    /** Cast an IBinder object into an com.quaronia.gokudeli.callbacks.IWorkerServiceCallback interface,
     * generating a proxy if needed.
     */
    public static WorkerServiceCallback asInterface(android.os.IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof WorkerServiceCallback))) {
        return ((WorkerServiceCallback)iin);
      }
      return new WorkerServiceCallback.Stub.Proxy(obj);
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onWorkerStatus:
        {
          // Reads in the order Proxy.onWorkerStatus writes: first the interface token, then the
          // status int.
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          this.onWorkerStatus(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    static final class Proxy implements WorkerServiceCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void onWorkerStatus(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          // Flags 0 makes this a blocking two-way call; readException rethrows here any exception
          // the remote side reported.
          mRemote.transact(Stub.TRANSACTION_onWorkerStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Transaction codes start at FIRST_CALL_TRANSACTION; each further method takes the next
     * offset.
     */
    static final int TRANSACTION_onWorkerStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onWorkerStatus(int status) throws android.os.RemoteException;
}
