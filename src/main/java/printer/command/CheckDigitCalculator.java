package printer.command;

public class CheckDigitCalculator {

  public static byte computeCheckDigit(byte[] data, int message_len) {
    int checkDigit = 0;

    if (data.length < message_len) {
      // Fail if we don't have enough data as promised
      throw new IllegalStateException();
    }

    // Weight the digits 3 and 1 alternately, starting with 3 at the last digit
    for (int i = message_len - 1; i >= 0; i--) {
      checkDigit += (((message_len - 1) % 2 + i) % 2 == 0) ? (data[i] - 0x30) * 3 : data[i] - 0x30;
    }

    checkDigit %= 10;

    // Subtract the remainder from 10 unless it is zero
    checkDigit = checkDigit == 0 ? checkDigit : 10 - checkDigit;

    // Convert to an ASCII digit
    checkDigit += 0x30;

    return (byte) checkDigit;
  }
}
