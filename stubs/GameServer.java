// Stand-in for the game's web server, which can't be had: it answers the update check and keeps
// the online highscores of this run in memory. Start: java stubs/GameServer.java [newest build]
// (port 80, so as root); stubs/hosts points the game at it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class GameServer {

    record Score(int punten, String naam) {
    }

    public static void main(String[] args) throws Exception {
        String nieuwsteBuild = args.length > 0 ? args[0] : eigenBuild();
        List<Score> scores = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/evvara/versie.php", ex -> antwoord(ex, nieuwsteBuild));
        server.createContext("/evvara/getscores.php", ex -> {
            Map<String, String> vraag = new HashMap<>();
            for (String paar : ex.getRequestURI().getRawQuery().split("&")) {
                String[] d = paar.split("=", 2);
                vraag.put(d[0], URLDecoder.decode(d.length > 1 ? d[1] : "", StandardCharsets.UTF_8));
            }
            String lijst;
            synchronized (scores) {
                // the game reads a line as SCORE;NAME: an empty name is kept as its own "Anonymous"
                String naam = vraag.get("n");
                scores.add(new Score(Integer.parseInt(vraag.get("s")), naam.isEmpty() ? "Anonymous" : naam));
                scores.sort((a, b) -> b.punten() - a.punten());
                lijst = "!!" + scores.get(0).punten() + ";" + scores.get(scores.size() - 1).punten();
                for (Score s : scores.subList(0, Math.min(10, scores.size()))) {
                    lijst += "\n" + s.punten() + ";" + s.naam();
                }
            }
            antwoord(ex, lijst);
        });
        server.start();
        System.out.println("GameServer: newest build " + nieuwsteBuild + ", listening on 127.0.0.1:80");
    }

    static String eigenBuild() throws Exception {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/resources/evvara/version.properties")) {
            props.load(in);
        }
        return props.getProperty("build.number");
    }

    static void antwoord(HttpExchange ex, String tekst) throws IOException {
        byte[] body = tekst.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream uit = ex.getResponseBody()) {
            uit.write(body);
        }
    }
}
