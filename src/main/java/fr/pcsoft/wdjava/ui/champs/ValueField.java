package fr.pcsoft.wdjava.ui.champs;

/**
 * A field that has a value as text.
 */
public interface ValueField
{
	String getString();
}
