/*
 * Describes a stored label printer: its code and description pair, its plant, its print engine,
 * its output mode and its default and active flags. Only code, description and plant have setters;
 * every other field is read through a getter.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * A label printer of a plant; labels go to it directly or, when generatePrintFile is 1, to files in
 * its print directory.
 */
public class LabelPrinter extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	private Plant plant;
	private LabelPrintEngine labelPrintEngine;
	/**
	 * Kept as an int, not a boolean. The class comment reads 1 as writing files to printDirectory,
	 * and no other value is checked here.
	 */
	private int generatePrintFile;
	private String printDirectory;
	/**
	 * Both flags are read-only here.
	 */
	private boolean defaultLabelPrinter;
	private boolean activeLabelPrinter;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public LabelPrintEngine getLabelPrintEngine() {
		return labelPrintEngine;
	}

	public int getGeneratePrintFile() {
		return generatePrintFile;
	}

	public String getPrintDirectory() {
		return printDirectory;
	}

	public boolean isDefaultLabelPrinter() {
		return defaultLabelPrinter;
	}

	public boolean isActiveLabelPrinter() {
		return activeLabelPrinter;
	}
}
