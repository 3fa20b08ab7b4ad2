/*
 * Plays sound files one at a time on a single daemon worker thread: play enqueues names, and the
 * worker takes them in order, stops or waits out the sounding clip, resolves each name under the
 * configured directory, preferring a subfolder named after the locale's language, and starts a
 * JavaFX AudioClip. Configure with setDirectory and optionally setLocale, then call start once;
 * names queued earlier are played after it.
 */
package plfx;

import java.io.File;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javafx.scene.media.AudioClip;

import org.apache.log4j.Logger;

public class AudioPlayerFx {
    public static final String SOUND_DIRECTORY_PATH = "res" + File.separator + "sound";

    public static final String STD_SOUND_OPERATOR = "operator.mp3";
    public static final String STD_SOUND_CLICK = "_click.mp3";
    public static final String STD_SOUND_COMPLETE = "complete.mp3";
    public static final String STD_SOUND_HELLO = "hello.mp3";
    public static final String STD_SOUND_PAY_DATA = "pay_data.mp3";

    private static final AudioPlayerFx instance = new AudioPlayerFx();

    private final Logger log = Logger.getLogger("sound");
    private AudioClip player;

    private final BlockingQueue<String> queue;
    private String directory;
    private Locale locale;
    private final Thread playerThread;

    private AudioPlayerFx() {
        log.setAdditivity(false);
        queue = new LinkedBlockingQueue<>();
        playerThread = new Thread(new PlayerThread(), "MediaPlayerFx");
        playerThread.setDaemon(true);
    }

    public static AudioPlayerFx getInstance() {
        return instance;
    }

    public void setDirectory(String directory) {
        // The value is prefixed directly to file names with no separator added, so it should end
        // with a separator; for example "res/sound/" gives "res/sound/hello.mp3".
        this.directory = directory != null ? directory : "";
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void start() {
        // Starting the thread a second time throws IllegalThreadStateException, so call this only
        // once.
        playerThread.start();
    }

    public synchronized void play(String soundFile) {
        log.debug("Add: " + soundFile);
        queue.add(soundFile);
    }

    private class PlayerThread implements Runnable {
        /**
         * Last file that actually started; it decides whether the next file waits for the clip or
         * stops it, and stays unchanged when a file is missing.
         */
        private String lastFile;

        @Override
        public void run() {
            log.debug("Start thread");
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    String file = queue.take();
                    AudioClip clip = player;
                    if (clip != null) {
                        // Files starting with "_" are played to the end before the next one
                        if (lastFile != null && lastFile.startsWith("_")) {
                            log.debug("Жду окончания воспроизведения текущего трека");
                            while (clip.isPlaying()) {
                                Thread.sleep(50);
                            }
                        } else {
                            log.debug("Останавливаю воспроизведение текущего трека");
                            clip.stop();
                        }
                    }

                    // With locale ru, directory "res/sound/" and file "hello.mp3",
                    // "res/sound/ru/hello.mp3" is tried first, then "res/sound/hello.mp3"; if
                    // neither exists the request is dropped.
                    if (locale != null
                            && new File(directory + locale.getLanguage() + File.separator + file).exists()) {
                        player = new AudioClip(Paths.get(directory + locale.getLanguage() + File.separator + file).toUri().toString());
                    } else if (new File(directory + file).exists()) {
                        player = new AudioClip(Paths.get(directory + file).toUri().toString());
                    } else {
                        log.debug("Файл " + file + " не найден");
                        player = null;
                    }

                    if (player != null) {
                        log.debug("Начинаю воспроизведение: " + file);
                        player.play();
                        lastFile = file;
                    }
                } catch (InterruptedException ex) {
                    log.debug("Завершаю поток");
                    // Restoring the interrupt flag makes the loop condition end the thread.
                    Thread.currentThread().interrupt();
                } catch (Throwable ex) {
                    log.debug("Неизвестная ошибка плейера", ex);
                }
            }
            log.debug("Stop thread");
        }
    }
}
