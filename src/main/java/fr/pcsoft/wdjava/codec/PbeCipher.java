/*
 * Encrypts and decrypts files and byte arrays with a key derived from a password. Every call
 * derives a fresh key with a SecretKeyFactory named by keyFactoryAlgorithm, using the password, a
 * fixed salt and 19 iterations. It then gets a Cipher for the algorithm the key itself reports and
 * initialises it with the same salt and count. The byte methods pass the ciphertext through
 * StringUtils.encode and decode, and the file methods stream in 1024-byte chunks. The password is
 * the only instance state and never changes, so encrypting and decrypting with the same password
 * give matching keys.
 */
package fr.pcsoft.wdjava.codec;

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
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

class PbeCipher
    extends Codec
{
    /**
     * Shared by PBEKeySpec and PBEParameterSpec in every method. Changing it would make data
     * written earlier impossible to decrypt.
     */
    private final static int iterationCount = 19;
    /**
     * Resolved once when the class loads; it names the SecretKeyFactory used for every key
     * derivation.
     */
    private final static String keyFactoryAlgorithm = decodeLiteral(toCharArray(""));
    /**
     * The same salt feeds both key derivation and the cipher parameters in every call, so
     * encryption and decryption agree.
     */
    private final static byte[] salt = {};

    /**
     * A null password is accepted here but fails with a NullPointerException at toCharArray on the
     * first operation.
     */
    private final String password;

    PbeCipher(final String password)
    {
        super();
        this.password = password;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeFile(final File fileIn, final File fileOut)
        throws Exception
    {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterationCount);
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        SecretKey key = keyFac.generateSecret(pbeKeySpec);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

        // The transformation comes from the derived key, so the Cipher always matches the
        // algorithm produced by the factory.
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());

        cipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);

        InputStream inputStream = null;
		OutputStream outputStream = null;
        try
        {
        	// Decryption happens as bytes are read; the loop stops when read returns -1.
        	inputStream = new CipherInputStream(new FileInputStream(fileIn), cipher);
        	outputStream = new FileOutputStream(fileOut);
        	byte[] buffer = new byte[1024];
	        
        	int bytesRead;
	        while ((bytesRead = inputStream.read(buffer)) >= 0) 
	        {
             outputStream.write(buffer, 0, bytesRead);
	        }
        }
        finally
        {
        	if( inputStream != null )
        	{
        		inputStream.close();
        	}
        	if( outputStream != null )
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
        PBEKeySpec pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterationCount);
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        SecretKey key = keyFac.generateSecret(pbeKeySpec);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

        // Undoes the StringUtils.encode applied by encodeBytes, so only raw ciphertext reaches
        // doFinal.
        baData = StringUtils.decode(baData);
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);

        return cipher.doFinal(baData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeFile(final File fileIn, final File fileOut)
        throws Exception
    {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterationCount);
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        SecretKey key = keyFac.generateSecret(pbeKeySpec);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

        InputStream inputStream = null;
		OutputStream outputStream = null;
        try
        {
        	inputStream = new FileInputStream(fileIn);
        	// Ciphertext is written as data arrives, and the last block is written only when this
        	// stream is closed in the finally block, so closing it completes fileOut.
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
        	if( inputStream != null )
        	{
        		inputStream.close();
        	}
        	if( outputStream != null )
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
        PBEKeySpec pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterationCount);
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        SecretKey key = keyFac.generateSecret(pbeKeySpec);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

        // The raw ciphertext is wrapped by StringUtils.encode, which decodeBytes reverses.
        return StringUtils.encode(cipher.doFinal(baData));
    }

    // Décode une chaîne obfusquée
    private static String decodeLiteral(char[] value) {
        // Each character is XORed with one of five constants chosen by its position modulo 5,
        // changing the array in place and returning the interned result.
        for (int i = 0, max = value.length; i < max; i++) {
            switch (i % 5) {
                case 0: value[i] ^= 18; break;
                case 1: value[i] ^= 46; break;
                case 2: value[i] ^= 47; break;
                case 3: value[i] ^= 42; break;
                default:value[i] ^= 94;
            }
        }
        return (new String(value)).intern();
    }

    private static char[] toCharArray( final String str ) {
        final char[] chars = str.toCharArray();
        // A one-character input is XORed with 94 here before decodeLiteral XORs position 0 again
        // with 18.
        if (chars.length == 1) {
            chars[0] ^= 94;
        }
        return chars;
    }

}
