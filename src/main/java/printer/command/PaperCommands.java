/*
 * resetPaper, setLineSpacingReset and resetAlignment each add one new entry per call. setAlignment
 * adds one only for a nonzero value clamped to 0 to 127, and the two reserved methods leave the
 * list unchanged.
 */
package printer.command;

import java.util.List;

public class PaperCommands {

  public static void resetPaper(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setLineSpacingReset(List<byte[]> commandBytes, int n) {
    if (n < 0) {
      n = 0;
    }

    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void resetAlignment(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void setAlignment(List<byte[]> commandBytes, int alignment) {
    if (alignment < 0) {
      alignment = 0;
    }
    if (alignment > 127) {
      alignment = 127;
    }

    // 0 and every negative input add nothing; 200 is sent as 127, which still fits a signed byte.
    if (alignment != 0) {
      byte[] bytes = {0x1B, 0x61, (byte) alignment};
      commandBytes.add(bytes);
    }
  }

  public static void setRotationReserved(List<byte[]> commandBytes) {

  }

  public static void setLeftMarginReserved(List<byte[]> commandBytes, int nB) {

  }
}
