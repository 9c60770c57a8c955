// Stand-in for zxing's alignment pattern finder, a detector piece that the tree's QrDetector calls
// in app.ui: finds a QR code's alignment pattern in one area of the image.
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for a QR code's alignment pattern (a black-white-black run of about 1:1:1 modules, across
 * and down) in one area of the image. QrDetector scans the rows of the area and hands each run of
 * three to matchesRatio and checkCandidate; a centre seen twice is the pattern, else the first
 * candidate is taken.
 */
public final class AlignmentPatternFinder {
    final BitGrid image;
    final List<AlignmentMark> candidates = new ArrayList<AlignmentMark>(5);
    final int startX;
    final int startY;
    final int width;
    final int height;
    private final float moduleSize;
    private final int[] crossCheckStateCount = new int[3];
    private final PointFoundCallback resultPointCallback;

    AlignmentPatternFinder(BitGrid image, int startX, int startY, int width, int height, float moduleSize,
            PointFoundCallback resultPointCallback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.resultPointCallback = resultPointCallback;
    }

    /** Whether each of the three runs is within half a module of the module size. */
    boolean matchesRatio(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the run that ends at column j of row i down the image. Returns the pattern when it
     * was already a candidate, else records it as a candidate and returns null.
     */
    ImagePoint checkCandidate(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = stateCountTotal / 3.0f;
            for (AlignmentMark center : candidates) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            AlignmentMark point = new AlignmentMark(centerJ, centerI, estimatedModuleSize);
            candidates.add(point);
            if (resultPointCallback != null) {
                resultPointCallback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /** The centre row of the pattern in column centerJ around row startI, or NaN if none fits. */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = image.height;
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return matchesRatio(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }
}
