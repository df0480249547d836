/*
 * Only setFeedLines changes the command list, adding one new entry per call; the other four
 * methods leave it unchanged.
 */
package printer.command;

import java.util.List;

public class LineFeedCommands {

    public static void setLineSpacing(List<byte[]> commandBytes, int lineHeight) {

    }

    public static void setCharSpacingReserved(List<byte[]> commandBytes, int n) {

    }

    public static void setFontSizeReserved(List<byte[]> commandBytes, int m) {

    }

    public static void setFontReserved(List<byte[]> commandBytes, int h) {

    }

    public static void setFeedLines(List<byte[]> commandBytes, int n) {
        if (n < 0) {
            n = 0;
        }
        byte[] bytes = {};
        commandBytes.add(bytes);
    }
}
