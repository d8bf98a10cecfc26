/*
 * Runs the update check and the online highscore round trip against the game server started from
 * stubs. Each test starts the server, sometimes with a newer build number. It arms beantwoord
 * before a dialog can appear, then drives Main or a round. The message of the answered dialog
 * shows which question was asked. speelRonde and kroon serve the score tests: the first ends a
 * round with a chosen score, the second compares two pixels of the drawn game-over screen.
 */
package evvara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * The update check and the online highscores, with the real ILoveInternet against the stand-in
 * game server in stubs/.
 */
class OnlineTest extends SpelBasis {

    @Test
    void nieuwereVersieNeeHoudtHetSpel() throws Exception {
        // A server build of 2 is newer than the game's build of 1, so Main asks whether to
        // download.
        startServer("2");
        // Armed before new Main(), because the question is shown while Main starts.
        CompletableFuture<String> vraag = beantwoord(JOptionPane.NO_OPTION, null);
        main = new Main();
        assertEquals("Er is een nieuwere versie beschikbaar :D\nNu Downloaden?", vraag.get(30, TimeUnit.SECONDS));
        assertTrue(main.getFrame().isShowing());
        assertTrue(main.getSchermpje(Main.beginSchermNummer).isIsZichtbaar());
        assertNull(exitStatus);
    }

    @Test
    void nieuwereVersieJaSluitAf() throws Exception {
        startServer("2");
        CompletableFuture<String> vraag = beantwoord(JOptionPane.YES_OPTION, null);
        main = new Main();
        vraag.get(30, TimeUnit.SECONDS);
        // Yes leads to System.exit(0), which the security manager in SpelBasis records and stops.
        assertEquals(0, exitStatus);
    }

    @Test
    void zelfdeVersieGeeftGeenVraag() throws Exception {
        startServer();
        CompletableFuture<String> vraag = beantwoord(JOptionPane.NO_OPTION, null);
        main = new Main();
        // With equal builds nothing is asked, so the answering thread is still polling; completing
        // the future by hand ends its loop.
        assertFalse(vraag.isDone());
        vraag.complete(null);
        assertTrue(main.getSchermpje(Main.beginSchermNummer).isIsZichtbaar());
    }

    /** Eats this many frikandels, then misses three: the round ends. */
    static void speelRonde(GameScherm spel, int punten) throws Exception {
        for (int i = 0; i < punten; i++) {
            // Placed where one tick eats it for a point.
            leg(spel, new Frikandel(8, spel), 50, 40);
            tik(spel, 1);
        }
        for (int i = 0; i < 3; i++) {
            // At x -95 each one has flown past and counts as a miss on the next tick; the third
            // miss ends the round.
            leg(spel, new Frikandel(8, spel), -95, 300);
        }
        tik(spel, 1);
    }

    static boolean kroon(GameScherm spel) throws Exception {
        BufferedImage beeld = teken(spel);
        // True when the two pixels differ, which the tests take as the record mark being drawn.
        return beeld.getRGB(270, 45) != beeld.getRGB(270, 80);
    }

    @Test
    void gameOverStuurtScoreEnToontRecord() throws Exception {
        startServer();
        GameScherm spel = startSpel(1);
        // The name prompt comes at game over, and the typed name goes with the score sent to the
        // server.
        CompletableFuture<String> naam = beantwoord(JOptionPane.OK_OPTION, "Piet Jan");
        speelRonde(spel, 2);
        assertEquals("Naam?", naam.get(30, TimeUnit.SECONDS));
        ScoreBord bord = spel.getScoreBord();
        assertTrue(bord.isDoeGameOver());
        assertTrue(Main.mp3HelePad.endsWith("gameover.mp3"));
        assertTrue(bord.isOnline_higscores_opgehaald());
        // Empty slots of the score array are null, so they are filtered out before comparing.
        assertEquals(List.of("Piet Jan 2"), Arrays.stream(bord.getDrawStr_onlineScores()).filter(s -> s != null).toList());
        assertTrue(kroon(spel));
    }

    @Test
    void annulerenStuurtAnonymousZonderRecord() throws Exception {
        startServer();
        // Puts an earlier score of 5 on the server, so Anonymous with 0 ranks second and gets no
        // record mark.
        ILoveInternet.haalPaginaOp("www.highscores.example", "/evvara/getscores.php?s=5&n=Kees&t=0&h=YOUR_SCORE_KEY");
        GameScherm spel = startSpel(1);
        CompletableFuture<String> naam = beantwoord(JOptionPane.CANCEL_OPTION, null);
        speelRonde(spel, 0);
        naam.get(30, TimeUnit.SECONDS);
        ScoreBord bord = spel.getScoreBord();
        assertEquals(List.of("Kees 5", "Anonymous 0"), Arrays.stream(bord.getDrawStr_onlineScores()).filter(s -> s != null).toList());
        assertFalse(kroon(spel));
    }

    @Test
    void zonderServerGameOverZonderLijst() throws Exception {
        // No server is started here, so fetching the scores fails, yet the round still ends and
        // the game-over picture is drawn.
        GameScherm spel = startSpel(1);
        CompletableFuture<String> naam = beantwoord(JOptionPane.OK_OPTION, "Piet");
        speelRonde(spel, 1);
        naam.get(30, TimeUnit.SECONDS);
        ScoreBord bord = spel.getScoreBord();
        assertTrue(bord.isDoeGameOver());
        assertFalse(bord.isOnline_higscores_opgehaald());
        BufferedImage beeld = teken(spel);
        assertNotEquals(beeld.getRGB(100, 60), beeld.getRGB(100, 300), "game-over picture drawn");
    }
}
