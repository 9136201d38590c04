package fr.pcsoft.wdjava.database.hf;

/**
 * A data file (HFSQL), as sessions bind it and fields belong to it.
 */
public interface DataFile
{
}
