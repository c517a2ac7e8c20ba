/*
 * Checks CipherUtils against a JDK reference: encrypting must give the Base64 of
 * AES/ECB/PKCS5Padding over the UTF-8 text with the key's UTF-8 bytes, and decrypt must give the
 * text back.
 */
package kr.telvonor.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {

    /**
     * 16 ASCII characters make a 16-byte key, so the reference cipher runs AES-128.
     */
    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptsWithAesEcbOfThePasswordBytesAndDecryptsBack() throws Exception {
        CipherUtils cipherUtils = new CipherUtils(KEY);
        String encrypted = cipherUtils.encrypt("가맹점코드-1234");

        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String expected = Base64.getEncoder().encodeToString(aes.doFinal("가맹점코드-1234".getBytes(StandardCharsets.UTF_8)));

        assertEquals(expected, encrypted);
        // A new instance with the same key decrypts, so the result depends only on the key and not
        // on instance state.
        assertEquals("가맹점코드-1234", new CipherUtils(KEY).decrypt(encrypted));
    }
}
