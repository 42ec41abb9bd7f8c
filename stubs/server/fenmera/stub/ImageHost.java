// Part of the stand-in servers (see StubServer): the image host (down.cargo.example).
package fenmera.stub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The ad and profile image host (http down.cargo.example). An image saved by an upload handler
 * (save) is served back from its path; any other image path gets a small generated PNG whose
 * colour follows from the path.
 */
public final class ImageHost {

    public static final String HOST = "down.cargo.example";
    public static final String URL = "http://" + HOST;

    private ImageHost() {
    }

    public static void register() {
        StubServer.register(HOST, "GET", "/*", ImageHost::image);
    }

    /**
     * Keeps an uploaded file under /folder/N_fileName and returns its full URL on this host.
     */
    public static String save(String folder, Request.Part file) {
        String name = file.fileName == null || file.fileName.isEmpty() ? "image.jpg"
                : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return save(folder, name, file.data);
    }

    public static String save(String folder, String fileName, byte[] data) {
        synchronized (Db.LOCK) {
            String path;
            int n = 1;
            do {
                path = "/" + folder + "/" + n++ + "_" + fileName;
            } while (Db.file(path) != null);
            Db.putFile(path, data);
            return URL + path;
        }
    }

    private static Response image(Request request) throws Exception {
        byte[] data = Db.file(request.path());
        if (data == null) {
            return Response.bytes("image/png", png(request.path().hashCode()));
        }
        return Response.bytes(contentType(data), data);
    }

    private static String contentType(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "image/gif";
        }
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    /** A 64 x 64 PNG of one colour. */
    static byte[] png(int seed) throws Exception {
        int size = 64;
        byte r = (byte) (0x40 | (seed & 0xbf));
        byte g = (byte) (0x40 | ((seed >> 8) & 0xbf));
        byte b = (byte) (0x40 | ((seed >> 16) & 0xbf));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);  // filter: none
                for (int x = 0; x < size; x++) {
                    deflate.write(new byte[]{r, g, b});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, size);
        writeInt(header, size);
        header.write(new byte[]{8, 2, 0, 0, 0});  // 8 bits, RGB
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
