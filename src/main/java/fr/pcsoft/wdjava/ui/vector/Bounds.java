package fr.pcsoft.wdjava.ui.vector;

/**
 * Encombrement d'un élément de dessin ({@link PathElement#getBounds()}).
 */
public interface Bounds {
}
