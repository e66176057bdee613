package com.parse.a;

/**
 * The body of a request; b stores it and hands it back unchanged.
 */
public abstract class a_2 {
}
