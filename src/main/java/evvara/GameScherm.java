package evvara;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Game screen: owns the Swing tick timer, the list of falling food and both heads, and turns hits
 * and misses into scoreboard calls.
 */
public class GameScherm extends Schermpje {

    private Main main;
    private Image achtergrond;
    private Hoofd hoofd;
    private Hoofd hoofd2;
    private int deFrameDelay = 50;
    private int dingSpeed = 8;
    private int nieuwEtenDelay = 40;
    private long timerGingAfNummer = 0;
    /**
     * Static, so it is shared by every instance; the focus listener writes it and the tick reads
     * it to pause the game.
     */
    private static boolean heeftFocus = false;
    private boolean pauseAlsGeenFocus = true;
    private boolean ditSchermWordtGekillt = false;
    private ScoreBord scoreBord;
    private ArrayList<Eten> etenLijst = new ArrayList<Eten>();
    /**
     * Static and shared across screens; startGame resets it to false for a new round.
     */
    public static boolean jeBentGameOver = false;
    private FocusListener deFocusListener;
    private KeyListener deKeyListener;
    int omDeZoveelFrikandellenIsErGroente = 5;
    int etenTeller = 0;
    /**
     * Static; each startGame replaces it with a new timer, and stopAllesWantRestart stops
     * whichever one was made last.
     */
    public static Timer deTimert;

