/*
 * setPageLength, setPageWidth and setBlackMarkOffset each add one entry. setSensorSelect adds a
 * command built from a two-way choice, and setMarkerReserved adds nothing.
 */
package printer.command;

import android.util.SparseArray;

import java.util.List;

public class PeripheralCommands {

  public static void setPageLength(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setPageWidth(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setSensorSelect(List<byte[]> commandBytes, int n) {
    byte[] bytes = {0x1B, 0x7A, new SparseArray<Byte>() {
      {
        append(24, (byte) 0x30);
        append(32, (byte) 0x31);
      }
    }.get(n > 24 ? 32 : 24)};
    commandBytes.add(bytes);
  }

  public static void setBlackMarkOffset(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setMarkerReserved(List<byte[]> commandBytes, int t) {

  }
}
