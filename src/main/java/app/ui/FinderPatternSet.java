package app.ui;

/**
 * <p>Holds the three finder patterns of a QR Code.</p>
 *
 */
public final class FinderPatternSet {

  // The 3 finder patterns
  final PatternCandidate bottomLeft, topLeft, topRight;

  /**
   * Order matters: index 0 is bottom-left, 1 top-left, 2 top-right. A shorter array throws.
   */
  public FinderPatternSet(PatternCandidate[] three) {
    bottomLeft = three[0];
    topLeft = three[1];
    topRight = three[2];
  }
}
