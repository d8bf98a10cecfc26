package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

/**
 * One player's head: position, vertical speed with friction, its own keys and a mouth that toggles
 * open and closed.
 */
public class Hoofd {

    public int spelernummer = 0;
    private Main main;
    private Schermpje gameScherm;
    private Image open;
    private Image dicht;
    private boolean mondIsOpen = false;
    // Toggles the mouth; GameScherm.stopAllesWantRestart cancels it.
    Timer tKlok;
    private boolean omlaagIngedrukt = false;
    private boolean omhoogIngedrukt = false;
    // De maximum en current snelheid
    double maxVertSpeed = 10;
    double currenVertSpeed = 0;
    /**
     * Taken off once per tick, toward zero, after moving.
     */
    double friction = .5D;
    // de coordinaten en de grootte
    int x = 5;
    int y = 5;
    int hoog = 100;
    int breed = 100;
    // "own" keys
    public char omhoogChar = '1';
    public char omlaagChar = '2';
    /**
     * Static, so turning it off for one head turns it off for all heads.
     */
    public static boolean pijltoetsenEnabled = true;

    /*
     * Bounding Box: positie en grootte van het hoofd.
     */
    public void setBounds(int x, int y, int breed, int hoog) {
        this.x = x;
        this.y = y;
        this.breed = breed;
        this.hoog = hoog;
    }

    public Rectangle getBounds() {
        return new Rectangle(x, y, breed, hoog);
    }

    public void omlaagIngedrukt() {
        omlaagIngedrukt = true;
    }

    public void omhoogIngedrukt() {
        omhoogIngedrukt = true;
    }

    public void omlaagLos() {
        omlaagIngedrukt = false;
    }

    public void omhoogLos() {
        omhoogIngedrukt = false;
    }

