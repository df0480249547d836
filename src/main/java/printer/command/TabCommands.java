/*
 * Turns tab-stop positions into one payload entry and appends it between two other entries; null
 * or empty input appends a single entry instead. The setters differ only in how many positions
 * they keep (32, 16 and 32), and resetTabPositions and clearTabs leave the list unchanged.
 */
package printer.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class TabCommands {
  /**
   * Every position is clamped into this range before duplicates are removed.
   */
  private static final int TAB_POSITION_MAX = 255;
  private static final int TAB_POSITION_MIN = 1;

  public static void setTabPositions(List<byte[]> commandBytes, int[] positions) {
    // Returning early means toTabBytes never receives null or an empty array.
    if (positions == null || positions.length == 0) {
      byte[] resetQuery = {};
      commandBytes.add(resetQuery);
      return;
    }

    // The payload is always added between the other two entries.
    byte[] tabBytes = toTabBytes(positions, 32);
    byte[] lengthQuery = {};
    commandBytes.add(lengthQuery);
    commandBytes.add(tabBytes);
    byte[] terminator = {};
    commandBytes.add(terminator);
  }

  public static void resetTabPositions(List<byte[]> commandBytes, int[] positions) {
  }

  public static void setTabPositionsCompact(List<byte[]> commandBytes, int[] positions) {
    if (positions == null || positions.length == 0) {
      byte[] resetQuery = {};
      commandBytes.add(resetQuery);
      return;
    }

    byte[] tabBytes = toTabBytes(positions, 16);
    byte[] lengthQuery = {};
    commandBytes.add(lengthQuery);
    commandBytes.add(tabBytes);
    byte[] terminator = {};
    commandBytes.add(terminator);
  }

  public static void setTabPositionsExtended(List<byte[]> commandBytes, int[] positions) {
    if (positions == null || positions.length == 0) {
      byte[] resetQuery = {};
      commandBytes.add(resetQuery);
      return;
    }

    byte[] tabBytes = toTabBytes(positions, 32);
    byte[] lengthQuery = {};
    commandBytes.add(lengthQuery);
    commandBytes.add(tabBytes);
    byte[] terminator = {};
    commandBytes.add(terminator);
  }

  public static void clearTabs(List<byte[]> commandBytes, int[] positions) {
  }

  /**
   * Positions 300, 5, 0, 5 and 1 clamp to 255, 5, 1, 5 and 1, collapse to the set 1, 5, 255, and
   * come out sorted as bytes 1, 5 and -1. Building the set loses order, which is why the sort
   * follows it.
   */
  public static byte[] toTabBytes(int[] tabPositions, int maxTabCount) {
    List<Integer> values = new ArrayList<>();
    for (int i : tabPositions) {
      if (i < TAB_POSITION_MIN) {
        i = TAB_POSITION_MIN;
      } else if (i > TAB_POSITION_MAX) {
        i = TAB_POSITION_MAX;
      }
      values.add(i);
    }

    // remove duplicate values
    List<Integer> filteredValues = new ArrayList<>(new HashSet<>(values));

    // Sort the list
    Collections.sort(filteredValues);

    // Truncating after the sort keeps the smallest positions, for example the first 16 of 20
    // distinct stops.
    if (filteredValues.size() > maxTabCount) {
      filteredValues = filteredValues.subList(0, maxTabCount);
    }

    byte[] result = new byte[filteredValues.size()];
    for (int i = 0; i < result.length; i++) {
      // byteValue of 255 is -1 in Java, but the bits sent are still 0xFF.
      result[i] = filteredValues.get(i).byteValue();
    }
    return result;
  }
}
