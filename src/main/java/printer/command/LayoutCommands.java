/*
 * Appends character size and layout commands after clamping every argument into a small range and
 * shifting it to start at 0. setLayoutMode adds two entries in order, and setReservedLayout adds
 * none.
 */
package printer.command;

import java.util.List;

public class LayoutCommands {

  public static void setCharacterSize(List<byte[]> commandBytes, int width, int height) {
    int widthByte;
    int heightByte;
    if (width < 1) {
      width = 1;
    }
    if (width > 8) {
      width = 8;
    }
    if (height < 1) {
      height = 1;
    }
    if (height > 8) {
      height = 8;
    }
    widthByte = width - 1;
    heightByte = height - 1;
    // Width goes in the high four bits and height in the low four: width 2 and height 3 become 1
    // and 2, packed as 0x12.
    byte[] bytes = {0x1D, 0x21, (byte) ((widthByte << 4) | (heightByte & 0xFF))};
    commandBytes.add(bytes);
  }

  public static void setPrintPosition(List<byte[]> commandBytes, int xL, int xH) {
    if (xL < 1) {
      xL = 1;
    }
    if (xL > 6) {
      xL = 6;
    }
    if (xH < 1) {
      xH = 1;
    }
    if (xH > 6) {
      xH = 6;
    }
    // Each value is clamped to 1 to 6 and sent zero-based, so 6 is sent as 5.
    byte[] bytes = {0x1B, 0x57, (byte) (xL - 1), 0x1B, 0x68, (byte) (xH - 1)};
    commandBytes.add(bytes);
  }

  public static void setLayoutMode(List<byte[]> commandBytes, int n, int doubleHeight) {
    if (n < 1) {
      n = 1;
    }
    if (n > 2) {
      n = 2;
    }
    if (doubleHeight < 1) {
      doubleHeight = 1;
    }
    if (doubleHeight > 2) {
      doubleHeight = 2;
    }
    byte[] bytes = {0x1B, 0x57, (byte) (n - 1), 0x1B, 0x68, (byte) (doubleHeight - 1)};
    commandBytes.add(bytes);

    // This value is the inverse of the zero-based height: 1 when doubleHeight is 1, and 0 when it
    // is 2.
    byte[] bytes2 = {0x1B, 0x78, (byte) (doubleHeight - 1 == 0 ? 1 : 0)};
    commandBytes.add(bytes2);
  }

  public static void setReservedLayout(List<byte[]> commandBytes, int xH, int xL) {
  }
}
