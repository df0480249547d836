/*
 * Maps 19 fixed integer keys between 0 and 255 to byte arrays, appended in ascending key order.
 * One lookup takes a raw byte and the other takes a plain int index.
 */
package printer.command;

import android.util.SparseArray;

public class CharacterTable {

  public static final SparseArray<byte[]> characterTable = new SparseArray<byte[]>() {
    {
      append(0, new byte[]{});
      append(1, new byte[]{});
      append(3, new byte[]{});
      append(7, new byte[]{});
      append(15, new byte[]{});
      append(16, new byte[]{});

      append(31, new byte[]{});
      append(49, new byte[]{});
      append(56, new byte[]{});
      append(63, new byte[]{});
      append(121, new byte[]{});
      append(127, new byte[]{});


      append(170, new byte[]{});
      append(238, new byte[]{});
      append(247, new byte[]{});
      append(251, new byte[]{});
      append(253, new byte[]{});
      append(254, new byte[]{});
      append(255, new byte[]{});
    }
  };

  /**
   * A byte of -1 becomes key 255 and -86 becomes 170; any code without a key returns null.
   */
  public static byte[] lookupByte(byte code) {
    // Table keys are unsigned byte values
    return characterTable.get(code & 0xFF);
  }

  /**
   * Uses the index unchanged, so negative or unlisted indexes return null.
   */
  public static byte[] lookupByIndex(int index) {
    return characterTable.get(index);
  }
}
