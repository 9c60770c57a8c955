// Stand-in for the generated R of the ijkplayer widget library: its names point at the app's own
// resources (a library's R carries the app's numbers once merged).
package tv.danmaku.ijk.media.widget;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int program_list_layout = com.cn.selnevan.R.layout.program_list_layout;
    }

    public static final class id {
        public static final int playtime = com.cn.selnevan.R.id.playtime;
        public static final int programName = com.cn.selnevan.R.id.programName;
    }
}
