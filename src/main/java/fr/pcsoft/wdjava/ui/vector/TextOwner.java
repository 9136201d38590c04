package fr.pcsoft.wdjava.ui.vector;

/**
 * Élément qui contient du texte ({@link TextChild}).
 */
public interface TextOwner {
}
