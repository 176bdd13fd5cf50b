/*
 * Carries tag filter settings: an RSSI offset, a scan prefix filter, a prefix to replace with its
 * replacement, and a container-tag flag. The class applies none of these values itself; it only
 * holds them.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UHFTagFilter extends PersistentObject {

	private int rssiOffset;
	/**
	 * replacePrefix and replaceWith are stored independently, so either one can be set without the
	 * other.
	 */
	private String replacePrefix;
	private String replaceWith;
	private String scanPrefixFilter;
	private boolean containerTag;

	public int getRSSIOffset() {
		return rssiOffset;
	}

	public void setRSSIOffset(int rssiOffset) {
		this.rssiOffset = rssiOffset;
	}

	public String getReplacePrefix() {
		return replacePrefix;
	}

	public void setReplacePrefix(String replacePrefix) {
		this.replacePrefix = replacePrefix;
	}

	public String getReplaceWith() {
		return replaceWith;
	}

	public void setReplaceWith(String replaceWith) {
		this.replaceWith = replaceWith;
	}

	public String getScanPrefixFilter() {
		return scanPrefixFilter;
	}

	public void setScanPrefixFilter(String scanPrefixFilter) {
		this.scanPrefixFilter = scanPrefixFilter;
	}

	public boolean isContainerTag() {
		return containerTag;
	}

	public void setContainerTag(boolean containerTag) {
		this.containerTag = containerTag;
	}
}
