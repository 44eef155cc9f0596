/*
 * Declares an empty final class with no fields or methods.
 */
package app;

final class EmptyHolder {
    
}
