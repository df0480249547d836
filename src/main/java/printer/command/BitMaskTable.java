/*
 * Holds a fixed map from indexes 0 to 15 to int masks, filled once when the class loads and read
 * through lookupMask.
 */
package printer.command;

import android.util.SparseArray;

public class BitMaskTable {

  public static final SparseArray<Integer> bitMaskTable = new SparseArray<Integer>() {
    {
      append(0, 0b00000000);
      append(1, 0b00000001);
      append(2, 0b00000011);
      append(3, 0b00000111);

      append(4, 0b00001111);
      append(5, 0b00010000);
      append(6, 0b00011111);
      append(7, 0b00110001);

      append(8, 0b00111000);
      append(9, 0b00111111);
      append(10, 0b01111001);
      append(11, 0b01111111);

      append(12, 0b10101010);
      append(13, 0b11101110);
      append(14, 0b11110111);
      append(15, 0b11111011);
    }
  };

  public static int lookupMask(int index) {
    // SparseArray.get returns null for any index outside 0 to 15, and unboxing that null to int
    // throws NullPointerException.
    return bitMaskTable.get(index);
  }
}
