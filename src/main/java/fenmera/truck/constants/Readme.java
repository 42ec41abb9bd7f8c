/*
 * Empty, package-private class with no members; nothing outside this package sees it.
 */
package fenmera.truck.constants;

class Readme {
}
