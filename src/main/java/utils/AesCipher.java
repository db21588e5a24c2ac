package utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.cpp.R;

/**
 * AES (ECB, PKCS5 padding) with the key set in the app's resources (aes_key: 16, 24 or 32 bytes); gives Base64.
 */
public class AesCipher {
    private final SecretKeySpec key;

    public AesCipher() {
        key = new SecretKeySpec(Logger2.appContext.getString(R.string.aes_key).getBytes(StandardCharsets.UTF_8), "AES");
    }

    public String encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
    }
}
