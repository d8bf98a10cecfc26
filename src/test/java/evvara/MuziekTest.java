/*
 * Checks that music passes from Main into speelMp3 threads. When a track ends by itself, Main puts
 * a new thread in main.deSpeelMp3 and plays the song again. A killed or switched-off track leaves
 * that field holding the same object. Each test waits for the old thread with join and then
 * compares references, since a restart shows only as a new speelMp3 in that field.
 */
package evvara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Music through Main and the real speelMp3, played on the sound device stand-in in stubs/sound
 * (Maven's "muziek" test run points HOME at it).
 */
class MuziekTest extends SpelBasis {

    /**
     * The test run's sound device writes to this file; a fresh modification time and a non-zero
     * length show that decoded sound left the line.
     */
    static final File GELUID = new File("/tmp/evvara-geluid.raw");

    @Test
    void gameOverMuziekEindigtEnHetLiedjeBegintWeer() throws Exception {
        main = new Main();
        long voor = System.currentTimeMillis() - 1000;
        main.startGameOverMuziek();
        speelMp3 gameOver = main.deSpeelMp3;
        assertEquals(2, Main.muziekSpeelt);
        gameOver.join(30000);
        // Polled, because the restart happens on the ended thread through mp3Afgelopen, not on the
        // test thread.
        wachtTot(() -> main.deSpeelMp3 != gameOver && Main.muziekSpeelt == 1);
        assertTrue(Main.mp3HelePad.endsWith("song.mp3"));
        assertTrue(GELUID.lastModified() >= voor && GELUID.length() > 0, "sound reached the device");
    }

    @Test
    void gekildNummerBegintNietOpnieuw() throws Exception {
        // Music is off while Main is built so that no song starts there, then on again so that
        // startMuziek below starts one.
        Main.wilMuziekAan = false;
        main = new Main();
        Main.wilMuziekAan = true;
        main.startMuziek();
        speelMp3 liedje = main.deSpeelMp3;
        main.killMuziek();
        liedje.join(30000);
        // Gives a late mp3Afgelopen time to replace deSpeelMp3 before the reference is compared.
        slaap(200);
        assertSame(liedje, main.deSpeelMp3);
        assertEquals(0, Main.muziekSpeelt);
    }

    @Test
    void toggleKnopEnMToets() throws Exception {
        main = new Main();
        speelMp3 liedje = main.deSpeelMp3;
        opEdt(() -> knop("Toggle Muziek").doClick());
        assertFalse(Main.wilMuziekAan);
        liedje.join(30000);
        slaap(200);
        assertSame(liedje, main.deSpeelMp3, "nothing plays");

        GameScherm spel = (GameScherm) main.getSchermpje(Main.gameSchermNummer);
        toets(spel, KeyEvent.VK_M, 'm');
        assertTrue(Main.wilMuziekAan);
        assertEquals(1, Main.muziekSpeelt);
        assertTrue(main.deSpeelMp3 != liedje);
    }
}
