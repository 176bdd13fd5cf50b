package obvatia.swing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component of a JABSPresentationObjectForCompliancy whose value the other presentation
 * objects of its tree dialog hear of, under the given name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ChangeAwareComponent {

	/**
	 * The name by which listeners find the change. Runtime retention lets the field be found by
	 * reflection.
	 */
	String componentName();
}
