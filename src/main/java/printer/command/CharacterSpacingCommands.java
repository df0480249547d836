/*
 * Each method clamps its spacing value to 0 to 7, derives a second value from it and appends one
 * array carrying both. A null Integer throws when it is unboxed for the range check.
 */
package printer.command;

import java.util.List;

public class CharacterSpacingCommands {

  public static void setCharacterSpacing(List<byte[]> commandBytes, Integer n) {
    int paddedN;
    if (n < 0) {
      n = 0;
    }
    if (n > 7) {
      n = 7;
    }
    // Doubles the clamped value, so an input of 9 becomes 7 and then 14.
    paddedN = n * 2;
    byte[] bytes = {0x1B, 0x20, n.byteValue(), 0x1C, 0x53, 0x00, (byte) paddedN};
    commandBytes.add(bytes);
  }

  public static void setCharacterSpacingAndMode(List<byte[]> commandBytes, Integer n) {
    int paddedN;
    if (n < 0) {
      n = 0;
    }
    if (n > 7) {
      n = 7;
    }
    paddedN = n * 2;
    byte[] bytes = {
        0x1B, 0x20, n.byteValue(), 0x1B, 0x73, 0x00, (byte) paddedN, 0x1B, 0x74, 0x00, (byte) n.intValue()
    };
    commandBytes.add(bytes);
  }

  public static void setCharacterSpacingExtended(List<byte[]> commandBytes, Integer n) {
    int paddedN;
    int halfPadding;
    if (n < 0) {
      n = 0;
    }
    if (n > 7) {
      n = 7;
    }
    // Adds a fixed 4 before halving, so an n of 3 gives paddedN 10 and halfPadding 5; halfPadding
    // is always n plus 2.
    paddedN = n * 2 + 4;
    halfPadding = paddedN / 2;
    byte[] bytes = {
        0x1B, 0x20, n.byteValue(), 0x1B, 0x73, 0x00, (byte) paddedN, 0x1B, 0x74, 0x00, (byte) halfPadding
    };
    commandBytes.add(bytes);
  }
}