    /**
     * De enkele constructor van het hoofdlogo. <br> Laadt de plaatjes van de
     * open en dichte mond, kiest de toetsen per speler en start de timer die
     * de mond open en dicht laat klappen.
     */
    public Hoofd(Main main, Schermpje gameScherm,int spelernummer) {
        super ();
        this.spelernummer = spelernummer;
        // main ref meegeven
        this.main = main;
        this.gameScherm = gameScherm;
        // plaats op player
        setBounds(5, 5, breed, hoog);
        //
        //Met meerdere spelers worden de pijltoetsen uitgezet
                 if (Main.aantalSpelers>1 ){
                    pijltoetsenEnabled=false;
                    }
        if (spelernummer == 1){
            omhoogChar ='w';
            omlaagChar = 's';
        }
        else if (spelernummer==2){
            omhoogChar ='i';
            omlaagChar = 'k';
            // Player 2 starts lower on the screen; player 1 starts at y 5.
            y = 310;
        }
        URL kleinOpenUrl = GameScherm.class.getResource("kleinOpen.png");
        try {
            open = new BufferedImage(breed, hoog, BufferedImage.TYPE_INT_ARGB); // ARGB
            // On an IOException the empty transparent image from the line above is kept.
            open = ImageIO.read(kleinOpenUrl);
            open = Transparency.makeColorTransparent(open, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }
        URL kleinDichtUrl = GameScherm.class.getResource("kleinDicht.png");
        try {
            dicht = new BufferedImage(breed, hoog, BufferedImage.TYPE_INT_ARGB); // ARGB
            dicht = ImageIO.read(kleinDichtUrl);
            dicht = Transparency.makeColorTransparent(dicht, Color.RED);
        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }
        // We willen animatie hebben; een mond dat open en dicht klapt.
        TimerTask deTimerTaak = new TimerTask() { //mondKlapper... 
            public void run() {//paint = false->true of omgekeerd. repaint 
                setMondIsOpen(!isMondIsOpen());
            }
        };
        // Bepaal de tijd tussen het open en dicht gaan van de mond.
        tKlok = new Timer(); // java.util
        // First toggle after 1 second, then every 500 ms, so the mouth opens and closes once a
        // second. This runs on the timer's own thread, not the Swing event thread.
        tKlok.scheduleAtFixedRate(deTimerTaak, 1000, 500); // 500 miliseconden
    } // end constructor Hoofd()
// --------------------------------------------------------       

    public void omhoogEnOmlaagRegelen() {
        //
        if (gameScherm.hasFocus()) {
            // Zolang de max/min snelheid nog niet bereikt is, wordt de
            // snelheid aangepast in de richting van de ingedrukte toets.
            if (omhoogIngedrukt) {
                // The limit is checked before the step of 3, so speed can pass it: -9.5 becomes
                // -12.5 in one tick.
                if (currenVertSpeed > -maxVertSpeed) {
                    currenVertSpeed -= 3;
                }
            }
            if (omlaagIngedrukt) {
                if (currenVertSpeed < maxVertSpeed) {
                    currenVertSpeed += 3;
                }
            }
        } // end gameScherm.hasFocus()
        else {
            // Zonder focus staat het hoofd stil.
            currenVertSpeed = 0;
            // resetten van ingedrukt, zodat een toets niet blijft hangen
            // na het terugkrijgen van de focus.
            omhoogIngedrukt = false;
            omlaagIngedrukt = false;
        }// end else (IF(gamescherm.hasfocus)
        // En nu onze nieuwe positie.        
        setBounds(getBounds().x, (int) (getBounds().y + currenVertSpeed), getBounds().width, getBounds().height);
        // Als onze positie hierdoor onder de schermhoogte komt,
        // wordt de current speed gereset en onze positie. 
        if (getBounds().y > gameScherm.getHeight() - hoog) {
            currenVertSpeed = 0;
            setBounds(getBounds().x, gameScherm.getHeight() - hoog - 1, getBounds().width, getBounds().height);
        }
        // We kijken ook of je te hoog bent zodat je niet
        // buiten het scherm komt.
        if (getBounds().y < 0) {
            // Above the top edge the head is stopped and placed at y 1.
            currenVertSpeed = 0;
            setBounds(getBounds().x, 1, getBounds().width, getBounds().height);
        }
        // en de wrijving
        if (currenVertSpeed > 0) {
            // Speeds smaller than friction snap to 0, so the sign never flips.
            if (currenVertSpeed < friction) {
                currenVertSpeed = 0;
            } else {
                currenVertSpeed -= friction;
            }
        } else if (currenVertSpeed < 0) {
            if (currenVertSpeed > -friction) {
                currenVertSpeed = 0;
            } else {
                currenVertSpeed += friction;
            }
        } // end wrijving        
    } //omhoogEnOmlaagRegelen

// --------------------------------------------------------    
// tekent het hoofd, aangeroepen vanuit paintComponent
    public void doeDraw(Graphics g) {
        if (!isMondIsOpen()) {

            g.drawImage(dicht, x, y, null);
        } else {
            g.drawImage(open, x, y, null);
        }
        drawBoundingBox(g);
        //nummertje als je meerdere spelers hebt
        if (Main.aantalSpelers > 1){
        g.drawString(Integer.toString(spelernummer), x+20, y+30);
        }
    }
// --------------------------------------------------------    
    // teken de 'bounding-box' (groen vierkant)

    public void drawBoundingBox(Graphics g) {
        if (Main.boundingBox) {
            // bewaar huidige kleur
            Color c = g.getColor();
            // maak nieuwe kleur voor box
            g.setColor(Color.GREEN);
            // tekent vierkante groene bound.box rond het hoofd
            g.drawRect(x, y, breed, hoog);
            // zet oude kleur terug
            g.setColor(c);
        }
    } // end drawBoundingBox   
// --------------------------------------------------------        

    public boolean isMondIsOpen() {
        return mondIsOpen;
    }
// --------------------------------------------------------        

    public void hoofdStoppen() {
        currenVertSpeed = 0;
    }
// --------------------------------------------------------

    public void setMondIsOpen(boolean mondIsOpen) {
        this.mondIsOpen = mondIsOpen;
        // Called from the timer thread on each toggle, so the screen repaints to show the new
        // mouth.
        gameScherm.repaint();
    }
    // end setMondIsOpen

} // end class Hoofd