    /**
     * Creeer nieuwe GameScherm en geef Main ref mee. 
     */
    public GameScherm(Main main) {
        super();
        this.main = main;
        //
        setSchermNaam("GameScherm");
        scoreBord = new ScoreBord(this);
        //
        setFocusable(true); // Zeker weten !!
        maakFocusListener();
        maakKeyListener();
        //
        setLayout(null); // !
        //
        //
        URL url = BeginScherm.class.getResource("space.jpg");
        try {
            achtergrond = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB); // ARGB
            // If reading throws an IOException, the empty 640x480 image from the line above stays
            // as the background.
            achtergrond = ImageIO.read(url);
        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }
        //
        initComponents();
        repaint();
    }

    public static boolean isHeeftFocus() {
        return heeftFocus;
    }

    public static void setHeeftFocus(boolean aHeeftFocus) {
        heeftFocus = aHeeftFocus;

    }

    //
    // ------------------------------------------------------------------------
    /**
     * Creeert een javax.swing.Timer die ervoor zorgt dat er periodisch iets
     * gebeurt (timerGingAf).
     */
    public void startGame() {

        jeBentGameOver = false;
        System.out.println("GameScherm.startGame(): ga nu Timer maken !");
        // The delay is in milliseconds: 50 gives about 20 ticks per second.
        // Swing runs this listener on the event thread, the same thread as key handling and
        // painting.
        deTimert = new Timer(getDeFrameDelay(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                timerGingAf();
            }
        });
        deTimert.setRepeats(true);
        deTimert.start();
    } // end startGame()

    // ------------------------------------------------------------------------
    /**
     * maak nieuw eten.
     */
    public void nieuwEten() {

        if (isJeBentGameOver() || isDitSchermWordtGekillt()) {
            return;
        }
        if (!isHeeftFocus() && isPauseAlsGeenFocus()) {
            return;
        }

        etenTeller++;
        // With 5, calls one to four add a frikandel and the fifth adds a vegetable, then the
        // counter starts over.
        if (etenTeller >= omDeZoveelFrikandellenIsErGroente) {
            etenTeller = 0;
            // Math.random() is in [0, 1), so this gives 1, 2 or 3 with equal chance.
            switch ((int) (1 + (Math.random() * 3))) {
                case 1:
                    getEtenLijst().add(new Broccoli(getDingSpeed(), this));
                    break;

                case 2:
                    getEtenLijst().add(new Wortel(getDingSpeed(), this));
                    break;

                case 3:
                    getEtenLijst().add(new Spruit(getDingSpeed(), this));
                    break;

            }
        } else {
            getEtenLijst().add(new Frikandel(getDingSpeed(), this));
        }
    } // end nieuwEten()
    // ------------------------------------------------------------------------

    /**
     * Wordt door de Timer elke frame aangeroepen. Beweegt de hoofden en het
     * eten, controleert botsingen en tekent het scherm opnieuw. Elke n-de keer
     * dat deze timerGingAf aangeroepen wordt, wordt er een nieuw ding gemaakt
     * op het scherm (frikandel, broccoli, etc...).
     */
    public void timerGingAf() {
        // Heads move before the pause and game-over checks, so they still settle and stop while
        // nothing else runs.
        getHoofd().omhoogEnOmlaagRegelen();

        if (Main.DEBUG) {
            System.out.println("GameScherm.timerGingAf");
        }

        if (Main.aantalSpelers > 1) {
            getHoofd2().omhoogEnOmlaagRegelen();
        }        

        if (isJeBentGameOver() || isDitSchermWordtGekillt()) {
            return;
        }
        if (!isHeeftFocus() && isPauseAlsGeenFocus()) {
            return;
        }

        //----------------------
        setTimerGingAfNummer(getTimerGingAfNummer() + 1);
        if (Main.DEBUG) {
            System.out.println(getTimerGingAfNummer());
        }
        // The counter only grows on unpaused ticks and restarts at 0 after each spawn; with delay
        // 40 and 50 ms ticks, food appears every 2 seconds.
        if ((getTimerGingAfNummer() - getNieuwEtenDelay()) == 0) {
            setTimerGingAfNummer(0);
            nieuwEten();
            if (Main.DEBUG) {
                System.out.println("Nieuw Eten Gemaakt");
            }
            // Score 0 also passes, so until the first point every spawn makes food come one tick
            // sooner, down to every tick, and one step faster. The new speed is handed to food
            // created from now on.
            if (scoreBord.getScore() % 4 == 0) {
                if (Main.DEBUG) {
                    System.out.println("Eten Delay Aangepast");
                }
                setNieuwEtenDelay(Math.max(1, getNieuwEtenDelay() - 1));
                setDingSpeed(dingSpeed + 1);

            }
        }
        //----------------------
        Rectangle hoofdRect = getHoofd().getBounds();
        // Stays null with one player; every use is behind the same aantalSpelers check.
        Rectangle hoofdRect2 = null;
        if (Main.aantalSpelers > 1) {
            hoofdRect2 = getHoofd2().getBounds();
        }
        
        // Each food item advances first and is then tested against each head's box while it is
        // still in the list; a hit removes it from the list through etenGegeten. The loop runs over
        // a copy, so an item that leaves during the step doesn't shift the others.
        for (Eten eten : new ArrayList<Eten>(getEtenLijst())) { // doe de timerGingAf van elk ding in etenlijst
            eten.timerGingAf();
            // De volgende 2 if's controleren of een hoofd het bounding box van welk eten dan ook raakt.
            if (getEtenLijst().contains(eten) && hoofdRect.intersects(new Rectangle(eten.x, eten.y, eten.breed, eten.hoog))) {
                etenGegeten(eten);
            }
            if (Main.aantalSpelers > 1) {
            if (getEtenLijst().contains(eten) && hoofdRect2.intersects(new Rectangle(eten.x, eten.y, eten.breed, eten.hoog))) {

                etenGegeten(eten);
            }
            }
        } // end FOR
        this.repaint();
    } // end timerGingAf

    // ------------------------------------------------------------------------
    /**
     * Eten gaat verloren, hoofdzakelijk als eten uit beeld vliegt. Gemiste
     * groente verdwijnt zonder gevolgen, gemiste frikandel telt als mis.
     */
    public void etenGemist(Eten welke) {
        // A vegetable that leaves the screen costs nothing; only a missed frikandel adds a miss.
        if (welke instanceof Groente) {
            etenVerdwenen(welke);
            return;
        }

        getScoreBord().misErbij();
        getScoreBord().maakEenMis();
        etenVerdwenen(welke);

    } // end etenGemist()

    // ------------------------------------------------------------------------
    /**
     *
     * @param welke Welk Eten is er 'weg'; het wordt uit etenLijst verwijderd.
     */
    public void etenVerdwenen(Eten welke) {
        getEtenLijst().remove(welke);

    } // end etenVerdwenen

    // ------------------------------------------------------------------------
    /**
     * Deze methode is nodig voor het oppikken van een event op de gegenereerde
     * focus. Er wordt bijgehouden of er naar het huidige scherm toe de focus
     * komt, of het scherm de focus verliest.
     */
    public void maakFocusListener() {
        setDeFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                if (Main.DEBUG) {
                    System.out.println("GameScherm.focusGained");
                }
                // Static, so other classes can read it through isHeeftFocus.
                setHeeftFocus(true); // statisch ! voor hoofd
            } // end focusGained

            @Override
            public void focusLost(FocusEvent e) {
                if (Main.DEBUG) {
                    System.out.println("GameScherm.focusLost");
                }
                setHeeftFocus(false);
                // Only the first head is stopped here; each head also zeroes its own speed in
                // omhoogEnOmlaagRegelen while the screen lacks focus.
                hoofd.hoofdStoppen();
            } // end focusLost
        }); //  end FocusListener

        addFocusListener(getDeFocusListener());

    } // end maakFocusListener


