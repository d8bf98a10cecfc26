/*
 * Plays rounds on the game screen with its tick timer stopped, so each tik call is exactly one
 * step and positions and counters can be checked exactly. Food is placed with leg, keys go
 * straight to the screen's first key listener, and the screen is painted offscreen with teken to
 * check marks such as the streak star and the pause text. The tests cover points and misses, food
 * speeding up and which kind comes next, head movement with its bounds and friction, two players,
 * pause, the F2 restart and the debug keys.
 */
package evvara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The game screen as the menu starts it: heads, food, points, misses, pause, restart and the
 * debug keys.
 */
class SpelTest extends SpelBasis {

    /**
     * True when the two pixels differ, which the tests take as the star for five in a row being
     * drawn.
     */
    static boolean ster(GameScherm spel) throws Exception {
        BufferedImage beeld = teken(spel);
        return beeld.getRGB(610, 430) != beeld.getRGB(560, 430);
    }

    /**
     * Scans a strip at the top left for a strongly red pixel; one such pixel counts as the pause
     * text being shown.
     */
    static boolean pauzeTekst(GameScherm spel) throws Exception {
        BufferedImage beeld = teken(spel);
        for (int x = 5; x < 200; x++) {
            for (int y = 10; y < 30; y++) {
                Color c = new Color(beeld.getRGB(x, y));
                if (c.getRed() > 200 && c.getGreen() < 60 && c.getBlue() < 60) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void eenSpelerRonde() throws Exception {
        GameScherm spel = startSpel(1);
        ScoreBord bord = spel.getScoreBord();

        // At x 50, y 40 the frikandel meets the head on this tick, so it is eaten and leaves the
        // list.
        leg(spel, new Frikandel(8, spel), 50, 40);
        tik(spel, 1);
        assertEquals(1, bord.getScore());
        assertTrue(bord.isDoeHap());
        assertTrue(spel.getEtenLijst().isEmpty());

        // Eating a vegetable gives no point; it counts as a miss and sets the bleh face.
        leg(spel, new Broccoli(8, spel), 50, 20);
        tik(spel, 1);
        assertEquals(1, bord.getScore());
        assertEquals(1, bord.getMis());
        assertTrue(bord.isDoeBleh());

        // Five frikandels in a row after the miss; the star shows only after the fifth, with the
        // score at 1 + 5 = 6.
        for (int i = 0; i < 5; i++) {
            assertFalse(ster(spel));
            leg(spel, new Frikandel(8, spel), 50, 40);
            tik(spel, 1);
        }
        assertEquals(6, bord.getScore());
        assertTrue(ster(spel), "a star for 5 in a row");

        // At x -95 the frikandel has flown past uneaten, so it becomes miss 2, leaves the list and
        // takes the star.
        leg(spel, new Frikandel(8, spel), -95, 300);
        tik(spel, 1);
        assertEquals(2, bord.getMis());
        assertTrue(bord.isDoeMis());
        assertFalse(ster(spel), "a miss takes the star");
        assertTrue(spel.getEtenLijst().isEmpty());

        // Armed before the tick, because the third miss ends the game and a name is asked at once.
        CompletableFuture<String> naam = beantwoord(JOptionPane.OK_OPTION, "Piet");
        leg(spel, new Wortel(8, spel), 50, 20);
        tik(spel, 1);
        assertEquals("Naam?", naam.get(30, TimeUnit.SECONDS));
        assertTrue(GameScherm.jeBentGameOver);
        // After game over a tick leaves the placed food where it is.
        Frikandel na = leg(spel, new Frikandel(8, spel), 300, 300);
        tik(spel, 1);
        assertEquals(300, na.x, "nothing moves after the end");
    }

    @Test
    void etenKomtSnellerEnGroenteNaVierFrikandellen() throws Exception {
        GameScherm spel = startSpel(1);
        // The first food comes on the 40th tick, so the list is still empty after 39.
        tik(spel, 39);
        assertTrue(spel.getEtenLijst().isEmpty());
        tik(spel, 1);
        Eten eerste = spel.getEtenLijst().get(0);
        // The new frikandel moves 8 in the tick it appears, ending at 632, and the delay then
        // drops from 40 to 39.
        assertEquals(640 - 8, eerste.x);
        assertEquals(39, spel.getNieuwEtenDelay());
        tik(spel, 39);
        // The second food, 39 ticks later, flies at speed 9, one faster than the first.
        assertEquals(9, spel.getEtenLijst().get(1).getSpeed());
        // After 40 moves of 8 the first food is at 640 - 320 = 320.
        assertEquals(640 - 8 * 40, eerste.x);

        // Three more spawns make five items: the first four are frikandels and the fifth is a
        // vegetable.
        opEdt(() -> {
            spel.nieuwEten();
            spel.nieuwEten();
            spel.nieuwEten();
        });
        for (int i = 0; i < 4; i++) {
            assertTrue(spel.getEtenLijst().get(i) instanceof Frikandel);
        }
        assertTrue(spel.getEtenLijst().get(4) instanceof Groente);

        // Starting from 5 items with a delay of 2, six ticks bring 5 new ones for a list of 10,
        // and the delay stays at 1 instead of reaching 0.
        spel.setNieuwEtenDelay(2);
        tik(spel, 6);
        assertEquals(1, spel.getNieuwEtenDelay());
        assertEquals(10, spel.getEtenLijst().size(), "once down to one tick, food comes every tick");
    }

    @Test
    void hoofdBeweegtEnBlijftOpHetScherm() throws Exception {
        GameScherm spel = startSpel(1);
        // Integer.MAX_VALUE keeps new food from coming, so only the head moves.
        spel.setNieuwEtenDelay(Integer.MAX_VALUE);
        Hoofd hoofd = spel.getHoofd();

        // S moves the first head down: one tick takes it from y 5 to 8.
        druk(spel, KeyEvent.KEY_PRESSED, KeyEvent.VK_S, 's');
        tik(spel, 1);
        assertEquals(5 + 3, hoofd.y);
        tik(spel, 60);
        // Held down for 60 ticks, it rests at the screen height - 100 - 1 and goes no lower.
        assertEquals(spel.getHeight() - 100 - 1, hoofd.y);
        druk(spel, KeyEvent.KEY_RELEASED, KeyEvent.VK_S, 's');

        // The arrow keys steer the first head too; held at the top, it stops at y 1.
        druk(spel, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        tik(spel, 60);
        assertEquals(1, hoofd.y);
        druk(spel, KeyEvent.KEY_RELEASED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);

        // Friction brings the head to a stop once the key is let go.
        druk(spel, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        tik(spel, 5);
        druk(spel, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        int losgelaten = hoofd.y;
        // One tick after the key is let go, the head is still moving down.
        tik(spel, 1);
        assertTrue(hoofd.y > losgelaten);
        tik(spel, 30);
        int stil = hoofd.y;
        // After 30 more ticks it has come to rest, and a further tick leaves y unchanged.
        tik(spel, 1);
        assertEquals(stil, hoofd.y);
    }

    @Test
    void tweeSpelersEtenAllebei() throws Exception {
        GameScherm spel = startSpel(2);
        spel.setNieuwEtenDelay(Integer.MAX_VALUE);
        ScoreBord bord = spel.getScoreBord();
        Hoofd hoofd2 = spel.getHoofd2();
        // The second head starts at y 310.
        assertEquals(310, hoofd2.y);

        // At y 340 only the second head reaches the frikandel.
        leg(spel, new Frikandel(8, spel), 50, 340);
        tik(spel, 1);
        assertEquals(1, bord.getScore());
        leg(spel, new Frikandel(8, spel), 50, 40);
        tik(spel, 1);
        assertEquals(2, bord.getScore());

        druk(spel, KeyEvent.KEY_PRESSED, KeyEvent.VK_I, 'i');
        tik(spel, 60);
        druk(spel, KeyEvent.KEY_RELEASED, KeyEvent.VK_I, 'i');
        assertEquals(1, hoofd2.y);
        assertEquals(5, spel.getHoofd().y);

        // Over both heads at once: eaten once.
        leg(spel, new Frikandel(8, spel), 50, 40);
        tik(spel, 1);
        assertEquals(3, bord.getScore());
    }

    @Test
    void etenDatVerdwijntLaatDeRestBewegen() throws Exception {
        GameScherm spel = startSpel(1);
        // The first item goes off the edge and is removed in the same tick, yet the one behind it
        // still moves 8, from 300 to 292.
        leg(spel, new Frikandel(8, spel), -95, 300);
        Frikandel tweede = leg(spel, new Frikandel(8, spel), 300, 300);
        tik(spel, 1);
        assertEquals(1, spel.getScoreBord().getMis());
        assertEquals(292, tweede.x);
    }

    @Test
    void pauzeZonderFocus() throws Exception {
        GameScherm spel = startSpel(1);
        Frikandel f = leg(spel, new Frikandel(8, spel), 400, 300);
        assertFalse(pauzeTekst(spel));
        // Sent with invokeLater, since the pause dialog is modal and opEdt would wait until it
        // closed.
        SwingUtilities.invokeLater(() -> spel.getKeyListeners()[0].keyReleased(
                new KeyEvent(spel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_P, 'p')));
        // Pausing takes the focus from the game, so isHeeftFocus becomes false.
        wachtTot(() -> !GameScherm.isHeeftFocus());
        // While paused, ticks are ignored: neither the food nor the tick counter moves.
        long teller = spel.getTimerGingAfNummer();
        tik(spel, 5);
        assertEquals(400, f.x);
        assertEquals(teller, spel.getTimerGingAfNummer());
        assertTrue(pauzeTekst(spel));
        // The pause dialog is answered last, after the checks made while it was open.
        assertTrue(beantwoord(JOptionPane.OK_OPTION, null).get(30, TimeUnit.SECONDS).startsWith("GAME PAUSED !"));
    }

    @Test
    void f2BeginOpnieuw() throws Exception {
        GameScherm spel = startSpel(1);
        leg(spel, new Frikandel(8, spel), 50, 40);
        tik(spel, 1);
        assertEquals(1, spel.getScoreBord().getScore());

        // F2 returns to the menu and builds a new game screen, and the old one is no longer shown.
        toets(spel, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED);
        assertTrue(main.getSchermpje(Main.beginSchermNummer).isIsZichtbaar());
        GameScherm nieuw = (GameScherm) main.getSchermpje(Main.gameSchermNummer);
        assertNotSame(spel, nieuw);
        assertFalse(spel.isShowing());

        // startRonde fetches the new screen from Main, and its score starts at 0.
        startRonde(1);
        assertEquals(0, nieuw.getScoreBord().getScore());
        leg(nieuw, new Frikandel(8, nieuw), 50, 40);
        tik(nieuw, 1);
        assertEquals(1, nieuw.getScoreBord().getScore());
    }

    @Test
    void debugToetsen() throws Exception {
        GameScherm spel = startSpel(1);
        // B turns bounding boxes on and off; a green pixel at the left edge shows them drawn.
        toets(spel, KeyEvent.VK_B, 'b');
        assertTrue(Main.boundingBox);
        assertEquals(Color.GREEN, new Color(teken(spel).getRGB(5, 50)));
        toets(spel, KeyEvent.VK_B, 'b');
        assertFalse(Main.boundingBox);
        assertNotEquals(Color.GREEN, new Color(teken(spel).getRGB(5, 50)));

        // D flips Main.DEBUG, and it is pressed twice so the flag ends as it began.
        boolean debug = Main.DEBUG;
        toets(spel, KeyEvent.VK_D, 'd');
        assertEquals(!debug, Main.DEBUG);
        toets(spel, KeyEvent.VK_D, 'd');

        // F10 and F11 set the bleh and jej faces.
        toets(spel, KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
        assertTrue(spel.getScoreBord().isDoeBleh());
        toets(spel, KeyEvent.VK_F11, KeyEvent.CHAR_UNDEFINED);
        assertTrue(spel.getScoreBord().isDoeJej());
    }
}
