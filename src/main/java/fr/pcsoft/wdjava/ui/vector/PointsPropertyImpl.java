package fr.pcsoft.wdjava.ui.vector;

/**
 * Forme à points dérivée de {@link PointsShape}
 */
final class PointsPropertyImpl extends PointsShape {

}
