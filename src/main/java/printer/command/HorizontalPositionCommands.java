/*
 * Clamps a position to 0 to 1024 and appends it as a low byte then a high byte behind a fixed
 * prefix; setHorizontalMark adds nothing.
 */
package printer.command;

import java.util.List;

public class HorizontalPositionCommands {

  public static void setAbsolutePosition(List<byte[]> commandBytes, int position) {
    if (position < 0) {
      position = 0;
    }
    if (position > 1024) {
      position = 1024;
    }
    // 1000 gives xL 232 and xH 3; the clamp keeps xH at most 4, a value reached only by 1024.
    int xL = position % 256;
    int xH = position / 256;
    byte[] bytes = {0x1B, 0x24, (byte) xL, (byte) xH};
    commandBytes.add(bytes);
  }

  public static void setPositionMode(List<byte[]> commandBytes, int position) {
    if (position < 0) {
      position = 0;
    }
    if (position > 1024) {
      position = 1024;
    }
    int mL = position % 256;
    int mH = position / 256;
    byte[] bytes = {0x1B, 0x1D, 0x41, (byte) mL, (byte) mH};
    commandBytes.add(bytes);
  }

  public static void setHorizontalMark(List<byte[]> commandBytes, int m1) {
  }
}
