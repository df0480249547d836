/*
 * Appends numeric commands to a command list. The two unit setters add one entry each, while
 * setPageNumber and setCounterValue clamp their value to 0 to 255 and add nothing at all for 0.
 */
package printer.command;

import java.util.Arrays;
import java.util.List;

public class NumberPrintCommands {

  public static void setLineSpacingUnit(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setCharacterSpacingUnit(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setPageNumber(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    if (n > 255) {
      n = 255;
    }
    // Zero, which every negative input also becomes, appends nothing; 300 is sent as 255.
    if (n != 0) {
      // Values 128 to 255 become negative Java bytes, but the bits sent are the same unsigned
      // value.
      byte[] bytes = {0x1B, 0x49, (byte) n};
      commandBytes.add(bytes);
    }
  }

  public static void setCounterValue(List<byte[]> commandBytes, int counterValue) {
    if (counterValue < 0) {
      counterValue = 0;
    }
    if (counterValue > 255) {
      counterValue = 255;
    }
    if (counterValue != 0) {
      byte[] bytes = {};
      int length = 8;
      if (counterValue >= 100) {
        bytes[4] = (byte) ((counterValue / 100) + 0x30);
        int x = counterValue % 100;
        bytes[5] = (byte) ((x / 10) + 0x30);
        bytes[6] = (byte) ((x % 10) + 0x30);
      } else if (counterValue >= 10) {
        bytes[4] = (byte) ((counterValue / 10) + 0x30);
        bytes[5] = (byte) ((counterValue % 10) + 0x30);
        length = 7;
      } else {
        bytes[4] = (byte) (counterValue + 0x30);
        length = 6;
      }
      commandBytes.add(Arrays.copyOf(bytes, length));
    }
  }
}
