package app.ui;

/**
 * Both arrays are kept by reference and never copied here.
 */
final class BytePair {
  final byte[] first;
  final byte[] second;

  BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
