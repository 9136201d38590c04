package fr.pcsoft.wdjava.core;

/**
 * Holds a value that a called method gives back.
 */
public class s<T>
{
	private T valeur;

	public s()
	{
	}

	public T a()
	{
		return valeur;
	}

	public void a(T valeur)
	{
		this.valeur = valeur;
	}
}
