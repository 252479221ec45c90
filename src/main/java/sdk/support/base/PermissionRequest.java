/*
 * Runs one runtime permission request for a Context and a target, which is either a
 * PermissionCallback subclass or an object whose annotated methods receive the results. Callers
 * chain newInstance, setTarget and setPermissions, then call request. request validates, reports
 * success at once on old platforms or when every permission is held, may stop at a rationale hook,
 * and otherwise dispatches. Dispatch either starts a pooled activity keyed through ObjectRegistry
 * or goes through a bound PermissionService, with results returning through the IResultCallback
 * stub. Static fields share the binder, a reference count and a queue of requests made during
 * binding across all instances. The remaining methods open a manufacturer-specific settings
 * screen, falling back to the app-details screen.
 */
package sdk.support.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.hercules.prm.IResultCallback;
import org.hercules.prm.IServerBinder;
import org.hercules.prm.PermissionService;

import permission.runtime.request.annotation.Granted;
import watchdog.common.registry.annotation.Level;
import watchdog.common.registry.annotation.Ordinal;
import watchdog.common.registry.annotation.Priority;
import watchdog.common.registry.annotation.Tag;

import framework.core.app.impl.StringDecoder;

public class PermissionRequest {
    public Context context;
    /**
     * When true, validateArguments rejects more than one permission, and request may end at the
     * onShowRationale or Priority hook instead of dispatching.
     */
    public boolean singlePermission = false;
    /**
     * When true, request ends at handleRationale or the Level-annotated method instead of
     * dispatching.
     */
    public boolean showRationale = false;
    /**
     * Passed along with the annotation class each time a target that is not a PermissionCallback
     * is notified.
     */
    public int requestCode = 0;
    public String[] permissions;
    /**
     * Either a PermissionCallback, called directly, or any object whose Granted, Ordinal, Tag,
     * Level or Priority methods are invoked through AnnotatedMethods.
     */
    public Object target;
    /**
     * One binder shared by every instance; set in onServiceConnected and cleared on disconnect or
     * on the last unbind.
     */
    public static IServerBinder service;
    public static ServiceConnection boundConnection;
    /**
     * Incremented once per callback registered with the service and decremented once per accept or
     * deny; reaching zero unbinds the service.
     */
    public static AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Filled by markGrantedPermissions with each permission whose check returned 0.
     */
    public HashMap<String, Boolean> grantedPermissions = new HashMap<>();
    /**
     * Set by dispatchRequest; it is the key for this request's callback on the service and for the
     * target in ObjectRegistry.
     */
    public long requestTime = 0;

    /**
     * Requests made while a bind is in flight; flushPending drains it once the connection arrives.
     */
    public static ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * Pairs a queued request's key with its permissions; the matching callback is stored in
     * callbacks under the same key.
     */
    public class PendingRequest {
        public long requestTime;
        public String[] permissions;

        public PendingRequest(long time, String[] perms) {
            requestTime = time;
            permissions = perms;
        }
    }

    /**
     * Callbacks of queued requests keyed by requestTime, so flushPending can register each one
     * with the service.
     */
    public static HashMap<Long, IResultCallback> callbacks = new HashMap<>();
    /**
     * Set from the first bind until onServiceConnected; while it is set, remote requests are
     * queued instead of binding again.
     */
    public static volatile boolean bindingInProgress = false;

    /**
     * Receives this instance's results from the service; exceptions thrown by the target on the
     * grant path are swallowed.
     */
    public IResultCallback callback = new IResultCallback.Stub() {
        @Override
        public void accept(String[] permissions) throws RemoteException {
            try {
                if (target instanceof PermissionCallback) {
                    if (((PermissionCallback) target).getResultCode() == 0) {
                        ((PermissionCallback) target).onAllGranted(permissions);
                    }
                } else {
                    AnnotatedMethods.invokeAnnotatedStrings(target, requestCode, Granted.class, permissions);
                }
            } catch (Exception ignore) {

            }
            // Each result releases one reference, and the last release unbinds.
            unbindIfUnused();
        }

        @Override
        public void deny(String[] permissions) throws RemoteException {

            // Stays 0 unless onGranted runs and the callback then reports a non-zero code.
            int resultcode = 0;
            ArrayList<String> neverask = new ArrayList<>();
            ArrayList<String> granted = new ArrayList<>();
            // Splits the permissions by checkPermission: a result of 1 goes to neverask and any
            // other result to granted. Example: for [A, B] where A checks 1 and B checks 0,
            // onGranted receives [A] and onDeny receives [B].
            for (String permission : permissions) {
                if (AnnotatedMethods.checkPermission(context, permission) == 1) {
                    neverask.add(permission);
                } else {
                    granted.add(permission);
                }
            }
            if (neverask.size() != 0) {
                if (target instanceof PermissionCallback) {
                    ((PermissionCallback) target).onGranted(neverask.toArray(new String[neverask.size()]));
                    resultcode = ((PermissionCallback) target).getResultCode();
                } else {
                    // Targets that are not callbacks get the Ordinal-annotated method for the
                    // first group and the Tag-annotated method for the second.
                    AnnotatedMethods.invokeAnnotatedStrings(target, requestCode, Ordinal.class, neverask.toArray(new String[neverask.size()]));
                }
            }
            if (granted.size() != 0) {
                if (target instanceof PermissionCallback) {
                    if (resultcode == 0) {
                        ((PermissionCallback) target).onDeny(granted.toArray(new String[granted.size()]));

                    }
                } else {
                    AnnotatedMethods.invokeAnnotatedStrings(target, requestCode, Tag.class, granted.toArray(new String[granted.size()]));
                }
            }
            unbindIfUnused();
        }
    };


