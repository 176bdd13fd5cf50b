/*
 * Shows a modal dialog that steps through the boxes of a garment batch one at a time, showing each
 * box's number with its packing note, customer, department and consumption point. The box list
 * acts as a queue whose head is the box on screen. Each OK press prints the head box's note, or
 * only a box delivery note if that note was already printed, then drops that box and shows the
 * next. The relabelled Cancel button prints all remaining notes at once. When the queue empties,
 * or after print-all, the parent form closes the garment batch and reopens batch selection.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.GarmentBatchCustDep;
import obvatia.dto.scan.DTOSortDeliveryNotes;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.AbstractPrintBatch;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JSortInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JLabel;

public class OutScanSortDeliveryNotesForm extends ABSSelectionDialog
{

	/**
	 * Filled in initializeMainPanel; init reads it for the title and button text, so init depends
	 * on initializeMainPanel having run first.
	 */
	private transient ABSResourceBundle res;

	protected JLabel lblBoxNumber;
	protected JSortInfo txtBoxNumber;
	protected JLabel lblNoteNumber;
	protected JABSRedisplayField txtNoteNumber;
	protected JLabel lblCustomer;
	protected JABSRedisplayField txtCustomer;
	protected JLabel lblDepartment;
	protected JABSRedisplayField txtDepartment;
	protected JLabel lblConsumptionPoint;
	protected JABSRedisplayField txtConsumptionPoint;

	// *************** FIELDS FOR CURRENT PN **************
	int boxNumber;
	/**
	 * Details of the box currently displayed; loadFieldsForCurrentBox sets them and
	 * redisplayFieldsForCurrentPN copies them into the read-only fields.
	 */
	long noteNumber;
	long customerNumber;
	String customerName;
	long departmentNumber;
	String departmentDescription;
	long consumptionPointNumber;
	String consumptionPointDescription;
	// *************** FIELDS FOR CURRENT PN **************

	boolean printBoxDeliveryNotes;
	int screenMode;
	boolean printSticker;
	int noOfColli;
	private String calledFromForm;
	long garmentBatchId;
	Frame frame;

	/**
	 * Lookup list searched by note number to resolve each box's packing note.
	 */
	List<PackingNote> notes;
	/**
	 * The same list object the caller passed in; actionOkPressed removes its head, so the caller's
	 * list shrinks as well.
	 */
	private List<GarmentBatchCustDep> boxes;
	/**
	 * Note numbers already printed by OK; a later box on the same note then gets only a box
	 * delivery note, and print-all skips these notes.
	 */
	ArrayList<Long> printedNotesNumbers;
	DTODialogInfo dialogInfo;
	OutscanMakeDeliveryNoteForm parentCaller;

	public OutScanSortDeliveryNotesForm(DTODialogInfo dialogInfo, List<PackingNote> notes, DTOSortDeliveryNotes sortDeliveryNotesInfo,
			List<GarmentBatchCustDep> garmentBatchCustDepList, OutscanMakeDeliveryNoteForm parentCaller)
	{
		this(dialogInfo, MainFrame.getInstance(), notes, sortDeliveryNotesInfo, garmentBatchCustDepList, parentCaller);
	}

	public OutScanSortDeliveryNotesForm(DTODialogInfo dialogInfo, Frame ownerFrame, List<PackingNote> notes, DTOSortDeliveryNotes sortDeliveryNotesInfo,
			List<GarmentBatchCustDep> garmentBatchCustDepList, OutscanMakeDeliveryNoteForm parentCaller)
	{
		super(dialogInfo, ownerFrame);
		this.frame = ownerFrame;
		this.dialogInfo = dialogInfo;

		// Set from the DTO first and overwritten below when a first box exists.
		this.boxNumber = sortDeliveryNotesInfo.getBoxNumber();

		// *************** FIELDS FOR CURRENT PN **************
		this.notes = notes;

		// notes must already be assigned here, because loadFieldsForCurrentBox searches it.
		if (garmentBatchCustDepList != null && !garmentBatchCustDepList.isEmpty())
		{
			GarmentBatchCustDep crtBox = garmentBatchCustDepList.get(0);
			loadFieldsForCurrentBox(crtBox);

			redisplayFieldsForCurrentPN();
		}
		// *************** FIELDS FOR CURRENT PN **************

		this.printBoxDeliveryNotes = sortDeliveryNotesInfo.isPrintBoxDeliveryNotes();
		this.screenMode = sortDeliveryNotesInfo.getScreenMode();
		this.printSticker = sortDeliveryNotesInfo.isPrintSticker();
		this.noOfColli = sortDeliveryNotesInfo.getNoOfColli();
		this.calledFromForm = sortDeliveryNotesInfo.getCalledFromForm();
		this.garmentBatchId = sortDeliveryNotesInfo.getGarmentBatchId();
		this.boxes = garmentBatchCustDepList;
		this.parentCaller = parentCaller;

		printedNotesNumbers = new ArrayList<Long>();

		setModal(true);

		init();
		pack();

		// TOOLKIT_EXCLUDE keeps this window from being blocked by other modal dialogs, and
		// always-on-top keeps it in front at the station.
		this.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		this.requestFocus();
		this.setAlwaysOnTop(true);

	}

	/**
	 * Scans every note for one whose number equals the box's packing-note number. With no match,
	 * all fields, including boxNumber, keep their previous values; with several matches, the last
	 * one wins.
	 */
	private void loadFieldsForCurrentBox(GarmentBatchCustDep crtBox)
	{
		long crtPNNumber = crtBox.getPackingNoteNumber().getNumberValue();
		for (PackingNote note : notes)
		{
			if (crtPNNumber == note.getNoteNumber())
			{
				noteNumber = note.getNoteNumber();
				customerNumber = note.getCustomer().getNumber();
				customerName = note.getCustomer().getName();
				departmentNumber = note.getDepartment().getNumber();
				departmentDescription = note.getDepartment().getDescription();
				consumptionPointNumber = note.getDistributionPoint().getDistributionPointNumber();
				consumptionPointDescription = note.getDistributionPoint().getDescription();
				boxNumber = crtBox.getBoxNumber();
			}
		}
	}

	/**
	 * The workstation setting value 1 selects the large layout (bigger fonts, sizes and icons);
	 * any other value keeps the standard one. The setting is re-read on every call.
	 */
	private static boolean hasLargeGarmentBatchSortDisplayBox()
	{
		return ABSSettings.getWorkstationSettings().getWorkstationExtraInfo().getGarmentBatchSortDisplayBox() == 1;

	}

	private void init()
	{
		setTitle(res.getString("titleSortDeliveryNotes"));

		// Example: large mode gives buttons of 280 by 100 with the large message font; otherwise
		// 140 by 50 with the normal button font.
		Font btnFont = hasLargeGarmentBatchSortDisplayBox() ? ABSScanSettings.MESSAGE_FONT_LARGE : ABSScanSettings.BUTTON_FONT;
		Dimension btnSize = hasLargeGarmentBatchSortDisplayBox() ? new Dimension(280, 100) : new Dimension(140, 50);

		btnOk.setFont(btnFont);
		btnOk.setPreferredSize(btnSize);

		if (hasLargeGarmentBatchSortDisplayBox())
			btnOk.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/AcceptBig.png"));

		btnCancel.setFont(btnFont);
		btnCancel.setPreferredSize(btnSize);
		// The Cancel button becomes the print-all button; actionCancel routes to actionPrintAll.
		btnCancel.setText(res.getString("btnPrintAll"));

		if (hasLargeGarmentBatchSortDisplayBox())
		{
			btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/MoveAllRightBig.png"));
		}
		else
		{
			btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveAllRight.gif"));
		}

		redisplayFieldsForCurrentPN();
	}

	private void redisplayFieldsForCurrentPN()
	{
		if (hasLargeGarmentBatchSortDisplayBox())
		{
			// In large mode the box number goes through the sort-info component's big-font setter
			// so it fills the 545 by 400 field.
			this.txtBoxNumber.setTextBigFont(boxNumber + "");
		}
		else
		{
			this.txtBoxNumber.setText(boxNumber + "");
		}
		this.txtNoteNumber.setText(noteNumber + "");
		// Each field is given the number and its description as separate arguments.
		this.txtCustomer.setText(customerNumber + "", customerName);
		this.txtDepartment.setText(departmentNumber + "", departmentDescription);
		this.txtConsumptionPoint.setText(consumptionPointNumber + "", consumptionPointDescription);
	}

	@Override
	public void initializeMainPanel() throws Exception
	{
		res = ABSResourceBundle.getBundle("OutscanForm_Res");

		// In large mode the box number field is 545 by 400 and the other fields are 35 high;
		// otherwise the panel's standard field sizes apply.
		Dimension boxNumberSize = hasLargeGarmentBatchSortDisplayBox() ? new Dimension(545, 400) : ABSGridBagPanel.SHORT_4_FIELD;
		Dimension shortFieldSize = hasLargeGarmentBatchSortDisplayBox() ? new Dimension(150, 35) : ABSGridBagPanel.SHORT_FIELD;
		Dimension longFieldSize = hasLargeGarmentBatchSortDisplayBox() ? new Dimension(500, 35) : ABSGridBagPanel.LONG_5_FIELD;

		lblBoxNumber = new JLabel(res.getString("lblBoxNumber"));
		txtBoxNumber = new JSortInfo();
		txtBoxNumber.setPreferredSize(boxNumberSize);
		txtBoxNumber.setEnabled(false);
		txtBoxNumber.setBackground(Color.blue.darker());
		txtBoxNumber.setForeground(Color.white);
		lblBoxNumber.setLabelFor(txtBoxNumber);

		lblNoteNumber = new JLabel(res.getString("lblNoteNumber"));
		txtNoteNumber = new JABSRedisplayField();
		txtNoteNumber.setPreferredSize(shortFieldSize);
		txtNoteNumber.setEnabled(false);
		lblNoteNumber.setLabelFor(txtNoteNumber);

		lblCustomer = new JLabel(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(longFieldSize);
		txtCustomer.setEnabled(false);
		lblCustomer.setLabelFor(txtCustomer);

		lblDepartment = new JLabel(res.getString("lblDepartment_Text"));
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(longFieldSize);
		txtDepartment.setEnabled(false);
		lblDepartment.setLabelFor(txtDepartment);

		lblConsumptionPoint = new JLabel(res.getString("lblConsumptionPoint"));
		txtConsumptionPoint = new JABSRedisplayField();
		txtConsumptionPoint.setPreferredSize(longFieldSize);
		txtConsumptionPoint.setEnabled(false);
		lblConsumptionPoint.setLabelFor(txtConsumptionPoint);

		if (hasLargeGarmentBatchSortDisplayBox())
		{
			lblBoxNumber.setFont(ABSScanSettings.IDCODE_FONT);
			lblNoteNumber.setFont(ABSScanSettings.IDCODE_FONT);
			txtNoteNumber.setFont(ABSScanSettings.IDCODE_FONT);
			lblCustomer.setFont(ABSScanSettings.IDCODE_FONT);
			txtCustomer.setFont(ABSScanSettings.IDCODE_FONT);
			lblDepartment.setFont(ABSScanSettings.IDCODE_FONT);
			txtDepartment.setFont(ABSScanSettings.IDCODE_FONT);
			lblConsumptionPoint.setFont(ABSScanSettings.IDCODE_FONT);
			txtConsumptionPoint.setFont(ABSScanSettings.IDCODE_FONT);
		}

		// ************** LAYOUT *****************/
		int lineNo = 1;
		mainPanel = new ABSGridBagPanel(getDialogInfo());

		mainPanel.addComponent(lblBoxNumber, lineNo, 1);
		lineNo++;
		// The box number sits in column 1 from the second row down, with its span raised from 3 to
		// 4 in large mode so it runs beside the detail rows.
		mainPanel.addFilledComponent(txtBoxNumber, lineNo, 1, 1, hasLargeGarmentBatchSortDisplayBox() ? 4 : 3, GridBagConstraints.BOTH);
		mainPanel.addComponent(lblNoteNumber, lineNo, 2);
		mainPanel.addFilledComponent(txtNoteNumber, lineNo, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		lineNo++;
		mainPanel.addComponent(lblCustomer, lineNo, 2);
		mainPanel.addFilledComponent(txtCustomer, lineNo, 3, 6, 1, GridBagConstraints.HORIZONTAL);
		lineNo++;

		// In large mode 120-pixel top and bottom insets on the department row add vertical space
		// to the detail column.
		Insets insets = hasLargeGarmentBatchSortDisplayBox() ? new Insets(120, 2, 120, 2) : new Insets(2, 2, 2, 2);
		mainPanel.addComponent(lblDepartment, lineNo, 2, insets);
		mainPanel.addFilledComponent(txtDepartment, lineNo, 3, 6, 1, GridBagConstraints.HORIZONTAL, insets);
		lineNo++;
		mainPanel.addComponent(lblConsumptionPoint, lineNo, 2);
		mainPanel.addFilledComponent(txtConsumptionPoint, lineNo, 3, 6, 1, GridBagConstraints.HORIZONTAL);
		// ************** LAYOUT *****************/
	}

	@Override
	public boolean actionOk()
	{
		// Always true, so actionOkPressed always goes on to print.
		return true;
	}

	@Override
	public void actionOkPressed()
	{
		debugUserAction("actionOkPressed");

		action = ACTION_OK;
		if (actionOk())
		{
			// Restores the font that was active before the dialog opened.
			ABSSettings.setFont(prevFont);

			if (!isCallFromTS() && isFormOpenedFromMenu())
			{
				MainFrame.getInstance().markButtonSelected(false);
				MainFrame.getInstance().disposeLastDlg();
			}

			// A null list skips both printing and closing; the dialog then just stays as it is.
			if (boxes != null)
			{
				if (!boxes.isEmpty())
				{
					GarmentBatchCustDep crtBox = boxes.get(0);
					long crtPNNumber = crtBox.getPackingNoteNumber().getNumberValue();
					for (PackingNote note : notes)
					{
						// Hides the dialog while printing runs; it is shown again below only if
						// boxes remain.
						setVisible(false);

						if (crtPNNumber == note.getNoteNumber())
						{
							// Example: boxes 1 and 2 share note 500. The first OK prints note 500
							// for box 1 and records 500; the second OK finds 500 recorded and
							// reprints only box 2's box delivery note.
							if (printedNotesNumbers.contains(crtPNNumber))
							{
								// Element 0 is either one printer name or a set of printers, and
								// element 1 is the preview flag. In preview mode no print batch is
								// started and null is passed on.
								Object[] printersPreview = OutscanMakeDeliveryNoteForm.getPrinterNameForOnePrintJob();
								Object printerName = printersPreview[0];
								boolean preview = (Boolean) printersPreview[1];
								AbstractPrintBatch batch = null;
								if (!preview)
								{
									if (printerName instanceof String)
									{
										batch = PrintingEngineManager.getInstance().startOnePrintJobBatch((String) printerName, "GeneratePackingNote");
									}
									else
									{
										batch = PrintingEngineManager.getInstance().startBatch((LinkedHashSet) printerName);
									}
								}

								ArrayList<Long> crtBoxNrList = new ArrayList<Long>();
								// Uses the boxNumber field, which loadFieldsForCurrentBox set from
								// this same head box.
								crtBoxNrList.add(Long.valueOf(boxNumber));
								OutscanMakeDeliveryNoteForm.printBoxDeliveryNote(this.garmentBatchId, dialogInfo, res, batch, preview, crtBoxNrList);
							}
							else
							{
								ArrayList<PackingNote> oneNoteToPrintList = new ArrayList<PackingNote>();
								oneNoteToPrintList.add(note);
								ArrayList<Long> crtBoxNrList = new ArrayList<Long>();
								crtBoxNrList.add(Long.valueOf(crtBox.getBoxNumber()));

								OutscanMakeDeliveryNoteForm.printDeliveryNotes(oneNoteToPrintList, boxes, printBoxDeliveryNotes, false,
										note.getCustomer().isSuppressPrintDelNoteBatch(), screenMode, false, noOfColli, calledFromForm, garmentBatchId,
										true, frame, dialogInfo, crtBoxNrList);
								// Recorded only after printDeliveryNotes returns, so a failing
								// print leaves the note unrecorded.
								printedNotesNumbers.add(Long.valueOf(note.getNoteNumber()));
							}

							// The head box is consumed even when its note was only reprinted as a
							// box delivery note, and the next box is loaded so the reshown dialog
							// displays it.
							boxes.remove(0);

							if (!boxes.isEmpty())
							{
								loadFieldsForCurrentBox(boxes.get(0));
								redisplayFieldsForCurrentPN();
							}
						}
					}
				}

				// All boxes processed: references are cleared and the parent closes the batch. Any
				// exception is only logged by message, and dispose and reopening batch selection
				// still happen.
				if (boxes.isEmpty())
				{
					try
					{
						notes = null;
						boxes = null;
						printedNotesNumbers = null;
						parentCaller.closeGarmentBatch(true);
						parentCaller.actionsAfterSortDeliveryNotes();
					}
					catch (Exception e)
					{
						ExceptionHandler.addToLog(e.getMessage());
					}
					dispose();
					parentCaller.openBatchSelectionAfterDeliveryNote();
				}
				else
				{
					setVisible(true);
				}
			}
		}
	}

	@Override
	public void actionCancel()
	{
		actionPrintAll();
	}

	/**
	 * Collects every remaining box number and each distinct, not yet printed note of those boxes,
	 * then prints them in one call. Example: after OK has printed note 500 for box 1, remaining
	 * boxes 2 (note 500) and 3 (note 501) give box list [2, 3] and notes [501]. The suppress flag
	 * passed on comes from the customer of the last note added. The batch is closed and the dialog
	 * disposed even when no boxes remain or printing throws, since exceptions are only logged.
	 */
	private void actionPrintAll()
	{
		try
		{
			ArrayList<PackingNote> notesToPrint = new ArrayList<PackingNote>();
			ArrayList<Long> remainingBoxList = new ArrayList<Long>();
			boolean isSuppressPrintDelNoteBatch = false;
			if (ABSCollectionsUtils.isNotEmpty(this.boxes))
			{
				for (GarmentBatchCustDep crtBox : this.boxes)
				{
					remainingBoxList.add(Long.valueOf(crtBox.getBoxNumber()));
					for (PackingNote pn : notes)
					{
						// Several boxes can share one packing note, so the contains checks make
						// each note print only once (a note printed by OK is not printed again)
						// while every remaining box number is still collected.
						if (pn.getNoteNumber() == crtBox.getPackingNoteNumber().getNumberValue() && !notesToPrint.contains(pn)
								&& !printedNotesNumbers.contains(pn.getNoteNumber()))
						{
							notesToPrint.add(pn);
							isSuppressPrintDelNoteBatch = pn.getCustomer().isSuppressPrintDelNoteBatch();
						}
					}
				}
				OutscanMakeDeliveryNoteForm.printDeliveryNotes(notesToPrint, boxes, printBoxDeliveryNotes, false, isSuppressPrintDelNoteBatch, screenMode,
						false, noOfColli, calledFromForm, garmentBatchId, true, frame, dialogInfo, remainingBoxList);
			}
			parentCaller.closeGarmentBatch(true);
			parentCaller.actionsAfterSortDeliveryNotes();
		}
		catch (Exception e)
		{
			ExceptionHandler.addToLog(e.getMessage());
		}
		dispose();
		parentCaller.openBatchSelectionAfterDeliveryNote();
	}
}
