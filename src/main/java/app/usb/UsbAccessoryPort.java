/*
 * Opens an Android USB accessory as a StarIOPort. openAccessory looks the accessory up by name,
 * waits for USB permission through UsbPermissionRequester, and wraps the accessory's file
 * descriptor in input and output streams. A background thread copies incoming bytes into
 * receiveBuffer under lock, and readPort only drains that buffer, so reads never touch the stream
 * directly. Writes go straight to the output stream, reopening first if the port was closed.
 * Status and checked-block calls go to an AccessoryStatusReader and a PollingCheckedBlockControl
 * built on each open, and a() tears all of this down and waits for the reader thread to finish.
 */
package app.usb;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.stario.b_2;
import com.starmicronics.stario.j;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accessory implementation of StarIOPort (Android accessory protocol USB).
 */
public class UsbAccessoryPort extends StarIOPort {
    /**
     * Guards receiveBuffer, which the reader thread fills and readPort empties.
     */
    public final Object lock = new Object();
    /**
     * Boxed bytes in arrival order; index 0 holds the oldest unread byte.
     */
    public final List<Byte> receiveBuffer = new ArrayList<>();
    /**
     * A Thread can be started only once, so each open runs this body on a new Thread held in
     * readerWorker.
     */
    public final Thread readerThread = new Thread() {
        @Override
        public void run() {
            super.run();

            // Loops until a() clears open; a read that throws is ignored and the loop retries
            // after the sleep.
            while (open) {
                try {
                    byte[] buffer = new byte[1024];
                    // The read waits for incoming data; a return of -1 at end of stream leaves
                    // size negative, so the copy loop below adds nothing.
                    int size = inputStream.read(buffer, 0, buffer.length);

                    synchronized (lock) {
                        for (int i = 0; i < size; ++i) {
                            receiveBuffer.add(Byte.valueOf(buffer[i]));
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    // The 10 ms pause keeps a run of failing or empty reads from spinning the CPU.
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
            }
        }
    };

    public Context context;
    public String accessoryName;
    public String portSettings;
    /**
     * The begin timeout is fixed here at construction; only the end and hold-print timeouts have
     * setters below.
     */
    public int beginCheckedBlockTimeoutMillis;
    public int endCheckedBlockTimeoutMillis;
    public int holdPrintTimeoutMillis;

    public ParcelFileDescriptor parcelDescriptor;
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public StatusReader statusReader;
    public CheckedBlockControl checkedBlockControl;
    public boolean open;
    private Thread readerWorker;

    public UsbAccessoryPort(final String accessoryName, final String portSettings, int timeout, Context context) throws StarIOPortException {
        this.accessoryName = accessoryName;
        this.portSettings = portSettings;
        beginCheckedBlockTimeoutMillis = timeout;
        endCheckedBlockTimeoutMillis = timeout;
        holdPrintTimeoutMillis = timeout;
        this.context = context;

        // Opening happens at once, so a missing accessory or a denied permission surfaces as a
        // StarIOPortException from the constructor.
        openAccessory();
    }

    public void openAccessory() throws StarIOPortException {
        // Returns at once while open, which makes the call from each writePort cheap.
        if (open) {
            return;
        }

        j mgr = new j(context);
        UsbAccessory device = mgr.m(accessoryName);

        if (device == null) {
            throw new StarIOPortException("Device not found.");
        } else {
            UsbPermissionRequester usbPermissionRequester = new UsbPermissionRequester(context);

            // Blocks while the user is asked, for up to the requester's default timeout.
            if (!usbPermissionRequester.ensureAccessoryPermission(device)) {
                throw new StarIOPortException("Permission denied");
            }

            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

            if (manager == null) {
                throw new StarIOPortException("Get system service failed.");
            } else {
                ParcelFileDescriptor parcelFileDescriptor = manager.openAccessory(device);

                if (parcelFileDescriptor == null) {
                    throw new StarIOPortException("Open failed.");
                } else {
                    FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                    FileInputStream inputStream = new FileInputStream(fd);
                    FileOutputStream outputStream = new FileOutputStream(fd);

                    // Fields are assigned only after every check has passed, so a failed open
                    // leaves them as they were.
                    AccessoryStatusReader statusReader = new AccessoryStatusReader(this);
                    this.parcelDescriptor = parcelFileDescriptor;
                    this.inputStream = inputStream;
                    this.outputStream = outputStream;
                    this.statusReader = statusReader;
                    checkedBlockControl = new PollingCheckedBlockControl(statusReader);
                    // open is set before the thread starts, because its loop checks open.
                    readerWorker = new Thread(readerThread);
                    open = true;
                    readerWorker.start();
                }
            }
        }
    }

    /**
     * Closes the accessory connection and stops the reader thread.
     */
    @Override
    public void a() throws StarIOPortException {
        if (!open) {
            return;
        }

        open = false;

        // The three-byte command is sent only on Android 9 and lower, after open is cleared;
        // writeBytes does not check open, and any failure is swallowed so closing still proceeds.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                byte[] portOffClearCommands = {0x1b, 0x06, 0x01};
                writeBytes(portOffClearCommands, 0, portOffClearCommands.length);
            } catch (Exception ignored) {
            }
        }

        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        inputStream = null;

        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        outputStream = null;

        try {
            parcelDescriptor.close();
        } catch (IOException ignored) {
        }
        parcelDescriptor = null;
        statusReader = null;
        checkedBlockControl = null;


        try {
            // Waits for the reader thread to leave its loop before receiveBuffer is cleared, so no
            // late bytes land after the clear.
            readerWorker.join();
        } catch (InterruptedException ignored) {
        }

        receiveBuffer.clear();
    }

    @Override
    public int readPort(byte[] buffer, int offset, int size) throws StarIOPortException {
        synchronized (lock) {
            int i = 0;

            // Copies the oldest queued bytes into buffer from offset, stopping when offset reaches
            // size or the queue runs dry; with offset 0, size 4 and two queued bytes it fills
            // buffer[0] and buffer[1] and returns 2. It returns 0 without waiting when nothing is
            // queued.
            while (offset < size && !receiveBuffer.isEmpty()) {
                buffer[offset] = receiveBuffer.get(0).byteValue();
                receiveBuffer.remove(0);

                ++offset;
                ++i;
            }

            return i;
        }
    }

    @Override
    public void writePort(byte[] buffer, int offset, int size) throws StarIOPortException {
        // Reopens the accessory if a() closed it, so writing after close reconnects first.
        openAccessory();

        try {
            writeBytes(buffer, offset, size);
        } catch (IOException e) {
            // The IOException's detail is not carried into the StarIOPortException.
            throw new StarIOPortException("Write failed.");
        }
    }

    @Override
    public StarPrinterStatus beginCheckedBlock() throws StarIOPortException {
        // Timeouts below ten seconds are raised to 10000 ms: 3000 becomes 10000, 15000 stays
        // 15000.
        int timeoutMillis = Math.max(beginCheckedBlockTimeoutMillis, 10000);
        // The hold-print timeout is pushed into the control on every begin, so
        // setHoldPrintTimeoutMillis takes effect from the next block.
        checkedBlockControl.setHoldPrintTimeoutMillis(holdPrintTimeoutMillis);
        return checkedBlockControl.beginCheckedBlock(timeoutMillis);
    }

    @Override
    public StarPrinterStatus endCheckedBlock() throws StarIOPortException {
        int timeoutMillis = Math.max(endCheckedBlockTimeoutMillis, 10000);
        return checkedBlockControl.endCheckedBlock(timeoutMillis);
    }

    @Override
    public StarPrinterStatus retreiveStatus() throws StarIOPortException {
        return statusReader.retrieveStatus();
    }

    @Override
    public Map<String, Boolean> getDipSwitchInformation() throws StarIOPortException {
        throw new StarIOPortException("This model is not supported this method.");
    }

    @Override
    public Map<String, String> getFirmwareInformation() throws StarIOPortException {
        // Uses the begin timeout with the same 10000 ms floor.
        int timeoutMillis = Math.max(beginCheckedBlockTimeoutMillis, 10000);
        b_2 firmwareInfo = new b_2();
        // Fills firmwareInfo through this port; its c() and d() results become the two map
        // entries.
        StarIOPort.a(this, firmwareInfo, timeoutMillis);
        Map<String, String> map = new HashMap<>();
        map.put("ModelName", firmwareInfo.c());
        map.put("FirmwareVersion", firmwareInfo.d());
        return map;
    }

    @Override
    public void setEndCheckedBlockTimeoutMillis(int timeout) {
        endCheckedBlockTimeoutMillis = timeout;
    }

    @Override
    public void setHoldPrintTimeoutMillis(int timeout) {
        holdPrintTimeoutMillis = timeout;
    }

    /**
     * Writes directly, without checking open or taking lock.
     */
    public final void writeBytes(byte[] buffer, int offset, int size) throws IOException {
        outputStream.write(buffer, offset, size);
    }
}
