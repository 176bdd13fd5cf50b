package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.scan.ScreenTemplateLine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class ScreenTemplateUtils {

	private ScreenTemplateUtils() {
		// hide the constructor
	}

	/**
	 * @param screenTemplateLines
	 * @param componentType
	 * @return list of screen template lines with specified component type
	 */
	static List<ScreenTemplateLine> getScreenTemplateLinesByComponentType(List<ScreenTemplateLine> screenTemplateLines,
			int componentType) {
		// A null or empty list gives a new empty, modifiable list.
		if (ABSClientUtils.isEmptyCollection(screenTemplateLines)) {
			return new ArrayList<>();
		}
		return screenTemplateLines.stream()
				.filter(screenTemplateLine -> screenTemplateLine.getScreenComponentDialog().getScreenComponent().getComponentType() == componentType)
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * @param screenTemplateLines
	 * @return sorted by sequence number
	 */
	static List<ScreenTemplateLine> getSortedScreenTemplateLines(List<?> screenTemplateLines) {
		// Each element must be a ScreenTemplateLine with a non-null sequence number, or this
		// throws; equal numbers keep their input order because the stream is ordered.
		return screenTemplateLines.stream()
				.map(ScreenTemplateLine.class::cast)
				.sorted(Comparator.comparing(ScreenTemplateLine::getSequenceNumber))
				.collect(Collectors.toCollection(ArrayList::new));
	}
}
