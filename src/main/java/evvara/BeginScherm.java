/*
 * Builds the title screen. The constructor loads the background and logo images, reads the build
 * number from version.properties and compares it with a number fetched through ILoveInternet,
 * offering a download if it is older, then adds the menu buttons. Each button passes its action to
 * the shared Main object. paintComponent draws the images and a build label from the static
 * buildnumber.
 */
package evvara;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class BeginScherm extends Schermpje {

    private Main main;
    private Image achtergrond;
    private Image logo;
    /**
     * Static so paintComponent can read it as BeginScherm.buildnumber. It stays empty if loading
     * version.properties fails before the assignment, and becomes null if the build.number key is
     * missing.
     */
    public static String buildnumber = "";

    public BeginScherm(Main main) {
        this.main = main;
        setSchermNaam("BeginScherm");
        // With no layout manager, each FKnopje is placed by the x, y, width and height passed to
        // its constructor.
        setLayout(null);

        // Resources resolve relative to the evvara package.
        URL achtergrondURL = BeginScherm.class.getResource("space.jpg");
        URL logoURL = BeginScherm.class.getResource("logo.png");

        // A failed read only logs the error, and construction carries on to the version check and
        // the buttons.
        try {
            achtergrond = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
            achtergrond = ImageIO.read(achtergrondURL);

            logo = new BufferedImage(640, 200, BufferedImage.TYPE_INT_ARGB);
            logo = ImageIO.read(logoURL);

        } catch (IOException ex) {
            System.out.println("FOUT: kan achtergrond niet laden...");
            ex.printStackTrace();
        }

        try {
            URL deURL = BeginScherm.class.getResource("version.properties");
            Properties props = new Properties();
            InputStream versieStroom = deURL.openStream();
            props.load(versieStroom);
            versieStroom.close();
            buildnumber = props.getProperty("build.number");

            //Controleer of er een nieuwere versie online staat
            String nieuwsteVersie = ILoveInternet.haalPaginaOp("www.gamesite.example", "/evvara/versie.php");
            // Both strings must parse as integers. A missing key, an unparsable reply or any other
            // exception jumps to the catch below, which only logs, so the menu still appears. For
            // example, local build 41 against online 42 shows the prompt, while 42 against 42 does
            // not.
            if (Integer.parseInt(buildnumber) < Integer.parseInt(nieuwsteVersie)) {
                // Any answer other than yes keeps the game running.
                if (JOptionPane.showConfirmDialog(null, "Er is een nieuwere versie beschikbaar :D\nNu Downloaden?") == JOptionPane.YES_OPTION) {
                    gaNaarWebsite();
                    System.out.println("Browser gestart, programma wordt afgesloten");
                    // gaNaarWebsite catches its own errors, so after a yes the program exits even
                    // if no browser opened.
                    System.exit(0);
                }
            }

        } catch (Exception ex) {
            System.out.println("BeginScherm.(init): Fout: build.number niet gevonden");
            ex.printStackTrace();
        }

        initComponents();
        repaint();
    }

    public static void gaNaarWebsite() {
        try {
            Desktop.getDesktop().browse(new URI("http://www.gamesite.example/evvara"));
        } catch (Exception ex) {
            System.out.println("BeginScherm.gaNaarWebsite: FOUT: Browser kan niet worden gestart");
            ex.printStackTrace();
        }
    }

    /**
     * Adds five buttons, each 200x40. Four sit in a column at x 20, 60 px apart: 1 Player at y
     * 220, 2 Player at 280, Credits at 340 and Quit at 400. The music toggle sits beside Quit at x
     * 240.
     */
    public void initComponents() {

        //Muziek Toggle Knop
        Knopje muziekToggle = new FKnopje(240, 400, 200, 40, "Toggle Muziek", this);
        muziekToggle.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Music is always stopped first and restarted only when the flipped flag is true.
                // With music on, a click stops it and clears the flag, and the next click starts
                // it again.
                main.killMuziek();
                Main.wilMuziekAan = !Main.wilMuziekAan;
                if (Main.wilMuziekAan) {
                    main.startMuziek();
                }
            }
        });
        add(muziekToggle);

        //Quit Knop
        Knopje quitKnop = new FKnopje(20, 400, 200, 40, "Quit", this);
        quitKnop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Op de QuitKnop geklikt");
                System.exit(0);
            }
        });
        add(quitKnop);

        //Startknop 1 Player
        Knopje startKnop = new FKnopje(20, 220, 200, 40, "1 Player", this);
        startKnop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Op de StartKnop geklikt");
                main.doeStartGame1Player();
            }
        });
        add(startKnop);

        //Startknop 2 Player
        Knopje startKnop2 = new FKnopje(20, 280, 200, 40, "2 Player", this);
        startKnop2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Op de StartKnop geklikt");
                main.doeStartGame2Players();
            }
        });
        add(startKnop2);

        //Credits Knop
        Knopje creditsKnop = new FKnopje(20, 340, 200, 40, "Credits", this);
        creditsKnop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Op de CreditsKnop geklikt");
                main.doeCredits();
            }
        });
        add(creditsKnop);


    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!isIsZichtbaar()) {
            return;
        }

        g.setColor(Color.black);
        g.clearRect(0, 0, getWidth(), getHeight());

        g.drawImage(achtergrond, 0, 0, null);

        g.drawImage(logo, -10, 0, null);

        g.setFont(Font.decode("SansSerif-PLAIN-10"));
        g.setColor(Color.red);
        // The label starts 100 px from the right edge and 12 px above the bottom, so on a 640x480
        // panel it begins at (540, 468).
        g.drawString("build: " + BeginScherm.buildnumber, getWidth() - 100, getHeight() - 12);
    }
}
