package app.usb;

import com.starmicronics.stario.StarPrinterStatus;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common utility methods for printer communication and status parsing.
 */
public class PrinterProtocolUtils {

    /**
     * This is a single shared array, so a write by any caller is seen by every later user.
     */
    public static final byte[] initSequence = new byte[]{
            0x1b, 0x42,             // ESC B
            0x1b, 0x2a, 0x72, 0x42, // ESC * r B
            0x00                    // NUL
    };

    /**
     * Maps a code byte (bit 0x40 ignored) to its numeric code.
     *
     * @param bitCodeByte code byte to map
     * @return mapped code, or 0 when the byte is not known
     */
    public static int decodeBitCode(byte bitCodeByte) {
        // Clearing bit 0x40 makes each pair of codes map alike. 'o' (0x6F) becomes '/' and returns
        // 15, and 0x4F becomes 0x0F and returns 7. Negative bytes keep their sign bits after
        // promotion, so they never match and return 0.
        switch (bitCodeByte & ~0x40) {
            case '/':
                return 15;
            case '-':
                return 14;
            case '+':
                return 13;
            case ')':
                return 12;
            case '\'':
                return 11;
            case '%':
                return 10;
            case '#':
                return 9;
            case '!':
                return 8;
            case 0x0F:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Parses the "l" token of a ';'-separated parameter string.
     * The last "l" token wins. Returns 'def' when the token is empty or its
     * number is above 300000, and -1 when no token is given or its value is
     * not a number.
     *
     * @param parameters ';'-separated parameter string
     * @param def default value for an empty or out-of-range token
     * @return parsed value, 'def', or -1
     */
    public static int parseLimit(String parameters, int def) {
        int value = -1;
        // Every token starting with "l" overwrites the value, so only the last one counts.
        // "a;l500;l" yields def, and "l500;lx" yields -1.
        String[] parts = parameters.split(";");

        for (String part : parts) {
            if (part.startsWith("l")) {
                String tail = part.substring(1);
                if (tail.isEmpty()) {
                    value = def;
                } else if (tail.matches("^[0-9]+$")) {
                    try {
                        // Only digits reach this line, so the value is never negative here. More
                        // than ten digits overflow int and land in the catch, giving -1.
                        value = Integer.parseInt(tail);
                        if (value < 0 || value > 300000) value = def;
                    } catch (NumberFormatException e) {
                        value = -1;
                    }
                } else {
                    value = -1;
                }
            }
        }
        return value;
    }

    /**
     * Adds an offset chosen by the top two bits of the first info byte to the base address:
     *   00 = +20000, 01 = +10000, 10 = +5000, 11 = +0
     *
     * @param infoBytes info bytes; only the first one is used
     * @param codeAddress base address
     * @return base address plus the selected offset
     */
    public static int computeAddressOffset(byte[] infoBytes, int codeAddress) {
        // Masking to 0..255 before the shift keeps leading_bits within 0..3. A negative byte would
        // otherwise shift to a negative value. Example: 0x45 >> 6 = 1, giving base + 10000.
        int first_byte = infoBytes[0] & 0xFF;

        int leading_bits = (first_byte >> 6);

        switch (leading_bits) {
            case 0:
                return codeAddress + 4 * 5000;
            case 1:
                return codeAddress + 2 * 5000;
            case 2:
                return codeAddress + 1 * 5000;
            default:
                return codeAddress + 0 * 5000;
        }
    }

    /**
     * Splits a response string into model name and firmware version at "Ver" if present.
     *
     * @param rawResponse The response string
     * @return HashMap with "ModelName" and "FirmwareVersion" keys
     */
    public static Map<String, String> parseModelAndVersion(String rawResponse) {
        Map<String, String> retval = new HashMap<String, String>();
        String modelStr = "";
        String versionStr = "";

        // The split happens at the first "Ver" only, and the three letters are dropped.
        // "ABCVer2.3" gives model "ABC" and version "2.3". Without "Ver", the version is "".
        if (rawResponse.indexOf("Ver") != -1) {
            int verIndex = rawResponse.indexOf("Ver");
            modelStr = rawResponse.substring(0, verIndex);
            versionStr = rawResponse.substring(verIndex + 3);
        } else {
            modelStr = rawResponse;
        }
        retval.put("ModelName", modelStr);
        retval.put("FirmwareVersion", versionStr);

        return retval;
    }

    /**
     * Reads the first byte of two DIP switch banks into a map keyed "DIPSW11".."DIPSW28".
     *
     * @param bank1 first switch bank
     * @param bank2 second switch bank
     * @return map of switch name to its state
     */
    public static Map<String, Boolean> parseDipSwitches(byte[] bank1, byte[] bank2) {
        Map<String, Boolean> switches = new Hashtable<String, Boolean>();
        for (int bit = 0; bit < 8; bit++) {
            // Bit 0 maps to switch 1, so bank1 bit 0 is "DIPSW11" and bank1 bit 7 is "DIPSW18".
            // Only element 0 of each bank is read.
            switches.put("DIPSW1" + (bit + 1), (bank1[0] & (1 << bit)) != 0);
            switches.put("DIPSW2" + (bit + 1), (bank2[0] & (1 << bit)) != 0);
        }
        return switches;
    }

    public enum ModelInfoKey {
        MODEL_NAME,
        FW_VERSION
    }

    /**
     * Returns the model name prefix.
     */
    public static String getModelPrefix() {
        // This constant prefix is shared by every caller.
        return "SM-";
    }

    /**
     * Parses a model and firmware response into a map.
     * Splits at "Ver" if present; "S7" responses are reported as model "SP700".
     *
     * @param rawResponse The raw response bytes
     * @return Map keyed by the ModelInfoKey names
     */
    public static Map<String, String> parseModelInfo(byte[] rawResponse) {
        String response = "";
        Map<String, String> info = new HashMap();
        String modelStr = "";
        String versionStr = "";

        // Both keys are filled up front, so every return path yields a map holding both, with ""
        // where nothing was parsed.
        info.put(ModelInfoKey.MODEL_NAME.toString(), modelStr);
        info.put(ModelInfoKey.FW_VERSION.toString(), versionStr);

        try {
            response = new String(rawResponse, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            info.put(ModelInfoKey.MODEL_NAME.toString(), modelStr);
            info.put(ModelInfoKey.FW_VERSION.toString(), versionStr);
            return info;
        }

        if (response.indexOf("Ver") != -1) {
            int verIndex = response.indexOf("Ver");
            modelStr = response.substring(0, verIndex);
            versionStr = response.substring(verIndex + 3);

            info.put(ModelInfoKey.MODEL_NAME.toString(), modelStr);
            info.put(ModelInfoKey.FW_VERSION.toString(), versionStr);

        } else {
            if (response.startsWith("S7")) {
                modelStr = "SP700";
                info.put(ModelInfoKey.MODEL_NAME.toString(), modelStr);
                int firmwareStartIndex;
                // A J, T or K at index 2 is skipped together with the character after it.
                // "S7Jx1.0" gives version "1.0", while "S7 1.0" gives " 1.0".
                if ((response.startsWith("J", 2)) || (response.startsWith("T", 2)) || (response.startsWith("K", 2)))
                    firmwareStartIndex = 4;
                else
                    firmwareStartIndex = 2;
                versionStr = response.substring(firmwareStartIndex);
                info.put(ModelInfoKey.FW_VERSION.toString(), versionStr);
            } else {
                modelStr = response;
                info.put(ModelInfoKey.MODEL_NAME.toString(), modelStr);
            }
        }
        return info;
    }

    /**
     * Extracts bytes between two marker sequences within a byte array.
     * Returns the content between the end of startMarker and beginning of endMarker.
     *
     * @param stream     full stream data
     * @param startMarker the byte sequence to identify the start of the segment
     * @param endMarker   the byte sequence to identify the end of the segment
     * @return byte array between the two markers, or null if markers not found
     */
    public static byte[] extractBetweenMarkers(byte[] stream, byte[] startMarker, byte[] endMarker) {
        int startIndex = -1;
        int endIndex = -1;

        byte[] buf1 = new byte[startMarker.length];
        for (int i = 0; i <= stream.length - startMarker.length; i++) {
            System.arraycopy(stream, i, buf1, 0, startMarker.length);
            if (Arrays.equals(buf1, startMarker)) {
                startIndex = i;
                break;
            }
        }

        byte[] buf2 = new byte[endMarker.length];
        // The end marker is searched for only after the start marker ends, so the two never
        // overlap. Adjacent markers give an empty array.
        for (int i = startIndex + startMarker.length; i <= stream.length - endMarker.length; i++) {
            System.arraycopy(stream, i, buf2, 0, endMarker.length);
            if (Arrays.equals(buf2, endMarker)) {
                endIndex = i;
                break;
            }
        }

        // The result is null when either marker is missing.
        if (startIndex < 0 || endIndex < 0) return null;

        byte[] content = new byte[endIndex - startIndex - startMarker.length];
        System.arraycopy(stream, startIndex + startMarker.length, content, 0, content.length);
        return content;
    }

    /**
     * Looks for the sequence 1B 1D 03 (00|01) 00 00 01.
     * Stops with 0 at the first examined byte that cannot start the sequence.
     *
     * @param responseBuffer full response data
     * @return 1 if the sequence is found, 0 otherwise
     */
    public static int detectTerminatedPacket(byte[] responseBuffer) {
        int state = 0;

        for (int i = 0; i < responseBuffer.length; i++) {

            // While idle, only bytes with bit 0 set are examined
            if (state == 0) {
                if ((responseBuffer[i] & 0x01) == 0) {
                    continue;
                }
            }

            // While idle, any byte with bit 0 set other than 0x1B ends the search with 0 at once.
            // Bytes with bit 0 clear are skipped, so leading zero padding before 0x1B is
            // tolerated.
            byte b = responseBuffer[i];

            if (b == 0x1B && state == 0) {
                state = 1;
            } else if (b == 0x1D && 1 == state) {
                state = 2;
            } else if (b == 0x03 && 2 == state) {
                state = 3;
            } else if ((b == 0x00 || b == 0x01) && 3 == state) {
                state = 4;
            } else if (b == 0x00 && 4 == state) {
                state = 5;
            } else if (b == 0x00 && 5 == state) {
                state = 6;
            } else if (b == 0x01 && 6 == state) {
                return 1;
            } else {
                // A mismatch partway through drops back to idle without re-examining the current
                // byte. In 1B 1B 1D 03 00 00 00 01, the second 0x1B resets the state, then 0x1D is
                // seen while idle, has bit 0 set, and returns 0.
                if (state != 0) {
                    state = 0;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Calculates expected packet length: 6 header bytes plus the little-endian
     * length held in bytes 4 and 5.
     *
     * @param responseBuffer received data
     * @param size number of received bytes
     * @return total packet length or -1 if fewer than 6 bytes were received
     */
    public static int computePacketLength(byte[] responseBuffer, int size) {
        if (size >= 6) {
            // Byte 5 is the high byte. Byte 4 = 0x10 and byte 5 = 0x01 give 256 + 16 = 272, so the
            // method returns 278.
            int length = (responseBuffer[5] & 0xFF) * 256 + (responseBuffer[4] & 0xFF);

            return 6 + length;
        }
        return -1;
    }

    /**
     * Computes the total length of a raster graphics packet from its header.
     *
     * @param responseBuffer The array containing stream response data.
     * @param size number of received bytes
     * @return int The total packet length, 11 for an 11-byte packet,
     *         or -1 if the length is insufficient to contain the graphics descriptor
     */
    public static int computeRasterLength(byte[] responseBuffer, int size) {

        // An 11-byte response is taken as complete as it stands. Sizes 12 and 13 still report -1,
        // because the descriptor runs through byte 13.
        if (size == 11) {
            return 11;
        }
        if (size < 14) {
            return -1;
        }

        // Byte 9 is read without masking, so values from 0x80 up give a negative m.
        int m = responseBuffer[9];
        int xl = responseBuffer[10] & 0xFF;
        int xh = responseBuffer[11] & 0xFF;

        int widthBytes = ((xl + xh * 256 + 7) / 8);

        int yl = responseBuffer[12] & 0xFF;
        int yh = responseBuffer[13] & 0xFF;

        // Example: width 576 dots gives (576+7)/8 = 72 bytes. With a height of 100 lines, that is
        // 7200 bytes per page.
        int bytesPerPage = widthBytes * (yl + yh * 256);
        // Each of the m pages carries one extra byte. With m = 1 and 7200 bytes per page this is
        // 7201, and the method returns 14 + 2 + 7201 = 7217.
        int totalDataBytes = m * (1 + bytesPerPage);

        return 14 + 2 + totalDataBytes;
    }

    /**
     * Returns the frame start byte sequence.
     *
     * @return byte array for 0x1B 0x1D
     */
    public static byte[] getFrameStartBytes() {
        // A new array is built on each call, so callers may modify the result.
        return new byte[]{(byte) 0x1B, (byte) 0x1D};
    }

    /**
     * Returns the byte sequence used to request the printer status.
     *
     * @return byte array 0x10 0x04 0x04
     */
    public static byte[] getStatusRequestCommand() {
        return new byte[]{0x10, 0x04, 0x04};
    }

    /*
     -----------------------------------------------------------------------------------
      Common Packet Parsing Helpers
     -----------------------------------------------------------------------------------
     */

    /**
     * Computes packet length: 9 header bytes plus the little-endian length held in bytes 7 and 8.
     * Returns -1 if fewer than 9 bytes were received.
     */
    public static int computeLengthFromHeader(byte[] buf, int size) {
        if (size < 9) {
            return -1;
        }
            int low  = buf[7] & 0xFF;
            int high = buf[8] & 0xFF;
            // Byte 8 is the high byte. Low 0x05 and high 0x00 give 9 + 5 = 14.
            return 9 + (low + (high * 256));
    }

    /**
     * Checks if buffer starts with 0x1B 0x1D 0x42 0x32
     */
    public static boolean isHeaderB2(byte[] temp, int size) {
        // The size check comes first, so bytes beyond what was received are never compared.
        if (size < 4) { return false; }
        return (temp[0] == (byte) 0x1B &&
                temp[1] == (byte) 0x1D &&
                temp[2] == (byte) 0x42 &&
                temp[3] == (byte) 0x32);
    }

    /**
     * Checks if buffer starts with 0x1B 0x1D 0x29 0x4C 0x03 0x00 0x32
     */
    public static boolean isHeader50(byte[] temp, int size) {
        if (size < 7) { return false; }
        return (temp[0] == (byte) 0x1B &&
                temp[1] == (byte) 0x1D &&
                temp[2] == (byte) 0x29 &&
                temp[3] == (byte) 0x4C &&
                temp[4] == (byte) 0x03 &&
                temp[5] == (byte) 0x00 &&
                temp[6] == (byte) 0x32);
    }

    /**
     * Checks if buffer starts with 0x1B 0x1D 0x29 0x4C 0x03 0x00 0x33
     */
    public static boolean isHeader51(byte[] temp, int size) {
        if (size < 7) { return false; }
        return (temp[0] == (byte) 0x1B &&
                temp[1] == (byte) 0x1D &&
                temp[2] == (byte) 0x29 &&
                temp[3] == (byte) 0x4C &&
                temp[4] == (byte) 0x03 &&
                temp[5] == (byte) 0x00 &&
                temp[6] == (byte) 0x33);
    }

    /**
     * Fills the status flags from the raw status bytes 2 to 8 and,
     * when present, byte 11.
     */
    public static void parseFullStatus(StarPrinterStatus printerStatus) {
        // bytes 2-5
        printerStatus.coverOpen = (printerStatus.raw[2] & 0x20) != 0;
        printerStatus.offline = (printerStatus.raw[2] & 0x08) != 0;
        printerStatus.compulsionSwitch = (printerStatus.raw[2] & 0x04) != 0;
        printerStatus.overTemp = (printerStatus.raw[3] & 0x40) != 0;
        printerStatus.unrecoverableError = (printerStatus.raw[3] & 0x20) != 0;
        printerStatus.cutterError = (printerStatus.raw[3] & 0x08) != 0;
        printerStatus.mechError = (printerStatus.raw[3] & 0x04) != 0;
        // This flag and mechError test the same bit, so they always agree. The same holds for each
        // later pair that uses one mask.
        printerStatus.headThermistorError = (printerStatus.raw[3] & 0x04) != 0;
        printerStatus.receiveBufferOverflow = (printerStatus.raw[4] & 0x40) != 0;
        printerStatus.pageModeCmdError = (printerStatus.raw[4] & 0x20) != 0;
        printerStatus.paperDetectionError = (printerStatus.raw[4] & 0x08) != 0;
        printerStatus.blackMarkError = (printerStatus.raw[4] & 0x08) != 0;
        printerStatus.jamError = (printerStatus.raw[4] & 0x04) != 0;
        printerStatus.presenterPaperJamError = (printerStatus.raw[4] & 0x04) != 0;
        printerStatus.headUpError = (printerStatus.raw[4] & 0x02) != 0;
        printerStatus.voltageError = (printerStatus.raw[4] & 0x02) != 0;
        printerStatus.receiptBlackMarkDetection = (printerStatus.raw[5] & 0x20) != 0;
        printerStatus.receiptPaperEmpty = (printerStatus.raw[5] & 0x08) != 0;
        printerStatus.receiptPaperNearEmptyInner = (printerStatus.raw[5] & 0x04) != 0;
        printerStatus.receiptPaperNearEmptyOuter = (printerStatus.raw[5] & 0x02) != 0;

        // byte 6
        printerStatus.paperPresent = (printerStatus.raw[6] & 0x02) != 0;
        // These three flags simply copy paperPresent.
        printerStatus.presenterPaperPresent = (printerStatus.paperPresent);
        printerStatus.peelerPaperPresent = (printerStatus.paperPresent);
        printerStatus.stackerFull = (printerStatus.paperPresent);
        // slipTOF uses the same bit as paperPresent, inverted, so the two are always opposite.
        printerStatus.slipTOF = !((printerStatus.raw[6] & 0x02) == 0x02);
        printerStatus.slipCOF = !((printerStatus.raw[6] & 0x04) == 0x04);
        printerStatus.slipBOF = !((printerStatus.raw[6] & 0x08) == 0x08);
        // While bit 0x40 is clear, the slip counts as present whatever bit 0x20 is. Because the
        // branches cover all four combinations, one always runs.
        if ((((printerStatus.raw[6] & 0x40) == 0x00) && ((printerStatus.raw[6] & 0x20) == 0x00)) ||
                (((printerStatus.raw[6] & 0x40) == 0x00) && ((printerStatus.raw[6] & 0x20) == 0x20))) {
            printerStatus.slipPaperPresent = true;
            printerStatus.validationPaperPresent = false;
        } else if (((printerStatus.raw[6] & 0x40) == 0x40) && ((printerStatus.raw[6] & 0x20) == 0x00)) {
            printerStatus.slipPaperPresent = false;
            printerStatus.validationPaperPresent = true;
        } else if (((printerStatus.raw[6] & 0x40) == 0x40) && ((printerStatus.raw[6] & 0x20) == 0x20)) {
            printerStatus.slipPaperPresent = false;
            printerStatus.validationPaperPresent = false;
        }

        // bytes 7-8
        printerStatus.etbAvailable = (printerStatus.rawLength >= 9);
        // Bits 0x02, 0x04, 0x08, 0x20 and 0x40 are packed into bits 0 to 4. raw[7] = 0x42 gives 1
        // | 16 = 17, within 0..31.
        printerStatus.etbCounter = ((printerStatus.raw[7] & 0x02) >> 1) |
                (((printerStatus.raw[7] & 0x40) >> 2) |
                        ((printerStatus.raw[7] & 0x20) >> 2) |
                        ((printerStatus.raw[7] & 0x08) >> 1) |
                        ((printerStatus.raw[7] & 0x04) >> 1));
        // Bits 0x02, 0x04 and 0x08 become bits 0 to 2, within 0..7.
        printerStatus.presenterState = ((printerStatus.raw[8] & 0x02) >> 1) |
                (((printerStatus.raw[8] & 0x08) >> 1) |
                        ((printerStatus.raw[8] & 0x04) >> 1));

        // byte 11
        if (printerStatus.rawLength >= 12) {
            // Bits 1 to 3 of byte 11 give 0..7.
            printerStatus.connectedInterface = (printerStatus.raw[11] & 0xE) >> 1;
        } else {
            printerStatus.connectedInterface = 0;
        }
    }

    /**
     * Clears every flag first, so only the bits tested below can come out true. Reads raw[0] and
     * raw[2], and leaves rawLength as it was.
     */
    public static void parseBasicStatus(StarPrinterStatus printerStatus) {
        printerStatus.paperDetectionError = false;
        printerStatus.blackMarkError = false;
        printerStatus.compulsionSwitch = false;
        printerStatus.coverOpen = false;
        printerStatus.cutterError = false;
        printerStatus.etbAvailable = false;
        printerStatus.etbCounter = 0;
        printerStatus.headThermistorError = false;
        printerStatus.headUpError = false;
        printerStatus.mechError = false;
        printerStatus.offline = false;
        printerStatus.overTemp = false;
        printerStatus.pageModeCmdError = false;
        printerStatus.peelerPaperPresent = false;
        printerStatus.jamError = false;
        printerStatus.presenterPaperJamError = false;
        printerStatus.paperPresent = false;
        printerStatus.presenterPaperPresent = false;
        printerStatus.presenterState = 0;
        printerStatus.receiptBlackMarkDetection = false;
        printerStatus.receiptPaperEmpty = false;
        printerStatus.receiptPaperNearEmptyInner = false;
        printerStatus.receiptPaperNearEmptyOuter = false;
        printerStatus.receiveBufferOverflow = false;
        printerStatus.slipBOF = false;
        printerStatus.slipCOF = false;
        printerStatus.slipTOF = false;
        printerStatus.slipPaperPresent = false;
        printerStatus.stackerFull = false;
        printerStatus.unrecoverableError = false;
        printerStatus.validationPaperPresent = false;
        printerStatus.voltageError = false;
        printerStatus.connectedInterface = 0;

        if ((printerStatus.raw[0] & 0x08) == 0x08) {
            printerStatus.offline = true;
        }
        if ((printerStatus.raw[0] & 0x04) == 0x04) {
            printerStatus.compulsionSwitch = true;
        }
        if ((printerStatus.raw[0] & 0x20) == 0x20) {
            printerStatus.coverOpen = true;
        }
        // Both bits 0x04 and 0x08 must be set. Either one alone leaves receiptPaperEmpty false.
        if ((printerStatus.raw[2] & 0x0C) == 0x0C) {
            printerStatus.receiptPaperEmpty = true;
        }
    }

    /**
     * Fixes rawLength to 1 and reads only raw[0], after clearing every flag.
     */
    public static void parseCompactStatus(StarPrinterStatus printerStatus) {
        printerStatus.rawLength = 1;
        printerStatus.paperDetectionError = false;
        printerStatus.blackMarkError = false;
        printerStatus.compulsionSwitch = false;
        printerStatus.coverOpen = false;
        printerStatus.cutterError = false;
        printerStatus.etbAvailable = false;
        printerStatus.etbCounter = 0;
        printerStatus.headThermistorError = false;
        printerStatus.headUpError = false;
        printerStatus.mechError = false;
        printerStatus.offline = false;
        printerStatus.overTemp = false;
        printerStatus.pageModeCmdError = false;
        printerStatus.peelerPaperPresent = false;
        printerStatus.jamError = false;
        printerStatus.presenterPaperJamError = false;
        printerStatus.paperPresent = false;
        printerStatus.presenterPaperPresent = false;
        printerStatus.presenterState = 0;
        printerStatus.receiptBlackMarkDetection = false;
        printerStatus.receiptPaperEmpty = false;
        printerStatus.receiptPaperNearEmptyInner = false;
        printerStatus.receiptPaperNearEmptyOuter = false;
        printerStatus.receiveBufferOverflow = false;
        printerStatus.slipBOF = false;
        printerStatus.slipCOF = false;
        printerStatus.slipTOF = false;
        printerStatus.slipPaperPresent = false;
        printerStatus.stackerFull = false;
        printerStatus.unrecoverableError = false;
        printerStatus.validationPaperPresent = false;
        printerStatus.voltageError = false;
        printerStatus.connectedInterface = 0;

        // Bits 0x01 and 0x02 each also set offline, so either condition reports the printer
        // offline.
        if ((printerStatus.raw[0] & 0x01) == 0x01) {
            printerStatus.offline = true;
            printerStatus.receiptPaperEmpty = true;
        }
        if ((printerStatus.raw[0] & 0x04) == 0x04) {
            printerStatus.receiptBlackMarkDetection = true;
        }
        if ((printerStatus.raw[0] & 0x02) == 0x02) {
            printerStatus.offline = true;
            printerStatus.coverOpen = true;
        }
    }

    /**
     * Reads only raw[0], interpreted according to the event name. An unknown name leaves every
     * flag cleared.
     */
    public static void parseStatusByEvent(StarPrinterStatus printerStatus, String eventName) {
        printerStatus.rawLength = 1;
        printerStatus.paperDetectionError = false;
        printerStatus.blackMarkError = false;
        printerStatus.compulsionSwitch = false;
        printerStatus.coverOpen = false;
        printerStatus.cutterError = false;
        printerStatus.etbAvailable = false;
        printerStatus.etbCounter = 0;
        printerStatus.headThermistorError = false;
        printerStatus.headUpError = false;
        printerStatus.mechError = false;
        printerStatus.offline = false;
        printerStatus.overTemp = false;
        printerStatus.pageModeCmdError = false;
        printerStatus.peelerPaperPresent = false;
        printerStatus.jamError = false;
        printerStatus.presenterPaperJamError = false;
        printerStatus.paperPresent = false;
        printerStatus.presenterPaperPresent = false;
        printerStatus.presenterState = 0;
        printerStatus.receiptBlackMarkDetection = false;
        printerStatus.receiptPaperEmpty = false;
        printerStatus.receiptPaperNearEmptyInner = false;
        printerStatus.receiptPaperNearEmptyOuter = false;
        printerStatus.receiveBufferOverflow = false;
        printerStatus.slipBOF = false;
        printerStatus.slipCOF = false;
        printerStatus.slipTOF = false;
        printerStatus.slipPaperPresent = false;
        printerStatus.stackerFull = false;
        printerStatus.unrecoverableError = false;
        printerStatus.validationPaperPresent = false;
        printerStatus.voltageError = false;
        printerStatus.connectedInterface = 0;

        if (true == eventName.equals("PaperEmpty")) {
            // Both bits 0x20 and 0x40 must be set.
            if ((printerStatus.raw[0] & 0x60) == 0x60) {
                printerStatus.offline = true;
                printerStatus.receiptPaperEmpty = true;
            }
        } else if (true == eventName.equals("CoverOpen")) {
            if ((printerStatus.raw[0] & 0x04) == 0x04) {
                printerStatus.offline = true;
                printerStatus.coverOpen = true;
            }
        } else if (true == eventName.equals("Online/CashDrawer")) {
            if ((printerStatus.raw[0] & 0x08) == 0x08) {
                printerStatus.offline = true;
            }
            if ((printerStatus.raw[0] & 0x04) == 0x04) {
                printerStatus.compulsionSwitch = true;
            }
        }
    }

    /**
     * Get local network addresses
     * @return - array of site-local addresses from all local netdevices
     */
    public static InetAddress[] getLocalAddresses() {

        List<InetAddress> addrList = new ArrayList<InetAddress>();

        try {
            Enumeration<NetworkInterface> nwiEnum = NetworkInterface.getNetworkInterfaces();
            while (nwiEnum.hasMoreElements()) {
                NetworkInterface nwi = nwiEnum.nextElement();
                Iterator it = nwi.getInterfaceAddresses().iterator();
                while (it.hasNext()) {
                    InterfaceAddress ia = (InterfaceAddress) it.next();
                    // Only site-local addresses are kept, as defined by InetAddress, such as the
                    // IPv4 ranges 10/8, 172.16/12 and 192.168/16. The result is an empty array
                    // when none are found.
                    if (ia.getAddress().isSiteLocalAddress()) {
                        addrList.add(ia.getAddress());
                    }
                }
            }
        } catch (SocketException e) {
            // ignored; the addresses collected so far are returned
        }

        return addrList.toArray(new InetAddress[]{});
    }

    /**
     * Identify if a given string matches the pattern of a MAC address.
     *
     * @param maybeMac Test string to be checked.
     * @return true if string corresponds to the pattern, false otherwise
     */
    public static boolean isMacAddress(String maybeMac) {
        // The separator is optional per group, so mixed forms such as "AA:BB-CCDDEEFF" also pass.
        // The anchors make find() match the whole string.
        String pattern = "^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(maybeMac);
        return m.find();
    }
}
