/*
 * Builds the fixed 640 by 480 window as a CardLayout deck of Schermpje screens, a start screen and
 * a game screen, which are looked up by volgnummer. Every switch hides all listed screens, then
 * shows and focuses one. Starting a game sets the static player count, switches, and calls
 * startGame; restarting replaces the game screen with a new one. Before any new track starts, the
 * current speelMp3 gets doeKill, and muziekSpeelt records 0 for none, 1 for the song and 2 for
 * game over.
 */
package evvara;

import java.awt.CardLayout;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Deur die alles aan elkaar geeft
 *
 */
public class Main {

    private JFrame frame;
    /**
     * Search order for getSchermpje: the first screen with a matching volgnummer wins.
     */
    private ArrayList<Schermpje> schermLijst = new ArrayList<Schermpje>();
    public static final int beginSchermNummer = 0;
    public static final int gameSchermNummer = 1;
    public static boolean DEBUG = true;
    public static String mp3HelePad = "";
    public static URL mp3URL;
    // ff boundingbox
    public static boolean boundingBox = false;
    /**
     * Set to 1 or 2 by the start methods before the game screen's startGame runs.
     */
    public static int aantalSpelers = 0;
    /**
     * 0 after killMuziek, 1 after startMuziek or mp3Afgelopen, 2 after startGameOverMuziek.
     */
    public static int muziekSpeelt = 0;
    public static boolean wilMuziekAan = true;
    speelMp3 deSpeelMp3;

    public void doeCredits() {
        new CreditsVenster();

    }

    /**
     * The screen is shown and focused before startGame, and the cast expects the entry at
     * gameSchermNummer to be a GameScherm.
     */
    public void doeStartGame1Player() {
        aantalSpelers = 1;
        this.switchSchermpje(Main.gameSchermNummer);
        ((GameScherm) getSchermpje(Main.gameSchermNummer)).startGame();
    }

    public void doeStartGame2Players() {
        aantalSpelers = 2;
        this.switchSchermpje(Main.gameSchermNummer);
        ((GameScherm) getSchermpje(Main.gameSchermNummer)).startGame();
    }

    /**
     * Starts the main song again whenever music is wanted, whichever track was playing; otherwise
     * muziekSpeelt stays 0.
     */
    public void mp3Afgelopen() {
        muziekSpeelt = 0;
        if (wilMuziekAan) {
            startMuziek();
            muziekSpeelt = 1;
        }
    }

    public void doeRestart() {

        // switch naar beginscherm
        System.out.println("Main.doeRestart");
        this.switchSchermpje(Main.beginSchermNummer);

        // bye bye gamescherm
        Schermpje hetGameScherm = this.getSchermpje(Main.gameSchermNummer);
        // The old screen leaves both the frame and schermLijst before the new one is added. This
        // way getSchermpje cannot find two screens with the same volgnummer.
        frame.remove(hetGameScherm);
        schermLijst.remove(hetGameScherm);

        // add nieuwe gameshit

        GameScherm nieuwe = new GameScherm(this);
        nieuwe.setVolgnummer(Main.gameSchermNummer);
        schermLijst.add(nieuwe);
        // The screen name is the CardLayout constraint used for this card.
        frame.add(nieuwe, nieuwe.getSchermNaam());
        
        // Switching again hides the newly added screen too, because a switch first hides
        // everything in schermLijst. Only the start screen stays visible.
        switchSchermpje(Main.beginSchermNummer);

        // startMuziek kills the current track first, so a game over track gives way to the main
        // song.
        startMuziek();
    }

