package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the fields the server sends encrypted (gift animation urls, signed parameters): Base64
 * text of AES/CBC/PKCS5 data. The key's and the vector's UTF-8 bytes are cut or zero-padded to 16.
 */
public class CryptoUtil {

    /** The plain text, or "" when the data can't be decrypted with this key. */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e("CryptoUtil", e);
            return "";
        }
    }

    private static byte[] bytes16(String text) {
        byte[] out = new byte[16];
        byte[] in = String.valueOf(text).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(in, 0, out, 0, Math.min(in.length, 16));
        return out;
    }
}
