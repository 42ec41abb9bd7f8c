// Part of the stand-in servers (see StubServer): reads the app's encrypted phone numbers.
package fenmera.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads what the app's Util.encryption sends (the cid of login2, the Mobile of the withdrawal):
 * Base64 of AES/ECB/PKCS5Padding over the UTF-8 text, keyed with the first 16 bytes of the app's
 * src/main/res/raw/key.
 */
public final class PhoneCipher {

    private PhoneCipher() {
    }

    /** The plain text, or null when value is null or does not decrypt. */
    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            File keyFile = new File(Db.dir().getAbsoluteFile().getParentFile(), "src/main/res/raw/key");
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(Files.readAllBytes(keyFile.toPath()), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("StubServer: cannot decrypt " + value + ": " + e);
            return null;
        }
    }
}
