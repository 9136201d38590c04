/*
 * Encrypts and decrypts byte arrays with a key, where the caller picks the key size, the mode and
 * the padding by integer code. createCipher turns the three codes into a Cipher transformation of
 * the form algorithm/mode/padding, using entries of the names table. createKey resizes the key
 * bytes to the length required by the key-size code. In a mode other than MODE_DEFAULT, encrypt
 * puts the IV in front of the ciphertext and decrypt splits it off again. Every failure becomes a
 * CryptoException whose message is a MessageBundles label chosen by a names entry.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{
    /**
     * modes de chiffrement des données :mode par défaut
     */
    public static final int MODE_DEFAULT = 1;
    /**
     * modes de chiffrement des données : Mode IV
     */
    public static final int MODE_IV   	 = 2;
    
    /**
     * Type de Remplissage : Aucun remplissage
     */
    public static final int PADDING_NONE = 1;
    /**
     * Type de Remplissage : Remplissage standart
     */
    public static final int PADDING_PKCS = 2;
 
    /**
     * Type de taille de clef par défaut
     */
    public static final int KEY_SIZE_DEFAULT = 1;
    /**
     * Type de taille de clef petite taille (128 bits)
     */
    public static final int KEY_SIZE_SMALL = 1;
    
    /**
     * Type de taille de clef grande taille (192 bits)
     */
    public static final int KEY_SIZE_LARGE = 3;
   
    /**
     * Resolved once when the class loads; its 14 entries are used as algorithm names (1 to 3),
     * mode parts (10, 11), padding parts (7, 9) and message-label keys (0, 4, 5, 6, 8, 12, 13).
     */
    private final static String [] names = new String[] { 
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray("")),
       decodeLiteral(toCharArray(""))
    };
    
    /**
     * Key-size code 1 (KEY_SIZE_DEFAULT, also KEY_SIZE_SMALL) maps to names[3], code 2, which has
     * no constant, maps to names[1], and code 3 maps to names[2]. Any other code throws.
     * getKeyLength accepts the same codes, so the two succeed or fail together.
     */
    private final static String getAlgorithmName( int nAlgorithm ) throws CryptoException
    {
    	String sAlg;
    	switch( nAlgorithm )
    	{
    		case KEY_SIZE_DEFAULT:
    			sAlg = names[3];
    			break;
    		case 2:
    			sAlg = names[1];
    			break;
    		case KEY_SIZE_LARGE:
    			sAlg = names[2];
    			break;
    		default:
    			throw new CryptoException( MessageBundles.formatLabel( names[0] ));
    	}
    	return sAlg;
    }
    
    /**
     * Returns a Cipher that is not yet initialised; callers must call init before use. For
     * example, codes (1, MODE_IV, PADDING_PKCS) build names[3] + "/" + names[11] + "/" + names[7].
     */
    private final static Cipher createCipher( final int algorithm, final int nMode, final int nPaddingMethod )
    	throws CryptoException
    {
        // On contruit le nom der l'algorithme de chiffrement
    	StringBuilder cipherNameBuilder = new StringBuilder();
    	cipherNameBuilder.append(getAlgorithmName(algorithm)).append('/');
    	switch( nMode )
    	{
    		case MODE_DEFAULT:
    			cipherNameBuilder.append(names[10]);
    			break;
    		case MODE_IV:
    			cipherNameBuilder.append(names[11]);
    			break; 
    		default:
    			throw new CryptoException( MessageBundles.formatLabel( names[6] ));
    	}
    	cipherNameBuilder.append('/');
    	switch( nPaddingMethod )
    	{
    		case PADDING_NONE:
    			cipherNameBuilder.append(names[9]);
    			break;
    		case PADDING_PKCS:
    			cipherNameBuilder.append(names[7]);
    			break;    			
    		default:
    			throw new CryptoException( MessageBundles.formatLabel( names[8] ));
    	}
    	try
    	{
         // If the provider does not know the algorithm, the error uses label names[0]; if it does
         // not know the padding, it uses names[8], the same label as an unknown padding code.
         return Cipher.getInstance(cipherNameBuilder.toString());
    	}
    	catch (final NoSuchAlgorithmException e)
        {
            throw new CryptoException( MessageBundles.formatLabel( names[0] ), e.getMessage() );
        }
        catch (final NoSuchPaddingException e)
        {
            throw new CryptoException( MessageBundles.formatLabel( names[8] ), e.getMessage() );
        }
    }
    
    /**
     * Resizes the key to the exact length for keySize. A shorter key is padded with trailing zero
     * bytes and a longer key is cut. For example, with keySize 3 a 10-byte key gets 14 zero bytes
     * added, giving 24 bytes. The caller's array is left unchanged because a new array is made.
     */
    private final static SecretKey createKey( byte[] bKeyData, final int keySize ) 
    	throws CryptoException
    {
    	final int nExpectedKeyLength = getKeyLength(keySize);
    	final int nActualKeyLength = bKeyData.length;
    	// A key that already has the right length is used as passed, without copying.
    	if( nActualKeyLength != nExpectedKeyLength )
    	{
    		 final byte[] bExpectedKeyData = new byte[nExpectedKeyLength];
    		 System.arraycopy(bKeyData, 0, bExpectedKeyData, 0, Math.min(nExpectedKeyLength, nActualKeyLength));
    		 bKeyData = bExpectedKeyData;
    	}
    	return new SecretKeySpec(bKeyData, getAlgorithmName(keySize));
    }
    
    /**
     * Chiffrer les données.
     * @param bPlainText Les données à chiffrer
     * @param bKeyData La clef de chiffrement
     * @param keySize La taille de chiffrement
     * @param nMode Le mode de chiffrement
     * @param nPaddingMethod Le type de remplissage
     * @return Les données chiffrées
     */
    public final static byte[] encrypt(final byte[] bPlainText, final byte[] bKeyData, final int keySize, final int nMode, final int nPaddingMethod )
    	throws CryptoException
    {
    	// Invalid codes fail here, before the try block, so they reach the caller with their own
    	// labels and are not wrapped again.
    	final Cipher cipher = createCipher(keySize, nMode, nPaddingMethod);
        byte[] bResult = null;
        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, createKey(bKeyData, keySize));
            byte[] bDataToEncrypt = bPlainText;
            // With PADDING_PKCS, the data is first extended with zero bytes up to a whole number
            // of blocks. For example, with block size 16, 20 bytes give ceil(1.25) = 2 blocks, so
            // 32 bytes with 12 trailing zeros; 32 bytes or empty input stay as they are. A block
            // size of 0 would make the modulo throw, which the generic catch reports with label
            // names[4].
            if( nPaddingMethod == PADDING_PKCS )
            {
            	final int nBlockSize = cipher.getBlockSize();
            	final int nPlainTextLength = bDataToEncrypt.length;
            	final int nPaddingBlocks = (int)Math.ceil( nPlainTextLength / (double)nBlockSize); 
            	if( (nPlainTextLength % nBlockSize) != 0 )
            	{
            		final int nBlockTotalSize = nPaddingBlocks * nBlockSize;
	               final byte[] bPaddedPlainText = new byte[nBlockTotalSize];
	            	System.arraycopy(bDataToEncrypt, 0, bPaddedPlainText, 0, nPlainTextLength);
	            	bDataToEncrypt = bPaddedPlainText;
            	}
            }
            byte[] bCipherText = cipher.doFinal(bDataToEncrypt);

            byte[] bIv = cipher.getIV();
            // The IV is added only when the cipher produced one and the mode is not MODE_DEFAULT.
            // For example, a 16-byte IV and 32 bytes of ciphertext give 48 bytes, with the IV
            // first.
            if( bIv != null && nMode != MODE_DEFAULT )
            {
               byte[] bPrependBytes = new byte[bCipherText.length+bIv.length];
               System.arraycopy(bIv, 0, bPrependBytes, 0, bIv.length);
               System.arraycopy(bCipherText, 0, bPrependBytes, bIv.length, bCipherText.length);
               bCipherText = bPrependBytes;
            }
            if( bCipherText != null )
            {
               bResult = bCipherText;
            }
        }
        catch( final InvalidKeyException e)
        {
            throw new CryptoException(MessageBundles.formatLabel( names[5]), e.getMessage());
        }
        catch (final Exception e)
        {
            throw new CryptoException(MessageBundles.formatLabel( names[4]), e.getMessage());
        }
        return bResult;
    }
    
    /**
     * Maps key-size codes to key lengths in bytes: 1 to 16, 2 to 8, 3 to 24. Any other code throws
     * with label names[0].
     */
    private final static int getKeyLength( final int keySize )
    	throws CryptoException
    {
    	int nKeyLength;
    	switch(keySize)
        {
	        case KEY_SIZE_DEFAULT:
	        	nKeyLength = 16;
	        	break;
	        case 2:
	        	nKeyLength = 8;
	        	break;
	        case KEY_SIZE_LARGE:
	        	nKeyLength = 24;
	        	break;
	        default :
	        	throw new CryptoException( MessageBundles.formatLabel( names[0] ));
        }
    	return nKeyLength;
    }

    /**
     * Dechiffrer les données.
     * @param bPlainText Les données chiffrées à déchiffrer
     * @param bKeyData La clef de déchiffrement
     * @param nAlgorithm La taille de chiffrement
     * @param nMode Le mode de chiffrement
     * @param nPaddingMethod Le type de remplissage
     * @return Les données déchiffrées
     */
    public final static byte[] decrypt(final byte[] bPlainText, final byte[] bKeyData, final int nAlgorithm, final int nMode, final int nPaddingMethod)
    	throws CryptoException
    {
       // The bPlainText argument holds the encrypted input here, laid out as encrypt produced it
       // for the same codes.
       final Cipher cipher = createCipher(nAlgorithm, nMode, nPaddingMethod);
       byte[] bResult = null;
       try
       {
          byte[] bInitVector = null;
          byte[] bDataToDecrypt = bPlainText;
          // Outside MODE_DEFAULT, the first getBlockSize() bytes are taken as the IV. This assumes
          // encrypt prepended an IV of exactly the block size. The input must be strictly longer
          // than that, so at least one byte of ciphertext remains.
          if( nMode != MODE_DEFAULT )
          {
        	    // Dans le cas où le mode de chiffrement utilise un vecteur d'initialisation
        	    // on le recupère au début des données
             int nVectorLength = cipher.getBlockSize();
             if( nVectorLength >= bDataToDecrypt.length )
             {
                throw new CryptoException(MessageBundles.formatLabel( names[12]));                
             }
             bInitVector = new byte[nVectorLength];
             
             byte[] bTmpEncryptedData = new byte[bDataToDecrypt.length - nVectorLength];
             System.arraycopy(bDataToDecrypt, 0, bInitVector, 0, nVectorLength);
             System.arraycopy(bDataToDecrypt, nVectorLength, bTmpEncryptedData, 0, bTmpEncryptedData.length);
             bDataToDecrypt = bTmpEncryptedData;
          }

          // bInitVector is set only in the IV branch above, so MODE_DEFAULT initialises the cipher
          // without parameters.
          if( bInitVector != null )
          {
             IvParameterSpec ivSpec = new IvParameterSpec(bInitVector);
             cipher.init(Cipher.DECRYPT_MODE, createKey(bKeyData, nAlgorithm), ivSpec);
          }
          else
          {
             cipher.init(Cipher.DECRYPT_MODE, createKey(bKeyData, nAlgorithm));
          }

          // Any zero bytes that encrypt added before PKCS padding are not removed here and stay at
          // the end of the result.
          bResult = cipher.doFinal(bDataToDecrypt);
           
       }
        catch( final InvalidKeyException e)
        {
            throw new CryptoException(MessageBundles.formatLabel( names[5]), e.getMessage());
        }
        catch (final Exception e)
        {
            throw new CryptoException(MessageBundles.formatLabel( names[13]), e.getMessage());
        }
        return bResult;   	
    }    

    // Décode une chaîne obfusquée
    private static String decodeLiteral(char[] value) {
        for (int i = 0, max = value.length; i < max; i++) {
            switch (i % 5) {
                case 1: value[i] ^= 54; break;
                case 2: value[i] ^= 10; break;
                case 4: value[i] ^= 15; break;
                case 0: value[i] ^= 7; break;
                default:value[i] ^= 50;
            }
        }
        return (new String(value)).intern();
    }

    private static char[] toCharArray( final String str ) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 15;
        }
        return chars;
    }
}
