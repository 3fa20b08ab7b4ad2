package plfx.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import javafx.scene.media.AudioClip;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import plfx.AudioPlayerFx;
import plfx.Fx;

/**
 * No sound device is needed: the test watches which clip the player thread takes up, not what is
 * heard (where JavaFX can't play, a clip that failed still counts as playing).
 */
class AudioPlayerFxTest {

    @Test
    void playQueuesPrefersTheLanguageFolderAndLetsUnderscoreFilesPlayToTheEnd(@TempDir Path dir) throws Exception {
        Fx.start();
        for (String name : new String[] {"en/hello.wav", "hello.wav", "_long.wav", "next.wav"}) {
            wav(dir.resolve(name), name.startsWith("_") ? 10 : 1);
        }
        AudioPlayerFx player = AudioPlayerFx.getInstance();
        player.setDirectory(dir + File.separator);
        player.setLocale(Locale.ENGLISH);
        player.start();

        player.play("hello.wav");
        awaitClip(dir.resolve("en/hello.wav"));
        // a plain file is stopped by the next one, which has no language copy
        player.play("_long.wav");
        awaitClip(dir.resolve("_long.wav"));
        long start = System.nanoTime();
        player.play("next.wav");
        assertTrue(System.nanoTime() - start < 100_000_000L);
        // longer than a stop takes where JavaFX can't play
        Thread.sleep(6000);
        assertEquals(dir.resolve("_long.wav").toUri().toString(), clip());
    }

    private static void awaitClip(Path file) throws Exception {
        // without a sound device, stopping a clip takes JavaFX 5 s
        for (int i = 0; i < 100 && !file.toUri().toString().equals(clip()); i++) {
            Thread.sleep(100);
        }
        assertEquals(file.toUri().toString(), clip());
    }

    /** The source of the clip the player thread took up last. */
    private static String clip() throws Exception {
        Field f = AudioPlayerFx.class.getDeclaredField("player");
        f.setAccessible(true);
        AudioClip c = (AudioClip) f.get(AudioPlayerFx.getInstance());
        return c == null ? null : c.getSource();
    }

    private static void wav(Path file, int seconds) throws Exception {
        Files.createDirectories(file.getParent());
        byte[] data = new byte[8000 * seconds];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (Math.sin(i / 3.0) * 60);
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(8000, 8, 1, true, false),
                data.length), AudioFileFormat.Type.WAVE, file.toFile());
    }
}
