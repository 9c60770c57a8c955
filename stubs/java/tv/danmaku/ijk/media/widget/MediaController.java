// Stand-in for ijkplayer's widget MediaController: Android's MediaController, with the listener
// through which the programme list asks to play another programme.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MediaController extends android.widget.MediaController {

    /** Asked to play a programme: its play date, start time and the next programme's start. */
    public interface OnChangePlayListener {
        void onChangePlay(String playDate, String startTime, String nextStartTime);
    }

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
