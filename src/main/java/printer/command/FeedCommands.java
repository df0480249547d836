/*
 * feedLine and feedLines each add one new entry to the command list per call; feedPaperToMark and
 * feedPaperReverse leave the list unchanged.
 */
package printer.command;

import java.util.List;

public class FeedCommands {

  public static void feedLine(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void feedLines(List<byte[]> commandBytes) {
    byte[] bytes = {};
    commandBytes.add(bytes);
  }

  public static void feedPaperToMark(List<byte[]> commandBytes) {
  }

  public static void feedPaperReverse(List<byte[]> commandBytes) {
  }
}
