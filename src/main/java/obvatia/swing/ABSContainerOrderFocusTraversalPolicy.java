/*
 * Focus moves through components in their container's order, as AWT's policy defines.
 */
package obvatia.swing;

import java.awt.ContainerOrderFocusTraversalPolicy;

public class ABSContainerOrderFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy {
}
