package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.DTONumber;
import obvatia.forms.scan.OutscanDialog;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The outscan dialog opened from a cleanroom grid (see ScanAction): the outscan of one cleanroom
 * batch, whose cleanroom details dialog (when there is one) is set after construction.
 */
public class OutscanDialogFromCleanroom extends OutscanDialog {

	private static final long serialVersionUID = 1L;

	private transient CleanroomBatchViewDetailsDialog parentCleanroom;
	private transient List<DTONumber> cleanroomBatches = new ArrayList<>();

	public OutscanDialogFromCleanroom(DTODialogInfo dialogInfo, Frame owner, CleanroomBatch cleanroomBatch, int openedForm) throws Exception {
		super(dialogInfo, owner, cleanroomBatch, null, openedForm);
	}

	/** The details dialog of the batch, which switches between this outscan and the pool outscan. */
	public void setParentCleanroom(CleanroomBatchViewDetailsDialog parentCleanroom) {
		this.parentCleanroom = parentCleanroom;
	}

	@Override
	public CleanroomBatchViewDetailsDialog getParentCleanroomDialog() {
		return parentCleanroom;
	}

	/** The batches the outscan is for; with more than one their numbers are added to the title. */
	public void setCleanroomBatches(List<DTONumber> cleanroomBatches) {
		// Kept as a copy, so later changes to the caller's list do not reach this dialog. Null
		// gives an empty list, never null.
		this.cleanroomBatches = cleanroomBatches == null ? new ArrayList<>() : new ArrayList<>(cleanroomBatches);
		if (this.cleanroomBatches.size() > 1) {
			String numbers = this.cleanroomBatches.stream().map(b -> String.valueOf(b.getNumber())).collect(Collectors.joining(", "));
			// For example, batches 12 and 15 give "<title> (12, 15)". A single batch leaves the
			// title unchanged.
			setTitle(getTitle() + " (" + numbers + ")");
		}
	}

	public List<DTONumber> getCleanroomBatches() {
		return cleanroomBatches;
	}
}
