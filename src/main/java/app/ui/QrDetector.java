package app.ui;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * <p>Encapsulates logic that can detect a QR Code in an image, even if the QR Code
 * is rotated or skewed, or partially obscured.</p>
 *
 */
public final class QrDetector {

  public final BitGrid image;
  public PointFoundCallback resultPointCallback;

  public QrDetector(BitGrid image) {
    this.image = image;
  }

  /**
   * <p>Detects a QR Code from the three finder patterns found in the image.</p>
   *
   * @param info the three finder patterns
   * @return {@link DetectionResult} encapsulating results of detecting a QR Code
   * @throws NotFoundException if QR Code cannot be found
   * @throws FormatException if the version cannot be determined
   */
  public final DetectionResult detect(FinderPatternSet info) throws NotFoundException, FormatException {
    // Answer the 3 finder patterns
    ImagePoint topLeft = info.topLeft;
    ImagePoint bottomLeft = info.bottomLeft;
    ImagePoint topRight = info.topRight;
    
    // Module size is the mean over the two arms from the top-left pattern. Below one pixel per
    // module the grid cannot be sampled, so detection gives up.
    float moduleSize = (calculateModuleSizeOneWay(topLeft, bottomLeft) + calculateModuleSizeOneWay(topLeft, topRight)) / 2.0f;
    
    if (moduleSize < 1.0f) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    int dimension;
    // Finder centers lie 3.5 modules in from each edge, so center distances span the width less 7
    // modules, hence the +7 below. Adding 0.5 rounds to nearest. Example: 210 pixels at 10 per
    // module gives 21, plus 7 is 28.
    dimension = (int) (ImagePoint.distance(topLeft, bottomLeft) / moduleSize + 0.5f);
    int dimension2 = (int) (ImagePoint.distance(topLeft, topRight) / moduleSize + 0.5f);
    dimension = (dimension + dimension2) / 2 + 7;
    // Valid sizes are 4k+1 (21, 25, ...). A size one off is moved to the nearest valid one, so 28
    // becomes 29. A size of 3 mod 4 lies equally far from both neighbours and is rejected.
    switch (dimension & 0x03) { // mod 4
      case 0:
        dimension++;
        break;
        // 1? do nothing
      case 2:
        dimension--;
        break;
      case 3:
        throw NotFoundException.getNotFoundInstance();
    }
    
    SymbolVersion provisionalVersion = SymbolVersion.forDimension(dimension);
    // The version is taken from the corrected dimension, so this is a whole number of modules.
    final int modulesBetweenFPCenters = provisionalVersion.getDimension() - 7;
    
    ImagePoint alignmentPattern = null;
    // Anything above version 1 has an alignment pattern
    if (provisionalVersion.alignmentCenters.length > 0) {
      // Guess where a "bottom right" finder pattern would have been
      float bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
      float bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
      
      // Estimate that alignment pattern is closer by 3 modules
      // from "bottom right" to known top left location
      float correctionToTopLeft = 1.0f - 3.0f / (float) modulesBetweenFPCenters;
      int estAlignmentX = (int) (topLeft.x + correctionToTopLeft * (bottomRightX - topLeft.x));
      int estAlignmentY = (int) (topLeft.y + correctionToTopLeft * (bottomRightY - topLeft.y));
      
      // Kind of arbitrary -- expand search radius before giving up
      search:
      for (int i = 4; i <= 16; i <<= 1) {
        try {
          // Look for an alignment pattern (3 modules in size) around where it should be
          int allowance = (int) (i * moduleSize);
          int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
          int alignmentAreaRightX = Math.min(image.width - 1, estAlignmentX + allowance);
          // After clipping to the image, a window under 3 modules across cannot hold the pattern.
          if (alignmentAreaRightX - alignmentAreaLeftX < moduleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
          }

          int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
          int alignmentAreaBottomY = Math.min(image.height - 1, estAlignmentY + allowance);
          if (alignmentAreaBottomY - alignmentAreaTopY < moduleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
          }

          AlignmentPatternFinder alignmentFinder =
              new AlignmentPatternFinder(
                  image,
                  alignmentAreaLeftX,
                  alignmentAreaTopY,
                  alignmentAreaRightX - alignmentAreaLeftX,
                  alignmentAreaBottomY - alignmentAreaTopY,
                  moduleSize,
                  resultPointCallback);
          int startX = alignmentFinder.startX;
          int height = alignmentFinder.height;
          int maxJ = startX + alignmentFinder.width;
          int middleI = alignmentFinder.startY + (height >> 1);
          // Lengths of the black, white and black runs in the current row
          int[] stateCount = new int[3];
          // Search rows from the middle outward, alternating below and above
          for (int iGen = 0; iGen < height; iGen++) {
            // iGen 0, 1, 2, 3, 4 gives row offsets 0, -1, +1, -2, +2.
            int y = middleI + ((iGen & 1) == 0 ? (iGen + 1) >> 1 : -((iGen + 1) >> 1));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x = startX;
            // Skip the white pixels at the start of the row
            while (x < maxJ && !alignmentFinder.image.get(x, y)) {
              x++;
            }
            int currentState = 0;
            for (; x < maxJ; x++) {
              if (alignmentFinder.image.get(x, y)) {
                if (currentState == 1) {
                  stateCount[1]++;
                } else if (currentState == 2) {
                  if (alignmentFinder.matchesRatio(stateCount)) {
                    ImagePoint confirmed = alignmentFinder.checkCandidate(stateCount, y, x);
                    if (confirmed != null) {
                      alignmentPattern = confirmed;
                      break search;
                    }
                  }
                  // The trailing white run becomes the leading one, and this black pixel starts a
                  // new center run.
                  stateCount[0] = stateCount[2];
                  stateCount[1] = 1;
                  stateCount[2] = 0;
                  currentState = 1;
                } else {
                  stateCount[++currentState]++;
                }
              } else {
                if (currentState == 1) {
                  currentState++;
                }
                stateCount[currentState]++;
              }
            }
            // A pattern that ends at the right edge of the window is checked once the row is done.
            if (alignmentFinder.matchesRatio(stateCount)) {
              ImagePoint confirmed = alignmentFinder.checkCandidate(stateCount, y, maxJ);
              if (confirmed != null) {
                alignmentPattern = confirmed;
                break search;
              }
            }
          }
          // Nothing confirmed; fall back to the first candidate that was seen
          if (alignmentFinder.candidates.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
          }
          alignmentPattern = (AlignmentMark) alignmentFinder.candidates.get(0);
          // Only the radius loop ends here, so a fallback candidate is taken without widening the
          // search.
          break;
        } catch (NotFoundException re) {
          // try next round
        }
      }
      // If we didn't find alignment pattern... well try anyway without it
    }
    
    // Far finder centers sit 3.5 modules from the far edge. Example: dimension 29 puts them at
    // 25.5.
    float dimMinusThree = (float) dimension - 3.5f;
    float bottomRightX;
    float bottomRightY;
    float sourceBottomRightX;
    float sourceBottomRightY;
    if (alignmentPattern != null) {
      bottomRightX = alignmentPattern.x;
      bottomRightY = alignmentPattern.y;
      // The alignment center lies 3 modules further in than a bottom-right finder center would.
      sourceBottomRightX = dimMinusThree - 3.0f;
      sourceBottomRightY = sourceBottomRightX;
    } else {
      // No alignment pattern, so make up the bottom right point
      bottomRightX = (topRight.x - topLeft.x) + bottomLeft.x;
      bottomRightY = (topRight.y - topLeft.y) + bottomLeft.y;
      sourceBottomRightX = dimMinusThree;
      sourceBottomRightY = dimMinusThree;
    }
    
    PerspectiveMap transform =
        PerspectiveMap.quadToQuad(3.5f, 3.5f,
                                   dimMinusThree, 3.5f,
                                   sourceBottomRightX, sourceBottomRightY,
                                   3.5f, dimMinusThree,
                                   topLeft.x, topLeft.y,
                                   topRight.x, topRight.y,
                                   bottomRightX, bottomRightY,
                                   bottomLeft.x, bottomLeft.y);

    BitGrid bits_img = GridResampler.getInstance().sample(image, dimension, dimension, transform);
    ImagePoint[] points;
    // Points are always bottom-left, top-left, top-right, with the alignment pattern fourth only
    // when one was found.
    if (alignmentPattern == null) {
        points = new ImagePoint[]{bottomLeft, topLeft, topRight};
    }
    else {
        points = new ImagePoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
    }
    
    return new DetectionResult(bits_img, points);
  }
  
