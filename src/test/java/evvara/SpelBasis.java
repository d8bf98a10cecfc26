package evvara;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Socket;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Helpers for tests that run the game as Main joins it: dialogs answered, keys typed, the game's
 * server started from stubs/, and System.exit caught.
 */
abstract class SpelBasis {

    Main main;
    Process server;
    Integer exitStatus;

    @BeforeEach
    void schoonBegin() {
        Main.aantalSpelers = 0;
        Main.wilMuziekAan = true;
        Main.boundingBox = false;
        Hoofd.pijltoetsenEnabled = true;
        exitStatus = null;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame's EXIT_ON_CLOSE asks too; only System.exit itself is stopped.
                if (StackWalker.getInstance().walk(s -> s.anyMatch(f -> f.getMethodName().equals("exit")
                        && f.getClassName().equals("java.lang.Runtime")))) {
                    exitStatus = status;
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    @AfterEach
    void opruimen() throws Exception {
        System.setSecurityManager(null);
        if (main != null) {
            Main.wilMuziekAan = false;
            main.killMuziek();
        }
        if (GameScherm.deTimert != null) {
            GameScherm.deTimert.stop();
        }
        opEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /** Starts stubs/GameServer.java and waits until it listens. */
    void startServer(String... nieuwsteBuild) throws Exception {
        String[] cmd = new String[2 + nieuwsteBuild.length];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "stubs/GameServer.java";
        System.arraycopy(nieuwsteBuild, 0, cmd, 2, nieuwsteBuild.length);
        server = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File("target/gameserver.log")).start();
        wachtTot(() -> {
            try (Socket s = new Socket("127.0.0.1", 80)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Answers the next option dialog with this button, after typing invoer when not null. */
    static CompletableFuture<String> beantwoord(int knop, String invoer) {
        CompletableFuture<String> bericht = new CompletableFuture<String>();
        Thread t = new Thread(() -> {
            while (!bericht.isDone()) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w instanceof JDialog && w.isShowing() ? zoekPane(w) : null;
                    if (pane != null && !bericht.isDone() && modaalWachtend()) {
                        SwingUtilities.invokeLater(() -> {
                            if (invoer != null) {
                                pane.setInputValue(invoer);
                            }
                            pane.setValue(knop);
                        });
                        bericht.complete(String.valueOf(pane.getMessage()));
                    }
                }
                slaap(20);
            }
        });
        t.setDaemon(true);
        t.start();
        return bericht;
    }

    /**
     * True once a modal dialog waits for its answer. An answer posted after that comes after the
     * dialog's window-shown event, which resets the pane's value; one given before is lost, or closes
     * the dialog before its wait began, so that it never returns.
     */
    static boolean modaalWachtend() {
        return Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.stream(s).anyMatch(
                f -> f.getClassName().equals("java.awt.WaitDispatchSupport") && f.getMethodName().equals("enter")));
    }

    static JOptionPane zoekPane(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component kind : ((Container) c).getComponents()) {
                JOptionPane p = zoekPane(kind);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    static void opEdt(Runnable r) throws Exception {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new AssertionError(e.getCause());
        }
    }

    static void wachtTot(BooleanSupplier klaar) {
        long einde = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (!klaar.getAsBoolean()) {
            if (System.currentTimeMillis() > einde) {
                throw new AssertionError("timed out");
            }
            slaap(20);
        }
    }

    static void slaap(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the game and a round the way the menu buttons do. */
    GameScherm startSpel(int spelers) throws Exception {
        main = new Main();
        return startRonde(spelers);
    }

    /** Starts a round the way the menu buttons do, with the tick timer stopped so the test ticks. */
    GameScherm startRonde(int spelers) throws Exception {
        opEdt(() -> {
            if (spelers == 1) {
                main.doeStartGame1Player();
            } else {
                main.doeStartGame2Players();
            }
            GameScherm.deTimert.stop();
        });
        wachtTot(GameScherm::isHeeftFocus);
        return (GameScherm) main.getSchermpje(Main.gameSchermNummer);
    }

    static void tik(GameScherm scherm, int keer) throws Exception {
        opEdt(() -> {
            for (int i = 0; i < keer; i++) {
                scherm.timerGingAf();
            }
        });
    }

    /** Presses and releases a key on the game screen, as the player does. */
    static void toets(GameScherm scherm, int code, char teken) throws Exception {
        druk(scherm, KeyEvent.KEY_PRESSED, code, teken);
        druk(scherm, KeyEvent.KEY_RELEASED, code, teken);
    }

    static void druk(GameScherm scherm, int soort, int code, char teken) throws Exception {
        opEdt(() -> {
            KeyEvent e = new KeyEvent(scherm, soort, System.currentTimeMillis(), 0, code, teken);
            if (soort == KeyEvent.KEY_PRESSED) {
                scherm.getKeyListeners()[0].keyPressed(e);
            } else {
                scherm.getKeyListeners()[0].keyReleased(e);
            }
        });
    }

    /** The menu button with this text. */
    FKnopje knop(String tekst) {
        for (Component c : main.getSchermpje(Main.beginSchermNummer).getComponents()) {
            if (((FKnopje) c).getText().equals(tekst)) {
                return (FKnopje) c;
            }
        }
        throw new AssertionError(tekst);
    }

    /** Puts a food item at this place in the game, as if it had flown there. */
    static <T extends Eten> T leg(GameScherm scherm, T eten, int x, int y) {
        eten.x = x;
        eten.y = y;
        scherm.getEtenLijst().add(eten);
        return eten;
    }

    static BufferedImage teken(Component c) throws Exception {
        BufferedImage beeld = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        opEdt(() -> c.paint(beeld.getGraphics()));
        return beeld;
    }
}
