/*
 * Declares Task2, a single-method interface whose execute takes and returns nothing.
 */
package garteto;

public interface Task2 {
    void execute();
}