    /**
     * Only the instance that started the bind receives this, and it stores the binder in the
     * shared static field.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PermissionRequest.service = IServerBinder.Stub.asInterface(service);
            try {
                // Cleared once the binder is stored, so later requests take the direct branch in
                // dispatchRequest.
                bindingInProgress = false;
                // Counts this instance's own callback, which its later result releases through
                // unbindIfUnused.
                refCount.incrementAndGet();
                // The first request's permissions travel in the bind intent's extras, so only its
                // callback is registered here; queued requests follow in flushPending.
                PermissionRequest.service.registerCallback(requestTime, callback);
                flushPending();
            } catch (RemoteException ignore) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is dropped; refCount, boundConnection and bindingInProgress keep
            // their values.
            PermissionRequest.service = null;
        }
    };

    // Sends the requests that were queued while the service was still being bound.
    public final void flushPending() {
        // Each queued entry adds one reference and registers its callback before its permissions
        // are sent.
        for (PendingRequest pendingRequest : pendingRequests) {
            try {
                refCount.incrementAndGet();
                service.registerCallback(pendingRequest.requestTime, callbacks.get(pendingRequest.requestTime));
                service.requestpermission(pendingRequest.requestTime, pendingRequest.permissions);
            } catch (RemoteException ignore) {
                ignore.printStackTrace();
            }
        }
        // Both collections are cleared, including entries whose remote call threw.
        callbacks.clear();
        pendingRequests.clear();
    }

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest setTarget(Object target) {
        this.target = target;
        return this;
    }


    public PermissionRequest setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }


    public void request() {
        // Throws IllegalArgumentException for a null array, or for more than one permission when
        // singlePermission is set.
        validateArguments();
        markGrantedPermissions();
        // Below Android 6.0 (API 23) permissions are granted at install time, so success is
        // reported without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (target instanceof PermissionCallback) {
                    ((PermissionCallback) target).onAllGranted(permissions);
                } else {
                    AnnotatedMethods.invokeAnnotatedStrings(target, requestCode, Granted.class, permissions);
                }
            } catch (Exception ignore) {

            }
            return;
        }

        boolean hasPermission = false;
        // A null array would count as granted, but validateArguments has already rejected null.
        hasPermission = hasAllPermissions(permissions);

        if (hasPermission) {
            try {
                if (target instanceof PermissionCallback) {
                    ((PermissionCallback) target).onAllGranted(permissions);
                } else {
                    AnnotatedMethods.invokeAnnotatedStrings(target, requestCode, Granted.class, permissions);
                }
            } catch (Exception ignore) {

            }
        } else {
            // The rationale hook gets an empty UnusedMarker and nothing is dispatched.
            if (showRationale) {
                if (target instanceof PermissionCallback) {
                    ((PermissionCallback) target).handleRationale(new UnusedMarker() {
                    });
                } else {
                    AnnotatedMethods.invokeAnnotated(target, requestCode, Level.class, new UnusedMarker() {
                    });
                }
            } else if (singlePermission && AnnotatedMethods.checkPermission(context, permissions[0]) == 0) {
                // Reached only when singlePermission is set and checkPermission returns 0 for the
                // sole permission; again nothing is dispatched.
                if (target instanceof PermissionCallback) {
                    ((PermissionCallback) target).onShowRationale(new UnusedMarker() {
                    });
                } else {
                    AnnotatedMethods.invokeAnnotated(target, requestCode, Priority.class, new UnusedMarker() {
                    });
                }
            } else {
                dispatchRequest();
            }

        }

    }

    // Within the app's own process the request goes through an activity; otherwise through the
    // bound permission service, queued while the bind is still pending.
    public final void dispatchRequest() {

        // Key for this request: nanoseconds since boot on API 18 and above, wall-clock
        // milliseconds otherwise.
        requestTime = Build.VERSION.SDK_INT > 17 ? SystemClock.elapsedRealtimeNanos() : System.currentTimeMillis();
        // In the app's own process, the target is stored in ObjectRegistry under the key, and the
        // activity receives the key and permissions as extras.
        if (isSelfPackage()) {
            ObjectRegistry.getInstance().put(requestTime, this.target);
            Intent intent = new Intent();
            // Takes the first pooled activity class not marked busy, so simultaneous requests can
            // use separate activity classes.
            intent.setClass(context, ActivityPool.acquire());
            intent.setPackage(context.getPackageName());
            intent.putExtra(ObjectRegistry.NAME_KEY, requestTime);
            intent.putExtra(ObjectRegistry.TYPE_KEY, permissions);
            // NEW_TASK lets a Context that is not an Activity start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (service == null) {
                // A bind is already pending, so the callback and permissions are queued for
                // flushPending.
                if (bindingInProgress) {
                    callbacks.put(requestTime, callback);
                    addPending(requestTime, permissions);
                } else {
                    // First remote request: bind with its key and permissions in the extras, and
                    // serviceConnection registers its callback once connected.
                    bindingInProgress = true;
                    Intent service = new Intent();
                    service.setClass(context, PermissionService.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong(ObjectRegistry.NAME_KEY, requestTime);
                    bundle.putStringArray(ObjectRegistry.TYPE_KEY, permissions);
                    service.putExtras(bundle);

                    // Stored statically, so whichever instance releases the last reference can
                    // unbind this connection.
                    boundConnection = serviceConnection;
                    context.getApplicationContext().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } else {
                try {
                    // Service already bound: count the reference, register the callback, then send
                    // the request directly.
                    refCount.incrementAndGet();
                    service.registerCallback(requestTime, callback);
                    service.requestpermission(requestTime, permissions);
                } catch (RemoteException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /**
     * l is the request key; the caller stores the callback separately in callbacks.
     */
    public final void addPending(long l, String[] permissions) {
        pendingRequests.add(new PendingRequest(l, permissions));
    }

