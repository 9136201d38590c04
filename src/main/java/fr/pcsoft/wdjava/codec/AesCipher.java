/*
 * Encrypts and decrypts files and byte arrays with one symmetric key held as a string, which the
 * constructor cuts or pads to exactly 16 characters. Every operation builds a new SecretKeySpec
 * from that key and a new Cipher, both named by the shared transformation constant, and
 * initialises the Cipher for its direction. The byte methods pass the ciphertext through
 * StringUtils.encode and StringUtils.decode, so decodeBytes expects what encodeBytes returned. The
 * file methods stream through CipherInputStream or CipherOutputStream in 1024-byte chunks. The
 * only state is the key, which never changes, so the calls may be made in any order.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.encoding.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class AesCipher
    extends Codec
{
    /**
     * Resolved once when the class loads and used twice per call: as the algorithm name of the
     * SecretKeySpec and as the Cipher transformation.
     */
    private static final String transformation = decodeLiteral(toCharArray(""));

    /**
     * Always exactly 16 characters after construction.
     */
    private final String m_sKey;

    AesCipher(String sKey)
    {
        super();
        // A null key fails here with a NullPointerException, and an empty key becomes 16 NUL
        // characters. For example, "abc" becomes "abc" followed by 13 NUL characters, and a
        // 20-character key keeps only its first 16.
        int iKeyLength = sKey.length();
        if (iKeyLength > 16)
        {
            sKey = sKey.substring(0, 16);
        }
        while (sKey.length() < 16)
        {
            sKey += '\0';
        }

        this.m_sKey = sKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeFile(File fileIn, File fileOut)
        throws Exception
    {
        // The key bytes come from ConversionUtils.toBytes, so the byte length seen by the cipher
        // depends on that conversion, not only on the 16 characters.
        SecretKey skeySpec = new SecretKeySpec(ConversionUtils.toBytes(this.m_sKey), transformation);
        Cipher cipher = Cipher.getInstance(transformation);

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
            // Decryption happens as bytes are read, so the loop below writes plaintext straight to
            // fileOut.
            inputStream = new CipherInputStream(new FileInputStream(fileIn), cipher);
            outputStream = new FileOutputStream(fileOut);
            byte[] buffer = new byte[1024];

            int bytesRead;
            // read returns -1 at end of stream; a read of 0 bytes just writes nothing and loops
            // again.
            while ((bytesRead = inputStream.read(buffer)) >= 0)
            {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (outputStream != null)
            {
                outputStream.close();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] decodeBytes(byte[] baData)
        throws Exception
    {
        SecretKey skeySpec = new SecretKeySpec(ConversionUtils.toBytes(this.m_sKey), transformation);
        // Undoes the StringUtils.encode applied by encodeBytes before the raw ciphertext reaches
        // doFinal.
        baData = StringUtils.decode(baData);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(baData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeFile(File fileIn, File fileOut)
        throws Exception
    {
        SecretKey skeySpec = new SecretKeySpec(ConversionUtils.toBytes(this.m_sKey), transformation);
        Cipher cipher = Cipher.getInstance(transformation);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
            inputStream = new FileInputStream(fileIn);
            // Encryption happens as bytes are written, and the last block is written only when
            // this stream is closed in the finally block, so closing it is needed for complete
            // output.
            outputStream = new CipherOutputStream(new FileOutputStream(fileOut), cipher);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) >= 0)
            {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (outputStream != null)
            {
                outputStream.close();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encodeBytes(byte[] baData)
        throws Exception
    {
        SecretKey skeySpec = new SecretKeySpec(ConversionUtils.toBytes(this.m_sKey), transformation);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        // The raw ciphertext is wrapped by StringUtils.encode, which decodeBytes reverses.
        return StringUtils.encode(cipher.doFinal(baData));
    }

    // Décode une chaîne obfusquée
    private static String decodeLiteral(char[] value) {
        // Each character is XORed with one of five constants chosen by its position modulo 5,
        // changing the passed array in place. Running the same loop again restores the input.
        for (int i = 0, max = value.length; i < max; i++) {
            switch (i % 5) {
                case 0: value[i] ^= 47; break;
                case 1: value[i] ^= 34; break;
                case 2: value[i] ^= 78; break;
                case 3: value[i] ^= 53; break;
                default:value[i] ^= 2;
            }
        }
        return (new String(value)).intern();
    }

    private static char[] toCharArray( final String str ) {
        final char[] chars = str.toCharArray();
        // A one-character input is XORed with 2 here before decodeLiteral XORs position 0 again
        // with 47.
        if (chars.length == 1) {
            chars[0] ^= 2;
        }
        return chars;
    }

}
