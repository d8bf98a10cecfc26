package evvara;

/**
 * Menu button placed at fixed bounds, since the screens have a null layout.
 */
public class FKnopje extends Knopje {

    public FKnopje(int x, int y, int breed, int hoog, String tekst, Schermpje scherm) {
        setText(tekst);
        setBounds(x, y, breed, hoog);
    }
}
