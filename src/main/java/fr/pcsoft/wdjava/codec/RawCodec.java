package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.encoding.StringUtils;

import java.io.File;

class RawCodec extends Codec {

  /**
   * Permet de coder un tableau d'octets.
   * 
   * @param data tableau d'octets a coder
   */
  @Override
  public byte[] encodeBytes(byte[] data) throws Exception {
    return StringUtils.encode(data);
  }

  /**
   * Permet de decoder un tableau d'octets.
   * 
   * @param bytes tableau d'octets a decoder
   */
  @Override
  public byte[] decodeBytes(byte[] bytes) throws Exception {
    return StringUtils.decode(bytes);
  }

  // Sans effet pour ce codec.
  @Override
  public void encodeFile(File fichierSource,File fichierDestination) throws Exception {
  }

  // Sans effet pour ce codec.
  @Override
  public void decodeFile(File fichierSource,File fichierDestination) throws Exception {
  }

}
