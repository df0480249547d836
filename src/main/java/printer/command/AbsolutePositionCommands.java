/*
 * Appends position commands whose value is sent as a low byte then a high byte; the two reserved
 * methods leave the list unchanged.
 */
package printer.command;

import java.util.List;

public class AbsolutePositionCommands {

  public static void setAbsoluteHorizontal(List<byte[]> commandBytes, int position) {
    // 300 gives nL 44 and nH 1; there is no range check, and the casts keep only the low 8 bits of
    // each part.
    int nL = position % 256;
    int nH = position / 256;
    byte[] bytes = {0x1D, 0x24, (byte) nL, (byte) nH};
    commandBytes.add(bytes);
  }

  public static void setPositionBarcode(List<byte[]> commandBytes, int mn) {
    int mL = mn % 256;
    int mH = mn / 256;
    byte[] bytes = {0x1B, 0x1D, 0x50, 0x34, (byte) mL, (byte) mH};
    commandBytes.add(bytes);
  }

  public static void setAlignmentReserved(List<byte[]> commandBytes, int n) {

  }

  public static void setMarginReserved(List<byte[]> commandBytes, int nH) {

  }
}
