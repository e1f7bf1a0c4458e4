// Stand-in for the app's backend (not the real server): all data in memory, seeded from data.json, and the files.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final JSONObject data;
    private final File seededFiles;
    private final Map<String, byte[]> uploads = new HashMap<>();

    Store(JSONObject data, File seededFiles) {
        this.data = data;
        this.seededFiles = seededFiles;
    }

    static Store load(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(text, Feature.OrderedField), new File(dataFile.getAbsoluteFile().getParentFile(), "files"));
    }

    /** The array under that top-level key (created empty if absent). */
    public synchronized JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    /** The object under that top-level key (created empty if absent). */
    public synchronized JSONObject get(String key) {
        JSONObject o = data.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            data.put(key, o);
        }
        return o;
    }

    /** The elements of list(key) whose fields equal the values as strings: where(key, field, value, field, value...). */
    public synchronized List<JSONObject> where(String key, Object... fieldValues) {
        List<JSONObject> out = new ArrayList<>();
        next:
        for (Object o : list(key)) {
            JSONObject e = (JSONObject) o;
            for (int i = 0; i < fieldValues.length; i += 2) {
                Object v = fieldValues[i + 1];
                if (v == null || !String.valueOf(v).equals(e.getString((String) fieldValues[i]))) {
                    continue next;
                }
            }
            out.add(e);
        }
        return out;
    }

    /** The first of where(key, fieldValues), or null. */
    public JSONObject first(String key, Object... fieldValues) {
        List<JSONObject> all = where(key, fieldValues);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The element of list(key) whose "id" equals id as a string, or null. */
    public JSONObject find(String key, Object id) {
        return first(key, "id", id);
    }

    /** 1 + the largest numeric "id" in list(key). */
    public synchronized String nextId(String key) {
        long max = 0;
        for (Object o : list(key)) {
            max = Math.max(max, Long.parseLong(((JSONObject) o).getString("id")));
        }
        return String.valueOf(max + 1);
    }

    /** Page (1-based) of 10; past the end it is empty. */
    public static JSONArray page(List<?> all, int page) {
        int from = (Math.max(page, 1) - 1) * 10;
        JSONArray a = new JSONArray();
        if (from < all.size()) {
            a.addAll(new ArrayList<>(all.subList(from, Math.min(from + 10, all.size()))));
        }
        return a;
    }

    /** A copy, newest first by the time field ("yyyy-MM-dd HH:mm"); of equal times the later added first. */
    static List<JSONObject> newestFirst(List<JSONObject> all, String field) {
        List<JSONObject> out = new ArrayList<>(all);
        Collections.reverse(out);
        out.sort((a, b) -> b.getString(field).compareTo(a.getString(field)));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** An ordered object from key, value, key, value... */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Keeps the file and returns its path "/files/<stored name>". */
    public synchronized String saveFile(String filename, byte[] bytes) {
        String name = (uploads.size() + 1) + "_" + (filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(name, bytes);
        return "/files/" + name;
    }

    /** An uploaded file, else a seeded one, else for "*.png" a small solid PNG coloured by its name; null if none. */
    synchronized byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        File f = new File(seededFiles, name);
        if (!name.contains("..") && f.isFile()) {
            return Files.readAllBytes(f.toPath());
        }
        if (!name.endsWith(".png")) {
            return null;
        }
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** The picture as PNG bytes. */
    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
