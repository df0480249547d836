/*
 * Appends caller-supplied bytes unchanged; a null array is skipped.
 */
package printer.command;

import java.util.List;

public class RawDataCommands {

  public static void addRawByte(List<byte[]> commandBytes, byte b) {
    byte[] rawBytes = {b};
    commandBytes.add(rawBytes);
  }

  public static void addRawBytes(List<byte[]> commandBytes, byte[] data) {
    if (data == null) return;

    // Stores the caller's array itself, so later edits to it change the queued entry.
    commandBytes.add(data);
  }
}
