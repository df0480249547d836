/*
 * Only cutPaper changes the command list, adding one new entry per call; the other two methods
 * leave it as it was.
 */
package printer.command;

import java.util.List;

public class CutCommands {

    public static void setDefaultReserved(List<byte[]> commandBytes) {

    }

    public static void setCutReserved(List<byte[]> commandBytes) {

    }

    public static void cutPaper(List<byte[]> commandBytes) {
        byte[] cutBytes = {};
        commandBytes.add(cutBytes);
    }
}
