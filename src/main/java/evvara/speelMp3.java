package evvara;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays the MP3 at Main.mp3HelePad through Java Sound (decoded by mp3spi) on its own thread. A
 * track that ends by itself tells Main, which starts the song again.
 */
public class speelMp3 extends Thread {

    private Main main;
    private volatile boolean gekillt = false;
    private volatile SourceDataLine lijn;

    public speelMp3(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        try {
            AudioInputStream mp3 = AudioSystem.getAudioInputStream(new File(Main.mp3HelePad));
            AudioFormat mp3Formaat = mp3.getFormat();
            AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, mp3Formaat.getSampleRate(), 16,
                    mp3Formaat.getChannels(), mp3Formaat.getChannels() * 2, mp3Formaat.getSampleRate(), false);
            AudioInputStream geluid = AudioSystem.getAudioInputStream(pcm, mp3);
            lijn = AudioSystem.getSourceDataLine(pcm);
            lijn.open(pcm);
            lijn.start();
            byte[] buffer = new byte[4096];
            int gelezen;
            while (!gekillt && (gelezen = geluid.read(buffer, 0, buffer.length)) != -1) {
                lijn.write(buffer, 0, gelezen);
            }
            if (!gekillt) {
                lijn.drain();
            }
            lijn.close();
            geluid.close();
        } catch (Exception ex) {
            // No sound device or no file: the track ends here and does not start again.
            System.out.println("speelMp3: FOUT: kan " + Main.mp3HelePad + " niet afspelen");
            ex.printStackTrace();
            return;
        }
        if (!gekillt) {
            main.mp3Afgelopen();
        }
    }

    /**
     * Stops the sound at once; a killed track does not start the song again.
     */
    public void doeKill() {
        gekillt = true;
        if (lijn != null) {
            lijn.stop();
            lijn.flush();
        }
    }
}
