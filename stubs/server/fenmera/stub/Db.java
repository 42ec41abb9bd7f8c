// Part of the stand-in servers (see StubServer): their in-memory data, seeded from stubs/data.
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The stand-in servers' data, kept in memory. reset() seeds it from every stubs/data/NAME.json
 * (one file per area, a JSON object; NAME-PART.json adds to area NAME); area("NAME") is that object, live: handlers change it and
 * later requests see the change. Uploaded files are kept by path. Every method holds LOCK, which
 * the server also holds while a handler runs; a test that reads or changes several things at once
 * wraps them in atomically().
 */
public final class Db {

    static final Object LOCK = new Object();

    private static final Map<String, JsonObject> AREAS = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private Db() {
    }

    /** The stubs folder: system property stub.dir, else "stubs" under the working directory. */
    public static File dir() {
        return new File(System.getProperty("stub.dir", "stubs"));
    }

    /** Forgets every change and uploaded file and reloads the seed from stubs/data. */
    public static void reset() {
        synchronized (LOCK) {
            AREAS.clear();
            FILES.clear();
            File[] files = new File(dir(), "data").listFiles((d, name) -> name.endsWith(".json"));
            if (files == null) {
                throw new IllegalStateException("StubServer: no data folder " + new File(dir(), "data").getAbsolutePath());
            }
            Arrays.sort(files);
            for (File file : files) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    String name = file.getName().substring(0, file.getName().length() - ".json".length());
                    // AREA-PART.json adds to area AREA: its arrays join the area's arrays of the
                    // same key, so two screens' seeds can share one store (orders, ...).
                    String areaName = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
                    JsonObject root = AREAS.computeIfAbsent(areaName, k -> new JsonObject());
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        JsonElement have = root.get(entry.getKey());
                        if (have != null && have.isJsonArray() && entry.getValue().isJsonArray()) {
                            have.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                        } else {
                            root.add(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("StubServer: cannot read " + file, e);
                }
            }
        }
    }

    /** The live root object of stubs/data/NAME.json (an empty one if there is no such file). */
    public static JsonObject area(String name) {
        synchronized (LOCK) {
            return AREAS.computeIfAbsent(name, k -> new JsonObject());
        }
    }

    /** The live array under key in an area; created empty when missing. */
    public static JsonArray list(String area, String key) {
        synchronized (LOCK) {
            JsonObject root = area(area);
            if (!root.has(key) || !root.get(key).isJsonArray()) {
                root.add(key, new JsonArray());
            }
            return root.getAsJsonArray(key);
        }
    }

    /** The first object in list(area, key) whose field, as text, equals value; else null. */
    public static JsonObject find(String area, String key, String field, String value) {
        List<JsonObject> all = findAll(area, key, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every object in list(area, key) whose field, as text, equals value (live objects). */
    public static List<JsonObject> findAll(String area, String key, String field, String value) {
        synchronized (LOCK) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : list(area, key)) {
                if (element.isJsonObject() && value != null && value.equals(text(element.getAsJsonObject(), field))) {
                    found.add(element.getAsJsonObject());
                }
            }
            return found;
        }
    }

    /** Appends item to list(area, key) and returns it. */
    public static JsonObject add(String area, String key, JsonObject item) {
        synchronized (LOCK) {
            list(area, key).add(item);
            return item;
        }
    }

    /** One more than the largest number in field over list(area, key); 1 for an empty list. */
    public static long nextNumber(String area, String key, String field) {
        synchronized (LOCK) {
            long max = 0;
            for (JsonElement element : list(area, key)) {
                String value = element.isJsonObject() ? text(element.getAsJsonObject(), field) : null;
                try {
                    max = Math.max(max, Long.parseLong(value));
                } catch (NumberFormatException e) {
                    // not a number: ignored
                }
            }
            return max + 1;
        }
    }

    /** A field as text: a string or number as written, null when missing or JSON null. */
    public static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** Keeps an uploaded file under path (e.g. "/profile/10001.jpg"). */
    public static void putFile(String path, byte[] data) {
        synchronized (LOCK) {
            FILES.put(path, data);
        }
    }

    /** The file kept under path, or null. */
    public static byte[] file(String path) {
        synchronized (LOCK) {
            return FILES.get(path);
        }
    }

    /** Runs work holding the lock, so no request is answered in between. */
    public static <T> T atomically(Supplier<T> work) {
        synchronized (LOCK) {
            return work.get();
        }
    }
}
