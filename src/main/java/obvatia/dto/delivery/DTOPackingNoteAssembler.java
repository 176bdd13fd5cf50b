/*
 * Copies a PackingNote into a new DTOPackingNote. Plain values on the note are copied directly,
 * and each linked object (status, customer, department, route and so on) is read only after a null
 * check, so a missing link leaves its fields at 0, null or false. Language-dependent texts go
 * through description, which picks the entry for the requested language ID.
 */
package obvatia.dto.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.delivery.PackingNote;

/** Turns a packing note into the flat row that the packing and delivery note tables show. */
public final class DTOPackingNoteAssembler {

	/**
	 * Holds only static methods, so no instances are made.
	 */
	private DTOPackingNoteAssembler() {
	}

	/** The note as a DTOPackingNote; texts with a description per language are taken in the language with the ID. */
	public static DTOPackingNote createDTOPackingNote(PackingNote pn, long languageId) {
		DTOPackingNote dto = new DTOPackingNote();
		// Set through the PersistentObject setters, so the row carries the same ID, system user
		// and timestamp as the note.
		dto.setID(pn.getID());
		dto.setSystemUserID(pn.getSystemUserID());
		dto.setTimestamp(pn.getTimestamp());
		dto.setOrigin(pn.getOrigin());
		dto.setNoteNumber(pn.getNoteNumber());
		// The status code is copied directly, but its text goes through description. For example,
		// a status with descriptions for language IDs 1 and 2 yields the language-2 text when
		// languageId is 2, and null when it is 3.
		if (pn.getStatus() != null) {
			dto.setStatusCode(pn.getStatus().getCode());
			dto.setStatusDescription(description(pn.getStatus(), languageId));
		}
		if (pn.getCustomer() != null) {
			dto.setCustomerID(pn.getCustomer().getID());
			dto.setCustomerNumber(pn.getCustomer().getNumber());
			dto.setCustomerName(pn.getCustomer().getName());
			dto.setPrintLoadOptimizerDocument(pn.getCustomer().getPrintLoadOptimizerDocument());
		}
		if (pn.getDepartment() != null) {
			dto.setDepartmentNumber(pn.getDepartment().getNumber());
			dto.setDepartmentDescription(pn.getDepartment().getDescription());
		}
		if (pn.getDistributionPoint() != null) {
			dto.setDistributionPointNumber(pn.getDistributionPoint().getDistributionPointNumber());
			dto.setDistributionPointDescription(pn.getDistributionPoint().getDescription());
		}
		if (pn.getDeliveryPoint() != null) {
			dto.setDeliveryPointCode(pn.getDeliveryPoint().getCode());
			dto.setDeliveryPointDescription(pn.getDeliveryPoint().getDescription());
		}
		if (pn.getRoute() != null) {
			dto.setRouteNumber(pn.getRoute().getRouteNumber());
		}
		// The route control's ID is boxed into the Long routeControlId; without a route control
		// the field stays null.
		if (pn.getRouteControl() != null) {
			dto.setRouteControlId(pn.getRouteControl().getID());
		}
		if (pn.getInvoiceBU() != null) {
			dto.setInvoiceBUDescription(pn.getInvoiceBU().getDescription());
		}
		if (pn.getProcessBU() != null) {
			dto.setProcessBUCode(pn.getProcessBU().getCode());
			dto.setProcessBUDescription(pn.getProcessBU().getDescription());
		}
		if (pn.getPlantDepartment() != null) {
			dto.setPlantDepartmentCode(pn.getPlantDepartment().getCode());
		}
		if (pn.getTransportArticle() != null) {
			dto.setTransportArticleCode(pn.getTransportArticle().getCode());
			dto.setTransportArticleDesc(description(pn.getTransportArticle(), languageId));
		}
		if (pn.getEmployee() != null) {
			dto.setEmployeeName(pn.getEmployee().getName());
		}
		// From here on the values come from the note itself with no null check, so a null date or
		// text on the note is copied as null.
		dto.setStopNumber(pn.getStopNumber());
		dto.setDeliveryDate(pn.getDeliveryDate());
		dto.setProductionDate(pn.getProductionDate());
		dto.setDeadline(pn.getDeadline());
		dto.setDayNumber(pn.getDayNumber());
		dto.setCreationTimestamp(pn.getCreationTimestamp());
		dto.setReferenceNumber(pn.getReferenceNumber());
		dto.setParcelTraceCode(pn.getParcelTraceCode());
		dto.setPnRemark(pn.getPnRemark());
		dto.setConsignmentNoteNr(pn.getConsignmentNoteNr());
		dto.setNumberOfColli(pn.getNumberOfColli());
		dto.setNoOfInvoiceHeaderIds(pn.getNoOfInvoiceHeaderIds());
		dto.setEmailStatus(pn.getEmailStatus());
		dto.setEmailMayBeSent(pn.isEmailMayBeSent());
		dto.setLinkedNote(pn.isLinkedNote());
		dto.setCleanroomBatch(pn.isCleanroomBatch());
		dto.setShowOnInvoiceAppendix(pn.isShowOnInvoiceAppendix());
		dto.setAllPNContainers(pn.getAllPNContainers());
		return dto;
	}

	private static String description(PersistentObjectDesc po, long languageId) {
		// A null description collection yields null, and entries with a null language are skipped.
		// The first entry whose language ID equals languageId is returned, so when one language
		// has duplicate entries the earlier one in iteration order wins.
		if (po.getAllDescriptions() != null) {
			for (DescriptionObject description : po.getAllDescriptions()) {
				if (description.getLanguage() != null && description.getLanguage().getID() == languageId) {
					return description.getDescription();
				}
			}
		}
		return null;
	}
}
