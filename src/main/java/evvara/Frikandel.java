/*
 * Defines a 100x30 frikandel item that starts at the right edge of the game screen at a random
 * height. It moves left by speed on each timer tick and calls etenGemist on the GameScherm once it
 * has fully passed the left edge. Equality rests on an id string built at construction.
 */
package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Frikandel extends Eten {

    private Image frikandelPlaatje;
    private String id = "t=" + System.currentTimeMillis() + "" + System.nanoTime();

    public Frikandel(int speed, GameScherm gameScherm) {
        this.speed = speed;
        this.gameScherm = gameScherm;
        this.x = this.gameScherm.getWidth();
        this.hoog = 30;
        this.breed = 100;

        // With hoog 30, y runs from 1 to the height minus 30; on a 480 px screen that is 1 to 450.
        this.y = (int) ((this.gameScherm.getHeight() - hoog) * Math.random()) + 1;


        URL plaatUrl = BeginScherm.class.getResource("kleinFrikandel.png");

        try {
            frikandelPlaatje = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
            frikandelPlaatje = ImageIO.read(plaatUrl);
            frikandelPlaatje = Transparency.makeColorTransparent(frikandelPlaatje, Color.RED);

        } catch (IOException ex) {
            System.out.println("FOUT: kan kleinFrikandel.png niet laden...");
            ex.printStackTrace();
        }


    }

    @Override
    public void timerGingAf() {
        setX(getX() - getSpeed());

        // Triggers once x + 100 drops below zero, so x = -101 is the first position counted as
        // missed.
        if (getX() + getBreed() < 0) {
            gameScherm.etenGemist(this);
        }
    }

    @Override
    public boolean equals(Object obj) {

        // Equality compares only hash codes, which come from the id built from the millisecond and
        // nanosecond clocks at construction.
        if ((obj instanceof Frikandel) && (hashCode() == obj.hashCode())) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + (this.id != null ? this.id.hashCode() : 0);
        return hash;
    }

    @Override
    public void doeDraw(Graphics g) {
        // Drawn exactly at x, y, with no offset.
        g.drawImage(frikandelPlaatje, getX(), getY(), null);
    }
}
