/*
 * Holds one shared DefaultService, created when the interface is initialized.
 */
package garteto;

public interface DefaultHolder {
    DefaultService DEFAULT_SERVICE = new DefaultService();
}
