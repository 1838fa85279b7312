/*
 * Declares no methods, so implementing it adds no obligation.
 */
package app.component;

public interface Component {
}
