package fr.pcsoft.wdjava.ui.vector;

/**
 * Nœud de texte d'un dessin.
 */
abstract class TextNode {
}
