/*
 * Declares no methods: implementing it only marks a type with it.
 */
package obvatia.swing;

public interface ABSPresentationObject {
}
