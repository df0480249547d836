/*
 * Builds toggle commands in which the boolean flag picks one of two fixed bytes from a map created
 * per call; setReservedToggle adds nothing.
 */
package printer.command;

import java.util.HashMap;
import java.util.List;

public class ReverseColorCommands {

  public static void setBlackWhiteReverse(List<byte[]> commandBytes, boolean active) {
    // Three bytes, the last being 0x00 or 0x01.
    byte[] bytes = {0x1D, 0x42, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x00);
        put(true, (byte) 0x01);
      }
    }.get(active)};
    commandBytes.add(bytes);
  }

  public static void setUpsideDown(List<byte[]> commandBytes, boolean active) {
    // Two bytes; the flag chooses the second byte itself.
    byte[] bytes = {0x1B, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x35);
        put(true, (byte) 0x34);
      }
    }.get(active)};
    commandBytes.add(bytes);
  }

  public static void setReservedToggle(List<byte[]> commandBytes, boolean active) {

  }
}
