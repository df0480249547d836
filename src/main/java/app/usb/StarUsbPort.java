/*
 * Drives a USB receipt printer through Android's USB host API as a StarIOPort, with ESC/POS or
 * StarLine emulation chosen from the settings string. Construction calls ensureConnected, which
 * picks a device from the port name (by index or by serial), claims its first interface and
 * records its bulk endpoints. writePort and readPort move bytes over those endpoints;
 * retreiveStatus, the checked-block pair and the firmware query build on them and poll against
 * wall-clock timeouts. Static helpers list vendor 1305 devices, build PortInfo names such as
 * "USB:SN:<serial>" or "USB:1-7", and refuse to work when two attached devices report the same
 * serial.
 */
package app.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class StarUsbPort extends StarIOPort {

	/**
	 * Reset by ensureConnected to "ESCPOS" or "StarLine", and compared by string equality
	 * everywhere, so only those two values steer the protocol branches.
	 */
	public String emulation = "StarLine";
	/**
	 * Filled by loadFirmwareInfo, or set to empty by getFirmwareInformation when
	 * productRevisionFlag is set.
	 */
	public String modelName = "";
	public String firmwareVersion = "";
	/**
	 * Set during ensureConnected from the device descriptor for product ids 3 to 6; when true,
	 * getFirmwareInformation skips the firmware query.
	 */
	public boolean productRevisionFlag = false;

	/**
	 * Chooses which product-id tables findPortByIndex and findPortBySerial search: PRINTER uses
	 * printerProductIds, VENDOR uses vendorProductIds, EITHER tries the printer table first, then
	 * the vendor table.
	 */
	public enum PortMode {
		PRINTER, VENDOR, EITHER
	};

	/**
	 * Product ids that are matched in vendor mode; a match sets vendorMode to true, which changes
	 * how readPort and claimInterface behave.
	 */
	public static final int[] vendorProductIds = {
		0x0002,
		0x0004,
		0x0006,
		0x000A,
		0x000C,
		0x000E
	};

	/**
	 * As declared this table is empty, so the printer-table loops in the find methods run no
	 * iterations and only vendorProductIds can produce a match.
	 */
	public static final int[] printerProductIds = {
	};

	public String portName;
	public String emulationSetting;
	/**
	 * The constructor copies this value into the two checked-block timeouts; the setters below can
	 * change those two later on their own.
	 */
	public int timeoutMillis;
	public int endCheckedBlockTimeoutMillis;
	public int holdPrintTimeoutMillis;

	/**
	 * A null value means "not connected": ensureConnected returns at once when it is non-null, and
	 * method a() clears it again.
	 */
	public UsbDevice usbDevice;
	public UsbManager usbManager;
	public UsbInterface usbInterface;
	public UsbEndpoint inEndpoint;
	public UsbEndpoint outEndpoint;
	public UsbDeviceConnection usbConnection;
	public PortMode portMode;
	/**
	 * Set by whichever find method returns the device; when true, readPort asks for a two-byte
	 * count by control transfer before each bulk read, and the interface is claimed without force.
	 */
	public boolean vendorMode;

	/**
	 * Set only by getPortList in this class.
	 */
	public static Context lastContext;
	/**
	 * Static, so each new instance replaces the context that every instance then uses in
	 * ensureConnected and findPortBySerial.
	 */
	public static Context appContext;

	/**
	 * Connects eagerly: ensureConnected runs before the constructor returns, so a missing device,
	 * a duplicate serial or a denied permission surfaces as a StarIOPortException here.
	 */
	public StarUsbPort(String portName,
					   String portSettings,
					   int timeoutMillis,
					   Context context) throws StarIOPortException {
		this.portName = portName;
		this.emulationSetting = portSettings;
		this.timeoutMillis = timeoutMillis;
		this.endCheckedBlockTimeoutMillis = timeoutMillis;
		this.holdPrintTimeoutMillis = timeoutMillis;
		StarUsbPort.appContext = context;
		this.usbDevice = null;
		ensureConnected();
	}

	/**
	 * Converts a device node path into the "bus-device" id used in port names, e.g.
	 * "/dev/bus/usb/001/007" becomes "1-7"; any path without the "/dev/bus/usb/" prefix yields
	 * null.
	 */
	public static String pathToPortId(String path) {
		boolean startsWith = path.startsWith("/dev/bus/usb/");
		String portId = null;
		if (!startsWith) {
			return null;
		}
		// The 13 characters skipped are exactly the prefix checked above; the rest must hold at
		// least two segments, or split[1] throws.
		String[] split = path.substring(13).split("/");
		String busPart = split[0];
		String devicePart = split[1];

		// Drops the leading zeros only, so "010" becomes "10".
		String strippedBus = busPart.replaceFirst("^0+","");
		String strippedDevice =
				devicePart.replaceFirst("^0+","");

		if (null != strippedBus && null != strippedDevice) {
			portId = strippedBus + "-" + strippedDevice;
		}
		return portId;
	}

	/**
	 * Builds a map keyed by each entry name under /sys/bus/usb/devices, holding the attribute
	 * files read for entries whose idVendor contains "0519"; it is used where the Android API
	 * cannot give serial numbers.
	 */
	public static HashMap<String, HashMap<String, String>> listSysfsStarDevices() {
		HashMap<String, HashMap<String, String>> devices = new HashMap<>();
		devices.clear();
		File[] listFiles = new File("/sys/bus/usb/devices/").listFiles();

		for (File file : listFiles) {
			HashMap<String, String> deviceInfo = new HashMap<>();
			// Every attribute is read through readSysfsFile, so a missing file comes back as an
			// empty string rather than null, and entries with no idVendor file are simply skipped.
			if (!(".".equals(file.getName())) && !("..".equals(file.getName()))) {
				String path = file.getAbsolutePath() + File.separator;
				String busnum = StarUsbPort.readSysfsFile(path + "busnum");
				String attributeValue = StarUsbPort.readSysfsFile(path + "");
				String idProduct = StarUsbPort.readSysfsFile(path + "idProduct");
				String product = StarUsbPort.readSysfsFile(path + "product");
				String serial = StarUsbPort.readSysfsFile(path + "serial");
				String idVendor = StarUsbPort.readSysfsFile(path + "idVendor");
				// 0x0519 is the vendor id 1305
				if (idVendor.contains("0519")) {
					String name = file.getName();
					deviceInfo.put("busnum", busnum);
					deviceInfo.put("", attributeValue);
					deviceInfo.put("serial", serial);
					deviceInfo.put("idProduct", idProduct);
					deviceInfo.put("idVendor", idVendor);
					deviceInfo.put("product", product);
					deviceInfo.put("parentPath", path);
					deviceInfo.put("", name);
					devices.put(name, deviceInfo);
				}
			}
		}
		return devices;
	}

	/**
	 * Returns the whole file trimmed of surrounding whitespace, or an empty string when the path
	 * is missing, is a directory, or cannot be read.
	 */
	public static String readSysfsFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return "";
		}

		if (!file.isDirectory()) {
			StringBuffer stringBuffer = new StringBuffer(1000);
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
				// Reads in chunks of 1024 chars until read returns -1, so attribute files longer
				// than the initial buffer capacity are still read in full.
				while (true) {
					char[] chunk = new char[1024];
					int read = bufferedReader.read(chunk);
					if (read == -1) {
						break;
					}
					stringBuffer.append(String.valueOf(chunk, 0, read));
				}
				bufferedReader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
			String content = stringBuffer.toString();
			if (null == content) {
				content = "";
			}
			return content.trim();
		}

		return "";
	}

	/**
	 * Takes the three characters after the last slash of the device name as a decimal number, e.g.
	 * "/dev/bus/usb/001/007" gives 7; the last segment must have at least three characters.
	 */
	public static int getDeviceNumber(UsbDevice usbDevice) {
		int lastIndexOf = usbDevice.getDeviceName().lastIndexOf("/") + 1;
		return Integer.parseInt(usbDevice.getDeviceName().substring(lastIndexOf, lastIndexOf + 3));
	}

	/**
	 * Collects the serial of every vendor 1305 device and reports whether any non-empty serial
	 * appears twice, e.g. ["A1", "", "A1"] gives true.
	 */
	public static boolean hasDuplicateSerial(Context context) throws StarIOPortException {
		ArrayList serials = new ArrayList();
		// From Android N on, serials come from UsbDevice; on Android Q and later reading them
		// needs permission, so each device is asked for it first and a refusal aborts the check
		// with an exception.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Collection<UsbDevice> values = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().values();
			for (UsbDevice device : values) {
				if (device.getVendorId() == 1305) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						if (!new UsbPermissionRequester(context, 10000).ensureDevicePermission(device)) {
							throw new StarIOPortException("Permission denied");
						}
					}
					String serialNumber = device.getSerialNumber();
					if (serialNumber != null) {
						serials.add(serialNumber);
					}
				}
			}
		} else {
			// Before Android N the serials come from the sysfs attribute files instead.
			for (HashMap<String, String> hashSerialInfo : listSysfsStarDevices().values()) {
				serials.add(hashSerialInfo.get("serial"));
			}
		}

		// Pairwise comparison of each entry with all later ones; an empty first entry is never
		// compared, so blank serials never count as duplicates.
		boolean duplicated = false;
		for (int i = 0; i < serials.size(); i++) {
			if (!((String) serials.get(i)).isEmpty()) {
				for (int j = i + 1; j < serials.size(); j++) {
					if (((String) serials.get(i)).equals(serials.get(j))) {
						duplicated = true;
					}
				}
			}
		}

		return duplicated;
	}

	/**
	 * Lists attached vendor 1305 devices that expose at least one interface as PortInfo entries;
	 * it fails first when serials repeat and also when no USB device at all is attached.
	 */
	public static ArrayList<PortInfo> getPortList(Context context) throws StarIOPortException {
		if (hasDuplicateSerial(context)) {
			throw new StarIOPortException("USB serial number is duplicated.");
		}

		ArrayList<PortInfo> portList = new ArrayList();
		StarUsbPort.lastContext = context;
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

		if (deviceList.isEmpty()) {
			throw new StarIOPortException("Cannot find printer");
		}

		Iterator<UsbDevice> it = deviceList.values().iterator();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			while (it.hasNext()) {
				UsbDevice device = it.next();
				if ((0 != device.getInterfaceCount()) && (1305 == device.getVendorId())) {
					String serialNumber = device.getSerialNumber();
					if (serialNumber != null) {
						// A device with a serial gets the name "USB:SN:<serial>", which
						// ensureConnected later resolves through findPortBySerial.
						portList.add(new PortInfo("USB:SN:" + serialNumber, "", device.getProductName(),
							"" + device.getSerialNumber()));
					} else {
						// Without a serial the bus and device numbers form the name, e.g.
						// "USB:1-7"; a path that yields no id leaves the device out.
						String portId = pathToPortId(device.getDeviceName());
						if (portId != null) {
							portList.add(new PortInfo("USB:" + portId, "", device.getProductName(),
								"" + device.getSerialNumber()));
						}
					}
				}
			}
		} else {
			// Before Android N each USB device is matched to sysfs entries by device number, and
			// the sysfs serial and product name fill the PortInfo.
			HashMap<String, HashMap<String, String>> sysfsDevices = listSysfsStarDevices();
			while (it.hasNext()) {
				UsbDevice device = it.next();
				if ((0 != device.getInterfaceCount()) && (1305 == device.getVendorId())) {
					int deviceNumber = getDeviceNumber(device);
					for (String key : sysfsDevices.keySet()) {
						HashMap<String, String> deviceInfo = sysfsDevices.get(key);
						if (deviceNumber ==
							Integer.parseInt((String) (deviceInfo.get("")))) {
							if (!deviceInfo.get("serial").isEmpty()) {
								portList.add(new PortInfo("USB:SN:" + ((String) deviceInfo.get("serial")), "", (String) deviceInfo
									.get("product"), "" + ((String) deviceInfo.get("serial"))));
							} else {
								portList.add(new PortInfo("USB:" + ((String) deviceInfo.get("")), "", (String) deviceInfo
									.get("product"), "" + ((String) deviceInfo.get("serial"))));
							}
						}
					}
				}
			}
			return portList;
		}
		return portList;
	}

	/**
	 * Recognises port names that start with "USB:" or "USBVEN:", ignoring case.
	 */
	public static boolean isUsbPortName(String portName) {

		if (portName.toUpperCase().startsWith("USB:")) {
			return true;
		}

		if (portName.toUpperCase().startsWith("USBVEN:")) {
			return true;
		}

		if (portName.toUpperCase().startsWith("")) {
			return true;
		}
		return false;
	}

	/**
	 * Releases the claimed interface and closes the connection when one is open, then clears the
	 * device, interface and connection fields, so the next I/O call goes through ensureConnected
	 * again and reselects the device.
	 */
	@Override
	public void a() throws StarIOPortException {
		UsbDeviceConnection usbDeviceConnection = this.usbConnection;
		if (usbDeviceConnection != null) {
			usbDeviceConnection.releaseInterface(this.usbInterface);
			this.usbConnection.close();
		}
		this.usbDevice = null;
		this.usbInterface = null;
		this.usbConnection = null;
	}

	/**
	 * Waits until the printer reports that the previous job is finished, then returns a fresh
	 * status; offline printers, and StarLine printers without ETB support, are rejected before
	 * anything is written.
	 */
	@Override
	public StarPrinterStatus beginCheckedBlock() throws StarIOPortException {
		StarPrinterStatus starPrinterStatus;
		try {
			StarPrinterStatus retreiveStatus = retreiveStatus();
			// Any TimeoutException thrown inside this try is rethrown as a StarIOPortException
			// with the same message.
			if (!retreiveStatus.offline) {
				if (!"StarLine".equals(this.emulation) ||
					retreiveStatus.etbAvailable) {
					byte[] startCommand = this.emulation.equals("StarLine") ? new byte[] {} : new byte[] {};
					writePort(startCommand, 0, startCommand.length);
					byte[] blockCommand = null;

					if (this.emulation.equals("StarLine")) {
						blockCommand = new byte[] {};
					} else if (this.emulation.equals("ESCPOS")) {
						blockCommand = new byte[] {};
					}
					writePort(blockCommand, 0, blockCommand.length);

					// The wait budget is never below 10 s: a timeoutMillis of 3000 becomes 10000,
					// while 15000 stays 15000.
					int timeout = this.timeoutMillis;
					if (timeout <= 10000) {
						timeout = 10000;
					}
					long startTime = System.currentTimeMillis();

					if (this.emulation.equals("StarLine")) {
						writePort(new byte[] {}, 0, 1);
						while (true) {
							starPrinterStatus = retreiveStatus();
							if (!starPrinterStatus.offline) {
								// StarLine polling every 500 ms continues until etbCounter reaches
								// 1 with no paper present; while paper stays in the presenter the
								// hold-print timeout applies, otherwise the general timeout.
								if (starPrinterStatus.etbCounter != 1 || starPrinterStatus.paperPresent) {
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									long elapsed = System.currentTimeMillis() - startTime;
									if (starPrinterStatus.paperPresent) {
										// 用紙が取り除かれるのを待つ
										if (elapsed > ((long) this.holdPrintTimeoutMillis)) {
											throw new StarIOPortException("Paper was not removed.", -3);
										}
									} else if (elapsed > ((long) timeout)) {
										throw new TimeoutException("There was no response of the printer within the timeout period.");
									}
								} else {
									break;
								}
							} else {
								throw new StarIOPortException("Printer is offline");
							}
						}
					} else {
						writePort(new byte[] {}, 0, 6);

						boolean blockFinished = false;
						while (true) {
							byte[] response = new byte[64];
							writePort(new byte[] {}, 0, 3);
							int readLength = 0;
							// Reads are retried every 10 ms until readStatusBytes returns some
							// bytes, checking the overall deadline on every pass.
							while (readLength == 0) {
								readLength = readStatusBytes(response, 0, 64);
								if (System.currentTimeMillis() - startTime > ((long) timeout)) {
									throw new TimeoutException("There was no response of the printer within the timeout period.");
								}
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
								}
							}
							// A reply of at least 8 bytes whose byte six places after the header
							// is 0 marks the block as done; a 9-byte or longer reply with a
							// nonzero status byte ends the wait at once, otherwise one more reply
							// is read first.
							if (readLength >= 8 && findStatusAfterHeader(response) == 0) {
								if (readLength >= 9) {
									if (extractStatusByte(response) != 0) {
										break;
									}
								} else {
									readLength = 0;
									while (readLength == 0) {
										response = new byte[64];
										readLength = readStatusBytes(response, 0, 64);
										if (System.currentTimeMillis() - startTime > ((long) timeout)) {
											throw new TimeoutException("There was no response of the printer within the timeout period.");
										}
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
										}
									}
								}
								blockFinished = true;
							}
							// Short replies carry a single status byte; bit value 8 set there is
							// reported as offline, otherwise a finished block ends the loop.
							if (readLength >= 1 && readLength < 8) {
								byte statusByte = extractStatusByte(response);
								if (statusByte != 0 && (statusByte & 8) == 8) {
									throw new StarIOPortException("Printer is offline");
								}
								if (blockFinished) {
									break;
								}
							}

							if (System.currentTimeMillis() - startTime > ((long) timeout)) {
								throw new TimeoutException("There was no response of the printer within the timeout period.");
							}

							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
							}
						}
						// The ESC/POS branch ends by asking for a full status, which is what gets
						// returned.
						starPrinterStatus = retreiveStatus();
					}

					writePort(new byte[] {}, 0, 6);
					return starPrinterStatus;
				} else {
					throw new StarIOPortException("Checked block is not available for this printer");
				}
			} else {
				throw new StarIOPortException("Printer is offline");
			}
		} catch (TimeoutException e) {
			throw new StarIOPortException(e.getMessage());
		}
	}

	/**
	 * Sends the end-of-block command and waits for the printer to confirm it; any
	 * StarIOPortException inside, including status-read failures, is replaced by a generic "can
	 * not write to printer" message.
	 */
	@Override
	public StarPrinterStatus endCheckedBlock() throws StarIOPortException {

		try {
			if (this.emulation.equals("StarLine")) {
				writePort(new byte[] {}, 0, 4);
			}

			StarPrinterStatus retreiveStatus;

			byte[] endCommand = null;
			if (this.emulation.equals("StarLine")) {
				endCommand = new byte[] {0x17};
			} else if (this.emulation.equals("ESCPOS")) {
				endCommand = new byte[] {};
			}
			writePort(endCommand, 0, endCommand.length);
			writePort(new byte[] {}, 0, 6);
			// Like beginCheckedBlock, the wait budget is at least 10 s, taken from the end-block
			// timeout set by setEndCheckedBlockTimeoutMillis.
			int timeout = this.endCheckedBlockTimeoutMillis;
			if (timeout <= 10000) {
				timeout = 10000;
			}
			long startTime = System.currentTimeMillis();

			if (this.emulation.equals("StarLine")) {
				// The first status read is discarded; the loop then polls every 500 ms until the
				// printer goes offline or etbCounter reaches 2.
				retreiveStatus();
				while (true) {
					retreiveStatus = retreiveStatus();
					if (retreiveStatus.offline) {
						break;
					}
					if (retreiveStatus.etbCounter == 2) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (System.currentTimeMillis() - startTime > ((long) timeout)) {
						throw new TimeoutException("There was no response of the printer within the timeout period.");
					}
				}
				return retreiveStatus;
			}

			boolean blockFinished = false;
			while (true) {
				byte[] response = new byte[64];
				writePort(new byte[] {}, 0, 3);
				int readLength = 0;
				while (readLength == 0) {
					readLength = readStatusBytes(response, 0, 64);
					if (System.currentTimeMillis() - startTime > ((long) timeout)) {
						throw new TimeoutException("There was no response of the printer within the timeout period.");
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}
				// Unlike beginCheckedBlock, this branch treats a positive header value as done,
				// and an offline status byte ends the wait instead of throwing.
				if (readLength >= 8 && findStatusAfterHeader(response) > 0) {
					if (readLength >= 9) {
						if (extractStatusByte(response) != 0) {
							break;
						}
					} else {
						readLength = 0;
						while (readLength == 0) {
							response = new byte[64];
							readLength = readStatusBytes(response, 0, 64);
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
							}
							if (System.currentTimeMillis() - startTime > ((long) timeout)) {
								throw new TimeoutException("There was no response of the printer within the timeout period.");
							}
						}
					}
					blockFinished = true;
				}
				if (readLength >= 1 && readLength < 8) {
					byte statusByte = extractStatusByte(response);
					if (statusByte != 0 && (statusByte & 8) == 8 || blockFinished) {
						break;
					}
				}
				if (System.currentTimeMillis() - startTime > ((long) timeout)) {
					throw new TimeoutException("There was no response of the printer within the timeout period.");
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
			retreiveStatus = retreiveStatus();

			return retreiveStatus;
		} catch (TimeoutException e) {
			throw new StarIOPortException(e.getMessage());
		} catch (StarIOPortException e) {
			throw new StarIOPortException("can not write to printer");
		}
	}

	@Override
	public Map<String, Boolean> getDipSwitchInformation() throws StarIOPortException {
		throw new StarIOPortException("This model is not supported this method.");
	}

	/**
	 * Refuses offline printers; the result map always has the keys "ModelName" and
	 * "FirmwareVersion".
	 */
	@Override
	public Map<String, String> getFirmwareInformation() throws StarIOPortException {
		if (retreiveStatus().offline) {
			throw new StarIOPortException("printer is offline.");
		}

		Map<String, String> map = new HashMap<>();

		// Devices flagged by the descriptor check in ensureConnected get empty strings instead of
		// a firmware query.
		if (productRevisionFlag) {
			modelName = "";
			firmwareVersion = "";
		} else {
			loadFirmwareInfo();
		}
		map.put("ModelName", modelName);
		map.put("FirmwareVersion", firmwareVersion);
		return map;
	}

	/**
	 * Looks for the three-byte header 0x1b 0x1d 0x03 and returns the byte six positions after its
	 * start, sign-extended, or -1 when absent; the loop bound keeps i + 6 inside the buffer.
	 */
	public final int findStatusAfterHeader(byte[] buf) {
		for (int i = 0; i < buf.length - 6; i++) {
			if (buf[i] == 0x1b && buf[i + 1] == 0x1d && buf[i + 2] == 0x03) {
				return buf[i + 6];
			}
		}
		return -1;
	}

	/**
	 * Reads up to maxLen bytes and copies them into dst at offset, dropping every 4-byte run whose
	 * bits match the mask pattern; it returns how many bytes were kept, e.g. 6 bytes read with the
	 * first four matching gives 2.
	 */
	public final int readStatusBytes(byte[] dst, int offset, int maxLen) throws StarIOPortException {
		byte[] rx = new byte[maxLen];
		int got = readPort(rx, offset, maxLen);
		int out = 0;
		int i = 0;

		while (i < got) {
			// ステータス形式に一致する4バイトの並びは読み飛ばす
			if (got - i >= 4
				&& (rx[i] & 0x93) == 0x10
				&& (rx[i+1] & 0x90) == 0x00
				&& (rx[i+2] & 0x90) == 0x00
				&& (rx[i+3] & 0x90) == 0x00) {
				i += 4;
				continue;
			}
			// それ以外はそのままコピー
			dst[offset + out] = rx[i];
			out++;
			i++;
		}
		return out;
	}

	/**
	 * Returns the index-th matching device, counting from 1 across deviceList in the order of
	 * deviceKeys; the matching table also fixes vendorMode.
	 */
	public final UsbDevice findPortByIndex(int index, String[] deviceKeys, HashMap<String, UsbDevice> deviceList) {
		int count = 0;
		for (int i = 0; i < deviceKeys.length; i++) {
			UsbDevice usbDevice = deviceList.get(deviceKeys[i]);
			// Vendor ID 1305 only
			if (1305 == usbDevice.getVendorId() && (this.portMode == PortMode.EITHER || this.portMode == PortMode.PRINTER)) for (int j = 0; j < printerProductIds.length; j++) {
				if (printerProductIds[j] == usbDevice.getProductId()) {
					count++;
				}
				// Example: index 2 with devices of products 0x0004 and then 0x000A returns the
				// second device; with HashMap key order, which device is "first" depends on that
				// map's iteration order.
				if (count == index) {
					this.vendorMode = false;
					return usbDevice;
				}
			}
			if (1305 == usbDevice.getVendorId() && (this.portMode == PortMode.EITHER || this.portMode == PortMode.VENDOR)) for (int j = 0; j < vendorProductIds.length; j++) {
				if (vendorProductIds[j] == usbDevice.getProductId()) {
					count++;
				}
				if (count == index) {
					this.vendorMode = true;
					return usbDevice;
				}
			}
		}

		return null;
	}

	/**
	 * Finds the device whose serial or bus-device id matches serial, which is the port-name text
	 * after the first colon (e.g. "SN:ABC" for "USB:SN:ABC"); permission is requested only for
	 * devices whose product id matches.
	 */
	public final UsbDevice findPortBySerial(String serial, String[] deviceKeys, HashMap<String, UsbDevice> deviceList) throws StarIOPortException {

		for (int i = 0; i < deviceKeys.length; i++) {
			UsbDevice usbDevice = deviceList.get(deviceKeys[i]);
			// Vendor ID 1305 only
			if (1305 == usbDevice.getVendorId() && (this.portMode == PortMode.EITHER || this.portMode == PortMode.PRINTER)) for (int j = 0; j < printerProductIds.length; j++) {
				if (printerProductIds[j] == usbDevice.getProductId() && requestPermission(appContext, usbDevice) && usbDevice.getInterfaceCount() > 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						String serialNumber = usbDevice.getSerialNumber();
						String portId = pathToPortId(usbDevice.getDeviceName());

						// The first three characters are cut off so "SN:ABC" matches a device
						// serial "ABC"; serial must therefore be at least three characters long.
						if (serial.substring(3).equals(serialNumber)) {
							vendorMode = false;
							return usbDevice;
						}

						if (serial.equals(serialNumber)) {
							vendorMode = false;
							return usbDevice;
						}

						// Also accepts the bus-device form produced by pathToPortId, such as
						// "1-7".
						if (serial.equals(portId)) {
							vendorMode = false;
							return usbDevice;
						}
					} else {
						// Before Android N the device is opened briefly to read up to 257 bytes by
						// control transfer; the text built from byte 2 onward is compared below.
						UsbDeviceConnection connection;
						int controlTransfer;
						UsbInterface deviceInterface = usbDevice.getInterface(0);
						connection = this.usbManager.openDevice(usbDevice);
						connection.claimInterface(deviceInterface, true);
						byte[] data = new byte[257];
						controlTransfer = connection.controlTransfer(161, 0, 0, 0, data, 257, 200);
						connection.releaseInterface(deviceInterface);
						connection.close();
						String result = "";
						for (int k = 2; k < controlTransfer; k++) {
							result = result + ((char) data[k]);
						}
						HashMap<String, HashMap<String, String>> sysfsDevices = listSysfsStarDevices();
						// The sysfs entry with the same device number is then checked, matching
						// when its non-empty serial occurs anywhere in serial.
						int deviceNumber = getDeviceNumber(usbDevice);
						for (String key : sysfsDevices.keySet()) {
							HashMap<String, String> deviceInfo = sysfsDevices.get(key);
							if (deviceNumber == Integer.parseInt((String) (deviceInfo.get("")))) {
								String sysfsSerial = deviceInfo.get("serial");
								if (sysfsSerial.length() != 0) {
									if (serial.contains(sysfsSerial)) {
										vendorMode = false;
										return usbDevice;
									}
								}
							}
						}
						if (!serial.startsWith("") && result.contains(serial)) {
							this.vendorMode = false;
							return usbDevice;
						}
						// Last fallback treats serial as a sysfs entry name; a missing entry or
						// unparsable number raises an exception that is swallowed, so the search
						// moves on.
						try {
							if (getDeviceNumber(usbDevice) == Integer.parseInt((String) ((HashMap) listSysfsStarDevices().get(serial)).get(""))) {
								vendorMode = false;
								return usbDevice;
							}
						} catch (Exception e) {
						}
					}
				}
			}
			// Same matching as the printer table, but a hit sets vendorMode to true and the
			// control transfer uses request type 192.
			if (1305 == usbDevice.getVendorId() && (this.portMode == PortMode.EITHER || this.portMode == PortMode.VENDOR)) for (int j = 0; j < vendorProductIds.length; j++) {
				if (vendorProductIds[j] == usbDevice.getProductId() && requestPermission(appContext, usbDevice) && usbDevice.getInterfaceCount() > 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						String serialNumber = usbDevice.getSerialNumber();
						String portId = pathToPortId(usbDevice.getDeviceName());
						if (serial.substring(3).equals(serialNumber)) {
							vendorMode = true;
							return usbDevice;
						} else if (serial.equals(serialNumber)) {
							vendorMode = true;
							return usbDevice;
						} else if (serial.equals(portId)) {
							vendorMode = true;
							return usbDevice;
						}
					} else {
						UsbDeviceConnection connection;
						int controlTransfer;
						UsbInterface deviceInterface = usbDevice.getInterface(0);
						connection = usbManager.openDevice(usbDevice);
						connection.claimInterface(deviceInterface, true);
						byte[] data = new byte[257];
						controlTransfer = connection.controlTransfer(192, 0, 0, 0, data, 257, 200);
						connection.releaseInterface(deviceInterface);
						connection.close();
						String result = "";
						for (int k = 2; k < controlTransfer; k++) {
							result = result + ((char) data[k]);
						}
						HashMap<String, HashMap<String, String>> sysfsDevices = listSysfsStarDevices();
						int deviceNumber = getDeviceNumber(usbDevice);
						for (String key : sysfsDevices.keySet()) {
							HashMap<String, String> deviceInfo = sysfsDevices.get(key);
							if (deviceNumber == Integer.parseInt((String) (deviceInfo.get("")))) {
								String sysfsSerial = deviceInfo.get("serial");
								if (sysfsSerial.length() != 0) {
									if (serial.contains(sysfsSerial)) {
										vendorMode = true;
										return usbDevice;
									}
								}
							}
						}
						if (!serial.startsWith("") && result.contains(serial)) {
							vendorMode = true;
							return usbDevice;
						}
						try {
							if (getDeviceNumber(usbDevice) == Integer.parseInt((String) ((HashMap) listSysfsStarDevices().get(serial)).get(""))) {
								vendorMode = true;
								return usbDevice;
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Fills buffer from the IN endpoint and returns the byte count; size does not bound the bulk
	 * read, which uses the buffer length (minus offset).
	 */
	@Override
	public int readPort(byte[] buffer, int offset, int size) throws StarIOPortException {
		ensureConnected();
		byte[] status = new byte[2];
		// In vendor mode a two-byte control reply of all zeros means nothing is waiting, and 0 is
		// returned without touching the bulk endpoint.
		if (this.vendorMode) {
			this.usbConnection.controlTransfer(192, 3, size, 0, status, 2, this.timeoutMillis);
			if (status[0] == 0 && status[1] == 0) {
				return 0;
			}
		}
		if (offset == 0) {
			int transferred = this.usbConnection.bulkTransfer(this.inEndpoint,
				buffer, buffer.length, this.timeoutMillis);
			// At offset 0 a failed transfer (negative result) is reported as 0 bytes.
			return transferred >= 0 ? transferred : 0;

		} else {
			// For a nonzero offset the read goes into a temporary array and is copied into buffer
			// starting at offset.
			byte[] tmpBuffer = new byte[buffer.length - offset];
			int transferred = this.usbConnection.bulkTransfer(this.inEndpoint, tmpBuffer, tmpBuffer.length, this.timeoutMillis);
			for (int i = 0; i < transferred; i++) {
				buffer[offset + i] = tmpBuffer[i];
			}
			return transferred;
		}
	}

	/**
	 * Builds a StarPrinterStatus in a way that depends on the emulation; each branch gives up
	 * after 3 s of waiting.
	 */
	@Override
	public StarPrinterStatus retreiveStatus() throws StarIOPortException {
		ensureConnected();
		StarPrinterStatus status = new StarPrinterStatus();

		if ("StarLine".equals(this.emulation)) {
			byte[] discardBuffer = new byte[100];
			// Reading into a throwaway buffer first drains any stale reply, so the next read holds
			// a current one.
			readPort(discardBuffer, 0, discardBuffer.length);
			status.rawLength = readPort(status.raw, 0, status.raw.length);
			if (7 <= status.rawLength) {
				PrinterProtocolUtils.parseFullStatus(status);
			} else {
				// When fewer than 7 bytes arrive, a request is written and the port is polled; the
				// first full reply is skipped and only the second one is parsed.
				writePort(new byte[] {}, 0, 4);
				long currentTimeMillis = System.currentTimeMillis();
				boolean firtTime = true;
				while (true) {
					status.rawLength = readPort(status.raw, 0, status.raw.length);
					if (7 <= status.rawLength) {
						if (firtTime) {
							firtTime = false;
							continue;
						} else {
							PrinterProtocolUtils.parseFullStatus(status);
							break;
						}
					}
					if (3000 < System.currentTimeMillis() - currentTimeMillis) {
						throw new StarIOPortException("unable to read status");
					}
				}
			}
		} else if ("ESCPOS".equals(this.emulation)) {

			// ESC/POS status needs three queries in turn, all sharing one 3 s deadline from this
			// start time.
			long startTime = System.currentTimeMillis();
			writePort(new byte[]{}, 0, 6);
			writePort(new byte[]{}, 0, 3);

			while (true) {
				status.rawLength = readStatusBytes(status.raw, 0, status.raw.length);
				// A reply is accepted only when its first kept byte matches the 0x93/0x12 mask,
				// the same test extractStatusByte applies.
				if (1 <= status.rawLength && (status.raw[0] & 0x93) == 0x12) {
					PrinterProtocolUtils.parseStatusByEvent(status, "Online/CashDrawer");
					// Each parse overwrites fields of the same status object, so the results of
					// the earlier stages are saved in locals before the next query.
					boolean compulsionSwitch = status.compulsionSwitch;
					boolean offline = status.offline;
					writePort(new byte[] {}, 0, 3);
					while (true) {
						status.rawLength = readStatusBytes(status.raw, 0, status.raw.length);
						if (1 <= status.rawLength && (status.raw[0] & 0x93) == 0x12) {
							PrinterProtocolUtils.parseStatusByEvent(status, "CoverOpen");
							boolean coverOpen = status.coverOpen;
							boolean offlineByCover = status.offline;
							writePort(new byte[] {}, 0, 3);
							while (true) {
								status.rawLength = readStatusBytes(status.raw, 0, status.raw.length);
								if (1 <= status.rawLength && (status.raw[0] & 0x93) == 0x12) {
									PrinterProtocolUtils.parseStatusByEvent(status, "PaperEmpty");
									boolean offlineByPaper = status.offline;
									// The final status restores the saved switch and cover values
									// and is offline if any of the three stages reported offline.
									status.compulsionSwitch = compulsionSwitch;
									status.coverOpen = coverOpen;
									if (offline || offlineByCover || offlineByPaper)  {
										(status).offline = true;
									} else {
										(status).offline = false;
									}
									return status;
								}
								if (3000 < System.currentTimeMillis() - startTime) {
									throw new StarIOPortException("There was no response of the printer within the timeout period.");
								}
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
								}
							}
						}
						if (3000 < System.currentTimeMillis() - startTime) {
							throw new StarIOPortException("There was no response of the printer within the timeout period.");
						}
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
						}
					}
				}
				if (3000 < System.currentTimeMillis() - startTime) {
					throw new StarIOPortException("There was no response of the printer within the timeout period.");
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		return status;
	}

	/**
	 * Asks for USB permission with a 20 s wait below Android O and 10 s otherwise, returning
	 * whether it was granted.
	 */
	public final boolean requestPermission(Context context, UsbDevice usbDevice) {
		return new UsbPermissionRequester(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 20000 : 10000)
			.ensureDevicePermission(usbDevice);
	}

	@Override
	public void setEndCheckedBlockTimeoutMillis(int i) {
		this.endCheckedBlockTimeoutMillis = i;
	}

	@Override
	public void setHoldPrintTimeoutMillis(int i) {
		this.holdPrintTimeoutMillis = i;
	}

	/**
	 * Works on a copy, zeroing the 8 bytes that follow each 0x1b 0x1d 0x03 header, then returns
	 * the last remaining byte whose masked value is 18, or 0 when none is left.
	 */
	public final byte extractStatusByte(byte[] buf) {
		byte[] copy = (byte[]) buf.clone();
		for (int i = 0; i < copy.length; i++) {
			// ヘッダ付きの8バイトを消去する
			if (copy[i] == 27 && copy[i + 1] == 29 && copy[i + 2] == 3) {
				int j = i;
				while (j < i + 8) {
					copy[j] = 0;
					j++;
				}
				i += 8;
			}
		}
		for (int k = copy.length - 1; k >= 0; k--) {
			if ((copy[k] & 147) == 18) {
				return copy[k];
			}
		}
		return 0;
	}

	/**
	 * Opens the connection on first use: it chooses mode and target from portName, finds the
	 * device, records endpoints, checks permission, opens it and claims interface 0; it does
	 * nothing while usbDevice is set.
	 */
	public final void ensureConnected() throws StarIOPortException {
		String serial = "";
		int portIndex;
		if (this.usbDevice != null) {
			return;
		}

		// "USB:" allows either table, "USBVEN:" only the vendor table, and any other name uses the
		// printer table.
		if (this.portName.toUpperCase().startsWith("USB:")) {
			this.portMode = PortMode.EITHER;
		} else if (this.portName.toUpperCase().startsWith("USBVEN:")) {
			this.portMode = PortMode.VENDOR;
		} else if (this.portName.toUpperCase().startsWith("")) {
			this.portMode = PortMode.PRINTER;
		}

		if (hasDuplicateSerial(appContext)) {
			throw new StarIOPortException("USB serial number is duplicated.");
		}

		// Everything after the first colon is the identifier: "USB:2" selects index 2,
		// "USB:SN:ABC" selects serial "SN:ABC", and a name ending in its first colon falls back to
		// index 1.
		int indexOf = this.portName.indexOf(":");
		if (indexOf + 1 < this.portName.length()) {
			String portIdentifier = this.portName.substring(indexOf + 1);
			try {
				// A digit string too large for int throws NumberFormatException and is caught
				// below, giving index 1; an identifier of "0" is treated as the serial "0".
				if (isAllDigits(portIdentifier)) {
					portIndex = Integer.parseInt(portIdentifier);
				} else {
					portIndex = 0;
				}

				if (portIndex == 0) {
					// 番号でなければシリアルとして扱う
					serial = portIdentifier;
				}
			} catch (NumberFormatException e) {
				portIndex = 1;
			}
		} else {
			portIndex = 1;
		}

		// The emulation is chosen from the settings text, ignoring case, so "escpos;..." selects
		// ESCPOS and anything else selects StarLine.
		if (this.emulationSetting.toUpperCase(Locale.US).contains("ESCPOS")) {
			this.emulation = "ESCPOS";
		} else {
			this.emulation = "StarLine";
		}
		this.usbManager = (UsbManager) appContext.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

		if (deviceList.isEmpty()) {
			throw new StarIOPortException("Cannot find printer");
		}

		Set<String> keySet = deviceList.keySet();
		String[] deviceKeys = new String[keySet.size()];

		keySet.toArray(deviceKeys);

		// A positive index searches by position, index 0 searches by serial.
		if (portIndex > 0) {
			this.usbDevice = findPortByIndex(portIndex, deviceKeys, deviceList);
		} else {
			this.usbDevice = findPortBySerial(serial, deviceKeys, deviceList);
		}

		if (this.usbDevice == null) {
			throw new StarIOPortException("Cannot find star micronics printer");
		}

		if (this.usbDevice.getInterfaceCount() == 0) {
			throw new StarIOPortException("Cannot find printer");
		}
		this.usbInterface = this.usbDevice.getInterface(0);
		int endpointCount = this.usbInterface.getEndpointCount();
		// If several endpoints point the same way, the last IN and the last OUT endpoint are the
		// ones kept.
		for (int i = 0; i < endpointCount; i++) {
			UsbEndpoint endpoint = this.usbInterface.getEndpoint(i);
			if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
				this.inEndpoint = endpoint;
			} else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
				this.outEndpoint = endpoint;
			}
		}

		if (this.inEndpoint == null || this.outEndpoint == null) {
			throw new StarIOPortException("Missing usb endpiont");
		}

		// The result of the request is not used directly; hasPermission below is the deciding
		// check.
		requestPermission(appContext, this.usbDevice);

		if (!this.usbManager.hasPermission(this.usbDevice)) {
			// Clearing usbDevice here lets a later call retry the whole selection instead of
			// returning early.
			this.usbDevice = null;
			throw new StarIOPortException("Permission denied");
		}

		this.usbConnection = this.usbManager.openDevice(this.usbDevice);
		if (this.usbConnection == null) {
			throw new StarIOPortException("unable to connect to printer");
		}

		// The interface is claimed with force only when the device was not matched through the
		// vendor table.
		if (this.usbConnection.claimInterface(this.usbInterface, !this.vendorMode)) {
			// For product ids 3 to 6 the 18-byte standard device descriptor is read, and bcdDevice
			// is taken little-endian from bytes 12 and 13, e.g. 0x00 and 0x01 give 256.
			if (this.usbDevice.getProductId() == 3
		|| this.usbDevice.getProductId() == 4
		|| this.usbDevice.getProductId() == 5
		|| this.usbDevice.getProductId() == 6) {

				byte[] descriptor = new byte[18];
				int controlTransfer = this.usbConnection.controlTransfer(128, 6, 256, 0, descriptor, descriptor.length, 200);
				if (controlTransfer == 18) {
					boolean revisionMatched = false;
					// bcdDevice of the device descriptor
					int bcdDevice = ((descriptor[12] & 0xff) + ((descriptor[13] & 0xff) << 8));

					// Only bcdDevice values 1 and 256 set the flag; a short descriptor read fails
					// the connection.
					if ((1 == bcdDevice) || (256 == bcdDevice)) {
						revisionMatched = true;
					}
				this.productRevisionFlag = revisionMatched;
				} else {
					throw new StarIOPortException("unable to get device descriptor");
				}
			}
		} else {
			throw new StarIOPortException("unable to claim interface");
		}
	}

	/**
	 * Returns true for the empty string as well, since no character fails the test.
	 */
	public final boolean isAllDigits(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends size bytes from buffer starting at offset in bulk transfers of at most 16384 bytes,
	 * e.g. 20000 bytes go out as 16384 then 3616.
	 */
	@Override
	public void writePort(byte[] buffer, int offset, int size)
	throws StarIOPortException {
		int bytesToWrite = size;
		ensureConnected();
		int bytesWritten = 0;
		byte[] data = new byte[size];
		// The data is copied up front, so the bulk transfer always starts at index 0 of its own
		// array.
		System.arraycopy(buffer, offset, data, 0, size);
		while (bytesWritten < bytesToWrite) {
			int writeBufSize;
			byte[] tmpWriteBuf;
			if (16384 < data.length) {
				writeBufSize = 16384;
			} else {
				writeBufSize = data.length;
			}

			int ret = this.usbConnection.bulkTransfer(this.outEndpoint, data, writeBufSize, this.timeoutMillis);

			// A transfer that moves zero bytes ends the write without an error, so fewer than size
			// bytes may have been sent.
			if (ret == 0) {
				break;
			}

			if (ret < 0) {
				throw new StarIOPortException("unable to claim write");
			}

			// After each partial transfer, the unsent tail is copied again from the caller's
			// buffer and becomes the next chunk.
			bytesWritten += ret;
			tmpWriteBuf = new byte[bytesToWrite - bytesWritten];
			System.arraycopy(buffer, offset + bytesWritten, tmpWriteBuf, 0, tmpWriteBuf.length);
			data = tmpWriteBuf;
		}
	}

	/**
	 * Sends the firmware query and collects the reply into a 128-byte buffer until the data
	 * between the header and footer markers can be extracted, then stores model name and firmware
	 * version.
	 */
	public final void loadFirmwareInfo() throws StarIOPortException {
		byte[] order = {};
		try {
			writePort(order, 0, 5);
			// As in the checked-block methods, the wait is never shorter than 10 s.
			int timeoutMS = (this.timeoutMillis < 10000)? 10000: this.timeoutMillis;
			long startTime = System.currentTimeMillis();

			byte[] buffer = new byte[128];
			byte[] readBuffer = new byte[128];
			int headerCount = 0;
			byte[] extractedData = null;
			byte[] headerPattern = {};
			byte[] footerPattern = {0x0a, 0x00};

			// The loop ends by the break below once data is extracted, or when 128 bytes have been
			// collected without a match, which leads to the parse failure thrown after the loop.
			while (headerCount < 128) {
				try{
					Thread.sleep(100);
				} catch (InterruptedException e) {
					throw new StarIOPortException("Interrupt occurred in retieveFwInfo");
				}

				int readedLen = readPort(readBuffer, 0, 128);
				// The first byte of each read is decoded into the offset where useful data begins;
				// reads shorter than that offset add nothing.
				int startPos = PrinterProtocolUtils.decodeBitCode(readBuffer[0]);
				if (startPos < readedLen) {
					int remainLen = readedLen - startPos;
					// Collecting more than 128 bytes in total is treated as a malformed reply.
					if (128 < headerCount + remainLen) {
						throw new StarIOPortException("FirmwareInfo data length was too long");
					}
					System.arraycopy(readBuffer, startPos, buffer, headerCount, remainLen);
					headerCount += remainLen;
				}

				// Extraction is tried only once at least 6 bytes are collected, and is retried on
				// the growing data after every read.
				if (6 <= headerCount) {
					byte[] received = new byte[headerCount];
					System.arraycopy(buffer, 0, received, 0, headerCount);
					extractedData = PrinterProtocolUtils.extractBetweenMarkers(received, headerPattern, footerPattern);
				}

				if(null == extractedData) {
					if (System.currentTimeMillis() - startTime > (long) timeoutMS) {
						throw new TimeoutException("There was no response of the printer within the timeout period.");
					}
				} else {
					// Missing keys in the parsed map leave modelName or firmwareVersion null.
					Map<String, String> result = PrinterProtocolUtils.parseModelInfo(extractedData);
					this.modelName = result.get(PrinterProtocolUtils.ModelInfoKey.MODEL_NAME.toString());
					this.firmwareVersion = result.get(PrinterProtocolUtils.ModelInfoKey.FW_VERSION.toString());
					break;
				}
			}

			if(null == extractedData) {
				throw new StarIOPortException("Failed to parse model and version");
			}

		} catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		} catch (TimeoutException e) {
			throw new StarIOPortException(e.getMessage());
		}
	}
}
