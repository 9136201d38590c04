/*
 * Appends floats to an array that doubles when full, with taille counting the slots in use.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * A growable list of floats.
 */
public class FloatList
{
	private float[] valeurs;
	private int taille = 0;

	public FloatList(int capacite)
	{
		// A capacity of 0 or less still gets one slot, because doubling an empty array would leave
		// it empty and the write would fail.
		valeurs = new float[Math.max(1, capacite)];
	}

	public void add(float valeur)
	{
		if (taille == valeurs.length)
		{
			float[] plus = new float[taille * 2];
			System.arraycopy(valeurs, 0, plus, 0, taille);
			valeurs = plus;
		}
		valeurs[taille++] = valeur;
	}
}
