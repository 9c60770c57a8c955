// Stand-in for zxing's QR code version as the tree's QrDetector calls it in app.ui: wraps zxing
// core's Version.
package app.ui;

import com.google.zxing.FormatException;
import com.google.zxing.qrcode.decoder.Version;

/** The QR code version that a detected dimension stands for (zxing's Version). */
public final class SymbolVersion {
    public final Version version;
    public final int[] alignmentCenters;

    private SymbolVersion(Version version) {
        this.version = version;
        this.alignmentCenters = version.getAlignmentPatternCenters();
    }

    /** The version of a code of dimension modules a side; a dimension of no version throws. */
    public static SymbolVersion forDimension(int dimension) throws FormatException {
        return new SymbolVersion(Version.getProvisionalVersionForDimension(dimension));
    }

    public int getDimension() {
        return version.getDimensionForVersion();
    }
}
