/*
 * Loads WAV files into Sound objects and plays Sound data asynchronously through the javax.sound
 * sampled API. getSoundFromFile reads the raw file bytes plus the audio format details into a
 * Sound, and playSound later hands that Sound to a new SoundPlayer per call. start launches a
 * thread whose run method plays the clip to its end and then calls stop from a finally block. The
 * static counter noOfConcurentSounds is raised in start, lowered in stop, and read only for the
 * error log message.
 */
package obvatia.util;

import obvatia.bl.garment.Sound;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundPlayer implements Runnable, LineListener {

  private static final Logger logger = LogManager.getLogger();

  /**
   * Shared by all instances; incremented by start and decremented by stop, so it counts players
   * whose thread has not yet finished runSound.
   */
  private static int noOfConcurentSounds = 0;
  private Thread thread;
  private Sound sound;
  private boolean wait;
  private final Object syncObj = new Object();

  public SoundPlayer(boolean wait) {
    this.wait = wait;
  }

  /**
   * Opens the file twice: once as a plain stream whose bytes become the stored sound data, and
   * once as an audio stream that is only used to read the format and frame length.
   */
  public static Sound getSoundFromFile(File wavFile) throws IOException, UnsupportedAudioFileException {
    FileInputStream fis = null;
    AudioInputStream audioInputStream = null;
    try {
      fis = new FileInputStream(wavFile);
      audioInputStream = AudioSystem.getAudioInputStream(wavFile);
      AudioFormat audioFormat = audioInputStream.getFormat();
      byte[] buff = new byte[(int) wavFile.length()];
      fis.read(buff);

      // The stored encoding uses the numeric codes listed below; any other encoding keeps code 0.
      Sound sound = new Sound(-1L);

      sound.setSound(buff);
      sound.setFileName(wavFile.getName());

      sound.setFrameLength(audioInputStream.getFrameLength());

      // 0 unknown, 1 ALAW, 2 ULAW, 3 PCM signed, 4 PCM unsigned
      sound.setEncoding(0);
      if (audioFormat.getEncoding().equals(AudioFormat.Encoding.ALAW)) {
        sound.setEncoding(1);
      } else if (audioFormat.getEncoding().equals(AudioFormat.Encoding.ULAW)) {
        sound.setEncoding(2);
      } else if (audioFormat.getEncoding().equals(AudioFormat.Encoding.PCM_SIGNED)) {
        sound.setEncoding(3);
      } else if (audioFormat.getEncoding().equals(AudioFormat.Encoding.PCM_UNSIGNED)) {
        sound.setEncoding(4);
      }

      sound.setSampleRate(audioFormat.getSampleRate());
      sound.setSampleSizeInBits(audioFormat.getSampleSizeInBits());
      sound.setChannels(audioFormat.getChannels());
      sound.setFrameSize(audioFormat.getFrameSize());
      sound.setFrameRate(audioFormat.getFrameRate());
      sound.setBigEndian(audioFormat.isBigEndian());

      return sound;
    } finally {
      if (audioInputStream != null) {
        audioInputStream.close();
      }
      if (fis != null) {
        fis.close();
      }
    }

  }

  public static void playSound(Sound sound) {
    playSound(sound, false);
  }

  /**
   * A null sound is ignored; otherwise each call gets its own player and thread, so several sounds
   * can play at once.
   */
  public static void playSound(Sound sound, boolean wait) {
    if (sound == null) {
      return;
    }
    SoundPlayer sp = new SoundPlayer(wait);
    sp.sound = sound;
    sp.start();
  }

  /**
   * Must be called only after the sound field is set, because the new thread reads it straight
   * away in runSound.
   */
  public synchronized void start() {
    noOfConcurentSounds++;
    thread = new Thread(this);
    thread.setName("SoundPlayer");
    thread.start();
  }

  public synchronized void stop() {
    noOfConcurentSounds--;

    if (thread != null) {
      thread.interrupt();
    }

    thread = null;

  }

  @Override
  public void run() {
    if (wait) {
      // Holds this instance's own lock object for the whole playback.
      synchronized (syncObj) {
        runSound();
      }
    } else {
      runSound();
    }
  }

  /**
   * Plays the stored bytes to completion on the calling thread and always reaches stop in the
   * inner finally block, including the early return when the clip cannot be opened.
   */
  public void runSound() {

    ByteArrayInputStream bais = null;
    AudioInputStream audioInputStream = null;
    Clip clip = null;

    try {
      bais = new ByteArrayInputStream(sound.getSoundData());
      audioInputStream = AudioSystem.getAudioInputStream(bais);

      AudioFormat format = audioInputStream.getFormat();
      // A-law and u-law data is converted to big-endian signed PCM with sample size and frame size
      // doubled, e.g. 8-bit mono u-law at 8000 Hz with 1-byte frames becomes 16-bit PCM with
      // 2-byte frames.
      if (format.getEncoding().equals(AudioFormat.Encoding.ULAW) || format.getEncoding().equals(AudioFormat.Encoding.ALAW)) {
        AudioFormat tmp =
            new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(), format.getSampleSizeInBits() * 2, format.getChannels(),
                format.getFrameSize() * 2, format.getFrameRate(), true);
        audioInputStream = AudioSystem.getAudioInputStream(tmp, audioInputStream);
        format = tmp;
      }
      // Buffer size is the frame count times the converted frame size, e.g. 8000 frames of 2 bytes
      // gives 16000 bytes.
      DataLine.Info info = new DataLine.Info(Clip.class, audioInputStream.getFormat(), (int) audioInputStream.getFrameLength() * format.getFrameSize());

      try {
        // If no line matches the format, clip stays null and nothing is played, but the streams
        // are still closed and stop still runs.
        clip = (Clip) AudioSystem.getLine(info);
      } catch (IllegalArgumentException iae) {
        clip = null;
      } catch (LineUnavailableException lue) {
        clip = null;
      }
      if (clip != null) {
        clip.addLineListener(this); // LineListener:update
        try {
          clip.open(audioInputStream); // LineUnavailableException : if the line cannot be opened due to resource restrictions.
        } catch (LineUnavailableException lue) {
          return;
        }
        clip.start();
        // The first loop waits for the clip to actually begin, or to have already played all its
        // frames, so the second loop does not exit at once. An interrupt from stop ends either wait.
        while (!clip.isRunning() && clip.getFramePosition() < clip.getFrameLength())
          try {
            Thread.sleep(10);
          } catch (Exception e) {
            break;
          }
        while (clip.isRunning())
          try {
            Thread.sleep(10);
          } catch (Exception e) {
            break;
          }
        clip.stop();
        clip.removeLineListener(this);
      }

    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, "Error playing sound nr " + noOfConcurentSounds);
    } finally {
      try {
        if (clip != null) {
          clip.close();
        }
        if (audioInputStream != null) {
          audioInputStream.close();
        }
        if (bais != null) {
          bais.close();
        }
      } catch (Exception ex) {
        logger.error("", ex);
      } finally {
        stop();
      }
    }

  }

  /**
   * Line events are received but ignored; completion is detected by polling isRunning instead.
   */
  @Override
  public void update(LineEvent event) {
  }

}
