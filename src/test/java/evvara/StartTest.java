/*
 * Checks what a player sees at start when no game server runs: the window, the menu buttons and
 * their bounds, Quit and Escape, the scrolling credits window and the colour-key helper. knoppen
 * lists each menu component as text@x,y,width,height.
 */
package evvara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class StartTest extends SpelBasis {

    /**
     * The cast to FKnopje fails if the begin screen holds any other kind of component.
     */
    List<String> knoppen(Schermpje scherm) {
        List<String> teksten = new ArrayList<String>();
        for (Component c : scherm.getComponents()) {
            teksten.add(((FKnopje) c).getText() + "@" + c.getX() + "," + c.getY() + "," + c.getWidth() + "," + c.getHeight());
        }
        return teksten;
    }

    @Test
    void startOpHetBeginScherm() throws Exception {
        // No game server runs here, so the update check fails and the menu comes up.
        main = new Main();
        JFrame frame = main.getFrame();
        assertEquals("Frikandel Game", frame.getTitle());
        assertEquals(640, frame.getWidth());
        assertEquals(480, frame.getHeight());
        assertTrue(frame.isShowing());
        Schermpje begin = main.getSchermpje(Main.beginSchermNummer);
        assertTrue(begin.isIsZichtbaar());
        assertFalse(main.getSchermpje(Main.gameSchermNummer).isIsZichtbaar());
        assertEquals(List.of("Toggle Muziek@240,400,200,40", "Quit@20,400,200,40", "1 Player@20,220,200,40",
                "2 Player@20,280,200,40", "Credits@20,340,200,40"), knoppen(begin));
        assertEquals("1", BeginScherm.buildnumber);

        // Pixels come from an offscreen paint of the begin screen, so the colour checks do not
        // depend on what the window shows.
        BufferedImage beeld = teken(begin);
        Color achtergrond = new Color(beeld.getRGB(600, 300));
        assertTrue(achtergrond.getBlue() > achtergrond.getRed(), "background drawn");
        assertEquals(new Color(0xE08020), new Color(beeld.getRGB(100, 50)), "logo drawn over it");
    }

    @Test
    void quitKnopEnEscSluitenAf() throws Exception {
        main = new Main();
        // doClick runs on the test thread, so the SecurityException from the stopped System.exit
        // reaches assertThrows.
        assertThrows(SecurityException.class, () -> knop("Quit").doClick());
        assertEquals(0, exitStatus);

        exitStatus = null;
        // Escape goes to the game screen's key listener, which asks before closing.
        GameScherm spel = (GameScherm) main.getSchermpje(Main.gameSchermNummer);
        CompletableFuture<String> nee = beantwoord(JOptionPane.NO_OPTION, null);
        toets(spel, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
        assertEquals("Afsluiten?", nee.get(30, TimeUnit.SECONDS));
        // No keeps the game running, so no exit is called.
        assertEquals(null, exitStatus);

        CompletableFuture<String> ja = beantwoord(JOptionPane.YES_OPTION, null);
        // On Yes the exit is stopped, and its SecurityException comes out of the key handler
        // because opEdt rethrows it.
        assertThrows(SecurityException.class, () -> toets(spel, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        ja.get(30, TimeUnit.SECONDS);
        assertEquals(0, exitStatus);
    }

    @Test
    void creditsScrollenEnBeginnenOpnieuw() throws Exception {
        main = new Main();
        // The credits open in a frame of their own, found among all frames by its title.
        opEdt(() -> knop("Credits").doClick());
        JFrame credits = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "EvvaRa - Credits".equals(f.getTitle())) {
                credits = (JFrame) f;
            }
        }
        assertEquals(320, credits.getWidth());
        assertEquals(320, credits.getHeight());
        CreditsPanel panel = (CreditsPanel) credits.getContentPane().getComponent(0);
        // yy is the scroll offset of the list; a drop of more than 10 shows the credits scroll by
        // themselves.
        int begin = panel.yy;
        wachtTot(() -> panel.yy < begin - 10);

        // Past the last line the list starts again from the bottom edge.
        BufferedImage beeld = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        opEdt(() -> {
            // With yy at minus 25 pixels for each line, the whole list has scrolled past, and one
            // paint puts yy back at the panel height.
            panel.yy = -panel.deLijst.size() * 25;
            panel.paint(beeld.getGraphics());
            assertEquals(panel.getHeight(), panel.yy);
        });
        assertNotEquals(Color.BLACK, new Color(beeld.getRGB(5, 5)), "background drawn");
    }

    @Test
    void roodWordtDoorzichtig() {
        // A 2 by 1 image with one red pixel and one other colour.
        BufferedImage plaatje = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        plaatje.setRGB(0, 0, Color.RED.getRGB());
        plaatje.setRGB(1, 0, 0x8B4513);
        BufferedImage uit = (BufferedImage) Transparency.makeColorTransparent(plaatje, Color.RED);
        // Only the red pixel's alpha is checked, and it must be 0.
        assertEquals(0, uit.getRGB(0, 0) >>> 24);
        // The other pixel keeps its colour and gets alpha 0xFF in the ARGB copy, since the RGB
        // source has no alpha of its own.
        assertEquals(0xFF8B4513, uit.getRGB(1, 0));
    }
}
