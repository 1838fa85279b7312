/*
 * Declares no methods, so implementing it adds no obligation.
 */
package app.delegate;

public interface Delegate {
}
