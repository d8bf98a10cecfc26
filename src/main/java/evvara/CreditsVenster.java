package evvara;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CreditsVenster {

    public CreditsVenster() {
        JFrame frame = new JFrame("EvvaRa - Credits");
        JPanel panel = new CreditsPanel();

        frame.add(panel);

        // Fixed 320x320 size, centred on screen; each new instance opens another window, and
        // closing one disposes of it.
        frame.setSize(320, 320);
        frame.setResizable(false);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setLocationRelativeTo(null);

        frame.setVisible(true);
    }
}
