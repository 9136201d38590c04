/*
 * WordServer: a stand-in for the JeuDeMots app's word server, which can't be had here.
 *
 * It answers the two requests the app makes, GET /count.wss?... (the number of matching
 * words) and GET /?... (the words as "word|letters" records joined by "@"), each wrapped
 * in a small HTML page, by searching its own small word lists (lists/words_fr.txt,
 * lists/words_en.txt; table "_fr" -> words_fr.txt). It does not check the "origine"
 * signature parameter. Only the JDK is used (com.sun.net.httpserver).
 *
 * Run:  java stubs/wordserver/WordServer.java --port 8765 --lists stubs/wordserver/lists
 *
 * List format: UTF-8, one word a line, "#" starts a comment line, a trailing " *" marks a
 * conjugated or combined form (left out unless conjugue=1). Words are compared after folding:
 * accents removed, upper-cased, letters A-Z only; a word's length is its number of letters.
 *
 * Modes (selection), all within lmin <= length <= lmax; "?" in the draw is a joker:
 *   1 words made of some of the draw's letters (each used at most once)
 *   2 words holding all the draw's letters
 *   3 words holding the draw as a contiguous pattern ("?" = any one letter)
 *   4 words sounding like the draw (same phonetic key, see phonetic())
 *   6 words beginning with the draw, 7 words ending with the draw
 *   8 words rhyming with the draw (see rhyme()), the draw itself excluded
 *   other modes find nothing.
 */
package wordserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class WordServer {

    /** A word of a list: as shown, folded for matching, and whether it is a conjugated/combined form. */
    record Word(String text, String key, boolean conj) { }

    private final HttpServer server;
    private final Path listsDir;

    private WordServer(HttpServer server, Path listsDir) {
        this.server = server;
        this.listsDir = listsDir;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving the lists found in listsDir. */
    public static WordServer start(int port, Path listsDir) throws IOException {
        if (!Files.isDirectory(listsDir)) {
            throw new NoSuchFileException(listsDir.toString(), null, "word lists folder not found");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        WordServer ws = new WordServer(server, listsDir);
        server.createContext("/", ws::handle);
        server.start();
        return ws;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8765;
        Path lists = Path.of("stubs/wordserver/lists");
        if (!Files.isDirectory(lists) && Files.isDirectory(Path.of("lists"))) {
            lists = Path.of("lists");
        }
        for (int i = 0; i < args.length; i += 2) {
            if (i + 1 < args.length && args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (i + 1 < args.length && args[i].equals("--lists")) {
                lists = Path.of(args[i + 1]);
            } else {
                System.err.println("usage: java WordServer.java [--port N] [--lists DIR]");
                System.exit(2);
            }
        }
        WordServer ws = start(port, lists);
        System.out.println("WordServer on http://127.0.0.1:" + ws.port() + "/ with lists from " + lists.toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            boolean count = path.equals("/count.wss");
            if (!count && !path.equals("/")) {
                reply(ex, 404, "text/plain; charset=UTF-8", "not found: " + path);
                return;
            }
            if (!ex.getRequestMethod().equals("GET")) {
                reply(ex, 405, "text/plain; charset=UTF-8", "only GET is served");
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String table = q.getOrDefault("table", "");
            Path file = listsDir.resolve("words" + table + ".txt");
            if (!table.matches("_[a-z]+") || !Files.isRegularFile(file)) {
                reply(ex, 400, "text/plain; charset=UTF-8", "unknown table: " + table);
                return;
            }
            int mode, lmin, lmax;
            try {
                mode = Integer.parseInt(q.get("selection"));
                lmin = Integer.parseInt(q.get("lmin"));
                lmax = Integer.parseInt(q.get("lmax"));
            } catch (NumberFormatException e) {
                reply(ex, 400, "text/plain; charset=UTF-8", "bad number in selection, lmin or lmax");
                return;
            }
            List<Word> found = search(loadList(file), q.getOrDefault("tirage", ""), mode,
                    "1".equals(q.get("conjugue")), lmin, lmax);
            StringBuilder body = new StringBuilder();
            if (count) {
                body.append(found.size());
            } else {
                for (Word w : found) {
                    body.append(body.length() == 0 ? "" : "@").append(w.text()).append('|').append(w.key().length());
                }
            }
            reply(ex, 200, "text/html; charset=UTF-8", "<html><body>" + escape(body.toString()) + "</body></html>");
        }
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Splits the raw query on "&" and on the first "=" of each part; a "?" in a value is kept. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                q.putIfAbsent(part.substring(0, eq), decode(part.substring(eq + 1)));
            }
        }
        return q;
    }

    /** Decodes %XX escapes only ("+" stays "+"); the bytes are read as UTF-8, or as Latin-1 if not valid UTF-8. */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int hi = c == '%' && i + 2 < s.length() ? Character.digit(s.charAt(i + 1), 16) : -1;
            int lo = hi >= 0 ? Character.digit(s.charAt(i + 2), 16) : -1;
            if (lo >= 0) {
                b.write(hi * 16 + lo);
                i += 2;
            } else if (c < 256) {
                b.write(c); // the JDK server hands the request line over byte for byte (Latin-1)
            } else {
                b.writeBytes(String.valueOf(c).getBytes(UTF_8));
            }
        }
        byte[] bytes = b.toByteArray();
        try {
            return UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, ISO_8859_1);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Reads a list file: "#" lines are comments, a trailing " *" marks a conjugated/combined form. */
    static List<Word> loadList(Path file) throws IOException {
        Map<String, Word> words = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file, UTF_8)) {
            line = line.replace("\uFEFF", "").trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            boolean conj = line.matches(".*\\s\\*");
            String text = conj ? line.substring(0, line.length() - 1).trim() : line;
            String key = fold(text);
            if (!key.isEmpty()) {
                words.merge(text, new Word(text, key, conj), (a, b) -> a.conj() ? b : a);
            }
        }
        return new ArrayList<>(words.values());
    }

    /** Removes accents, splits œ/æ, upper-cases and keeps only the letters A-Z and the joker "?". */
    static String fold(String s) {
        String t = s.replace("œ", "oe").replace("Œ", "OE").replace("æ", "ae").replace("Æ", "AE");
        t = Normalizer.normalize(t, Normalizer.Form.NFD).toUpperCase(Locale.ROOT);
        return t.replaceAll("[^A-Z?]", "");
    }

    static List<Word> search(List<Word> list, String tirage, int mode, boolean conj, int lmin, int lmax) {
        String d = fold(tirage);
        List<Word> out = new ArrayList<>();
        if (d.isEmpty()) {
            return out;
        }
        Pattern pattern = Pattern.compile(d.replace("?", "."));
        String sound = phonetic(d);
        for (Word w : list) {
            String k = w.key();
            if ((w.conj() && !conj) || k.length() < lmin || k.length() > lmax) {
                continue;
            }
            boolean ok = switch (mode) {
                case 1 -> fits(k, d);
                case 2 -> fits(d, k);
                case 3 -> pattern.matcher(k).find();
                case 4 -> !sound.isEmpty() && phonetic(k).equals(sound);
                case 6 -> k.startsWith(d);
                case 7 -> k.endsWith(d);
                case 8 -> !k.equals(d) && rhyme(k).equals(rhyme(d));
                default -> false;
            };
            if (ok) {
                out.add(w);
            }
        }
        return out;
    }

    /**
     * True if the letters of part can all be taken from whole, each letter of whole used once.
     * A "?" in whole stands for any one letter; a "?" in part needs any one letter left over.
     */
    static boolean fits(String part, String whole) {
        int[] n = new int[27]; // 26 = jokers
        for (char c : whole.toCharArray()) {
            n[c == '?' ? 26 : c - 'A']++;
        }
        for (char c : part.toCharArray()) {
            if (c == '?') {
                continue;
            } else if (n[c - 'A'] > 0) {
                n[c - 'A']--;
            } else if (n[26] > 0) {
                n[26]--;
            } else {
                return false;
            }
        }
        return part.length() <= whole.length();
    }

    /**
     * Sound-alike key (mode 4), on a folded word: PH -> F; C before E, I or Y -> S; other C, K
     * and Q -> K; Z -> S; W -> V; H dropped; then the vowels (A E I O U Y) after the first letter
     * are dropped and runs of the same letter collapsed to one. E.g. CHAT, QUETE -> KT; SEL, CIEL, SALLE -> SL.
     */
    static String phonetic(String folded) {
        String s = folded.replace("?", "").replace("PH", "F").replaceAll("C(?=[EIY])", "S")
                .replaceAll("[CKQ]", "K").replace('Z', 'S').replace('W', 'V').replace("H", "");
        if (s.isEmpty()) {
            return s;
        }
        s = s.charAt(0) + s.substring(1).replaceAll("[AEIOUY]", "");
        return s.replaceAll("(.)\\1+", "$1");
    }

    /** Rhyme key (mode 8), on a folded word: its last 3 letters, or the whole word if shorter. */
    static String rhyme(String folded) {
        return folded.length() <= 3 ? folded : folded.substring(folded.length() - 3);
    }
}
