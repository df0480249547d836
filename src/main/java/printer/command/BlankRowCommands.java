/*
 * Each method appends newly created byte arrays to the caller's command list, in call order:
 * feedThreeLines adds three separate entries and every other method adds one.
 */
package printer.command;

import java.util.List;

public class BlankRowCommands {

  public static void feedThreeLines(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
    byte[] bytes2 = {};
    commandBytes.add(bytes2);
    byte[] bytes3 = {};
    commandBytes.add(bytes3);
  }

  public static void addBlankRow(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void addBlankColumn(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void addBlankCell(List<byte[]> commandBytes) {
    byte[] row = {};
    commandBytes.add(row);
  }
}
