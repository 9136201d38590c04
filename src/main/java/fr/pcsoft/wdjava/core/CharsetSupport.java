package fr.pcsoft.wdjava.core;

/**
 * Marks a class that maps charsets, code pages and locales.
 */
public interface CharsetSupport
{
}
