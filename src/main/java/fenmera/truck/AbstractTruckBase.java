/*
 * Declares an abstract class with no fields or methods of its own.
 */
package fenmera.truck;

public abstract class AbstractTruckBase {
}
