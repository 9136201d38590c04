package fr.pcsoft.wdjava.database.hf;

/**
 * The definition of a data file's field.
 */
public interface HfField
{
}
