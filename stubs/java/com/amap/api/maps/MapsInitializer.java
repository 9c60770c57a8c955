// Stand-in for AMap's MapsInitializer: where the map SDK keeps its offline files (kept only).
package com.amap.api.maps;

public final class MapsInitializer {
    public static String sdcardDir = "";

    private MapsInitializer() {
    }
}
