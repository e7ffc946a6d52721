/*
 * Encrypts a string with Bouncy Castle's SM4 block cipher, padding to whole 16-byte blocks and
 * returning hex. A fresh cipher is built on every call, so calls share no state.
 */
package com.galnoza.roulian.utils;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * SM4 in ECB mode with PKCS7 padding.
 */
public class SM4Utils {

    private SM4Utils() {
    }

    /**
     * Encrypts the UTF-8 bytes of plainText with the UTF-8 bytes of key (16 bytes) and returns
     * the cipher text as lower-case hex.
     */
    public static String encryptStr(String key, String plainText) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        // SM4Engine needs exactly 16 key bytes, so a key whose UTF-8 form has any other length
        // makes init throw IllegalArgumentException.
        cipher.init(true, new KeyParameter(key.getBytes(StandardCharsets.UTF_8)));
        byte[] in = plainText.getBytes(StandardCharsets.UTF_8);
        // The output size counts the padding: 20 input bytes give 32, and an exact 16 also gives
        // 32 because PKCS7 then adds a whole block.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        // doFinal appends the padded last block after processBytes' output, so len is the full
        // cipher length; 32 bytes become 64 hex characters.
        len += cipher.doFinal(out, len);
        return Hex.toHexString(out, 0, len);
    }
}
