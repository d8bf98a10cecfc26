package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Een wortel welke over het scherm gaat
 */
public class Wortel extends Groente {

    private Image wortelPlaatje;
    private String id = "t=" + System.currentTimeMillis() + System.nanoTime();
    //Constructor, plaatje laden en x- en y-coordinaten instellen
    public Wortel (int speed, GameScherm gameScherm) {
        this.speed = speed;
        this.gameScherm = gameScherm;
        // Starting at the screen width puts the carrot just past the right edge.
        this.x = this.gameScherm.getWidth();
        this.hoog = 50;
        this.breed = 180;
        // y runs from 1 to screen height minus 50, so a 480-high screen gives 1 to 430.
        this.y = (int) ((this.gameScherm.getHeight() - this.hoog) * Math.random()) + 1;
        URL imageUrl = BeginScherm.class.getResource("wortel.png");
        try {
            wortelPlaatje = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
            wortelPlaatje = ImageIO.read(imageUrl);
            //Sommige afbeeldingen zijn niet transparant, met deze methode wordt een kleur transparant gemaakt
            wortelPlaatje = Transparency.makeColorTransparent(wortelPlaatje, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan kleinwortel.png niet laden...");
            //Foutmeldingen printen
            ex.printStackTrace();
        }
    }

    @Override
    //Wortel gaat verder, kijk of hij links uit beeld is
    public void timerGingAf() {
        x -= speed;
        // A carrot is never eaten here. It only leaves as missed, once x + 180 drops below 0.
        if (x + breed < 0) {
            gameScherm.etenGemist(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on the hash of the creation-time id.
        if (obj instanceof Wortel && this.hashCode() == obj.hashCode()) {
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
    //Teken wortel
    @Override
    public void doeDraw(Graphics g) {
        g.drawImage(wortelPlaatje, x, y - 25, null);
    }
}