    /**
     * True when the process name read by AnnotatedMethods equals the package name, which is the
     * default name of an app's main process.
     */
    public final boolean isSelfPackage() {
        boolean isSelf = false;
        if (context.getPackageName().equals(AnnotatedMethods.readProcessName()))
            isSelf = true;
        return isSelf;
    }

    /**
     * Records each permission whose checkPermission result is 0; a null or empty array leaves the
     * map unchanged.
     */
    public final void markGrantedPermissions() {
        if (permissions != null && permissions.length > 0) {
            for (String perm : permissions) {
                if (AnnotatedMethods.checkPermission(context, perm) == 0) {
                    grantedPermissions.put(perm, true);
                }
            }
        }
    }

    /**
     * Called once per accept or deny. At zero it unbinds the shared connection and clears the
     * binder, so the next remote request binds again.
     */
    public final void unbindIfUnused() {
        if (refCount.decrementAndGet() == 0) {
            context.getApplicationContext().unbindService(boundConnection);
            service = null;
        }
    }

    public final void validateArguments() {
        if ((permissions == null)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (singlePermission && permissions.length > 1) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }


    public static PermissionRequest newInstance(Context context) {

        return new PermissionRequest(context);
    }

    /**
     * Returns false at the first permission whose ContextCompat check is -1 (PERMISSION_DENIED);
     * an empty array returns true.
     */
    public final boolean hasAllPermissions(String[] permissions)
    {
        if(permissions==null){
            return true;
        }
        boolean hasPermission = true;
        for (String perm : permissions) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) == -1) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    public final boolean isActivity(Context context) {
        if (context instanceof Activity) {
            return true;
        }
        return false;
    }

    /**
     * Maps Build.MANUFACTURER to a variant in two steps. The first switch matches its hashCode and
     * confirms with equals, since different strings can share a hash, and the second launches that
     * variant's screen. An unmatched manufacturer gets -1 and the app-details screen. A request
     * code is used only when exactly one is given and the context is an Activity.
     */
    public void openSettingsForManufacturer(Context context, int... requestCode) {
        String manufacturer = Build.MANUFACTURER;
        String packageName = context.getApplicationInfo().packageName;
        // Picks the settings screen by device manufacturer.
        int variant;
        switch (manufacturer.hashCode()) {
            case -1678088054:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1675632421:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 2427:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2432928:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 2582855:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 3620012:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 74224812:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case 1864941562:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 2141820391:
                variant = manufacturer.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            default:
                variant = -1;
                break;
        }
        switch (variant) {
            case 0:
                startNewTaskComponent(context, requestCode, packageName);
                break;
            case 1:
                openAppSettingsVariantB(context, requestCode);
                break;
            case 2:
                openSettingsVariantC(context, requestCode);
                break;
            case 3:
                openSettingsVariantA(context,requestCode);
                break;
            case 4:
                startCategoryIntent(context, requestCode, packageName);
                break;
            case 5:
                showToastAndLaunch(context, requestCode, packageName);
                break;
            case 6:
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                openSettingsVariantD(context, requestCode);
                break;
            case 7:
                startNamedComponent(context, requestCode, packageName);
                break;
            case 8:
                startPermissionComponent(context,requestCode,packageName);
                break;
            default:
                openAppDetailsSettings(context, requestCode);
                break;

        }
    }
    /**
     * Variants A to D all end at the app-details screen.
     */
    public final void openSettingsVariantD(Context context, int[] requestCode) {
        openAppDetailsSettings(context, requestCode);
    }

