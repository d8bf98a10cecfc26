/*
 * Defines a 90x90 broccoli item that enters at the right edge of the game screen at a random
 * height. It moves left by speed on each timer tick and reports itself through etenGemist once it
 * has fully left the screen. Its identity comes from an id string built from the current time.
 */
package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Broccoli extends Groente {

    private Image broccoliPlaatje;
    private String id = "t=" + System.currentTimeMillis() + "" + System.nanoTime();

    public Broccoli(int speed, GameScherm gameScherm) {
        this.speed = speed;
        this.gameScherm = gameScherm;
        this.x = this.gameScherm.getWidth();
        this.hoog = 90;
        this.breed = 90;

        // Math.random is below 1, so y runs from 1 to the height minus 90; on a 480 px screen that
        // is 1 to 390.
        this.y = (int) ((this.gameScherm.getHeight() - hoog) * Math.random()) + 1;


        URL plaatUrl = BeginScherm.class.getResource("kleinBroccoli.png");

        try {
            broccoliPlaatje = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
            broccoliPlaatje = ImageIO.read(plaatUrl);
            broccoliPlaatje = Transparency.makeColorTransparent(broccoliPlaatje, Color.RED);

        } catch (IOException ex) {
            System.out.println("FOUT: kan kleinBroccoli.png niet laden...");
            ex.printStackTrace();
        }


    }

    @Override
    public void timerGingAf() {
        x -= speed;

        // With breed 90, x = -90 still touches the screen; x = -91 is the first value reported as
        // missed.
        if (x + breed < 0) {
            gameScherm.etenGemist(this);
        }

    }

    @Override
    public boolean equals(Object obj) {

        // Two broccoli are equal when their hash codes match, each being 145 plus the hash of its
        // id string.
        if ((obj instanceof Broccoli) && (hashCode() == obj.hashCode())) {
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
        // Drawn 5 px up and left of the x, y position.
        g.drawImage(broccoliPlaatje, x - 5, y - 5, null);
    }
}
