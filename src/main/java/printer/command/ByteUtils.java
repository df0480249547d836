/*
 * Widens a signed byte to its unsigned value, so (byte) 0xF0 gives 240 rather than -16.
 */
package printer.command;

public class ByteUtils {

  public static int toUnsignedInt(byte b) {
    return (b) & 0xFF;
  }

}
