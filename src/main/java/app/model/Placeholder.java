/*
 * Declares an empty abstract type with no members or behavior.
 */
package app.model;

public abstract class Placeholder {
}
