/*
 * Drives a Star printer over a Bluetooth RFCOMM socket to a bonded device, as a StarIOPort. The
 * constructor stores the settings and calls connect. connect parses portSettings, finds the device
 * by name or address, opens the socket and caches its streams. writePort, readPort and queryStatus
 * call connect first, so a dropped socket is reopened on the next use. beginCheckedBlock and
 * endCheckedBlock wrap a print job: they write commands, then poll status or raw replies until the
 * printer reports the expected state or a timeout passes. readStatusBytes can park a reply in the
 * static pendingResponse, which the checked-block loops use once before reading the stream again.
 */
package app.usb;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothStarPort extends StarIOPort {
	public static Vector<BluetoothSocket> sockets = new Vector<BluetoothSocket>();
	public String portSettings;
	public String portName;
	public InputStream inputStream;
	public OutputStream outputStream;
	public BluetoothSocket socket = null;
	/**
	 * Base timeout. Most waits use the larger of this and 10000 ms, so 5000 gives 10000 and 15000
	 * gives 15000.
	 */
	public int timeoutMillis;
	/**
	 * Lower bound for endCheckedBlock's wait. readDipSwitchSetting may replace it with a value
	 * computed from the printer's switch byte.
	 */
	public int endCheckedBlockTimeoutMillis;
	/**
	 * Limits how long beginCheckedBlock waits while paper is still present. Unlike the other
	 * waits, it has no 10000 ms floor.
	 */
	public int holdPrintTimeoutMillis;
	/**
	 * Set by parseSettings. When true, writePort flushes the stream after every write.
	 */
	public boolean autoFlush;
	public final String portPrefix = "";
	public boolean portable = false;
	public String emulation = "StarLine";
	public String modelName = "";
	public String firmwareVersion = "";
	/**
	 * True whenever parseLimit returns something other than -1. connect then repeats attempts
	 * until connectTimeoutMillis has elapsed.
	 */
	public boolean retryConnect = false;
	public int connectTimeoutMillis = 0;
	/**
	 * -1 means no block count was given. parseNumber yields 0 to 255. endCheckedBlock extends its
	 * timeout to (blockCount + 3) * 1000 ms, so -1 gives 2000 ms, which never beats the 10000 ms
	 * floor.
	 */
	public int blockCount = -1;

	/**
	 * Static, so it is shared by every port instance. readStatusBytes fills it, and both
	 * checked-block loops read it in place of the stream and then clear it.
	 */
	public static byte[] pendingResponse = null;
	/**
	 * Thrown only inside the retry loop for adapter-state failures. Its catch records the error
	 * without touching the socket, and the loop tries again.
	 */
	public class AdapterException extends Exception 
	{
		public AdapterException(String message)
		{
			super(message);
		}
	}

	/**
	 * connect runs right away, so construction fails with StarIOPortException when the printer
	 * cannot be reached. Both checked-block timeouts start equal to timeoutMillis.
	 */
	public BluetoothStarPort(String portName, String portSettings, int timeoutMillis) throws StarIOPortException {
		this.portName = portName;
		this.portSettings = portSettings;
		this.timeoutMillis = timeoutMillis;
		this.endCheckedBlockTimeoutMillis = timeoutMillis;
		this.holdPrintTimeoutMillis = timeoutMillis;
		this.connect();
	}

	/**
	 * Lists bonded devices whose address passes isPrinterAddress. With no adapter, or a disabled
	 * one, the list is empty. A non-empty prefix must have at least three characters, because the
	 * filter drops the first three of both strings. It then keeps ports whose rest starts with the
	 * prefix's rest, compared in upper case.
	 */
	public static ArrayList<PortInfo> searchPrinter(String portPrefix) throws StarIOPortException {
		ArrayList<PortInfo> arr = new ArrayList<PortInfo>();
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

		if (btAdapter != null && btAdapter.isEnabled()) {
			Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {
					if (isPrinterAddress(device.getAddress())) {
						arr.add(new PortInfo(""+device.getName(), device.getAddress(), "", ""));
					}
				}
			}
		}
		// An empty prefix skips filtering and returns every matching bonded device.
		if (!portPrefix.equals("")) {
			ArrayList<PortInfo> filteredArr = new ArrayList<PortInfo>();
			String fPortPrefix = portPrefix.substring(3).toUpperCase();

			for (PortInfo port : arr) {
				String innerPortPrefix = port.getPortName().substring(3).toUpperCase();
				if (innerPortPrefix.startsWith(fPortPrefix)) {
					filteredArr.add(port);
				}
			}
			arr = filteredArr;
		}
		return arr;
	}

	/**
	 * Returns at once while a socket exists, so the calls from writePort, readPort and queryStatus
	 * cost little. portName holds a three-character prefix followed by a device name or address.
	 */
	public final void connect() throws StarIOPortException {
		if (this.socket != null) { return; }

		try {
			// Settings are parsed again on every call that gets past the socket guard, so retry
			// and timeout values follow the current portSettings.
			this.parseSettings();

			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			if(btAdapter == null){
				throw new StarIOPortException("No bluetooth adapter found");
			}

			// Retry path. Each failed attempt that throws AdapterException or IOException is
			// recorded, then checked against elapsed time, then followed by a 500 ms sleep. The
			// time check comes after the attempt, so at least one attempt runs even when
			// connectTimeoutMillis is 0. With 3000 ms, attempts run near 0, 500, ... until a
			// failure lands after 3000 ms, and the last error's class and message are reported.
			if (this.retryConnect) {
				long start = System.currentTimeMillis();
				Throwable err = null;
				String errClass = "";
				String errMsg = "";

				while (true) {
					try {
						if (btAdapter.getState() != BluetoothAdapter.STATE_ON) {
							throw new AdapterException("Adapter failed: code 001");
						}

						if (!btAdapter.isEnabled()) {
							throw new AdapterException("Adapter failed: code 002");
						}

						//Search printer
						if (portName.length() == 3) {
							// A portName that is only its prefix is rewritten by
							// findPrinterAddress from the first bonded printer. The lookups below
							// then use that value.
							findPrinterAddress();
						}

						Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
						// The array is sized from the bonded set, so toArray fills it without
						// reallocating.
						BluetoothDevice[] pairedDeviceArray = pairedDevices.toArray(new BluetoothDevice[pairedDevices.toArray().length]);
						BluetoothDevice device = null;

						//Check: bluetooth name
						for (int i = 0; i < pairedDeviceArray.length; i++) {
							// A device-name match, compared case-sensitively with portName after
							// its prefix, wins over an address match. Both kinds of match also
							// require isPrinterAddress.
							if (pairedDeviceArray[i].getName().equals(portName.substring(3)) && isPrinterAddress(pairedDeviceArray[i].getAddress())) {
								device = pairedDeviceArray[i];
								break;
							}
						}

						//Check: bluetooth address
						if (device == null) {
							// The address lookup runs only when the remainder is in the form
							// checkBluetoothAddress accepts, which is upper-case hex pairs
							// separated by colons.
							if (BluetoothAdapter.checkBluetoothAddress(portName.substring(3))) {
								for (int i = 0; i < pairedDeviceArray.length; i++) {
									if (pairedDeviceArray[i].getAddress().equals(portName.substring(3)) && isPrinterAddress(pairedDeviceArray[i].getAddress())) {
										device = pairedDeviceArray[i];
										break;
									}
								}
							}
						}

						if (device == null) {
							throw new StarIOPortException("Cannot find printer");
						}

						//Create connection
						if (portable) {
							// Portable mode uses the public secure RFCOMM call. Otherwise the
							// insecure variant is reached through reflection, and a missing method
							// ends up as the NoSuchMethodException message below.
							this.socket = device.createRfcommSocketToServiceRecord(UUID.fromString(""));
						}
						else {
							Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
							this.socket = (BluetoothSocket) m.invoke(device, UUID.fromString(""));
						}

						//Connect to printer.
						if (btAdapter.isDiscovering()) {
							// An ongoing discovery scan slows RFCOMM connection setup, so it is
							// cancelled before connect.
							btAdapter.cancelDiscovery();
						}

						this.socket.connect();
						Thread.sleep(100);

						this.outputStream = socket.getOutputStream();
						this.inputStream = socket.getInputStream();

						// Clearing err marks success, so the check after the loop does not throw.
						err = null;
						break;
					}
					catch (AdapterException ex) {
						err = ex;
						errClass = ex.getClass().toString();
						errMsg = ex.getMessage();
					}
					catch (IOException ex) {
						err = ex;
						errClass = ex.getClass().toString();
						errMsg = ex.getMessage();

						// Closing and nulling the failed socket lets the next attempt build a
						// fresh one. It also stops the null guard at the top from treating the
						// failed socket as open.
						this.socket.close();
						this.socket = null;

						this.outputStream = null;
						this.inputStream = null;
					}

					long diff = System.currentTimeMillis() - start;
					if (diff > this.connectTimeoutMillis) {
						break;
					}

					Thread.sleep(500);
				}

				if(err != null){
					throw new StarIOPortException("Failed to connect port within the timeout period." + errClass + " : " + errMsg);
				}
			}
			else {
				// Single-attempt path. Each failure is thrown at once, with no waiting.
				if (btAdapter.getState() != BluetoothAdapter.STATE_ON) {
					throw new StarIOPortException("bluetooth adapter is off");
				}

				//Search printer
				if (portName.length() == 3) {
					findPrinterAddress();
				}

				Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
				BluetoothDevice[] pairedDeviceArray = pairedDevices.toArray(new BluetoothDevice[pairedDevices.toArray().length]);
				BluetoothDevice device = null;

				//Check: bluetooth name
				for (int i = 0; i < pairedDeviceArray.length; i++) {
					if (pairedDeviceArray[i].getName().equals(portName.substring(3)) && isPrinterAddress(pairedDeviceArray[i].getAddress())) {
						device = pairedDeviceArray[i];
						break;
					}
				}

				//Check: bluetooth address
				if (device == null) {
					if (BluetoothAdapter.checkBluetoothAddress(portName.substring(3))) {
						for (int i = 0; i < pairedDeviceArray.length; i++) {
							if (pairedDeviceArray[i].getAddress().equals(portName.substring(3)) && isPrinterAddress(pairedDeviceArray[i].getAddress())) {
								device = pairedDeviceArray[i];
								break;
							}
						}
					}
				}

				if (device == null) {
					throw new StarIOPortException("Cannot find printer");
				}

				//Create connection
				if (portable) {
					this.socket = device.createRfcommSocketToServiceRecord(UUID.fromString(""));
				}
				else {
					Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
					this.socket = (BluetoothSocket) m.invoke(device, UUID.fromString(""));
				}

				//Connect to printer.
				if (btAdapter.isDiscovering()) {
					btAdapter.cancelDiscovery();
				}

				this.socket.connect();
				Thread.sleep(100);

				this.outputStream = socket.getOutputStream();
				this.inputStream = socket.getInputStream();
			}
		}
		catch (StarIOPortException e) {
			throw e;
		}
		catch (IOException e) {
			// Each wrapped failure nulls socket so the next connect starts from scratch.
			// StarIOPortException is rethrown unchanged.
			this.socket = null;
			e.printStackTrace();
			throw new StarIOPortException(e.getMessage());
		}
		catch (SecurityException e) {
			this.socket = null;
			throw new StarIOPortException(e.getMessage());
		}
		catch (NoSuchMethodException e) {
			this.socket = null;
			throw new StarIOPortException("Need android version 3.1 to use unsecure method");
		}
		catch (IllegalArgumentException e) {
			this.socket = null;
			throw new StarIOPortException(e.getMessage());
		} 
		catch (IllegalAccessException e) {
			this.socket = null;
			throw new StarIOPortException(e.getMessage());
		}
		catch (InvocationTargetException e) {
			this.socket = null;
			throw new StarIOPortException(e.getMessage());
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * Closes the output stream, then the input stream, then the socket, and does nothing when no
	 * socket is open. A close failure nulls socket and is wrapped. After a clean close it waits
	 * 500 ms before nulling socket, so a following connect opens a new one.
	 */
	@Override
	public void a() throws StarIOPortException {
		if (this.socket == null) { return; }
		try {			
			this.outputStream.close();
			this.inputStream.close();

			this.socket.close();
		}
		catch (IOException e) {
			this.socket = null;
			throw new StarIOPortException(e.getMessage());
		}

		try {
			Thread.sleep(500);
			this.socket = null;
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * Reconnects if needed, then writes. Payloads over 1024 bytes go out in 1024-byte chunks. With
	 * size 2500, it writes 1024 at offset, 1024 at offset+1024, then the remaining 452 at
	 * offset+2048, and total reaching 2500 ends the loop.
	 */
	@Override
	public void writePort(byte[] writeBuffer, int offset, int size) throws StarIOPortException {
		try {
			this.connect();
			if (1024 < size) {
				int remaining = size;
				int writeSize = 1024;
				int writeOffset = 0;
				int total = 0;

				while(total < size) {
					this.outputStream.write(writeBuffer, writeOffset + offset, writeSize);
					try { Thread.sleep(0); } catch(InterruptedException e) { e.printStackTrace(); }
					total += writeSize;
					remaining -= writeSize;
					writeOffset = total;
					if(remaining < 1024) {
						writeSize = remaining;
					}
				}
			}
			else {
				this.outputStream.write(writeBuffer, offset, size);
			}

			// Without autoFlush, bytes may stay buffered until a later flush or close.
			if (this.autoFlush) {
				this.outputStream.flush();
			}
		}
		catch (IOException e) {
			// Every IOException becomes the same message, so the cause is not passed on.
			throw new StarIOPortException("failed to write");
		}
	}

	/**
	 * Non-blocking read. It returns 0 when available reports nothing and otherwise does one read
	 * of up to size bytes. End of stream (-1) also maps to 0, so callers can add the result
	 * straight to a running length and poll with their own sleeps.
	 */
	@Override
	public int readPort(byte[] readBuffer, int offset, int size) throws StarIOPortException {
		try{ 
			connect();

			if (this.inputStream.available() == 0) {
				return 0;
			}

			int readSize = this.inputStream.read(readBuffer, offset, size);

			return readSize != -1 ? readSize : 0;
		}
		catch(IOException e) {
			throw new StarIOPortException("Failed to read");
		}
	}

	/**
	 * Checks the printer is online and, for StarLine, that ETB is supported. checkModelCompat may
	 * update endCheckedBlockTimeoutMillis. It then writes the setup commands and waits until the
	 * printer is ready for a new block, and writes setEtb last on both paths.
	 */
	@Override
	public StarPrinterStatus beginCheckedBlock() throws StarIOPortException { 
		try {
			byte[] beginStr;

			StarPrinterStatus status = this.retreiveStatus();
			if (status.offline == true) {
				throw new StarIOPortException("Printer is offline");
			}

			// Only StarLine needs etbAvailable. For other emulations this check is skipped.
			if (emulation.equals("StarLine") && status.etbAvailable == false) {
				throw new StarIOPortException("Checked block is not available for this printer");
			}

			try {
				// Reads model and firmware, and may read the DIP switches. A failure is rethrown
				// with its message only.
				checkModelCompat();
			}
			catch (StarIOPortException e) {
				throw new StarIOPortException(e.getMessage());
			}

			List<byte[]> buffer = new ArrayList<byte[]>();

			// The block-count reset is sent only when portSettings supplied a count.
			if (this.blockCount != -1) {
				byte[] resetBlockCount = new byte[] {};
				buffer.add(resetBlockCount);
			}

			beginStr = emulation.equals("StarLine") ? new byte[] {} : new byte[] {};
			buffer.add(beginStr);

			byte[] limitCode = emulation.equals("StarLine") ? new byte[] {} : (emulation.equals("ESCPOS") ? new byte[] {} : null);
			buffer.add(limitCode);

			// The larger of timeoutMillis and 10000 ms, measured from this point for every wait
			// below.
			int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;
			long start = System.currentTimeMillis();

			// StarLine path: poll status every 200 ms until etbCounter is 1 and no paper is
			// present. While paper is present, holdPrintTimeoutMillis applies and a timeout throws
			// error code -3. Otherwise the general timeout applies.
			if (emulation.equals("StarLine")) {
				byte[] etb = new byte[] {};
				buffer.add(etb);

				byte[] cmds = concatBytes(buffer);

				writePort(cmds, 0, cmds.length);

				while (true) {
					status = this.retreiveStatus();

					if (status.offline == true) {
						throw new StarIOPortException("Printer is offline");
					}

					if (status.etbCounter == 1 && status.paperPresent == false) {
						break;
					}

					try {
						Thread.sleep(200);
					} 
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					long now = System.currentTimeMillis();

					if (status.paperPresent == true) {
						if ((now - start) > this.holdPrintTimeoutMillis) {
							throw(new StarIOPortException("Paper was not removed.", -3));
						}
					}
					else {
						if ((now - start) > timeout) {
							throw(new TimeoutException("There was no response of the printer within the timeout period."));
						}
					}
				}
			}
			else {
				// ESC/POS path. Replies are at most 10 bytes, and fewer than 8 counts as no reply
				// yet.
				byte[] response = new byte[10];

				byte[] resetBlockCount = new byte[] {};
				buffer.add(resetBlockCount);

				byte[] cmds = concatBytes(buffer);
				writePort(cmds, 0, cmds.length);

				while (true) {
					status = this.retreiveStatus();

					if (status.offline == true) {
						throw new StarIOPortException("Printer is offline");
					}

					try {
						Thread.sleep(100);
					} 
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					int packetLength;

					// queryStatus may just have parked a reply here through readStatusBytes. That
					// reply is used in place of reading the stream, and its full array length
					// counts as the packet length.
					if (BluetoothStarPort.pendingResponse != null) {
						packetLength = BluetoothStarPort.pendingResponse.length;
						response = BluetoothStarPort.pendingResponse;
					} else {
						packetLength = readPort(response, 0, response.length);
					}
					if (packetLength < 8) {
						if ((System.currentTimeMillis() - start) > timeout) {
							throw(new TimeoutException("There was no response of the printer within the timeout period."));
						}
						continue;
					}

					//Check CheckedBlock
					int result = PrinterProtocolUtils.detectTerminatedPacket(response);

					// Cleared after inspection so the same parked reply is not used twice.
					BluetoothStarPort.pendingResponse = null;

					if (result == 0) {
						break;
					}

					byte[] checkedBlockCmd = new byte[] {};
					// Any result other than 0 resends the check command and polls again, still
					// under the single timeout measured from start.
					writePort(checkedBlockCmd, 0, 6);

					if ((System.currentTimeMillis() - start) > timeout) {
						throw(new TimeoutException("There was no response of the printer within the timeout period."));
					}
				}
			}

			byte[] setEtb = new byte[] {};

			writePort(setEtb, 0, 6);

			return status;
		}
		catch (TimeoutException e) {
			// Timeouts surface as StarIOPortException with the same message. Other
			// StarIOPortExceptions pass through unchanged.
			throw(new StarIOPortException(e.getMessage()));
		}
	}

	/**
	 * Writes the end code (0x17 for StarLine) and setEtb, then polls until the printer confirms
	 * the block. StarLine waits for etbCounter 2. ESC/POS waits for detectTerminatedPacket to
	 * return 1, resending checkSts after every other result.
	 */
	@Override
	public StarPrinterStatus endCheckedBlock() throws StarIOPortException { 
		try {
			byte[] endStr;

			if (emulation.equals("StarLine")) {
				endStr = new byte[] { 0x17 };
			}
			else if (emulation.equals("ESCPOS")) {
				endStr = new byte[] {};
			}
			else {
				endStr = null;
			}

			writePort(endStr, 0, endStr.length);

			byte[] setEtb = new byte[] {};
			writePort(setEtb, 0, 6);

			// The timeout is the largest of endCheckedBlockTimeoutMillis, 10000 and the
			// block-count allowance. For example, blockCount 20 gives 23000 ms.
			int timeout = (this.endCheckedBlockTimeoutMillis > 10000) ? this.endCheckedBlockTimeoutMillis : 10000;
			int supportTime = (this.blockCount + 3) * 1000;

			timeout = (supportTime > timeout) ? supportTime : timeout;

			long start = System.currentTimeMillis();

			StarPrinterStatus status = this.retreiveStatus();

			if (emulation.equals("StarLine")) {
				while (true) {
					status = this.retreiveStatus();

					if (status.offline == true) {
						// In the StarLine path an offline printer returns its status instead of
						// throwing, unlike the ESC/POS path below and beginCheckedBlock.
						return status;
					}

					if (status.etbCounter == 2) {
						break;
					}

					try {
						Thread.sleep(200);
					} 
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					if ((System.currentTimeMillis() - start) > timeout) {
						throw(new TimeoutException("There was no response of the printer within the timeout period."));
					}
				}
			}
			else {
				byte[] checkSts = new byte[] {};
				byte[] response = new byte[10];

				writePort(checkSts, 0, 6);
				while (true) {
					status = this.retreiveStatus();

					if (status.offline == true) {
						throw new StarIOPortException("Printer is offline");
					}

					try {
						Thread.sleep(100);
					} 
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					int packetLength;

					if (BluetoothStarPort.pendingResponse != null) {
						packetLength = BluetoothStarPort.pendingResponse.length;
						response = BluetoothStarPort.pendingResponse;
					} else {
						packetLength = readPort(response, 0, response.length);
					}
					if (packetLength < 8) {
						if ((System.currentTimeMillis() - start) > timeout) {
							throw(new TimeoutException("There was no response of the printer within the timeout period."));
						}
						continue;
					}

					int result = PrinterProtocolUtils.detectTerminatedPacket(response);

					BluetoothStarPort.pendingResponse = null;

					if (result == 1) {
						break;
					}

					writePort(checkSts, 0, 6);

					if ((System.currentTimeMillis() - start) > timeout) {
						throw(new TimeoutException("There was no response of the printer within the timeout period."));
					}
				}
			}

			return status;
		}
		catch (TimeoutException e) {
			throw(new StarIOPortException(e.getMessage()));
		}
		catch (StarIOPortException e) {
			// Rewrapping keeps only the message, so any error code carried by the original
			// exception is lost.
			throw(new StarIOPortException(e.getMessage()));
		}
	}

	/**
	 * Refuses an offline printer and reads model and firmware. Any model other than the one
	 * checked next throws. The command pair is chosen by whether the firmware version is exactly
	 * "1.0". Each command goes through sendAndReadResponse, and both replies go to
	 * parseDipSwitches.
	 */
	@Override
	public Map<String, Boolean> getDipSwitchInformation() throws StarIOPortException {
		if (this.queryStatus().offline) {
			throw new StarIOPortException("printer is offline.");
		}

		byte[] switchCmd1;
		byte[] switchCmd2;

		this.readModelAndVersion();

		if (!modelName.equals("")) {
			throw new StarIOPortException("This model is not supported this method.");
		}

		if (firmwareVersion.equals("1.0")) {
			switchCmd1 = new byte[] {};
			switchCmd2 = new byte[] {};
		} else {
			switchCmd1 = new byte[] {};
			switchCmd2 = new byte[] {};
		}

		// Appended to each command and also used to find where each reply ends.
		byte[] endMark = new byte[] { 0x0A, 0x00 };

		return PrinterProtocolUtils.parseDipSwitches(
				sendAndReadResponse(switchCmd1, endMark),
				sendAndReadResponse(switchCmd2, endMark));
	}

	/**
	 * Returns the model name and firmware version from a fresh readModelAndVersion. A key missing
	 * from parseModelInfo's map leaves null in that field and in the result.
	 */
	@Override
	public Map<String, String> getFirmwareInformation() throws StarIOPortException {
		if (this.queryStatus().offline) {
			throw new StarIOPortException("printer is offline.");
		}

		Map<String, String> firmwareInfoMap = new HashMap<String, String>();

		this.readModelAndVersion();

		firmwareInfoMap.put("ModelName", this.modelName);
		firmwareInfoMap.put("FirmwareVersion", this.firmwareVersion);

		return firmwareInfoMap;
	}

	@Override
	public void setEndCheckedBlockTimeoutMillis(int timeoutMillis) {
		this.endCheckedBlockTimeoutMillis = timeoutMillis;
	}

	@Override
	public void setHoldPrintTimeoutMillis(int timeoutMillis) {
		this.holdPrintTimeoutMillis = timeoutMillis;
	}

	public final void parseSettings() {
		// Locale.US keeps the upper-casing independent of the device locale. With PORTABLE
		// present, each one-character token between semicolons may set autoFlush or clear
		// portable.
		if (this.portSettings.toUpperCase(Locale.US).contains("PORTABLE") == true) {
			this.portable = true;

			for (String str : this.portSettings.split(";")) {
				if (str.length() == 1) {
					if (str.equals("")) {
						this.autoFlush = true;
					} else if (str.equals("")) {
						this.portable = false;
					}
				}
			}
		}
		else if (this.portSettings.contains(";")) {
			// Without PORTABLE, only the text after the first semicolon is searched for the flags
			// and the block count.
			int index = this.portSettings.indexOf(';');
			String str = this.portSettings.substring(index + 1);

			if (str.contains("")) {
				this.autoFlush = true;
			}

			if (str.contains("")) {
				this.portable = true;
			}

			if (str.contains("")) {
				this.blockCount = parseNumber(str);
			}
		}

		// Passed to parseLimit as its default. A result of -1 turns retrying off.
		int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;

		this.connectTimeoutMillis = PrinterProtocolUtils.parseLimit(this.portSettings, timeout);

		this.retryConnect = (this.connectTimeoutMillis != -1) ? true : false;
	}

	/**
	 * Two passes: the first sums the lengths, the second copies each array in list order. For
	 * example, arrays of 2 and 3 bytes give a 5-byte result with the second array starting at
	 * index 2. Every element must be non-null.
	 */
	public static byte[] concatBytes(List<byte[]> bufferList) {
		int size = 0;

		for (int i = 0; i < bufferList.size(); i++) {
			size += bufferList.get(i).length;
		}

		byte[] cmds = new byte[size];
		int offset = 0;

		for (int i = 0; i < bufferList.size(); i++) {
			System.arraycopy(bufferList.get(i), 0, cmds, offset, bufferList.get(i).length);
			offset += bufferList.get(i).length;
		}
		return cmds;
	}

	/**
	 * Strings shorter than three characters return false. Otherwise the first three characters are
	 * compared ignoring case.
	 */
	public static boolean hasModelPrefix(String model) {
		if (model.length() < 3) { return false; }

		if (model.substring(0, 3).equalsIgnoreCase("")) { return true; } else { return false; }
	}

	/**
	 * Takes the first match of the outer pattern, then the first run of digits inside that match.
	 * Values up to 255 are returned, so 12 gives 12 and 300 gives -1. No match also gives -1.
	 */
	public static int parseNumber(String input) {
		String find = "";

		Matcher m = Pattern.compile(find).matcher(input);
		if (m.find()) {
			String tmp = m.group();
			m = Pattern.compile("[0-9]+").matcher(tmp);
			if (m.find()) {
				int count = Integer.parseInt(m.group());

				if (count <= 255)
					return count;
			}
		}
		return -1;
	}

	/**
	 * Upper-cases the address, then tests it against a fixed set of six prefixes.
	 */
	public static boolean isPrinterAddress(String address) {
		String addressUpperCase = address.toUpperCase();

		return (addressUpperCase.startsWith("") || addressUpperCase.startsWith("") || addressUpperCase.startsWith("") ||
				addressUpperCase.startsWith("") || addressUpperCase.startsWith("") || addressUpperCase.startsWith("")) ? true : false;
	}


	/**
	 * Sends the model query, then collects the reply into a 128-byte buffer. After every read of 6
	 * or more bytes in total, it looks for the span between startMark and the 0x0A 0x00 end mark.
	 * It polls every 50 ms until the span is found, the buffer fills, or the timeout passes. The
	 * parsed fields replace modelName and firmwareVersion.
	 */
	public final void readModelAndVersion() throws StarIOPortException {
		final byte[] queryStatusCmd = new byte[] {};

		try {
			writePort(queryStatusCmd, 0, 5);
		}
		catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		}

		int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;
		long start = System.currentTimeMillis();

		final int readSize = 128;
		byte[] receiveByte = new byte[readSize];

		byte[] receivedByte = null;
		byte[] startMark = new byte[] {};
		byte[] endMark = new byte[] { 0x0A, 0x00 };

		int nowLength = 0;
		do{
			try {
				nowLength += readPort(receiveByte, nowLength, readSize - nowLength);

				// Each pass copies everything received so far, so the marker search covers the
				// whole reply rather than only the latest read.
				if ((6) <= nowLength) {
					byte[] temp = new byte[nowLength];
					System.arraycopy(receiveByte, 0, temp, 0, nowLength);

					receivedByte = PrinterProtocolUtils.extractBetweenMarkers(temp, startMark, endMark);
				}
				if (receivedByte == null) {
					try { Thread.sleep(50); } catch(InterruptedException e) {}

					long end = System.currentTimeMillis();

					long diff = end - start;
					if (diff > timeout) {
						throw new TimeoutException("There was no response of the device within the timeout period.");
					}
				}
			}
			catch(TimeoutException e) {
				throw new StarIOPortException(e.getMessage());
			}
			catch(StarIOPortException e) {
				throw new StarIOPortException(e.getMessage());
			}
		}while(receivedByte == null && nowLength < readSize);

		// Reached when the 128 bytes fill up without a complete marked reply.
		if(receivedByte == null){
			throw new StarIOPortException("Failed to parse model and version");
		}

		Map<String, String> modelInfoMap = PrinterProtocolUtils.parseModelInfo(receivedByte); 

		this.modelName = modelInfoMap.get(PrinterProtocolUtils.ModelInfoKey.MODEL_NAME.toString());
		this.firmwareVersion = modelInfoMap.get(PrinterProtocolUtils.ModelInfoKey.FW_VERSION.toString());
	}

	/**
	 * Returns a StarPrinterStatus built from a fresh query. StarLine reads one length-prefixed
	 * packet. ESC/POS sends three separate queries and merges their results. Any other emulation
	 * sends nothing and returns null.
	 */
	public final StarPrinterStatus queryStatus() throws StarIOPortException {
		try {
			connect();

			StarPrinterStatus status = null;

			if (emulation.equals("StarLine")) {
				byte[] queryStatusCmd = new byte[] {};

				writePort(queryStatusCmd, 0, 9);

				int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;

				long start = System.currentTimeMillis();

				status = new StarPrinterStatus();

				// The receive buffer is as large as status.raw, so a complete packet always fits
				// when copied.
				int readSize = status.raw.length;
				byte[] bytes = new byte[readSize];
				int nowLength = 0;
				int packetLength = 0;
				boolean previousReceived = false;

				while (true) {
					Thread.sleep(100);

					// The total length after this poll. received is true only when this poll added
					// bytes.
					int newLength = readPort(bytes, nowLength, readSize - nowLength) + nowLength;
					boolean received = (nowLength != newLength);

					if (newLength != 0) {
						// The first byte, decoded, gives the expected packet length. 0 means
						// bytes[0] is not a valid header.
						packetLength = PrinterProtocolUtils.decodeBitCode(bytes[0]);
					}

					int offset = 15;

					// Without a valid header only the last bytes are kept
					if (packetLength == 0 && offset < newLength) {
						// Keeps the last 15 bytes. For example, 20 bytes with no valid header
						// become bytes 5 to 19 moved to index 0, and nowLength becomes 15.
						System.arraycopy(bytes, newLength - offset, bytes, 0, offset);
						newLength = offset;
					}

					nowLength = newLength;

					// Reception has stopped without a valid header: look for a header byte matching the bytes after it
					if (packetLength == 0 && !received && previousReceived) {
						// Scans from the furthest position back: the chosen header is the one
						// whose decoded length reaches exactly to the end of the data. With 12
						// bytes, offset 9 matches if byte 3 decodes to 9, and bytes 3 to 11 move
						// to the front as the packet.
						for (; offset > 0; offset--) {
							if ((newLength - offset) >= 0 && offset == PrinterProtocolUtils.decodeBitCode(bytes[newLength - offset])) {
								System.arraycopy(bytes, newLength - offset, bytes, 0, offset);
								packetLength = offset;
								nowLength = offset;
								break;
							}
						}
					}

					// Complete once the decoded length has fully arrived. Any extra bytes after
					// the packet are dropped.
					if (packetLength != 0 && packetLength <= nowLength) {
						System.arraycopy(bytes, 0, status.raw, 0, packetLength);
						status.rawLength = packetLength;

						// Packets shorter than 7 bytes are returned with raw and rawLength filled
						// but their fields left unparsed.
						if (packetLength >= 7) {
							//Parse status
							PrinterProtocolUtils.parseFullStatus(status);
						}
						return status;
					}

					if ((System.currentTimeMillis() - start) > timeout) {
						throw new StarIOPortException("There was no response of the device within the timeout period.");
					}

					previousReceived = received;
				}
			}
			else if (emulation.equals("ESCPOS")) {
				// Each readStatusBytes call returns a new status object, so the cover and paper
				// results are kept in locals and reapplied to the last one.
				boolean coverOpen = false;
				boolean paperEmpty = false;

				{
					byte[] openCoverCmd = new byte[] {};

					writePort(openCoverCmd, 0, 9);

					// If a reply reaches 8 bytes and includes 0x1b, it may also be parked in
					// pendingResponse for the checked-block loops.
					status = readStatusBytes();

					if (status.rawLength >= 1) {
						PrinterProtocolUtils.parseStatusByEvent(status, "CoverOpen");
						coverOpen = status.coverOpen;
					}

					try {
						Thread.sleep(100);
					}
					catch (InterruptedException e) {
					}
				}

				{
					byte[] paperEmptyCmd = new byte[] {};

					writePort(paperEmptyCmd, 0, 9);

					status = readStatusBytes();

					if (status.rawLength >= 1) {
						PrinterProtocolUtils.parseStatusByEvent(status, "PaperEmpty");
						paperEmpty = status.receiptPaperEmpty;

						if (coverOpen == true) {
							status.coverOpen = true;
						}
					}

					try {
						Thread.sleep(100);
					} 
					catch (InterruptedException e){
					}
				}

				{
					byte[] openCoverCashDrawerCmd = new byte[] {};

					writePort(openCoverCashDrawerCmd, 0, 9);

					status = readStatusBytes();

					if (status.rawLength >= 1) {
						PrinterProtocolUtils.parseStatusByEvent(status, "Online/CashDrawer");

						// Covering all four cases, these branches copy coverOpen and paperEmpty
						// onto the third status. They apply only when the third query got at least
						// one byte back.
						if ((coverOpen == true) && (paperEmpty == true)) {
							status.coverOpen = true;
							status.receiptPaperEmpty = true;
						}
						else if ((coverOpen == true) || (paperEmpty == false)) {
							if ((coverOpen == true) && (paperEmpty == false)) {
								status.coverOpen = true;
							}
							else {
								status.coverOpen = false;
							}
							status.receiptPaperEmpty = false;
						}
						else {
							status.coverOpen = false;
							status.receiptPaperEmpty = true;
						}
					}
				}
			}

			return status;
		}
		catch (InterruptedException e) {
			// An interrupt during the StarLine polling sleep becomes a StarIOPortException.
			throw new StarIOPortException(e.getMessage());
		}
		catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		}
	}

	/**
	 * For the model matched here, reads the DIP switches when the firmware is 2.0 or newer. That
	 * read can change endCheckedBlockTimeoutMillis.
	 */
	public final void checkModelCompat() throws StarIOPortException {
		try {
			readModelAndVersion();
			if (modelName.equals("")){
				try {
					// Uses the first three characters, so "2.1x" parses as 2.1. firmwareVersion
					// needs at least three characters here. Non-numeric text is wrapped as
					// StarIOPortException.
					float versionF = Float.parseFloat(firmwareVersion.substring(0, 3));

					if(versionF >= 2.0f){
						readDipSwitchSetting();
					}
				}
				catch (NumberFormatException e) {
					throw new StarIOPortException(e.getMessage());
				}
			}
		}
		catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		}
	}

	/**
	 * Sends a 6-byte query and reads the stream directly, without connect or readPort, every 100
	 * ms until at least 7 bytes arrive or the timeout passes. It then looks for the 7-byte reply
	 * frame and takes its free byte.
	 */
	public final void readDipSwitchSetting() throws StarIOPortException {
		byte[] queryStatusCmd = new byte[] {};

		try {
			writePort(queryStatusCmd, 0, 6);
		}
		catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		}

		int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;
		long start = System.currentTimeMillis();

		final int readSize = 100;
		byte[] bytes = new byte[readSize];

		int searchOffset = 4;
		int nowLength = 0;
		int readedSize = 0;
		try {
			do {
				// A socket must already be open. This method reads inputStream itself and does not
				// call connect.
				if (this.inputStream.available() > 0) {
					readedSize = this.inputStream.read(bytes, nowLength, readSize - nowLength);

					nowLength += readedSize;

					if (nowLength >= 7) {
						break;
					}
				}

				long end = System.currentTimeMillis();

				long diff = end - start;
				if (diff > timeout) {
					throw new TimeoutException("There was no response of the device within the timeout period.");
				}

				try {
					Thread.sleep(100);
				} 
				catch (InterruptedException e) {
				}
			} while (true);
		}
		catch (IOException e) {
			throw new StarIOPortException(e.getMessage());
		} catch (TimeoutException e) {
			throw new StarIOPortException(e.getMessage());
		}

		int matchCount = 0;
		int i = 0;
		// Runs while at least 7 bytes remain from i, so bytes[i + 6] stays in range. With 9 bytes,
		// i takes 0, 1 and 2.
		for (; (nowLength - i) >= 7; i++) {
			if ((bytes[i] == 0x1b) && (bytes[i + 1] == 0x23) && (bytes[i + 2] == 0x2c) && (bytes[i + 3] == 0x31)
					&& (bytes[i + 5] == 0x0a) && (bytes[i + 6] == 0x0)) {
				matchCount = 1;
				break;
			}
		}

		if (matchCount != 1) {
			throw new StarIOPortException("Failed to parse dip-switch1 condition.");
		}

		byte[] dipSwitch1Options = new byte[1];

		// The frame fixes bytes 0 to 3 and 5 to 6, and the value at byte 4 is the one passed on.
		dipSwitch1Options[0] = bytes[i + searchOffset];

		int endCheckedBlockTimeout = PrinterProtocolUtils.computeAddressOffset(dipSwitch1Options, this.timeoutMillis);

		// A result of 0 keeps the current endCheckedBlockTimeoutMillis.
		if (endCheckedBlockTimeout != 0) {
			this.endCheckedBlockTimeoutMillis = endCheckedBlockTimeout;
		}
	}

	/**
	 * Sends command followed by endMark, then expects the reply to echo command, then the payload,
	 * then endMark. The payload between them is returned. Reads go into 128 bytes, polled every 50
	 * ms until the timeout. A full buffer without a match throws the same message whichever
	 * command was sent.
	 */
	public final byte[] sendAndReadResponse(byte[] command, byte[] endMark) throws StarIOPortException {
		byte[] cmdBuffer = new byte[command.length + endMark.length];

		System.arraycopy(command, 0, cmdBuffer, 0, command.length);
		System.arraycopy(endMark, 0, cmdBuffer, command.length, endMark.length);

		try {
			writePort(cmdBuffer, 0, cmdBuffer.length);
		} catch (StarIOPortException e) {
			throw new StarIOPortException(e.getMessage());
		}

		int timeout = (this.timeoutMillis > 10000) ? this.timeoutMillis : 10000;

		long start = System.currentTimeMillis();

		final int readSize = 128;
		byte[] bytes = new byte[readSize];
		byte[] tmp = null;
		int nowLength = 0;
		int readedSize = 0;

		do
		{
			try {
				readedSize = readPort(bytes, nowLength,readSize - nowLength);
				nowLength += readedSize;

				// No search is made until at least as many bytes have arrived as were sent.
				if (command.length + endMark.length <= nowLength) {
					tmp = new byte[nowLength];
					System.arraycopy(bytes, 0, tmp, 0, nowLength);
					tmp = PrinterProtocolUtils.extractBetweenMarkers(tmp, command, endMark);
				}
				if (tmp == null) {
					try { Thread.sleep(50); } catch(InterruptedException e) {}

					long end = System.currentTimeMillis();

					long diff = end - start;
					if (diff > timeout) {
						throw new TimeoutException("There was no response of the device within the timeout period.");
					}
				}

			}
			catch(TimeoutException e) {
				throw new StarIOPortException(e.getMessage());
			}
			catch(StarIOPortException e) {
				throw new StarIOPortException(e.getMessage());
			}
		}while(tmp == null && nowLength < readSize);

		if(tmp == null){
			throw new StarIOPortException("Failed to parse dip-switch1 condition.");
		}

		return tmp;
	}

	/**
	 * Sets portName from the first bonded device that passes isPrinterAddress, and throws if none
	 * does. The bonded set has no guaranteed order, so with several printers bonded the pick may
	 * vary. connect checks the default adapter before calling this.
	 */
	public final void findPrinterAddress() throws StarIOPortException{
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
		BluetoothDevice[] pairedDeviceArray = pairedDevices.toArray(new BluetoothDevice[pairedDevices.toArray().length]);

		//Search printer
		for (int i = 0; i < pairedDeviceArray.length; i++) {
			String address = pairedDeviceArray[i].getAddress();

			if (isPrinterAddress(address)) {
				portName = ""+address;
				return;
			}
		}

		throw new StarIOPortException("Cannot find bluetooth printer");

	}

	/**
	 * Delegates to queryStatus, which reconnects if needed.
	 */
	@Override
	public StarPrinterStatus retreiveStatus() throws StarIOPortException {
		return queryStatus();
	}

	/**
	 * Waits 100 ms, then does one non-blocking read into a new status. Replies of 8 or more bytes
	 * that include 0x1b are parked in pendingResponse. Replies over 8 bytes are then reduced to a
	 * single status byte when one is found.
	 */
	public final StarPrinterStatus readStatusBytes() throws StarIOPortException {
		StarPrinterStatus status = new StarPrinterStatus();

		try { 
			Thread.sleep(100);
		}
		catch (InterruptedException e) {
		}

		status.rawLength = readPort(status.raw, 0, status.raw.length);
		if (status.rawLength >= 8) {
			for (int i = 0; i < status.rawLength; i++) {
				//Pending received
				if (0x1b == status.raw[i]) {
					// The whole raw array is parked, not a copy trimmed to rawLength, so consumers
					// see the array's full length.
					byte[] pendingBytes = status.raw;
					BluetoothStarPort.pendingResponse = pendingBytes;
					break;
				}
			}
			if (status.rawLength > 8) {
				for (int i = 0; i < status.rawLength; i++) {
					if (0x1b == status.raw[i]) {
						// Together with the loop's own increment, this skips the 8 bytes starting
						// at each 0x1b.
						i += 7;
						continue;
					}
					// The first byte with both 0x02 and 0x10 set becomes the only status byte. For
					// example, 0x16 qualifies. raw is replaced by a new array, so pendingResponse
					// still holds the full reply.
					if (0x12 == (status.raw[i] & 0x12)) {
						byte[] remaining = new byte[] { status.raw[i] };
						status.raw = remaining;
						status.rawLength = 1;
						break;
					}
				}
			}
		}

		return status;
	}
}
