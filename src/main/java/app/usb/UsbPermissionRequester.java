/*
 * Makes sure the app holds Android USB permission for a UsbDevice or UsbAccessory, asking the user
 * through UsbManager when it does not. waitForPermission sends the request with a broadcast
 * PendingIntent, then polls hasPermission every 100 ms until permission is granted,
 * requestCancelled is set, or timeoutMillis passes. A static timestamp shared by all instances
 * throttles prompts, so no new request is sent within 3 seconds of the previous one.
 */
package app.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

/**
 * Shared USB permission helper for device/accessory connection flows.
 * Requests permission and waits until it is granted, cancelled or timed out.
 */
public final class UsbPermissionRequester {
    public Context context;
    public long timeoutMillis;
    public boolean requestCancelled;
    /**
     * Zero until the first request, so the first check sees a large gap and is not throttled;
     * reset to 0 once permission is granted.
     */
    public static long lastPermissionRequestTime;

    public UsbPermissionRequester(Context context) {
        requestCancelled = false;
        // Waits 20 s below Android 8.0 and 10 s from 8.0 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            timeoutMillis = 20000L;
        }
        else {
            timeoutMillis = 10000L;
        }

        this.context = context;
    }

    public UsbPermissionRequester(Context context, int timeoutMillis) {
        requestCancelled = false;
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        // Negative timeouts are clamped to 0, which ends the wait after the first poll.
        if (timeoutMillis < 0L) {
            this.timeoutMillis = 0L;
        }

    }

    public boolean ensureAccessoryPermission(UsbAccessory accessory) {
        return waitForPermission(accessory);
    }

    public boolean ensureDevicePermission(UsbDevice device) {
        return waitForPermission(device);
    }

    /**
     * Returns false when the USB service is unavailable or the object is neither type, which
     * includes null.
     */
    public final boolean hasPermission(Object device) {
        UsbManager mgr = (UsbManager)context.getSystemService(Context.USB_SERVICE);

        if (mgr == null) {
            return false;
        } else if (device instanceof UsbDevice) {
            return mgr.hasPermission((UsbDevice)device);
        } else {
            return device instanceof UsbAccessory && mgr.hasPermission((UsbAccessory)device);
        }
    }

    public final void requestPermission(Object device, PendingIntent pi) {
        UsbManager mgr = (UsbManager)context.getSystemService(Context.USB_SERVICE);

        if (mgr == null) {
            return;
        }

        if (device instanceof UsbDevice) {
            mgr.requestPermission((UsbDevice)device, pi);
        } else if (device instanceof UsbAccessory) {
            mgr.requestPermission((UsbAccessory)device, pi);
        }

    }

    public final boolean waitForPermission(Object device) {
        this.requestCancelled = false;
        // A null device, or one already permitted, skips the request and goes straight to the
        // final check.
        if (device != null && !this.hasPermission(device)) {
            final String permissionAction = "com.StarMicronics.StarIO.USB_PERMISSION";
            final PendingIntent pi;
            if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                // PendingIntent.FLAG_MUTABLE
                pi = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), 0x04000000);
            } else {
                pi = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), 0x00000000);
            }
            // Do not prompt again within 3 seconds of the previous request.
            boolean skipPermissionRequest = false;
            // With the last request at 10000 ms and now at 12000 ms the gap is 2000, within 3000,
            // so no prompt is sent and the wait loop is skipped; the method then returns whatever
            // permission is held at that moment.
            if (3000L >= System.currentTimeMillis() - lastPermissionRequestTime) {
                skipPermissionRequest = true;
            } else {
                lastPermissionRequestTime = System.currentTimeMillis();
                requestPermission(device, pi);
            }

            long startTime = System.currentTimeMillis();
            // Polls rather than listening for the broadcast result, so the PendingIntent only
            // needs to exist for the request call.
            while (!hasPermission(device) && !skipPermissionRequest) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
                if (requestCancelled || hasPermission(device) || timeoutMillis < System.currentTimeMillis() - startTime) {
                    if (hasPermission(device)) {
                        // Clearing the timestamp lets the next request prompt at once instead of
                        // being throttled.
                        lastPermissionRequestTime = 0L;
                    }
                    break;
                }
                
            }
        }

        // The result comes from a fresh query, so a grant that lands just after the timeout still
        // returns true.
        return this.hasPermission(device);
    }
}
