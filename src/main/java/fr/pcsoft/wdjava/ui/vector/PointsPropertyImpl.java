package fr.pcsoft.wdjava.ui.vector;

/**
 * Forme à points dérivée de {@link PointsStyle}
 */
final class PointsPropertyImpl extends PointsStyle {

}
