package app.ui;

/**
 * <p>A pattern center candidate with its estimated module size and a count.</p>
 *
 */
public final class PatternCandidate extends ImagePoint {
  public final float estimatedModuleSize;
  /**
   * The three-argument constructor sets count to 1, and count stays mutable.
   */
  public int count;

  public PatternCandidate(float posX, float posY, float estimatedModuleSize) {
    this(posX, posY, estimatedModuleSize, 1);
  }

  public PatternCandidate(float posX, float posY, float estimatedModuleSize, int count) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
    this.count = count;
  }
}