  /**
   * If both directions give NaN, the result is NaN.
   */
  private  float calculateModuleSizeOneWay(ImagePoint pattern, ImagePoint otherPattern) {
    float moduleSizeEst1 = sizeOfBlackWhiteBlackRunBothWays((int) pattern.x, (int) pattern.y, (int) otherPattern.x, (int) otherPattern.y);
    float moduleSizeEst2 = sizeOfBlackWhiteBlackRunBothWays((int) otherPattern.x, (int) otherPattern.y, (int) pattern.x, (int) pattern.y);
    
    // Each estimate spans one finder pattern of 7 modules, so a single estimate is divided by 7.
    if (Float.isNaN(moduleSizeEst1))
        return moduleSizeEst2 / 7.0f;
    
    if (Float.isNaN(moduleSizeEst2))
        return moduleSizeEst1 / 7.0f;
    
    // Average them, and divide by 7 since we've counted the width of 3 black modules,
    // and 1 white and 1 black module on either side. Ergo, divide sum by 14.
    
    return (moduleSizeEst1 + moduleSizeEst2) / 14.0f;
  }

  /**
   * Measures the black-white-black run from (fromX, fromY) toward (toX, toY) and also
   * in the opposite direction, clipped to the image.
   */
  private  float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {
    float result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);

