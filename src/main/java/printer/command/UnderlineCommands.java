/*
 * Builds underline commands whose last byte is chosen by a boolean through a map created per call;
 * setUnderlineNone adds nothing.
 */
package printer.command;

import java.util.HashMap;
import java.util.List;

public class UnderlineCommands {

  /**
   * Adds two three-byte entries in this order; they differ only in their first byte and share the
   * same flag byte.
   */
  public static void setUnderlineBoth(List<byte[]> commandBytes, boolean on) {
    byte[] escBytes = {0x1B, 0x2D, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x30);
        put(true, (byte) 0x32);
      }
    }.get(on)};
    commandBytes.add(escBytes);

    byte[] fsBytes = {0x1C, 0x2D, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x30);
        put(true, (byte) 0x32);
      }
    }.get(on)};
    commandBytes.add(fsBytes);
  }

  /**
   * Adds only the first of the two entries that setUnderlineBoth adds.
   */
  public static void setUnderlineMode(List<byte[]> commandBytes, boolean on) {

    byte[] escBytes = {0x1B, 0x2D, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x30);
        put(true, (byte) 0x32);
      }
    }.get(on)};
    commandBytes.add(escBytes);
  }

  /**
   * Same prefix as setUnderlineMode, but true selects 0x31 instead of 0x32; false gives 0x30 in
   * both.
   */
  public static void setUnderlineThick(List<byte[]> commandBytes, boolean on) {
    byte[] escBytes = {0x1B, 0x2D, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x30);
        put(true, (byte) 0x31);
      }
    }.get(on)};
    commandBytes.add(escBytes);
  }

  public static void setUnderlineNone(List<byte[]> commandBytes, boolean on) {

  }
}