    public final void openSettingsVariantC(Context context, int[] requestCode) {
        openAppDetailsSettings(context, requestCode);
    }

    public final void openAppSettingsVariantB(Context context, int[] requestCode) {
        openAppDetailsSettings(context, requestCode);
    }

    public final void openSettingsVariantA(Context context, int[] requestCode) {
        openAppDetailsSettings(context, requestCode);
    }

    /**
     * An Activity context uses startActivityForResult with the single given code, or 152 when zero
     * or several codes are passed; any other context starts the screen in a new task.
     */
    public final void openAppDetailsSettings(Context context, int... requestCode) {
        Intent intent = new Intent(StringDecoder.decode(""));
        Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
        intent.setData(uri);
        if (context instanceof Activity) {
            int code = 152;
            if (requestCode.length == 1) {
                code = requestCode[0];
            }
            ((Activity) context).startActivityForResult(intent, code);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts an explicit component with the package name as the intent action, and any exception
     * falls back to the app-details screen.
     */
    public final void startNamedComponent(Context context, int[] requestCode, String packageName) {
        try {
            Intent intent = new Intent(packageName);
            intent.setComponent(new ComponentName(StringDecoder.decode(""),
                    StringDecoder.decode("")));
            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailsSettings(context, requestCode);
        }
    }

    // Runs a shell command and returns the first line of its output.
    public final String readSystemProperty() {
        // Returns null if exec or reading fails, and the first line itself is null when the
        // command prints nothing; only the reader is closed.
        String key = StringDecoder.decode("");
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec(StringDecoder.decode("") + key);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return reader.readLine();
        } catch (final IOException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public final void showToastAndLaunch(Context context, int[] requestCode, String packageName) {
        // The value read picks one of two intent shapes, and a null value matches neither.
        String value = readSystemProperty();

        Intent intent = new Intent();
        if (StringDecoder.decode("").equals(value) || StringDecoder.decode("").equals(value)) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
        } else if (StringDecoder.decode("").equals(value) || StringDecoder.decode("").equals(value) || StringDecoder.decode("").equals(value)) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
        } else {
            openAppDetailsSettings(context, requestCode);
        }
        try {
            // The toast uses this instance's context and a string resource, while the launch uses
            // the context argument.
            Toast.makeText(this.context, this.context.getString(ResourceIds.toastMessage), Toast.LENGTH_SHORT).show();
            if (isActivity(context) && requestCode.length == 1)
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            else
                context.startActivity(intent);
        } catch (Exception e) {
            openAppDetailsSettings(context, requestCode);
        }
    }

    /**
     * Only ActivityNotFoundException triggers the fallback; other exceptions propagate to the
     * caller.
     */
    public final void startCategoryIntent(Context context, int[] requestCode, String packageName) {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
            if (isActivity(context) && requestCode.length == 1)
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            else
                context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openAppDetailsSettings(context, requestCode);
        }
    }

    /**
     * Same shape as startNamedComponent with a different component, but it prints no stack trace
     * before falling back.
     */
    public final void startPermissionComponent(Context context, int[] requestCode, String packageName) {
        try {
            Intent intent = new Intent(packageName);
            intent.setComponent(new ComponentName(StringDecoder.decode(""),
                    StringDecoder.decode("")));
            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            }
            else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetailsSettings(context, requestCode);
        }

    }

    /**
     * Unlike the other component launchers, it sets NEW_TASK first, so a Context that is not an
     * Activity can start the screen.
     */
    public final void startNewTaskComponent(Context context, int[] requestCode, String packageName) {
        try{
            Intent intent = new Intent(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringDecoder.decode(""),
                    StringDecoder.decode("")));
            if (isActivity(context)&& requestCode.length==1){
                ((Activity) context).startActivityForResult(intent,requestCode[0]);
            }else {
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
            openAppDetailsSettings(context,requestCode);
        }
    }

}
