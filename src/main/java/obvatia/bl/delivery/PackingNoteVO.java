/*
 * Flattens a packing note and the print settings of its customer and route into a Serializable
 * object made of primitives and strings, which extractVO builds from a PackingNote. Once built, it
 * holds no reference to the note, customer or route, so later changes to them do not reach it.
 * Only the sequence, the code and the ID can be changed afterwards, through setters; the sequence
 * is never filled by extractVO and stays 0 until setSequence runs.
 */
package obvatia.bl.delivery;

import obvatia.bl.customer.Customer;

import java.io.Serializable;

/** The values of a packing note that its printing needs, with the print settings of its customer and route. */
public class PackingNoteVO implements Serializable {

	private int origin;
	private long noteNumber;
	private int delnoteForBulkputupItems;
	private long departmentID;
	private long custID;
	private int putUpReportPerCustomer;
	private String statusCode;
	private long bulkPackingNoteID;
	private int sequence;
	private String code;
	private boolean putUpReportPerDepot;
	private boolean putUpReportPerRoute;
	private boolean suppressPrintDelNote;
	private boolean translateDescription;
	private boolean useOldPackingNoteReport;
	private long id;

	/**
	 * The note as a value object for printing: the note itself when it is one already, else the
	 * values of a PackingNote with the print settings of its customer and route.
	 */
	public static PackingNoteVO extractVO(Object note) {
		// A value object passes through as the same instance, not a copy, so edits to the result
		// change the caller's object.
		if (note instanceof PackingNoteVO) {
			return (PackingNoteVO) note;
		}
		// Any other type throws ClassCastException here; a null note passes the cast and then
		// fails with NullPointerException at getID().
		PackingNote pn = (PackingNote) note;
		PackingNoteVO vo = new PackingNoteVO();
		vo.id = pn.getID();
		vo.noteNumber = pn.getNoteNumber();
		vo.origin = pn.getOrigin();
		vo.bulkPackingNoteID = pn.getBulkPackingNoteID();
		vo.statusCode = pn.getStatus() == null ? null : pn.getStatus().getCode();
		// A missing department is marked -1, while a missing customer leaves custID at 0, so the
		// two missing cases use different markers.
		vo.departmentID = pn.getDepartment() == null ? -1 : pn.getDepartment().getID();
		Customer customer = pn.getCustomer();
		if (customer != null) {
			vo.custID = customer.getID();
			vo.delnoteForBulkputupItems = customer.getDelnoteForBulkputupItems();
			vo.suppressPrintDelNote = customer.isSuppressPrintDelNote();
			// True only when getPrintLoadOptimizerDocument() returns 0; a return value of 2, for
			// example, makes this false.
			vo.useOldPackingNoteReport = customer.getPrintLoadOptimizerDocument() == 0;
			// A null language leaves translateDescription false and code null; the code can still
			// be set later through setCode.
			if (customer.getLanguage() != null) {
				vo.translateDescription = customer.getLanguage().isTranslateDescription();
				vo.code = customer.getLanguage().getCode();
			}
		}
		Route route = pn.getRoute();
		if (route != null) {
			vo.putUpReportPerCustomer = route.getPutUpReportPerCustomer();
			vo.putUpReportPerDepot = route.isPutUpReportPerDepot();
			vo.putUpReportPerRoute = route.isPutUpReportPerRoute();
		}
		return vo;
	}

	public int getOrigin() {
		return origin;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public int getDelnoteForBulkputupItems() {
		return delnoteForBulkputupItems;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public long getCustID() {
		return custID;
	}

	public int getPutUpReportPerCustomer() {
		return putUpReportPerCustomer;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public long getBulkPackingNoteID() {
		return bulkPackingNoteID;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isPutUpReportPerDepot() {
		return putUpReportPerDepot;
	}

	public boolean isPutUpReportPerRoute() {
		return putUpReportPerRoute;
	}

	public boolean isSuppressPrintDelNote() {
		return suppressPrintDelNote;
	}

	public boolean isTranslateDescription() {
		return translateDescription;
	}

	public boolean isUseOldPackingNoteReport() {
		return useOldPackingNoteReport;
	}

	public long getID() {
		return id;
	}

	public void setID(long id) {
		this.id = id;
	}
}
