package fr.pcsoft.wdjava.ui.vector;

/**
 * Représente le contenu textuel à dessiner.
 */
final class TextContent extends TextNode implements TextChild {

	/**
	 * Le propriétaire de cet objet.
	 */
	private TextOwner owner;

	/**
	 * Le texte.
	 */
	private String text;

	public TextContent(String text) {
		this.text = text;
	}

	@Override
	public void setOwner(TextOwner owner) {
		this.owner = owner;
	}

	public final void appendText(String str) {
		if (text != null) {
			text += str;
		} else
			text = str;
	}

	public final void setText(String str) {
		text = str;
	}

	/**
	 * Retourne le texte.
	 * 
	 * @return le texte.
	 */
	public final String getText() {
		return text;
	}

	@Override
	public TextOwner getOwner() {
		return owner;
	}

}
