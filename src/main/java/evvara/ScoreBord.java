/*
 * Keeps the score, misses and current streak for one game screen and paints them, along with timed
 * overlay pictures, streak stars and the online highscore list, in doeDraw. Each maakEen method
 * sets a flag, repaints gameScherm and starts a one-shot Swing timer whose callback clears the
 * flag and repaints again. misErbij ends the game through gameScherm.doeGameOver once misses reach
 * gameOverMispunten. maakEenGameOver asks for a name, requests the highscore page with the score
 * in its query and parses the reply into display lines. Pictures are drawn at half opacity through
 * the shared RescaleOp.
 */
package evvara;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.net.URLEncoder;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class ScoreBord {

    private Integer score = 0;
    private Integer mis = 0;
    private GameScherm gameScherm;
    private RescaleOp rop;
    private BufferedImage blehBi;
    private BufferedImage jejBi;
    private BufferedImage hapBi;
    private BufferedImage misBi;
    private BufferedImage gameOverBi;
    private BufferedImage kroonBi;
    /**
     * Set in maakEenGameOver when the online top score equals this game's score; doeDraw then
     * shows the crown.
     */
    private boolean wereldRecord = false;
    private boolean doeBleh = false;
    private boolean doeJej = false;
    private boolean doeHap = false;
    private boolean doeMis = false;
    private boolean doeGameOver = false;
    private int gameOverMispunten = 3;
    /**
     * Hits in a row, reset by each miss; every aantalPerSter of them gives one star.
     */
    private int streak = 0;
    private int aantalPerSter = 5;
    private BufferedImage sterBi;
    private boolean online_higscores_opgehaald = false;
    /**
     * One slot per line of the highscore reply, filled at the line's own index.
     */
    private String[] drawStr_onlineScores = new String[31];

    public void maakEenBleh() {
        // Each call starts its own timer. With overlapping calls, the overlay disappears when the
        // earliest timer fires, 2 seconds after the first call.
        Timer tKlok = new Timer(2000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopDeBleh();
            }
        });
        tKlok.setRepeats(false); // runt maar 1x
        tKlok.start();
        setDoeBleh(true);
        getGameScherm().repaint();
    }

    public void maakEenGameOver() {
        // Set before the fetch, so the game over picture shows even when the fetch below fails.
        setDoeGameOver(true);
        // pawl fan achter de grootste score mensch
        int hoogsteOnlineScore = -1;
        int laagsteOnlineScore = 1000000;

        String online_higscores = "";
        try {
            // The dialog waits for an answer. Cancel returns null, which becomes Anonymous. The
            // name is URL-encoded as UTF-8, and the current time in milliseconds is sent as t.
            String naam = JOptionPane.showInputDialog("Naam?");
            if (naam == null) {
                naam = "Anonymous";
            }
            online_higscores = ILoveInternet.haalPaginaOp("www.highscores.example", "/evvara/getscores.php?s=" + getScore() + "&n=" + URLEncoder.encode(naam, "UTF-8") + "&t=" + System.currentTimeMillis() + "&h=YOUR_SCORE_KEY");
            // toon score

            this.setOnline_higscores_opgehaald(true);

            // A line starting with !! holds two numbers, so !!42;3 gives a highest of 42 and a
            // lowest of 3. Any other line a;b is stored as b, a space, then a, so 12;abc becomes
            // abc 12.
            String[] regels = online_higscores.split("\n");

            for (int i = 0; i < regels.length; i++) {
                if (regels[i].startsWith("!!")) {
                    // moete even de grens afrekenen dit is een speciale lijn
                    String[] d = regels[i].split(";");
                    hoogsteOnlineScore = Integer.parseInt(d[0].substring(2));
                    laagsteOnlineScore = Integer.parseInt(d[1]);
                } else {
                    // toon score !!
                    String[] q = regels[i].split(";");
                    // The index is the line number, so the slot of the !! line stays null and
                    // doeDraw skips it.
                    getDrawStr_onlineScores()[i] = q[1] + " " + q[0];
                }
            }

            // Equal counts as a record: an online top of 42 and a score of 42 sets wereldRecord.
            if (hoogsteOnlineScore == score.intValue()) {
                wereldRecord = true;
            }

        } catch (Exception ex) {
            // Any exception ends up here, whether from the request, a line without a semicolon or
            // a part that is not a number. The flag is cleared, so doeDraw shows the game over
            // picture without the list.
            System.out.println("HighScores Kunnen Niet Worden Opgehaald !!");
            ex.printStackTrace();
            System.out.println("Koekejes");
            this.setOnline_higscores_opgehaald(false);
        }

        getGameScherm().repaint();
    }

    public void maakEenHap() {
        // Shorter than the other overlays: the hap picture clears after 600 ms.
        Timer tKlok = new Timer(600, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopDeHap();
            }
        });
        tKlok.setRepeats(false); // runt maar 1x
        tKlok.start();
        setDoeHap(true);
        getGameScherm().repaint();
    }

    public void stopDeBleh() {
        setDoeBleh(false);
        getGameScherm().repaint();
    }

    public void stopDeHap() {
        setDoeHap(false);
        getGameScherm().repaint();
    }

    public void stopDeMis() {
        setDoeMis(false);
        getGameScherm().repaint();
    }

    public void maakEenJej() {
        Timer jKlok = new Timer(2000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopDeJej();
            }
        });
        jKlok.setRepeats(false); // runt maar 1x
        jKlok.start();
        setDoeJej(true);
        getGameScherm().repaint();

    }

    public void maakEenMis() {
        Timer jKlok = new Timer(2000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopDeMis();
            }
        });
        jKlok.setRepeats(false); // runt maar 1x
        jKlok.start();
        setDoeMis(true);
        getGameScherm().repaint();
    }

    public void stopDeJej() {
        setDoeJej(false);
        getGameScherm().repaint();
    }

    /**
     * Loads seven pictures from this class's package and copies each into a TYPE_INT_ARGB image.
     * The copy gives every picture four bands, matching the four factors of the RescaleOp,
     * whatever format ImageIO returned.
     */
    public ScoreBord(GameScherm gameSchermpje) {

        gameScherm = gameSchermpje;

        // haal images op
        BufferedImage blehImg = null;
        BufferedImage jejImg = null;
        BufferedImage hapImg = null;
        BufferedImage misImg = null;
        BufferedImage gameOverImg = null;
        BufferedImage sterImg = null;
        BufferedImage kroonImg = null;

        try {
            blehImg = ImageIO.read(ScoreBord.class.getResource("bleh (kopie).png"));
            jejImg = ImageIO.read(ScoreBord.class.getResource("smileyD.png"));
            hapImg = ImageIO.read(ScoreBord.class.getResource("hap.png"));
            misImg = ImageIO.read(ScoreBord.class.getResource("mis.png"));
            gameOverImg = ImageIO.read(ScoreBord.class.getResource("gameover.png"));
            sterImg = ImageIO.read(ScoreBord.class.getResource("ster.png"));
            kroonImg = ImageIO.read(ScoreBord.class.getResource("kroon.png"));
        } catch (IOException ex) {
            // Only the message is printed, and any picture that did not load stays null.
            System.out.println("ScoreBord.<constructor> FOUT:");
            System.out.println(ex);
        }

        // init mijn eigen images
        blehBi = new BufferedImage(blehImg.getWidth(null), blehImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        jejBi = new BufferedImage(jejImg.getWidth(null), jejImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        hapBi = new BufferedImage(hapImg.getWidth(null), hapImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        misBi = new BufferedImage(misImg.getWidth(null), misImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        gameOverBi = new BufferedImage(gameOverImg.getWidth(null), gameOverImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        sterBi = new BufferedImage(sterImg.getWidth(null), sterImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        kroonBi = new BufferedImage(kroonImg.getWidth(null), kroonImg.getHeight(null), BufferedImage.TYPE_INT_ARGB);

        Graphics gBleh = blehBi.getGraphics();
        gBleh.drawImage(blehImg, 0, 0, null);
        Graphics gJej = jejBi.getGraphics();
        gJej.drawImage(jejImg, 0, 0, null);
        Graphics gHap = hapBi.getGraphics();
        gHap.drawImage(hapImg, 0, 0, null);
        Graphics gMis = misBi.getGraphics();
        gMis.drawImage(misImg, 0, 0, null);
        Graphics gGameOver = gameOverBi.getGraphics();
        gGameOver.drawImage(gameOverImg, 0, 0, null);
        Graphics gSter = sterBi.getGraphics();
        gSter.drawImage(sterImg, 0, 0, null);
        Graphics gKroon = kroonBi.getGraphics();
        gKroon.drawImage(kroonImg, 0, 0, null);

        // init ROP
        float[] scales = {1f, 1f, 1f, 0.5f};
        float[] offsets = new float[4];
        rop = new RescaleOp(scales, offsets, null);

    }

    public void doeDraw(Graphics g) {
        // teken score 
        String deString = "";
        g.setColor(Color.red);
        Font hetLettertype = Font.decode("SansSerif-BOLD-25");
        g.setFont(hetLettertype);
        deString = "Score: " + getScore() + "   Mis: " + getMis();
        g.drawString(deString, 350, 30);

        // is game pause?
        if (GameScherm.isHeeftFocus() == false) {
            // Shown whenever the static GameScherm.isHeeftFocus reports no focus, to the left of
            // the score text.
            g.drawString("GAME PAUSED !", 5, 30);
        }

        // teken plaatjes half doorzichtig met ROP
        Graphics2D g2d = (Graphics2D) g;
        // Drawn in order bleh, jej, hap, mis, game over, so later pictures cover earlier ones; jej
        // and hap share the spot 200,100.
        if (isDoeBleh() == true) {
            g2d.drawImage(getBlehBi(), getRop(), 0, 50);
        }
        if (isDoeJej() == true) {
            g2d.drawImage(getJejBi(), getRop(), 200, 100);
        }
        if (isDoeHap() == true) {
            g2d.drawImage(getHapBi(), getRop(), 200, 100);
        }
        if (isDoeMis() == true) {
            g2d.drawImage(getMisBi(), getRop(), 200, 220);
        }
        if (isDoeGameOver() == true) {
            // Placed at -5,-2, just past the top left corner.
            g2d.drawImage(getGameOverBi(), getRop(), -5, -2);

            if (this.isOnline_higscores_opgehaald()) {
                // The 25 point font is saved so the world record text below is drawn in it again
                // after the 16 point list.
                Font hetFont = g.getFont();
                g.setFont(Font.decode("SansSerif-BOLD-16"));

                g.drawString("Online HighScores: ", 125, 180);
                for (int i = 0; i < getDrawStr_onlineScores().length; i++) {
                    if (getDrawStr_onlineScores()[i] != null) {
                        // Slot i lands at y 200 plus 22 times i, so slot 2 sits at 244, and null
                        // slots leave a gap.
                        g.drawString(getDrawStr_onlineScores()[i], 125, 200 + i * 22);
                    }
                }
                g.setFont(hetFont);
                if (wereldRecord == true) {
                    // The crown and record text appear only with the list, that is, after a fetch
                    // that succeeded.
                    g2d.drawImage(kroonBi, getRop(), 240, 10);
                    g.drawString("NIEUW WERELDRECORD !!", 300, 210);
                }
            }
        }

        // Teken sterretje !
        int xs = 600;
        int aantalSterrenMaken = 0;
        aantalSterrenMaken = hoeveelSterrenMaken(streak, aantalPerSter);
        for (int i = 0; i < aantalSterrenMaken; i++) {
            g2d.drawImage(sterBi, getRop(), xs, 420);
            xs -= 30;
        }

    }

    /**
     * @param wereldRecord the wereldRecord to set
     */
    public void setWereldRecord(boolean wereldRecord) {
        this.wereldRecord = wereldRecord;
    }

    /**
     * Integer division: a streak of 12 with 5 per star gives 2 stars, and 4 gives none. An
     * aantalPerSter of 0 throws ArithmeticException.
     */
    public static int hoeveelSterrenMaken(int streak, int aantalPerSter) {
        return (streak / aantalPerSter);
    }

    void misErbij() {
        mis = mis + 1;
        streak = 0;  // reeks voorbij
        // The test is at least, not equal, so every miss after the limit calls doeGameOver again.
        if (getMis() >= getGameOverMispunten()) {
            getGameScherm().doeGameOver();
            System.out.println("ScoreBord.misErbij: Game Over !!");
        }
        getGameScherm().repaint();
    }

    /**
     * A hit raises score and streak together, so every aantalPerSter hits in a row add one star.
     */
    void puntErbij() {
        score = score + 1;
        streak = streak + 1;
        getGameScherm().repaint();
    }

    /**
     * @return the score
     */
    public int getScore() {
        return score;
    }

    /**
     * @param score the score to set
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * @return the mis
     */
    public int getMis() {
        return mis;
    }

    /**
     * @param mis the mis to set
     */
    public void setMis(int mis) {
        this.mis = mis;
    }

    /**
     * @return the gameScherm
     */
    public GameScherm getGameScherm() {
        return gameScherm;
    }

    /**
     * @param gameScherm the gameScherm to set
     */
    public void setGameScherm(GameScherm gameScherm) {
        this.gameScherm = gameScherm;
    }

    /**
     * @return the rop
     */
    public RescaleOp getRop() {
        return rop;
    }

    /**
     * @param rop the rop to set
     */
    public void setRop(RescaleOp rop) {
        this.rop = rop;
    }

    /**
     * @return the blehBi
     */
    public BufferedImage getBlehBi() {
        return blehBi;
    }

    /**
     * @param blehBi the blehBi to set
     */
    public void setBlehBi(BufferedImage blehBi) {
        this.blehBi = blehBi;
    }

    /**
     * @return the jejBi
     */
    public BufferedImage getJejBi() {
        return jejBi;
    }

    /**
     * @param jejBi the jejBi to set
     */
    public void setJejBi(BufferedImage jejBi) {
        this.jejBi = jejBi;
    }

    /**
     * @return the hapBi
     */
    public BufferedImage getHapBi() {
        return hapBi;
    }

    /**
     * @param hapBi the hapBi to set
     */
    public void setHapBi(BufferedImage hapBi) {
        this.hapBi = hapBi;
    }

    /**
     * @return the misBi
     */
    public BufferedImage getMisBi() {
        return misBi;
    }

    /**
     * @param misBi the misBi to set
     */
    public void setMisBi(BufferedImage misBi) {
        this.misBi = misBi;
    }

    /**
     * @return the gameOverBi
     */
    public BufferedImage getGameOverBi() {
        return gameOverBi;
    }

    /**
     * @param gameOverBi the gameOverBi to set
     */
    public void setGameOverBi(BufferedImage gameOverBi) {
        this.gameOverBi = gameOverBi;
    }

    /**
     * @return the doeBleh
     */
    public boolean isDoeBleh() {
        return doeBleh;
    }

    /**
     * @param doeBleh the doeBleh to set
     */
    public void setDoeBleh(boolean doeBleh) {
        this.doeBleh = doeBleh;
    }

    /**
     * @return the doeJej
     */
    public boolean isDoeJej() {
        return doeJej;
    }

    /**
     * @param doeJej the doeJej to set
     */
    public void setDoeJej(boolean doeJej) {
        this.doeJej = doeJej;
    }

    /**
     * @return the doeHap
     */
    public boolean isDoeHap() {
        return doeHap;
    }

    /**
     * @param doeHap the doeHap to set
     */
    public void setDoeHap(boolean doeHap) {
        this.doeHap = doeHap;
    }

    /**
     * @return the doeMis
     */
    public boolean isDoeMis() {
        return doeMis;
    }

    /**
     * @param doeMis the doeMis to set
     */
    public void setDoeMis(boolean doeMis) {
        this.doeMis = doeMis;
    }

    /**
     * @return the doeGameOver
     */
    public boolean isDoeGameOver() {
        return doeGameOver;
    }

    /**
     * @param doeGameOver the doeGameOver to set
     */
    public void setDoeGameOver(boolean doeGameOver) {
        this.doeGameOver = doeGameOver;
    }

    /**
     * @return the gameOverMispunten
     */
    public int getGameOverMispunten() {
        return gameOverMispunten;
    }

    /**
     * @param gameOverMispunten the gameOverMispunten to set
     */
    public void setGameOverMispunten(int gameOverMispunten) {
        this.gameOverMispunten = gameOverMispunten;
    }

    /**
     * @return the online_higscores_opgehaald
     */
    public boolean isOnline_higscores_opgehaald() {
        return online_higscores_opgehaald;
    }

    /**
     * @param online_higscores_opgehaald the online_higscores_opgehaald to set
     */
    public void setOnline_higscores_opgehaald(boolean online_higscores_opgehaald) {
        this.online_higscores_opgehaald = online_higscores_opgehaald;
    }

    /**
     * @return the drawStr_onlineScores
     */
    public String[] getDrawStr_onlineScores() {
        return drawStr_onlineScores;
    }

    /**
     * @param drawStr_onlineScores the drawStr_onlineScores to set
     */
    public void setDrawStr_onlineScores(String[] drawStr_onlineScores) {
        this.drawStr_onlineScores = drawStr_onlineScores;
    }
}
