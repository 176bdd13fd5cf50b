/*
 * Writes every readable JavaBeans property of a Workstation as a "name = value" line into a UTF-8
 * text file, replacing its contents. The properties are found by introspection, so a new getter on
 * Workstation appears in the file without changes here.
 */
package obvatia.diagnostics;

import obvatia.bl.applicationaccess.Workstation;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;

/** Writes the settings of the workstation, one property a line, for a diagnostics session. */
public final class ExportWorkstationSettings {

	private ExportWorkstationSettings() {
	}

	public static void startProcess(Workstation workstation, String fileName)
			throws IOException, IntrospectionException, IllegalAccessException, InvocationTargetException {
		try (PrintWriter out = new PrintWriter(fileName, StandardCharsets.UTF_8)) {
			// Stopping the introspection at Object.class leaves out getClass, so no "class" line
			// is written. A getter that throws surfaces as InvocationTargetException and ends the
			// file part-way.
			for (PropertyDescriptor property : Introspector.getBeanInfo(Workstation.class, Object.class).getPropertyDescriptors()) {
				if (property.getReadMethod() != null) {
					out.println(property.getName() + " = " + property.getReadMethod().invoke(workstation));
				}
			}
		}
	}
}
