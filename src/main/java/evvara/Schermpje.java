package evvara;

import javax.swing.JPanel;

/**
 * Base panel for screens. volgnummer stays -1 until set; Main finds screens by it and takes the
 * first match.
 */
public class Schermpje extends JPanel {

    private String schermNaam = "";
    private int volgnummer = -1;
    private boolean isZichtbaar = false;

    /**
     * @return the schermNaam
     */
    public String getSchermNaam() {
        return schermNaam;
    }

    /**
     * @param schermNaam the schermNaam to set
     */
    public void setSchermNaam(String schermNaam) {
        this.schermNaam = schermNaam;
    }

    /**
     * @return the volgnummer
     */
    public int getVolgnummer() {
        return volgnummer;
    }

    /**
     * @param volgnummer the volgnummer to set
     */
    public void setVolgnummer(int volgnummer) {
        this.volgnummer = volgnummer;
    }

    /**
     * @return the isZichtbaar
     */
    public boolean isIsZichtbaar() {
        return isZichtbaar;
    }

    /**
     * @param isZichtbaar the isZichtbaar to set
     */
    public void setIsZichtbaar(boolean isZichtbaar) {
        // Keeps the flag and the Swing visibility in step.
        this.isZichtbaar = isZichtbaar;
        this.setVisible(isZichtbaar);
    }
}
