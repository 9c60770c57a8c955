package app.ui;

/**
 * <p>A class which wraps a 2D array of bytes. The default usage is signed. If you want to use it as a
 * unsigned container, it's up to you to do byteValue &amp; 0xff at each location.</p>
 *
 */
public final class ByteMatrix {

  final byte[][] bits;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    // Storage is row-major, bits[y][x], so the accessors take x first but index y first.
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public final byte get(int x, int y) {
    return bits[y][x];
  }

  public final void set(int x, int y, int value) {
    // Only the low 8 bits are kept, so 255 is stored as -1.
    bits[y][x] = (byte) value;
  }

  public final void setBoolean(int x, int y, boolean value) {
    bits[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public final String toString() {
      
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    int byte_value;
    for (int y = 0; y < height; ++y) {
        for (int x = 0; x < width; ++x) {
            byte_value = bits[y][x];
            
            // Only 0 and 1 print; any other value, such as -1, shows as two spaces. Every cell
            // takes two characters.
            switch (byte_value) {
                case 0:
                    result.append(" 0");
                    break;
                case 1:
                    result.append(" 1");
                    break;
                default:
                    result.append("  ");
                    break;
            }
        }
        result.append('\n');
    }
    return result.toString();
  }
}
