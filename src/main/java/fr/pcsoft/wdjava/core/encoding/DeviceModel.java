package fr.pcsoft.wdjava.core.encoding;

/**
 * The device models DeviceInfo.isDeviceModel recognises.
 */
public enum DeviceModel
{
	/**
	 * Renaming or reordering constants changes their name() and ordinal() values.
	 */
	Transformer, Tacteo, Kindle, Galaxy
}
