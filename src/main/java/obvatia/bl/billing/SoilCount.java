/*
 * A soil header that owns a list of SoilCountLine entries.
 */
package obvatia.bl.billing;

import java.util.ArrayList;
import java.util.List;

/** Soil count of a customer. */
public class SoilCount extends SoilHeader {

	/**
	 * Starts empty, never null; the getter returns this list itself, so callers add lines to it
	 * directly.
	 */
	private List<SoilCountLine> allSoilLines = new ArrayList<>();

	public List<SoilCountLine> getAllSoilLines() {
		return allSoilLines;
	}
}