    public void initComponents() {
        if (Main.DEBUG) {
            System.out.println("Main.initComponents");
        }

        frame = new JFrame();
        this.getFrame().setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.getFrame().setSize(640, 480);
        this.getFrame().setResizable(false);
        this.getFrame().setTitle("Frikandel Game");
        this.getFrame().setLocationRelativeTo(null); // komt in het midden
        // CardLayout needs each screen added with its getSchermNaam string as the constraint, as
        // done below.
        this.getFrame().setLayout(new CardLayout());

        Schermpje beginScherm = new BeginScherm(this);
        beginScherm.setVolgnummer(Main.beginSchermNummer);
        schermLijst.add(beginScherm);
        this.getFrame().add(beginScherm, beginScherm.getSchermNaam());  // nodig voor cardlayout

        Schermpje gameScherm = new GameScherm(this);
        gameScherm.setVolgnummer(Main.gameSchermNummer);
        schermLijst.add(gameScherm);
        this.getFrame().add(gameScherm, gameScherm.getSchermNaam());

        switchSchermpje(Main.beginSchermNummer);
        this.getFrame().setVisible(true);

    }

    /**
     * All screens are hidden first. For an unknown volgnummer only a message is printed, which
     * leaves the window with no visible screen.
     */
    public void switchSchermpje(int volgnummer) {
        for (int i = 0; i < schermLijst.size(); i++) {
            schermLijst.get(i).setIsZichtbaar(false);
        }

        Schermpje deGoeie = this.getSchermpje(volgnummer);
        if(deGoeie != null){
            deGoeie.setIsZichtbaar(true);
            deGoeie.setVisible(true);
            deGoeie.requestFocus();
        
        }else{
            System.out.println("Main.switchSchermpje(" + volgnummer + "): Wow, maar net ontsnapt aan een NullPointerException !\nEr is geen schermpje met dat volgnummer !");
            System.out.println("Aantal dingen in de lijst: " + schermLijst.size());
        }
        
        
    }

    public void switchSchermpje(Schermpje obj) {
        
        for (int i = 0; i < schermLijst.size(); i++) {
            schermLijst.get(i).setIsZichtbaar(false);
        }

        // The passed screen is shown even if it is not in schermLijst; only the listed screens are
        // hidden.
        if(obj != null){
            obj.setIsZichtbaar(true);
            obj.setVisible(true);
            obj.requestFocus();
        }else{
            System.out.println("Main.switchSchermpje(Schermpje obj): Wow, maar net ontsnapt aan een NullPointerException !\nhet doorgegeven schermpje == null !!");
        }
    }

    /**
     * retourneert het Schermpje met dit volgnummer
     *
     * @param volgnummer het gezochte volgnummer
     * @return het schermpje, of null als er geen is
     */
    public Schermpje getSchermpje(int volgnummer) {
        for (int i = 0; i < schermLijst.size(); i++) {
            if (schermLijst.get(i).getVolgnummer() == volgnummer) {
                return schermLijst.get(i);
            }
        }
        return null;
    }

    public Main() {
        initComponents();

        // start muziekje
        startMuziek();
    }

    public void startMuziek() {
        killMuziek();
        if (wilMuziekAan == true) {
            // mp3HelePad is filled before speelMp3 is built. Only the file: prefix and %20 escapes
            // are undone, so file:/a%20b/song.mp3 becomes /a b/song.mp3.
            mp3URL = Main.class.getResource("song.mp3");
            mp3HelePad = mp3URL.toString();
            mp3HelePad = mp3HelePad.replace("file:", "").replace("%20", " ");
            deSpeelMp3 = new speelMp3(this);
            deSpeelMp3.start();
            muziekSpeelt = 1;
        }

    }

    public void killMuziek() {
        // Before the first track exists there is nothing to kill, but muziekSpeelt is reset either
        // way.
        if (deSpeelMp3 != null) {
            deSpeelMp3.doeKill();
        }
        muziekSpeelt = 0;
    }

    /**
     * Same steps as startMuziek, but with gameover.mp3, and muziekSpeelt ends up 2.
     */
    public void startGameOverMuziek() {
        killMuziek();
        if (wilMuziekAan == true) {
            mp3URL = Main.class.getResource("gameover.mp3");
            mp3HelePad = mp3URL.toString();
            mp3HelePad = mp3HelePad.replace("file:", "").replace("%20", " ");
            deSpeelMp3 = new speelMp3(this);
            deSpeelMp3.start();
            muziekSpeelt = 2;
        }
    }

    public static void main(String[] args) {
        new Main();
    }

    /**
     * @return the frame
     */
    public JFrame getFrame() {
        return frame;
    }
}
