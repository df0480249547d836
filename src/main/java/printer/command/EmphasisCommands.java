/*
 * Builds toggle commands whose boolean argument selects one of two fixed bytes from a small map
 * created on each call; the reserved method adds nothing.
 */
package printer.command;

import java.util.HashMap;
import java.util.List;

public class EmphasisCommands {

  /**
   * Three-byte command in which only the last byte changes with the flag.
   */
  public static void setEmphasis(List<byte[]> commandBytes, boolean emphasis) {
    byte[] bytes = {0x1B, 0x45, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x00);
        put(true, (byte) 0x01);
      }
    }.get(emphasis)};
    commandBytes.add(bytes);
  }

  public static void setDoubleStrike(List<byte[]> commandBytes, boolean doubleStrike) {
    // Two-byte command; here the flag chooses the second byte itself.
    byte[] bytes = {0x1B, new HashMap<Boolean, Byte>() {
      {
        put(false, (byte) 0x46);
        put(true, (byte) 0x45);
      }
    }.get(doubleStrike)};
    commandBytes.add(bytes);
  }

  public static void setEmphasisReserved(List<byte[]> commandBytes, boolean invert) {

  }
}
