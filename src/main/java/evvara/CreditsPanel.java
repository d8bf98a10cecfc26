/*
 * Shows scrolling credits. The constructor loads the background and fills a list of text lines,
 * and a Swing Timer then asks for a repaint every 50 ms. Each paintComponent call moves the text
 * up 2 px and redraws it, so the scroll advances per paint, not per tick. The timer runs until the
 * panel is removed from its window.
 */
package evvara;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.Timer;

public class CreditsPanel extends JPanel {

    Image achtergrond;
    /**
     * Baseline of the first line, starting 300 px down, near the bottom of the 320x320 credits
     * window.
     */
    int yy = 300;
    ArrayList<String> deLijst = new ArrayList<String>();
    Timer klok;

    public CreditsPanel() {

        URL achtergrondURL = BeginScherm.class.getResource("space.jpg");

        try {
            achtergrond = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
            achtergrond = ImageIO.read(achtergrondURL);


        } catch (IOException ex) {
            System.out.println("CreditsPanel--FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }

        deLijst.add("Frikandel Game");
        deLijst.add("");
        deLijst.add("Programmeur:");
        deLijst.add("SpelMaker");
        deLijst.add("");
        deLijst.add("Achtergrondmuziek:");
        deLijst.add("Muzikant.1");
        deLijst.add("");
        deLijst.add("Game-Over muziek:");
        deLijst.add("Muzikant.1");
        deLijst.add("");
        deLijst.add("Plaatjes:");
        deLijst.add("Google Afbeeldingen");
        deLijst.add("GIMP");
        deLijst.add("Tekenaar1");
        deLijst.add("Helper5");
        deLijst.add("");
        deLijst.add("Hoofd:");
        deLijst.add("Pieter");
        deLijst.add("");
        deLijst.add("Websites:");
        deLijst.add("gamesite.example/evvara");
        deLijst.add("blog.example");
        deLijst.add("");
        deLijst.add("Testers:");
        deLijst.add("SpelMaker");
        deLijst.add("Helper1");
        deLijst.add("Helper2");
        deLijst.add("Helper3");
        deLijst.add("Helper4");
        deLijst.add("Helper5");
        deLijst.add("");
        deLijst.add("HttpClient:");
        deLijst.add("http://hc.apache.org/httpclient-3.x/");
        deLijst.add("");
        deLijst.add("AudioPlayer:");
        deLijst.add("http://www.jsresources.org/");
        deLijst.add("");
        deLijst.add("");
        deLijst.add("Thnx 4 Playing !!");

        // At 50 ms per tick and 2 px per paint, the text scrolls about 40 px per second.
        klok = new Timer(50, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doeRepaint();
            }
        });

        klok.setRepeats(true);
        klok.start();

    }

    boolean isZichtbaar = true;

    @Override
    public void removeNotify() {
        // The window is disposed on close, so the scrolling stops with it.
        super.removeNotify();
        // Stopping here ends the repaint requests once the panel is no longer displayed.
        klok.stop();
    }

    public void doeRepaint() {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {

        // While isZichtbaar is false nothing is drawn and yy is not changed, so the scroll pauses.
        if (!isZichtbaar) {
            return;
        }

        g.setColor(Color.RED);
        g.setFont(Font.decode("SansSerif-BOLD-16"));
        g.clearRect(0, 0, getWidth(), getHeight());

        yy -= 2;

        // The list holds 40 lines spaced 25 px apart, so the wrap threshold is -1000. Once the
        // last line is past the top, the text restarts at the panel's bottom edge.
        if (yy < -(deLijst.size() * 25)) {
            yy = getHeight();
            System.out.println("Credits Wrap");
        }

        g.drawImage(achtergrond, 0, 0, null);

        for (int i = 0; i < deLijst.size(); i++) {
            // Blank entries leave a 25 px gap between sections.
            g.drawString(deLijst.get(i), 10, (yy + i * 25));
        }
    }
}
