/*
 * Declares a Binder interface for a worker service: status, callback registration, login,
 * registration, logout, avatar and nickname changes, update info, notification setting and sync.
 * WorkerServiceStub is the service-side base. Its onTransact checks the interface descriptor on
 * each call and reads the arguments from the parcel in the order the caller wrote them. It then
 * calls the matching abstract method and writes any result to the reply. Subclasses supply the
 * methods.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.quaronia.gokudeli.data.enumerable.User;

public interface WorkerService2 extends IInterface {
	int getStatus() throws RemoteException;

	void addCallback(WorkerServiceCallback callback) throws RemoteException;

	void removeCallback(WorkerServiceCallback callback) throws RemoteException;

	void setAvatar(Uri avatar) throws RemoteException;

	void login(User user, String code) throws RemoteException;

	void register(User user, String code) throws RemoteException;

	void logout() throws RemoteException;

	void setNickname(String nickname) throws RemoteException;

	String getLatestVersion() throws RemoteException;

	String getUpdateContent() throws RemoteException;

	void setNotifyEnabled(boolean enable) throws RemoteException;

	void sync() throws RemoteException;

	abstract class WorkerServiceStub extends Binder implements WorkerService2 {

		public WorkerServiceStub() {
			// Attaching the descriptor lets queryLocalInterface return this object to callers in
			// the same process.
			attachInterface(this, "com.quaronia.gokudeli.services.IWorkerService");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			// Transaction codes 1 to 13 follow the declared method order, except that 4 maps to no
			// declared method. Unmatched codes fall through to Binder's default handling.
			switch (code) {
			case 1: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				int _result = getStatus();
				// writeNoException comes before any result, so the caller reads the status first
				// and then the value.
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case 2: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				addCallback(WorkerServiceCallback.Stub.asInterface(data
						.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case 3: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				removeCallback(WorkerServiceCallback.Stub.asInterface(data
						.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case 4: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				// The arguments are read from the parcel but not used
				if ((0 != data.readInt())) {
					Uri.CREATOR.createFromParcel(data);
				}
				if ((0 != data.readInt())) {
					Bitmap.CREATOR.createFromParcel(data);
				}
				reply.writeNoException();
				return true;
			}
			case 5: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				Uri _arg0;
				// A nullable parcelable is preceded by an int flag: 0 means null, and any other
				// value means the object follows.
				if ((0 != data.readInt())) {
					_arg0 = Uri.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				setAvatar(_arg0);
				reply.writeNoException();
				return true;
			}
			case 6: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				User _arg0;
				if ((0 != data.readInt())) {
					_arg0 = User.CREATOR.createFromParcel(data);
				} else
					_arg0 = null;
				// The code string is read after the optional User, matching the order in which the
				// caller writes them.
				String _arg1 = data.readString();
				login(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case 7: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				User _arg0;
				if ((0 != data.readInt())) {
					_arg0 = User.CREATOR.createFromParcel(data);
				} else
					_arg0 = null;
				String _arg1 = data.readString();
				register(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case 8: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				logout();
				reply.writeNoException();
				return true;
			}
			case 9: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				String _arg0 = data.readString();
				setNickname(_arg0);
				reply.writeNoException();
				return true;
			}
			case 10: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				String _result = getLatestVersion();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case 11: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				String _result = getUpdateContent();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case 12: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				// A boolean travels as an int, and any non-zero value means true.
				boolean _arg0 = (0 != data.readInt());
				setNotifyEnabled(_arg0);
				// Codes 12 and 13 write nothing to the reply, so the caller gets no status for
				// them.
				return true;
			}
			case 13: {
				data.enforceInterface("com.quaronia.gokudeli.services.IWorkerService");
				sync();
				return true;
			}
			// This code answers with the descriptor string alone and does not check an incoming
			// interface token.
			case 1598968902:
				reply.writeString("com.quaronia.gokudeli.services.IWorkerService");
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}
	}
}
