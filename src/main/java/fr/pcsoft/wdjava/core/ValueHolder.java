package fr.pcsoft.wdjava.core;

/**
 * Holds a value that a called method gives back.
 */
public class ValueHolder<T>
{
	/**
	 * The value is null until set() is called.
	 */
	private T valeur;

	public ValueHolder()
	{
	}

	public T get()
	{
		return valeur;
	}

	public void set(T valeur)
	{
		this.valeur = valeur;
	}
}
