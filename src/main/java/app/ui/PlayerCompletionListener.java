/*
 * When playback ends, tells the AlarmPlayer's listener first, then releases its MediaPlayer and
 * clears the field, so a later playRawResource builds a fresh player.
 */
package app.ui;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
   final AlarmPlayer player;

   PlayerCompletionListener(AlarmPlayer player) {
      this.player = player;
   }

   public final void onCompletion(MediaPlayer mediaPlayer) {
      this.player.notifyFinished();
      this.player.player.release();
      this.player.player = null;
   }
}
