/*
 * Flattens a list of byte arrays into one array: totalLength sums the chunk sizes so that
 * concatenate allocates once and copies each chunk in list order.
 */
package printer.command;

import java.util.List;

public class ByteListUtils {

  public static int totalLength(List<byte[]> byteLists) {
    int total = 0;
    for (byte[] byteArray : byteLists) {
      total += byteArray.length;
    }
    return total;
  }

  public static byte[] concatenate(List<byte[]> byteLists) {
    byte[] data = new byte[totalLength(byteLists)];
    int currentPosition = 0;
    for (byte[] byteArray : byteLists) {
      System.arraycopy(byteArray, 0, data, currentPosition, byteArray.length);
      // Chunks of 3 and 4 bytes land at offsets 0 and 3 of a 7-byte result.
      currentPosition += byteArray.length;
    }
    return data;
  }
}
