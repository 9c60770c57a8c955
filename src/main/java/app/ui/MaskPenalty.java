package app.ui;

final class MaskPenalty {

  // Penalize for having 5 or more consecutive cells of the same color:
  // 3 for the fifth cell and 1 for each further cell.

  static int computeRunPenalty(ByteMatrix matrix, boolean row) {
    byte mask = (byte) 0xff;
    // With row true the outer loop walks bits[x], and with false it walks columns. Example: a run
    // of 7 equal cells adds 3 + 1 + 1 = 5.
    int end_x = row ? matrix.height : matrix.width;
    int end_y = row ? matrix.width : matrix.height;
    int x, y;
    int black_m = 0; // penalty
    byte b;

    for (x = 0; x < end_x; ++x) {
        int count = 0;

        for (y = 0; y < end_y; ++y) {
            b = row ? matrix.bits[x][y] : matrix.bits[y][x];
            if (b == mask) {
                count++;
                if (count == 5) {
                    black_m += 3;
                } else if (count > 5) {
                    black_m += 1;
                }
            } else {
                // New sequence
                count = 1;
                mask = b;
            }
        }
    }

    return black_m;
  }

}
