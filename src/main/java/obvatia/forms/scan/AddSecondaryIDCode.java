/*
 * Attaches a secondary ID code to a unique item, a unique residential item or a container. Each
 * constructor stores one target and sets packageType: 5 for residential items, 3 for containers,
 * while the unique item constructor keeps the inherited value. processForIDCode sends the scanned
 * or generated code down the path for packageType (1, 5, anything else), calls the matching server
 * manager, optionally prints a code label, and asks the matching process listener to refresh.
 * Generator configs for primary IDs are dropped, which leaves only the scan field. A static flag
 * carries the print-label checkbox choice over to later dialogs.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.delivery.Container;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.scan.UniqueItem;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.PrintLabelPreviewDialog;
import obvatia.forms.delivery.JContainerReg;
import obvatia.forms.pwb.JUniqueResidentialItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;

public class AddSecondaryIDCode extends IDCodesSelectionDialog {

	//Resources
	ABSResourceBundle res;

	// Labels
	private JLabel lblPrimaryIDCode;
	/**
	 * Shows the target's primary ID and is filled in by fillFields.
	 */
	private JLabel lblPrimaryID;
	
	//Members
	
	private UniqueItem currentUniqueItem; 
	/**
	 * Each constructor sets only one of the three targets, and packageType decides which one is
	 * read.
	 */
	private Container currentContainer; 
	private UniqueResidentialItem currentUniqueResidentialItem;
	
	/**
	 * Shared by all instances and rewritten on OK or Cancel, so the next dialog starts with the
	 * last choice whenever a workstation printer is defined.
	 */
	private static boolean PRINTNEWCODELABEL_DEFAULT = true; //yes by default
	/**
	 * When set, it is shown in place of the unique item's own primary ID.
	 */
	private String uriCode;
	/**
	 * Holds the code the scan manager returns for a unique item; the other paths do not set it.
	 */
	private String secondaryIDCode;
	
	public AddSecondaryIDCode(DTODialogInfo dialogInfo) throws Exception {
		// Targets a placeholder residential item with ID -1, with no listener, configurations or
		// printer, and does not show the dialog.
		this(dialogInfo, MainFrame.getInstance(), null, null, new UniqueResidentialItem(-1L), null, false);
	}
	
	public AddSecondaryIDCode(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener, List<UniqueIdConfiguration> configurations, UniqueItem currentUniqueItem, LabelPrinter labelPrinter, String uriCode) throws Exception {
		super(dialogInfo, f, processListener, configurations, labelPrinter, false);
		setShowProgressDlg(false);
		// A primary ID generator does not apply to secondary codes; dropping it hides the generate
		// option in afterInitializeMainPanel.
		if (genConfig != null && genConfig.isPrimaryID()) {
			genConfig = null;
		}
		this.currentUniqueItem = currentUniqueItem;
		this.uriCode = uriCode;
		// res must already be loaded by initializeMainPanel at this point.
		setTitle(res.getString("titleAdd_Secondary_ID_Code"));
		enablePrintNewCodeLabel();
		showDialog();
	}
	
	public AddSecondaryIDCode(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener, List<UniqueIdConfiguration> configurations, UniqueResidentialItem currentUniqueResidentialItem, LabelPrinter labelPrinter) throws Exception {
		// This overload always shows the dialog.
		this(dialogInfo, f, processListener, configurations, currentUniqueResidentialItem, labelPrinter, true);
	}
		
	public AddSecondaryIDCode(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener, List<UniqueIdConfiguration> configurations, UniqueResidentialItem currentUniqueResidentialItem, LabelPrinter labelPrinter, boolean showDialog) throws Exception {
		super(dialogInfo, f, processListener, configurations, labelPrinter, false);
		setShowProgressDlg(false);
		if (genConfig != null && genConfig.isPrimaryID()) {
			genConfig = null;
		}
		this.currentUniqueResidentialItem = currentUniqueResidentialItem;
		setTitle(res.getString("titleAdd_Secondary_ID_Code"));
		// 5 selects the residential item path in processForIDCode and fillFields.
		packageType = 5;
		enablePrintNewCodeLabel();
		if (showDialog) {
			showDialog();
		}
	}
	
	public AddSecondaryIDCode(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener, List<UniqueIdConfiguration> configurations, Container currentContainer) throws Exception {
		super(dialogInfo, f, processListener, configurations, null, false);
		setShowProgressDlg(false);
		if (genConfig != null && genConfig.isPrimaryID()) {
			genConfig = null;
		}
		this.currentContainer = currentContainer;
		setTitle(res.getString("titleAdd_Secondary_ID_Code"));
		// 3 selects the container path, which is any value other than 1 or 5. Containers get no
		// label printing, and their scanned codes are validated as containers only.
		packageType = 3;
		cbPrintNewCodeLabel.setSelected(false);
		cbPrintNewCodeLabel.setVisible(false);
		txtIDCode.setShouldValidateOnlyContainers();
		enablePrintNewCodeLabel();
		showDialog();
	}
	
	public String getSecondaryIDCode() {
		return secondaryIDCode;
	}

	public void setSecondaryIDCode(String secondaryIDCode) {
		this.secondaryIDCode = secondaryIDCode;
	}

	@Override
	public void showDialog() {
		// showOnlyScanOption runs just before the dialog is shown; it is empty here.
		showOnlyScanOption();
		super.showDialog();
	}
	
	public void showOnlyScanOption() {
		
	}
	
	@Override
	protected void actionAfterPressingRBScanOrGenerate() {
		super.actionAfterPressingRBScanOrGenerate();
		// Reapplies the checkbox state after a switch between scan and generate.
		enablePrintNewCodeLabel();
	}
	
	protected void enablePrintNewCodeLabel() {
		// The checkbox can be used only when a printer is defined for the workstation; otherwise
		// it is forced off and disabled.
		if (isPrinterDefinedPerWorkStation) {
			cbPrintNewCodeLabel.setSelected(PRINTNEWCODELABEL_DEFAULT);
			cbPrintNewCodeLabel.setEnabled(true);
		} else {
			cbPrintNewCodeLabel.setSelected(false);
			cbPrintNewCodeLabel.setEnabled(false);
		}
	}
	
	@Override
	protected void processForIDCode(String newIDCode) {
		if (packageType == 1) {
			addSecondaryIDForUniqueItem(newIDCode);
		} else if (packageType == 5) {
			addSecondaryIDForPWB(newIDCode);
		} else {
			addSecondaryIDForContainer(newIDCode);
		}
	}

	@Override
	public boolean actionOk() {
		// The choice is remembered on Cancel as well as on OK.
		PRINTNEWCODELABEL_DEFAULT = cbPrintNewCodeLabel.isSelected();
		return super.actionOk();
	}

	@Override
	public void actionCancel() {
		PRINTNEWCODELABEL_DEFAULT = cbPrintNewCodeLabel.isSelected();
		super.actionCancel();
	}

	protected void addSecondaryIDForUniqueItem(String newIDCode) {
        // Value 2 is the generate radio button, which exists only with genConfig; isGenerate is
        // then sent to the server together with the code.
        if (genConfig != null && rbScanOrGenerate.getSelectedValue() == 2) {
        	isGenerate = true;
        }
		try {
			secondaryIDCode = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).addSecondaryID(currentUniqueItem, newIDCode, isGenerate);
			// Prints when the checkbox is selected and either there is no customer or the item has
			// a code label layout; for example, a customer with a null layout prints nothing.
			if (cbPrintNewCodeLabel.isSelected() && 
					(currentUniqueItem.getCustomer() == null || 
					 (currentUniqueItem.getCustomer() != null && currentUniqueItem.getCodeLabelLayout() != null))
					) {//Need to show only when we have both configurations
				new PrintLabelPreviewDialog(getDialogInfo(), MainFrame.getInstance(), currentUniqueItem, 1, labelPrinter, currentUniqueItem.getCodeLabelLayout(), 1);
			} 
			if (processListener instanceof JUniqueItem) {
				((JUniqueItem)processListener).refreshAfterAddingSecondaryID();
			}
		} catch (Exception e) {
	        // Any failure, printing included, is shown in a dialog and not rethrown.
	        ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_add"));
		}
	}
	
	protected void addSecondaryIDForContainer(String newIDCode) {
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addContainerSecondaryID(currentContainer, newIDCode);
			if (processListener instanceof JContainerReg) {
				((JContainerReg)processListener).refreshAfterAddingSecondaryID();
			}
		} catch (Exception e) {
	        ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_add"));
		}
	}
	
	protected void addSecondaryIDForPWB(String newIDCode) {
        if (genConfig != null && rbScanOrGenerate.getSelectedValue() == 2) {
        	isGenerate = true;
        }
		try {
			ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).addSecondaryID(currentUniqueResidentialItem, newIDCode, isGenerate);
			// A residential label needs a client and a layout from the server. A failed layout
			// lookup is only logged and skips printing, because the secondary ID has already been
			// added.
			if (cbPrintNewCodeLabel.isSelected() && currentUniqueResidentialItem.getClient() != null) {
				LabelLayout codeLabelLayout = null;
				try {
					codeLabelLayout = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCodeLabelLayoutForResidentialItem(currentUniqueResidentialItem.getID(), false);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
					codeLabelLayout = null;
				}
				if (codeLabelLayout != null) {
					new PrintLabelPreviewDialog(this, currentUniqueResidentialItem, 3, labelPrinter, codeLabelLayout, 1);
				}
			} 
			if (processListener instanceof JUniqueResidentialItem) {
				((JUniqueResidentialItem)processListener).refreshAfterAddingSecondaryID();
			}
		} catch (Exception e) {
	        ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_add"));
		}
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		
		// Resources
		res = ABSResourceBundle.getBundle("MaintainUnique_Res");
		
		// Labels
		lblPrimaryIDCode = new JLabel(res.getString("lblPrimary_ID_Code"));
		lblPrimaryID = new JLabel();
	}

    @Override
    public void fillFields() {
    	// The unique item path prefers uriCode over the item's primary ID; the other paths use the
    	// target's own primary ID.
    	if (packageType == 1) {
			if (currentUniqueItem != null) {
				lblPrimaryID.setText(uriCode != null?uriCode:currentUniqueItem.getPrimaryID());
			}
    	} else if (packageType == 5) {
    		if (currentUniqueResidentialItem != null) {
    			lblPrimaryID.setText(currentUniqueResidentialItem.getPrimaryid());
    		}
    	}
    	else {
			if (currentContainer != null) {
				lblPrimaryID.setText(currentContainer.getPrimaryID());
			}
    	}
    }

    @Override
	protected void afterInitializeMainPanel() {
    	// Row 1 always shows the primary ID. Without genConfig, the rows are the scan label with
    	// its field, then the checkbox; with genConfig, the scan radio with the field, the
    	// checkbox, then the generate radio.
    	int lineNo = 1;
		mainPanel.addComponent(lblPrimaryIDCode, lineNo, 1);
		mainPanel.addComponent(lblPrimaryID, lineNo, 2);
		lineNo++;
		if (genConfig == null) {
			mainPanel.addComponent(lblScanIDCode, lineNo, 1);
			mainPanel.addFilledComponent(txtIDCode, lineNo, 2, GridBagConstraints.BOTH);
			lineNo++;
			mainPanel.addComponent(cbPrintNewCodeLabel, lineNo, 2);
		} else {
			mainPanel.addComponent(rbScanOrGenerate.getRBButton(1), lineNo, 1);
			mainPanel.addFilledComponent(txtIDCode, lineNo, 2, GridBagConstraints.BOTH);
			lineNo++;
			mainPanel.addComponent(cbPrintNewCodeLabel, lineNo, 2);
			lineNo++;
			mainPanel.addComponent(rbScanOrGenerate.getRBButton(2), lineNo, 1);
		}

		this.getContentPane().add(mainPanel, BorderLayout.CENTER);	
	}
    
	@Override
	public boolean isOpenComportsOnCurrentForm() {
		return false;
	}

	@Override
	public void stopReading() {
		// txtIDCode can be null before the panel is built.
		if(txtIDCode != null)txtIDCode.stopReading();
	}
}
