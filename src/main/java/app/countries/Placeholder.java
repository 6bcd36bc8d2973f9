/*
 * Declares an empty class with no fields or methods.
 */
package app.countries;

public class Placeholder {
}