    // Now count the other way -- don't run off the image
    float scale;
    // The target is mirrored through the start point and pulled back along the same line when it
    // leaves the image. Example: from x 10 toward x 50 mirrors to -30, scale 10/40 = 0.25, clipped
    // to 0.
    int otherToX = fromX - (toX - fromX);
    if (otherToX < 0) {
      scale = (float) fromX / (fromX - otherToX);
      otherToX = 0;
    } else if (otherToX >= image.width) {
      scale = (float) (image.width - 1 - fromX) / (otherToX - fromX);
      otherToX = image.width - 1;
    } else {
      scale = 1.0f;
    }
    int otherToY = (int) (fromY - scale * (toY - fromY));

    // clippedToY stays 0 when the mirrored y falls above the image.
    int clippedToY = 0;
    if (otherToY < 0) {
      scale = (float) fromY / (fromY - otherToY);
    } else if (otherToY >= image.height) {
      scale = (float) (image.height - 1 - fromY) / (otherToY - fromY);
      clippedToY = image.height - 1;
    } else {
      clippedToY = otherToY;
      scale = 1.0f;
    }
    // The y scale is reapplied to x so the clipped endpoint stays on the line.
    otherToX = (int) (scale * (otherToX - fromX) + fromX);

    // Middle pixel is double-counted this way; subtract 1
    return sizeOfBlackWhiteBlackRun(fromX, fromY, otherToX, clippedToY) + result - 1.0f;
  }

  /**
   * Measures the length of a black-white-black run of pixels on the line from
   * (fromX, fromY) toward (toX, toY).
   * @param fromX x coordinate of the start point
   * @param fromY y coordinate of the start point
   * @param toX x coordinate of the end point
   * @param toY y coordinate of the end point
   * @return the length of the run, or NaN if the run was not found
   */
  private  float sizeOfBlackWhiteBlackRun(
        int fromX, int fromY,
        int toX, int toY) {
    
    int xstart = fromX, ystart = fromY,
            xend = toX, yend = toY;
        
    // In Bresenham stepping x must be the axis that moves every pixel, so steep lines swap x and
    // y. realX and realY undo the swap for image lookups.
    boolean steep = Math.abs(yend - ystart) > Math.abs(xend - xstart);

    if (steep) {
        int aux = xstart;
        xstart = ystart;
        ystart = aux;

        aux = xend;
        xend = yend;
        yend = aux;
    }
    
    int dx = Math.abs(xend - xstart);
    int dy = Math.abs(yend - ystart);
    // error starts at -dx/2 so y steps near the midpoint of each span.
    int error = -dx >> 1;
    int ystep = ystart < yend ? 1 : -1;
    int xstep = xstart < xend ? 1 : -1;
    int state = 0; // number of color changes seen so far
    int xLimit = xend + xstep;
    
    for (int x = xstart, y = ystart; x != xLimit; x += xstep) {
        int realX = steep ? y : x;
        int realY = steep ? x : y;
        // States 0 and 2 wait for a white pixel, state 1 waits for a black one;
        // the third change ends the run
        if (state == 1 == image.get(realX, realY)) {
            if (state == 2) {
                int diffX = x - xstart;
                int diffY = y - ystart;
                // The distance is measured in swapped space, which is the same because both
                // coordinates swap.
                return (float) Math.sqrt(diffX * diffX + diffY * diffY);
            }
            state++;
        }
        
        error += dy;
        if (error > 0) {
            // y is never stepped past the end row, so the walk ends early instead.
            if (y == yend) {
                break;
            }
            y += ystep;
            error -= dx;
        }
    }

    // Found black-white-black up to the end point; the run includes the end pixel
    if (state == 2) {
        int diffX = xend + xstep - xstart;
        int diffY = yend - ystart;
        return (float) Math.sqrt((diffX * diffX + diffY * diffY));
    }
    
    // else we didn't find even the 3 white and back regions transitions
    return Float.NaN;
  }
  
  
}
