/*
 * Base class for food items, holding position, size, speed and the GameScherm they report to.
 * Subclasses supply the movement in timerGingAf and the drawing in doeDraw. drawBoundingBox can
 * outline the item's rectangle.
 */
package evvara;

import java.awt.Color;
import java.awt.Graphics;

public class Eten {

    protected int breed;
    protected int hoog;
    protected int speed;
    protected int x;
    protected int y;
    protected GameScherm gameScherm;

    public void timerGingAf() {
    }

    /**
     * Draws only while the global Main.boundingBox flag is set, and restores the caller's colour
     * afterwards.
     */
    public void drawBoundingBox(Graphics g) {
        if (Main.boundingBox) {
            Color c = g.getColor();
            g.setColor(Color.RED);
            g.drawRect(x, y, breed, hoog);
            g.setColor(c);
        }
    }

    public void doeDraw(Graphics g) {
    }

    public int getBreed() {
        return breed;
    }

    public void setBreed(int breed) {
        this.breed = breed;
    }

    public int getHoog() {
        return hoog;
    }

    public void setHoog(int hoog) {
        this.hoog = hoog;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
