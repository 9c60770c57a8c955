/*
 * Plays a raw audio resource once as an alarm and tells an AlarmFinishedListener when playback
 * ends or is stopped. Callers first call playRawResource to build and prepare the MediaPlayer.
 * They then call start, which raises the music stream to its maximum and plays.
 * PlayerCompletionListener or stop then releases the player and reports the music-stream volume
 * that start read.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

public final class AlarmPlayer {
   /**
    * Holds the music stream's maximum volume, read in start. currentVolume holds the stream volume
    * read just before start raised it, and that is the value passed to onFinished.
    */
   int previousVolume;
   int currentVolume;
   MediaPlayer player;
   public AlarmPlayer.AlarmFinishedListener listener;

   public final void playRawResource(Context context, int alarmId) {
      // Does nothing while a player already exists, so a second call before completion or stop
      // keeps the first prepared sound.
      if(this.player == null) {
         this.player = new MediaPlayer();
         this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
         this.player.setOnCompletionListener(new PlayerCompletionListener(this));
         AssetFileDescriptor fd = context.getResources().openRawResourceFd(alarmId);

         try {
            this.player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // The player itself plays at a tenth of full volume, while start raises the stream to
            // its maximum.
            this.player.setVolume(0.1F, 0.1F);
            this.player.prepare();
         } catch (IOException e) {
            e.printStackTrace();
            this.player = null;
            this.notifyFinished();
         }

      }
   }

   public final void notifyFinished() {
      if(this.listener != null) {
         this.listener.onFinished(this.currentVolume);
      }
   }

   public final void start(Context context, AlarmPlayer.AlarmFinishedListener listener) {
      this.listener = listener;
      if(this.player != null) {
         AudioManager audio = (AudioManager)context.getSystemService("audio");
         this.previousVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         this.currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
         audio.setStreamVolume(AudioManager.STREAM_MUSIC, this.previousVolume, 0);
         this.player.start();
      }

      ((Vibrator)context.getSystemService("vibrator")).vibrate(200L);
   }

   public final void stop() {
      this.notifyFinished();
      if(this.player != null) {
         if(this.player.isPlaying()) {
            this.player.stop();
         }

         this.player.release();
      }

      this.player = null;
   }

   public interface AlarmFinishedListener {
      void onFinished(int volume);
   }
}
