package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Een spruit die over het scherm gaat en door het hoofd gegeten kan worden
 */
public class Spruit extends Groente {

    private Image spruitPlaatje;
    private String id = "t=" + System.currentTimeMillis() + System.nanoTime();
    //Constructor, zet positie en plaatje
    public Spruit (int speed, GameScherm gameScherm) {
        this.speed = speed;
        this.gameScherm = gameScherm;
        // Starting at the screen width puts the sprout just past the right edge.
        this.x = this.gameScherm.getWidth();
        this.hoog = 80;
        this.breed = 80;
        // Math.random() gives [0,1), so y runs from 1 to screen height minus 80. On a 480-high
        // screen that is 1 to 400.
        this.y = (int) ((this.gameScherm.getHeight() - this.hoog) * Math.random()) + 1;
        URL imageUrl = BeginScherm.class.getResource("spruit.png");
        try {
            spruitPlaatje = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
            spruitPlaatje = ImageIO.read(imageUrl);
            //Soms heeft een image geen juiste transparantie, met deze methode wordt een kleur transparant gemaakt
            spruitPlaatje = Transparency.makeColorTransparent(spruitPlaatje, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan kleinspruit.png niet laden...");
            ex.printStackTrace();
        }
    }

    @Override
    //Beweeg, kijk of het hoofd mij eet of dat ik links uit beeld ga
    public void timerGingAf() {
        x -= speed;
        Rectangle hoofdRect = gameScherm.getHoofd().getBounds();
        // Only one point is tested against the head: 20 pixels right of x, at the top row y.
        if (hoofdRect.contains(x + 20, y)) {
        gameScherm.etenGegeten(this);
        }
        // Counted as missed once fully past the left edge. With width 80, that is when x drops
        // below -80.
        if (x + breed < 0) {
            gameScherm.etenGemist(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two sprouts are equal only when their hash codes from the creation-time id match.
        if (obj instanceof Spruit && this.hashCode() == obj.hashCode()) {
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
    //Teken spruit
    public void doeDraw(Graphics g) {
        g.drawImage(spruitPlaatje, x - 5, y - 5, null);
    }
}
