/*
 * Encrypts and decrypts short strings with AES in CBC mode without cipher padding, plus lowercase
 * hex helpers to carry ciphertext as text. Each instance takes both its key and IV from the bytes
 * of App.getId() and holds one Cipher that encrypt and decrypt re-initialize on every call.
 * encrypt zero-pads the text to a 16-byte boundary itself; decrypt then shortens the plaintext by
 * its count of zero bytes.
 */
package apprtc.api;

import com.lorvavel.freelivertalk.App;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Converter {
 
    private SecretKeySpec keySpec;
    private IvParameterSpec ivSpec;
    private Cipher mCipher;
    
    /**
     * If Cipher.getInstance fails, mCipher stays null and each later encrypt or decrypt ends in
     * its wrapped Exception.
     */
    public Converter() {
        ivSpec = new IvParameterSpec(App.getId().getBytes());

        keySpec = new SecretKeySpec(App.getId().getBytes(), "AES");
        try {
            mCipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    private static char[] ABC = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 gives v = 255, so both nibbles index
            // 'f'.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = ABC[v >>> 4];
            hexChars[i * 2 + 1] = ABC[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String decryptString(String base){
        String returnValue = null;
        try {
            Converter response = new Converter();
            returnValue = new String(response.decrypt(base));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Reads character pairs as base-16 bytes, so "0aff" gives {0x0a, 0xff}; an odd last character
     * is ignored and a non-hex pair throws.
     */
    private static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() < 2) {
            return null;
        }
        int len = str.length() / 2;
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) Integer.parseInt(
                    str.substring(i * 2, i * 2 + 2), 16);
        }
        return buffer;
    }
 
    /**
     * 20 bytes give x = 4 and 12 appended zeros, reaching 32; 16 bytes give x = 0 and a whole
     * extra block.
     */
    private static String padString(String source) {
        int paddingChar = 0;
        int size = 16;
        int x = source.getBytes().length % size;
        int padLength = size - x;
 
        for (int i = 0; i < padLength; i++) {
            source += (char) paddingChar;
        }
 
        return source;
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }
 
        try {
            mCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] result = mCipher.doFinal(hexToBytes(code));
        
            if(result.length > 0){
                int keySize = 0;
                // Counts zero bytes anywhere in the result, then cuts that many from the end: 5
                // text bytes plus 11 pad zeros leaves the 5.
                for(int i = result.length -1; i >= 0; i--){
                    if(result[i] == (byte)0)keySize++; 
                }
                if(keySize > 0){
                    byte[] trimmed = new byte[result.length - keySize];
                    System.arraycopy(result, 0, trimmed, 0, result.length - keySize);
                    result = trimmed;
                }
            }
            return result;
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
    
    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0) {
            throw new Exception("Empty string");
        }
 
        try {
            mCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            String padString = padString(text);
            return mCipher.doFinal(padString.getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }    
}
