package fr.pcsoft.wdjava.ui.vector;

/**
 * Texte rattaché à un propriétaire.
 */
interface TextChild {
	/**
	 * Package-private, so only classes of this package can implement it.
	 */
	void setOwner(TextOwner owner);

	TextOwner getOwner();
}
