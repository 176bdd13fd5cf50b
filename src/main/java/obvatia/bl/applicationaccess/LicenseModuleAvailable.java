package obvatia.bl.applicationaccess;

import obvatia.bl.ABSModules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a boolean field of a screen that is set to whether the given module is licensed for the
 * current plant when the screen is built.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LicenseModuleAvailable {

	/**
	 * Runtime retention lets this be read by reflection while the screen is built.
	 */
	ABSModules module();
}
