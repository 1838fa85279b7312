/*
 * Declares no methods, so implementing it adds no obligation.
 */
package app.dependency;

public interface OptionalDependency {
}
