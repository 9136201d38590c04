package fr.pcsoft.wdjava.codec;

import java.io.File;

/**
 * Classe supplémentaire de cryptage pour les objets.
 *
 */
abstract class Codec {

  /**
   * Permet de coder un tableau d'octets.
   * 
   * @param bytes tableau d'octets a coder
   */
  public abstract byte[] encodeBytes(byte[] bytes) throws Exception;

  /**
   * Permet de decoder un tableau d'octets.
   * 
   * @param bytes tableau d'octets a decoder
   */
  public abstract byte[] decodeBytes(byte[] bytes) throws Exception;

  /**
   * Permet de coder un fichier.
   * 
   * @param fichierSource fichier source
   * @param fichierDestination fichier destination
   */
  public abstract void encodeFile(File fichierSource,File fichierDestination) throws Exception;

  /**
   * Permet de decoder un fichier.
   * 
   * @param fichierSource fichier source
   * @param fichierDestination fichier destination
   */
  public abstract void decodeFile(File fichierSource,File fichierDestination) throws Exception;

}
