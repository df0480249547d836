package printer.command;

import java.util.List;

public class AbsolutePositionCommands {

  public static void setAbsoluteHorizontal(List<byte[]> commandBytes, int nH) {
    int nL = nH % 256;
    nH = nH / 256;
    byte[] bytes = {0x1D, 0x24, (byte) nL, (byte) nH};
    commandBytes.add(bytes);
  }

  public static void setPositionBarcode(List<byte[]> commandBytes, int mn) {
    int mH = mn % 256;
    int mL = mn / 256;
    byte[] bytes = {0x1B, 0x1D, 0x50, 0x34, (byte) mH, (byte) mL};
    commandBytes.add(bytes);
  }

  public static void setAlignmentReserved(List<byte[]> commandBytes, int n) {

  }

  public static void setMarginReserved(List<byte[]> commandBytes, int nH) {

  }
}
