/*
 * Shows a 100 by 100 head panel whose mouth picture flips between open and closed on a background
 * timer, and moves the panel up and down inside gameScherm. The four key methods only set or clear
 * two flags. omhoogEnOmlaagRegelen turns those flags into a vertical speed, shifts the bounds by
 * it, clamps the panel to the screen height and then takes off friction, so each call moves the
 * head one step. paintComponent chooses its picture from mondIsOpen.
 */
package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class HoofdOud extends JPanel {

    private Main main;
    private Schermpje gameScherm;
    private Image open, dicht;
    /**
     * Flipped from the Timer thread started in the constructor and read by paintComponent to
     * choose between open and dicht.
     */
    private boolean mondIsOpen = false;
    private boolean omlaagIngedrukt = false;
    private boolean omhoogIngedrukt = false;
    double maxVertSpeed = 10;
    /**
     * Pixels moved per omhoogEnOmlaagRegelen call; negative moves up, positive moves down.
     */
    double currenVertSpeed = 0;
    /**
     * Taken off the speed's size after each move, so 2.5 becomes 2.0, and anything below it, such
     * as 0.3, snaps to 0.
     */
    double friction = 0.5; // 0.5 lijkt me goed
    int hoog = 100;
    int breed = 100;

    public void omlaagIngedrukt() {
        this.omlaagIngedrukt = true;
    }

    public void omhoogIngedrukt() {
        this.omhoogIngedrukt = true;
    }

    public void omlaagLos() {
        this.omlaagIngedrukt = false;
    }

    public void omhoogLos() {
        this.omhoogIngedrukt = false;
    }

    public HoofdOud(Main main, Schermpje gameScherm) {
        this.main = main;
        this.gameScherm = gameScherm;
        this.setBounds(5, 5, breed, hoog);

        // *** MAAK Hoofd OPEN ***
        URL kleinOpenUrl = GameScherm.class.getResource("kleinOpen.png");
        try {
            // If the read below throws an IOException, open keeps this blank, fully transparent
            // image, so paintComponent still has an image to draw.
            open = new BufferedImage(breed, hoog, BufferedImage.TYPE_INT_ARGB);
            open = ImageIO.read(kleinOpenUrl);
            open = Transparency.makeColorTransparent(open, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }
        // *** MAAK Hoofd DICHT ***
        URL kleinDichtUrl = GameScherm.class.getResource("kleinDicht.png");
        try {
            // A failed read leaves this blank image, just as for open.
            dicht = new BufferedImage(breed, hoog, BufferedImage.TYPE_INT_ARGB);
            dicht = ImageIO.read(kleinDichtUrl);
            dicht = Transparency.makeColorTransparent(dicht, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }

        // ---- Kauw Bewegingen  (dmv timer ) ----
        TimerTask deTimerTaak = new TimerTask() {

            @Override
            public void run() {

                // Runs on the java.util.Timer thread, not the Swing event thread; each run inverts
                // the mouth and repaints gameScherm through setMondIsOpen.
                setMondIsOpen(!isMondIsOpen());
            }
        };
        Timer tKlok = new Timer();
        // First flip after 1000 ms, then one every 500 ms, so the mouth opens and closes once per
        // second.
        tKlok.scheduleAtFixedRate(deTimerTaak, 1000, 500);
    }

    /**
     * regelt en updatet bounds voor je hoofd zodat die niet buiten het scherm
     * valt.
     */
    public void omhoogEnOmlaagRegelen() {
        // richtinge verandering
        // no focus? stop bewegen
        if (gameScherm.hasFocus()) {
            // giep we hebben focus
            if (this.omhoogIngedrukt == true) {
                // Each call lowers the speed by 3 while it is above -10. With both keys held, the
                // two changes cancel out.
                if (this.currenVertSpeed > -this.maxVertSpeed) {
                    this.currenVertSpeed -= 3;
                }
            }
            if (this.omlaagIngedrukt == true) {

                // The bound is checked before adding, so the speed can pass it. From 9.5 it rises
                // to 12.5, and friction then brings it to 12.
                if (this.currenVertSpeed < this.maxVertSpeed) {
                    this.currenVertSpeed += 3;
                }
            }
        } else {
            // we hebben geen focus!
            this.currenVertSpeed = 0;
            // With the flags cleared, a key held while focus was lost does nothing until its press
            // method is called again.
            omhoogIngedrukt = false;
            omlaagIngedrukt = false;
        }
        // pas verandering door in de bounds
        this.setBounds(this.getBounds().x, (int) (this.getBounds().y + currenVertSpeed), this.getBounds().width, this.getBounds().height);
        // hou hoofd op het vertikale veld
        if (this.getBounds().y > (gameScherm.getHeight() - hoog)) {
            // main hoofd staat beneden
            this.currenVertSpeed = 0; // stop richtings verandering
            // The move above cast y plus speed to int, so y 5 with speed 2.5 lands on 7. With a
            // 480 pixel screen the limit is 380, so y 385 is put back to 379 and the speed is
            // zeroed.
            this.setBounds(this.getBounds().x, gameScherm.getHeight() - hoog - 1, this.getBounds().width, this.getBounds().height);
        }
        // hou hoofd op het vertikale veld
        if (this.getBounds().y < 0) {
            // main hoofd staat boven
            this.currenVertSpeed = 0;   // stop richtings verandering
            // Above the top, the panel is placed at y 1, and the zeroed speed makes the next call
            // start from rest.
            this.setBounds(this.getBounds().x, 1, this.getBounds().width, this.getBounds().height);
        }


        // inertie geven de main --kind van frictie
        if (this.currenVertSpeed > 0) {
            // afname .....
            if (this.currenVertSpeed < this.friction) {
                // 0
                this.currenVertSpeed = 0;
            } else {
                // min
                this.currenVertSpeed -= this.friction;
            }

        } else if (this.currenVertSpeed < 0) {
            // toename ...
            if (this.currenVertSpeed > -this.friction) {
                // 0
                this.currenVertSpeed = 0;

            } else {
                // plus
                this.currenVertSpeed += this.friction;

            }
        }
    }

    /**
     * Draws dicht when the mouth flag is false and open otherwise, both at the panel origin, then
     * lays the optional debug box over them.
     */
    @Override
    protected void paintComponent(Graphics g) {
        if (!isMondIsOpen()) {
            g.drawImage(dicht, 0, 0, null);
        } else {
            g.drawImage(open, 0, 0, null);
        }

        drawBoundingBox(g);
    }

    /**
     * Draws nothing unless the static Main.boundingBox is true. drawRect covers width plus one
     * pixels, so the minus one keeps the box inside the panel. The previous colour is restored
     * afterwards.
     */
    public void drawBoundingBox(Graphics g) {
        if (Main.boundingBox == false) {
            return;
        }
        Color c = g.getColor();
        g.setColor(Color.GREEN);
        g.drawRect(0, 0, this.getBounds().width - 1, this.getBounds().height - 1);
        g.setColor(c);

    }

    public boolean isMondIsOpen() {
        return mondIsOpen;
    }

    /**
     * Zeroes only the speed. The key flags stay set, so a held key speeds the head up again on the
     * next omhoogEnOmlaagRegelen call.
     */
    public void hoofdStoppen() {
        this.currenVertSpeed = 0;
    }

    public void setMondIsOpen(boolean mondIsOpen) {
        this.mondIsOpen = mondIsOpen;
        gameScherm.repaint();
    }
}
