/*
 * Encrypts and decrypts UTF-8 text with AES and exchanges the ciphertext as unwrapped Base64. The
 * key is built from the password's own bytes once, in init. Both methods reuse one shared Cipher
 * and reinitialise it on every call.
 */
package kr.telvonor.wallet

import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.SecretKeySpec

class CipherUtils(password: String) {

    private var key: Key
    private var cipher: Cipher
    private var cipherPass: String = ""
    private var keyHex: String = ""
    /**
     * Only init reads this, so changing it later leaves the existing cipher as it was.
     */
    var transformation: String = "AES/ECB/PKCS5Padding"

    init {
        cipherPass = password
        val toByteArray = cipherPass.toByteArray()
        keyHex = toByteArray.toHexString()   // password bytes as hex
        // The hex round trip gives back the same bytes: "abc" becomes "616263", then the bytes
        // 0x61 0x62 0x63. cipher.init then fails unless the password's UTF-8 form is 16, 24 or 32
        // bytes long.
        key = generateKey("AES", hexStringToByteArray(keyHex))
        cipher = Cipher.getInstance(transformation)
    }

    /**
     * DES and DESede keys go through a SecretKeyFactory; any other algorithm name wraps the raw
     * bytes directly.
     */
    fun generateKey(algorithm: String, keyData: ByteArray): Key {
        when (algorithm.uppercase()) {
            "DES" -> {
                val dks = DESKeySpec(keyData)
                val skf = SecretKeyFactory.getInstance(algorithm)
                return skf.generateSecret(dks)
            }
            "DESEDE", "TRIPLEDES" -> {
                val dks = DESedeKeySpec(keyData)
                val skf = SecretKeyFactory.getInstance(algorithm)
                return skf.generateSecret(dks)
            }
            else -> return SecretKeySpec(keyData, algorithm)
        }
    }

    ////// Encrypt
    fun encrypt(encryptStr: String): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return String(Base64.encode(cipher.doFinal(encryptStr.toByteArray(Charset.forName("UTF-8"))), Base64.NO_WRAP))
    }

    ////// Decrypt
    fun decrypt(decryptStr: String?): String {
        cipher.init(Cipher.DECRYPT_MODE, key)
        // The input must be the Base64 output of encrypt made with the same password, or decoding
        // or doFinal throws.
        return String(cipher.doFinal(Base64.decode(decryptStr, Base64.NO_WRAP)), Charset.forName("UTF-8"))
    }

    fun ByteArray.toHexString(): String {
        return asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }
    }

    ////// hexStringToByteArray
    private fun hexStringToByteArray(s: String): ByteArray {
        val len: Int = s.length
        val data = ByteArray(len / 2)
        var i =0
        while (i < len) {
            data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }


}
