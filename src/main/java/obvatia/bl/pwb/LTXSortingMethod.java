/*
 * Describes a sorting method by code, description and int sort type, linked to one
 * LTXSortingScheme and to a list of device entries. Every field has a plain getter and setter with
 * no checks, so null codes or descriptions are accepted.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.util.List;

/** A sorting method of a sorting device with its scheme. */
public class LTXSortingMethod extends PersistentObject {

	private LTXSortingScheme ltxSortingScheme;
	private String code;
	private String description;
	/**
	 * Sort type is a plain int; this class gives its values no meaning and no range check, and it
	 * defaults to 0 when never set.
	 */
	private int sortType;
	/**
	 * Raw List with no element type, so callers must cast each element; the getter returns the
	 * stored list itself, so changes made through it show in this object.
	 */
	private List allLTXSortingMethodDevice;

	public LTXSortingScheme getLtxSortingScheme() {
		return ltxSortingScheme;
	}

	public void setLtxSortingScheme(LTXSortingScheme ltxSortingScheme) {
		this.ltxSortingScheme = ltxSortingScheme;
	}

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

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public List getAllLTXSortingMethodDevice() {
		return allLTXSortingMethodDevice;
	}

	public void setAllLTXSortingMethodDevice(List allLTXSortingMethodDevice) {
		this.allLTXSortingMethodDevice = allLTXSortingMethodDevice;
	}
}
