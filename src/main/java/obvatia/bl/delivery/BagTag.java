/*
 * Keeps a bag tag's primary ID, priority, extra-bag flag and packing note, and flattens a tag into
 * a DTOBagTag for the status table. toDTOObject first copies the tag's own and base fields. It
 * then follows the packing note to its route, customer, department and distribution point,
 * checking each for null. A missing link leaves those DTO fields unset instead of failing.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A tag of a laundry bag, linked to a packing note. */
public class BagTag extends PersistentObject {

	private PackingNote packingNote;
	private boolean extraBag;
	private String primaryID;
	private int priority;

	/** The bag tag as a row of the bag tag status table, with the data of its packing note. */
	public static DTOBagTag toDTOObject(BagTag bagTag) {
		// The bagTag argument is not checked, so passing null throws NullPointerException at the
		// first getter.
		DTOBagTag dto = new DTOBagTag();
		dto.setID(bagTag.getID());
		dto.setSystemUserID(bagTag.getSystemUserID());
		dto.setTimestamp(bagTag.getTimestamp());
		dto.setPrimaryID(bagTag.getPrimaryID());
		dto.setExtraBag(bagTag.isExtraBag());
		dto.setPriority(bagTag.getPriority());
		PackingNote pn = bagTag.getPackingNote();
		// Without a packing note, only ID, user, timestamp, primary ID, extra-bag flag and
		// priority are filled. The note, route, customer, department and point fields keep the
		// DTO's defaults.
		if (pn != null) {
			dto.setPackingNoteNR(pn.getNoteNumber());
			dto.setDeliveryDate(pn.getDeliveryDate());
			dto.setPnStopNr(pn.getStopNumber());
			// Each link is checked on its own. For example, a note with a customer but no route
			// still gets customer number and name, while both route fields stay unset.
			if (pn.getRoute() != null) {
				dto.setPnRouteNumber(pn.getRoute().getRouteNumber());
				dto.setPnRouteDesc(pn.getRoute().getDescription());
			}
			if (pn.getCustomer() != null) {
				dto.setCustomerNumber(pn.getCustomer().getNumber());
				dto.setCustomerName(pn.getCustomer().getName());
			}
			if (pn.getDepartment() != null) {
				dto.setDepartmentNumber(pn.getDepartment().getNumber());
				dto.setDepartmentDescription(pn.getDepartment().getDescription());
			}
			if (pn.getDistributionPoint() != null) {
				dto.setDistributionPointNr(pn.getDistributionPoint().getDistributionPointNumber());
				dto.setDistributionPointDesc(pn.getDistributionPoint().getDescription());
			}
		}
		return dto;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public boolean isExtraBag() {
		return extraBag;
	}

	public void setExtraBag(boolean extraBag) {
		this.extraBag = extraBag;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
