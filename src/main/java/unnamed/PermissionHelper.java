/*
 * Runtime permission helpers. They check whether permissions are granted (all count as granted
 * before Marshmallow), request the missing ones, and build a dialog that explains denied
 * permissions and offers to open the app's system settings page. When nothing needs requesting,
 * requestPermissions calls the activity's onRequestPermissionsResult directly with all-granted
 * results. Callers can therefore handle the system path and the shortcut in one place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quaronia.gokudeli.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class PermissionHelper {
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // permissions needs at least one element, because index 0 is read without a length check.
        boolean hasPermission = hasPermission(context, permissions[0]);

        // every permission is checked, stopping at the first one not granted
        for (int i = 1; hasPermission && i < permissions.length; ++i) {
            hasPermission = hasPermission(context, permissions[i]);
        }

        return hasPermission;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        // A null context gives false. Before Marshmallow, true. Otherwise the result is
        // checkSelfPermission returning 0 (PERMISSION_GRANTED).
        if (context != null) {
            if (!AppUtils.hasMarshmallow()) {
                hasPermission = true;
            } else if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                hasPermission = true;
            }
        }

        return hasPermission;
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions, int code) {
        List requestList = new ArrayList();
        List granted = new ArrayList();
        if (!AppUtils.hasMarshmallow()) {
            // Before Marshmallow every permission counts as granted. The clone keeps the list
            // apart from the caller's array.
            granted = Arrays.asList(permissions.clone());
        } else {
            int i = 0;

            for(int ii = permissions.length; i < ii; ++i) {
                String permission = permissions[i];
                Logger.error("RuntimePermissionHelper", "checkSelfPermission " + permission + " " + ContextCompat.checkSelfPermission(activity, permission));
                if (!hasPermission(activity, permission)) {
                    requestList.add(permission);
                } else {
                    granted.add(permission);
                }
            }
        }

        // If any permission is missing, the whole input array is sent to the system, not only
        // requestList. The system result then covers already-granted permissions as well.
        if (requestList.size() > 0) {
            Logger.error("RuntimePermissionHelper", "requestPermissions " + requestList.size());

            try {
                ActivityCompat.requestPermissions(activity, permissions, code);
            } catch (Throwable e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
            }
        } else if (granted.size() > 0) {
            int[] results = new int[granted.size()];
            Arrays.fill(results, 0);
            String[] newPermissions = (String[])granted.toArray(new String[granted.size()]);
            activity.onRequestPermissionsResult(code, newPermissions, results);
        }

    }

    /**
     * Fills the builder with title, message, buttons and listeners, and returns whatever show
     * returns.
     */
    public static boolean showPermissionDialog(DialogHelper.Builder builder, final Context context, List<String> permissionsList, final PermissionHelper.PermissionDialogListener listener) {
        builder.title = context.getString(R.string.request_permissions_dialog_title);
        String format = context.getString(R.string.request_permissions_dialog_content);
        Object[] args = new Object[1];
        String[] permissions = (String[])permissionsList.toArray(new String[permissionsList.size()]);
        String[] result = new String[permissions.length];
        Resources resources = context.getResources();
        String[] permissionsRaw = resources.getStringArray(R.array.permissions_raw);
        String[] permissionsDesc = resources.getStringArray(R.array.permissions_desc);
        int k = 0;

        // permissions_raw and permissions_desc are parallel arrays, so a match at index j takes
        // the description at the same j. A permission missing from permissions_raw leaves null in
        // its slot.
        for(int i = permissions.length; k < i; ++k) {
            int j = 0;

            for(int jj = permissionsRaw.length; j < jj; ++j) {
                if (permissionsRaw[j].equals(permissions[k])) {
                    result[k] = permissionsDesc[j];
                }
            }
        }

        // The HashSet drops repeated descriptions, so two permissions sharing one description list
        // it once. Line order follows the set, not the input order.
        HashSet set = new HashSet(Arrays.asList(result));
        ArrayList uniqueDescs = new ArrayList(set);
        Object[] descArray = uniqueDescs.toArray();
        List descList = Arrays.asList(descArray);
        String descriptions = StringUtils.join(descList, "\n");
        args[0] = descriptions;
        // The joined descriptions fill the single placeholder in the content format.
        String message = String.format(format, args);
        builder.message = message;
        String okText = context.getString(R.string.ok);
        builder.positiveText = okText;
        View.OnClickListener positiveClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context c = context;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package:" URI with the app's own package name opens its details page in
                // system settings.
                intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(c), (String)null));
                context.startActivity(intent);
            }
        };
        builder.positiveListener = positiveClickListener;
        String cancelText = context.getString(R.string.cancel);
        builder.negativeText = cancelText;
        View.OnClickListener negativeClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // listener may be null, in which case cancelling only closes the dialog.
                    listener.onCancel();
                }

            }
        };
        builder.negativeListener = negativeClickListener;
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The dismiss listener is the one that reports onConfirm.
                    listener.onConfirm();
                }

            }
        };
        builder.dismissListener = dismissListener;
        builder.cancelable = true;
        return builder.show();
    }

    public interface PermissionDialogListener {
        void onCancel();

        void onConfirm();
    }
}