// -------------------------------------------------------------------------
    /**
     * maakt de hoofden van beide spelers aan.
     */
    private void initComponents() {
        // Both heads always exist, even with one player, so getHoofd2 does not return null after
        // construction.
        setHoofd(new Hoofd(getMain(), this,1)); // 1 = spelernummer
        //
        setHoofd2(new Hoofd(getMain(), this,2));
    } // end initComponents

    // ------------------------------------------------------------------------
    @Override
    protected void paintComponent(Graphics g) {
        if (!isIsZichtbaar()) {
            return;
        }
        //---- eerst de achtergrond tekenen, en daarna al het andere.
        g.setColor(Color.black);
        // Drawn back to front: background, scoreboard, food, then the heads on top.
        g.clearRect(0, 0, getWidth(), getHeight());
        //---- Teken achtergrond
        g.drawImage(getAchtergrond(), 0, 0, null);
        //---- teken scoreBord
        getScoreBord().doeDraw(g);
        //---- teken Eten
        for (int i = 0; i < getEtenLijst().size(); i++) {
            getEtenLijst().get(i).doeDraw(g);
            getEtenLijst().get(i).drawBoundingBox(g);
        } //end for
        // teken Hoofd 
        getHoofd().doeDraw(g);
        if (Main.aantalSpelers > 1) {
            getHoofd2().doeDraw(g);
        }
        
    } // end paintComponent

    // ------------------------------------------------------------------------
    /**
     * <br>
     * Deze methode is nodig voor het oppikken van toetsen.
     */
    public void maakKeyListener() {
        // Presses and releases only set and clear flags on the heads; movement happens per tick in
        // omhoogEnOmlaagRegelen. Arrow keys drive only the first head, and only while
        // Hoofd.pijltoetsenEnabled is set.
        setDeKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                if (Main.DEBUG) {
                    System.out.println("GameScherm.keyTyped");
                }
            } // end keyTyped

            @Override
            public void keyPressed(KeyEvent e) {

                if (e.getKeyChar() == hoofd.omhoogChar) {
                    getHoofd().omhoogIngedrukt();
                }
                if (e.getKeyChar() == hoofd.omlaagChar) {
                    getHoofd().omlaagIngedrukt();
                }
                if (Main.aantalSpelers > 1) {
                    if (Main.DEBUG) {
                        System.out.println("keyPressed: aantalSpeler>1");
                    }
                    if (e.getKeyChar() == getHoofd2().omhoogChar) {
                        if (Main.DEBUG) {
                            System.out.println("keyPressed: aantalSpeler>1 EN hoofd2Omhool");
                        }
                        getHoofd2().omhoogIngedrukt();
                    }
                    if (e.getKeyChar() == getHoofd2().omlaagChar) {
                        getHoofd2().omlaagIngedrukt();
                    }
                }

                // pijlOmhoog
                if (e.getKeyCode() == KeyEvent.VK_UP && Hoofd.pijltoetsenEnabled) {
                    getHoofd().omhoogIngedrukt();
                }
                // pijlOmlaag
                if (e.getKeyCode() == KeyEvent.VK_DOWN && Hoofd.pijltoetsenEnabled) {
                    getHoofd().omlaagIngedrukt();
                }
            } // end keyPressed

            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyChar() == hoofd.omhoogChar) {
                    getHoofd().omhoogLos();
                }
                if (e.getKeyChar() == hoofd.omlaagChar) {
                    getHoofd().omlaagLos();
                }
                if (Main.aantalSpelers > 1) {
                    if (e.getKeyChar() == getHoofd2().omhoogChar) {
                        getHoofd2().omhoogLos();
                    }
                    if (e.getKeyChar() == getHoofd2().omlaagChar) {
                        getHoofd2().omlaagLos();
                    }
                }
                // pijlOmhoog
                if (e.getKeyCode() == KeyEvent.VK_UP && Hoofd.pijltoetsenEnabled) {
                    getHoofd().omhoogLos();
                }
                // pijlOmlaag
                if (e.getKeyCode() == KeyEvent.VK_DOWN && Hoofd.pijltoetsenEnabled) {
                    getHoofd().omlaagLos();
                }

                // ESC
                // Sluit programma na bevestiging.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

                    // The dialog is modal and blocks this handler; any answer other than yes
                    // continues the game.
                    int antwoord = JOptionPane.showConfirmDialog(null, "Afsluiten?");
                    if (antwoord == JOptionPane.YES_OPTION) {
                        System.exit(0);
                    }

                }

                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    getScoreBord().maakEenBleh();
                }

                if (e.getKeyCode() == KeyEvent.VK_F11) {
                    getScoreBord().maakEenJej();
                }

                if (e.getKeyCode() == KeyEvent.VK_F12) {
                    getScoreBord().setWereldRecord(true);
                }

                if (e.getKeyChar() == 'p') {
                    // The modal dialog takes focus from the screen, so focusLost pauses the ticks
                    // until the player clicks back into the game.
                    JOptionPane.showMessageDialog(null, "GAME PAUSED !\n\nKlik op oke, en zorgt dat het game-venster focus heeft, om verder"
                            + " te spelen.");
                }

                if (e.getKeyChar() == 'b') {
                    Main.boundingBox = !Main.boundingBox;
                }
                if (e.getKeyChar() == 'm') {
                    // Current music is stopped first so the toggle never leaves two tracks
                    // playing; when turned on, the game-over track is chosen if the round has
                    // ended.
                    main.killMuziek();
                    Main.wilMuziekAan = !Main.wilMuziekAan;
                    if (Main.wilMuziekAan) {
                        if (jeBentGameOver) {
                            main.startGameOverMuziek();
                        } else {
                            main.startMuziek();
                        }
                    }

                }
                if (e.getKeyChar() == 'd') {
                    Main.DEBUG = !Main.DEBUG;
                }
                if (e.getKeyCode() == KeyEvent.VK_F2) {
                    if (Main.DEBUG) {
                        System.out.println("GameScherm: F2 gedrukt !");
                    }
                    // This screen is shut down before getMain().doeRestart() runs, so its timer
                    // and listeners no longer act.
                    stopAllesWantRestart();
                    getMain().doeRestart();
                }

            } // end keyReleased
        });
        // keyListener toevoegen :
        addKeyListener(getDeKeyListener());
    } // end maakKeyListener

    // ------------------------------------------------------------------------
    /**
     * stop alles voor een restart.
     */
    public void stopAllesWantRestart() {
        deTimert.stop();
        getHoofd().tKlok.cancel();
        getHoofd2().tKlok.cancel();
        // Makes any tick already queued return early, so nothing spawns or scores after the stop.
        setDitSchermWordtGekillt(true);// true == no more food and stuff.
        getEtenLijst().clear();
        setVisible(false);
        // Otherwise the hidden screen would keep reacting to keys and focus changes.
        removeKeyListener(getDeKeyListener());
        removeFocusListener(getDeFocusListener());
    }

    // ------------------------------------------------------------------------
    public Hoofd getHoofd() {
        return hoofd;
    }

    // ----
    public void setHoofd(Hoofd hoofd) {
        this.hoofd = hoofd;
    }

    // ------------------------------------------------------------------------
    /**
     * Toon opacity ding, zorg dat de game ook echt 'game over' is.
     */
    public void doeGameOver() {
        // Setting the flag stops spawning and collision checks on later ticks; the heads keep
        // being moved.
        setJeBentGameOver(true);
        getScoreBord().maakEenGameOver();
        getMain().startGameOverMuziek();
    }

    // ------------------------------------------------------------------------
    /**
     * Wordt aangeroepen door timerGingAf, als een van de etenLijstjes een
     * instance heeft geraakt met het hoofd.
     */
    public void etenGegeten(Eten aThis) {

        //----
        if (aThis instanceof Groente) {
            // Eating a vegetable counts as a miss, the same as missing a frikandel.
            getScoreBord().misErbij();
            getScoreBord().maakEenBleh();
            etenVerdwenen(aThis);
        }
        //----
        if (aThis instanceof Frikandel) {
            //
            getScoreBord().puntErbij();
            getScoreBord().maakEenHap();
            etenVerdwenen(aThis);
        }
    }// end etenGegeten

    public Main getMain() {
        return main;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public Image getAchtergrond() {
        return achtergrond;
    }

    public void setAchtergrond(Image achtergrond) {
        this.achtergrond = achtergrond;
    }

    public int getDeFrameDelay() {
        return deFrameDelay;
    }

    public void setDeFrameDelay(int deFrameDelay) {
        this.deFrameDelay = deFrameDelay;
    }

    public int getDingSpeed() {
        return dingSpeed;
    }

    public void setDingSpeed(int dingSpeed) {
        int oud = this.dingSpeed;
        this.dingSpeed = dingSpeed;
        if (Main.DEBUG) {
            System.out.println("dingSpeed is nu: " + dingSpeed + " was eerst: " + oud);
        }
    }

    public int getNieuwEtenDelay() {
        return nieuwEtenDelay;
    }

    public void setNieuwEtenDelay(int nieuwEtenDelay) {
        int oud = getNieuwEtenDelay();
        this.nieuwEtenDelay = nieuwEtenDelay;
        if (Main.DEBUG) {
            System.out.println("nieuwEtenDelay is nu: " + nieuwEtenDelay + " was eerst: " + oud);
        }
    }

    public long getTimerGingAfNummer() {
        return timerGingAfNummer;
    }

    public void setTimerGingAfNummer(long timerGingAfNummer) {
        this.timerGingAfNummer = timerGingAfNummer;
    }

    public boolean isPauseAlsGeenFocus() {
        return pauseAlsGeenFocus;
    }

    public void setPauseAlsGeenFocus(boolean pauseAlsGeenFocus) {
        this.pauseAlsGeenFocus = pauseAlsGeenFocus;
    }

    public boolean isDitSchermWordtGekillt() {
        return ditSchermWordtGekillt;
    }

    public void setDitSchermWordtGekillt(boolean ditSchermWordtGekillt) {
        this.ditSchermWordtGekillt = ditSchermWordtGekillt;
    }

    public ScoreBord getScoreBord() {
        return scoreBord;
    }

    public void setScoreBord(ScoreBord scoreBord) {
        this.scoreBord = scoreBord;
    }

    public ArrayList<Eten> getEtenLijst() {
        return etenLijst;
    }

    public void setEtenLijst(ArrayList<Eten> etenLijst) {
        this.etenLijst = etenLijst;
    }

    public boolean isJeBentGameOver() {
        return jeBentGameOver;
    }

    public void setJeBentGameOver(boolean jeBentGameOver) {
        // Static field set through an instance method, so it affects every GameScherm.
        GameScherm.jeBentGameOver = jeBentGameOver;
    }

    public FocusListener getDeFocusListener() {
        return deFocusListener;
    }

    public void setDeFocusListener(FocusListener deFocusListener) {
        this.deFocusListener = deFocusListener;
    }

    public KeyListener getDeKeyListener() {
        return deKeyListener;
    }

    public void setDeKeyListener(KeyListener deKeyListener) {
        this.deKeyListener = deKeyListener;
    }

    public Hoofd getHoofd2() {
        return hoofd2;
    }

    public void setHoofd2(Hoofd hoofd2) {
        this.hoofd2 = hoofd2;
    }
    
    
} // end GameScherm
