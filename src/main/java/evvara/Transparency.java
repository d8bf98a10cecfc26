package evvara;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Makes one colour of a sprite see-through. The result is a BufferedImage, so it is drawn whole
 * from the first paint on.
 */
public class Transparency {

    public static Image makeColorTransparent(Image image, Color kleur) {
        BufferedImage uit = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        uit.getGraphics().drawImage(image, 0, 0, null);
        for (int x = 0; x < uit.getWidth(); x++) {
            for (int y = 0; y < uit.getHeight(); y++) {
                // Only the colour itself goes: the alpha byte becomes 0, so the pixel is fully
                // transparent.
                if ((uit.getRGB(x, y) & 0xFFFFFF) == (kleur.getRGB() & 0xFFFFFF)) {
                    uit.setRGB(x, y, uit.getRGB(x, y) & 0xFFFFFF);
                }
            }
        }
        return uit;
    }
}
