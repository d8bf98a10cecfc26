package evvara;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * With no sound device the song fails to play and is not started again.
 */
class GeenGeluidTest extends SpelBasis {

    @Test
    void zonderApparaatBegintNietsOpnieuw() throws Exception {
        main = new Main();
        speelMp3 liedje = main.deSpeelMp3;
        liedje.join(30000);
        slaap(200);
        assertSame(liedje, main.deSpeelMp3);
    }
}
