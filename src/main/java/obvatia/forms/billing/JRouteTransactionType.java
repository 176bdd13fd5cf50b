/*
 * Edits one route transaction type: a read-only factory description, an editable description, a
 * manual-approval checkbox, a reason-code table and, when more than one language is configured, a
 * foreign-description grid. The annotated fields carry system settings and a license module that
 * decide whether manual approval can be set. mapObjectToScreen fills the components and shows
 * either the checkbox or a "no manual approval" label. mapScreenToObject writes the edits back
 * into the object. load and store go through the billing manager's generic load and
 * create-or-update calls.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * This is the presentation of Route Transaction Types.
 *
 */
public class JRouteTransactionType extends JABSPresentationObject {

	/**
	 * The same bundle is loaded again in initialize.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteTransactionCategory_Res");

    private JLabel lblFactoryDescription;
    private JABSRedisplayField txtFactoryDescription;
    private JLabel lblDescription;

    private JABSDescriptionField txtDescription;

    private JABSCheckBox cbApproveManuallyYN;
    private JLabel lblNotAllowManualApprove;

    private JTabbedPane tab;
    private JABSDescriptionsGrid descriptionsGrid;
    private RouteTransTypeReasonCodeTable reasonCodesTable;

	/**
	 * These fields are never assigned in this class; only overwriteAllowManualApproval reads them.
	 */
	@SystemSettingValue(settingCode = "USEROUTECHECKINSCREEN")
	private boolean ssUSEROUTECHECKINSCREEN;

	@SystemSettingValue(settingCode = "INVOICELINEADJAPPROVERULE")
	private int ssINVOICELINEADJAPPROVERULE;

	@SystemSettingValue(settingCode = "INVOICELINEADJVALUERULE")
	private int ssINVOICELINEADJVALUERULE;

	@LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
	private boolean hasUniqueItemService;

	public JRouteTransactionType(DTODialogInfo dialogInfo){
		super(dialogInfo);
		// An empty RouteTransactionType is the current object until one is loaded.
		setCurrentObject(new RouteTransactionType());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po)  {
		RouteTransactionType routetransactiontype = (RouteTransactionType)po;
		if (routetransactiontype == null){
			return;
		}
		this.txtFactoryDescription.setText(routetransactiontype.getFactoryDescription());
		this.txtDescription.setDescriptionObject(routetransactiontype.getDescription(ABSSettings.getCurrentLanguage()));

		// The checkbox and the label share one grid cell, and exactly one of them is visible.
		if(!overwriteAllowManualApproval(routetransactiontype)){
			this.cbApproveManuallyYN.setVisible(false);
			this.lblNotAllowManualApprove.setVisible(true);
		}
		else {
			this.cbApproveManuallyYN.setVisible(true);
			this.lblNotAllowManualApprove.setVisible(false);
			this.cbApproveManuallyYN.setEnabled(true);
			this.cbApproveManuallyYN.setSelected(routetransactiontype.isApproveManually_YN());
		}
		// Same condition under which initialize creates descriptionsGrid, so the grid is never
		// null here.
		if (ABSSettings.getAllConfiguredLanguages().size() > 1){
			ArrayList foreignDesc = (ArrayList)routetransactiontype.getForeignDescriptions(ABSSettings.getCurrentLanguage());
		    this.descriptionsGrid.setAllDescriptions(foreignDesc);
		}
		this.reasonCodesTable.populate(routetransactiontype.getRouteTransTypeReasonCodes());
	}
	/**
	 * The first branch needs the check-in-screen setting on, approve rule 1, a parent object,
	 * parent ID 1 and a type ID from 701 to 707. In it, value rule 0 allows every type but 707,
	 * and value rule 1 excludes 701, 704 and 707. Any other value rule falls through to the type's
	 * own flag. The second branch needs the check-in setting, the unique-item-service module,
	 * parent ID 10 and a type ID from 850 to 856, and always allows. Example: rules 1 and 1,
	 * parent 1, type 704 gives false, while type 702 gives true.
	 */
	private boolean overwriteAllowManualApproval(RouteTransactionType routetransactiontype){
		if (ssUSEROUTECHECKINSCREEN && ssINVOICELINEADJAPPROVERULE == 1
				&& getParentObject() != null && isValidRTTForOverwriteAllowManualApproval(routetransactiontype.getID())){
			if(ssINVOICELINEADJVALUERULE == 0){
				return (routetransactiontype.getID() != 707L);
			}
			else if(ssINVOICELINEADJVALUERULE == 1){
				return (routetransactiontype.getID() != 701L && routetransactiontype.getID() != 704L
						&& routetransactiontype.getID() != 707L);
			}
		}else if (ssUSEROUTECHECKINSCREEN && hasUniqueItemService
				&& getParentObject() != null && isValidRTTForOverwriteAllowManualApprovalFirstAid(routetransactiontype.getID())){
			return true;
		}
		return routetransactiontype.isAllowManualApproval_YN();
	}

	/**
	 * Called only after the caller has checked getParentObject for null; the long ID is cast to
	 * int to match the Integer list.
	 */
	private boolean isValidRTTForOverwriteAllowManualApproval(long routetransactiontypeID){
		List<Integer> approvedTransactionsList = new ArrayList<>(Arrays.asList(701,702,703,704,705,706,707));
		return (getParentObject().getID() == 1L && approvedTransactionsList.contains((int)routetransactiontypeID));
	}

 	private boolean isValidRTTForOverwriteAllowManualApprovalFirstAid(long routetransactiontypeID){
		List<Integer> approvedTransactionsList = new ArrayList<>(Arrays.asList(850,851,852,853,854,855,856));
		return (getParentObject().getID() == 10L && approvedTransactionsList.contains((int)routetransactiontypeID));
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		if (po == null){
			return;
		}
		RouteTransactionType routeTransactionType= (RouteTransactionType)po;
		// A hidden checkbox always stores false, whatever its selection state.
		routeTransactionType.setApproveManually_YN(this.cbApproveManuallyYN.isVisible() && this.cbApproveManuallyYN.isSelected());

		// Replaces the object's reason codes with the table's full data array.
		routeTransactionType.setRouteTransTypeReasonCodes(reasonCodesTable.getTableModel().getDataArray());

		if (ABSSettings.getAllConfiguredLanguages().size() > 1){
		    routeTransactionType.setAllDescriptions(this.descriptionsGrid.getAllDescriptions());
		}
		// The current-language description from the field is added after the foreign descriptions
		// are set.
		routeTransactionType.addDescription(this.txtDescription.getDescriptionObject());
    }

	@Override
	public PersistentObject load(long oID) throws Exception {
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(oID, RouteTransactionType.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreateOrUpdate(getCurrentObject());
	}

	protected void initialize(){
		res = ABSResourceBundle.getBundle("RouteTransactionCategory_Res");
		this.lblFactoryDescription = new JLabel();
		this.lblFactoryDescription.setText(this.res.getString("colFactoryDescription"));
	    this.txtFactoryDescription = new JABSRedisplayField();
    	this.txtFactoryDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    	this.lblFactoryDescription.setLabelFor(this.txtFactoryDescription);

		this.lblDescription = new JLabel();
		this.lblDescription.setText(this.res.getString("colDescription"));
	    this.txtDescription = new JABSDescriptionField();
    	this.txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    	this.txtDescription.setNoOfChars(30);
    	this.lblDescription.setLabelFor(this.txtDescription);

		this.cbApproveManuallyYN = new JABSCheckBox();
		this.cbApproveManuallyYN.setText(this.res.getString("colApproveManually_YN"));
	    this.cbApproveManuallyYN.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

	    this.lblNotAllowManualApprove = new JLabel();
	    this.lblNotAllowManualApprove.setText(this.res.getString("lblNoManualApproval"));

		this.tab = new JTabbedPane();
		// Otherwise descriptionsGrid stays null, and every use below checks the same condition.
		if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
			this.descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
		}
		this.reasonCodesTable = new RouteTransTypeReasonCodeTable(this);
	}

	@Override
	protected void jbInit(){
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		gridBagPanel.addComponent(this.lblFactoryDescription, 1, 1);
		gridBagPanel.addFilledComponent(this.txtFactoryDescription, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(this.lblDescription, 2, 1);
		gridBagPanel.addFilledComponent(this.txtDescription, 2, 2, 5, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(this.cbApproveManuallyYN, 3, 2, 5, 1);
		// Placed in the same cell as the checkbox; mapObjectToScreen toggles which one is visible.
		gridBagPanel.addComponent(this.lblNotAllowManualApprove, 3, 2, 5, 1);

		this.tab.addTab(this.res.getString("titleRouteTransactionTypeReasonCodes"), this.reasonCodesTable);

		if (ABSSettings.getAllConfiguredLanguages().size() > 1){
			this.tab.addTab(this.res.getString("titleForeignDescriptions"), this.descriptionsGrid);
		}

		// The tabs sit in row 4, span 5 columns and 7 rows, and stretch both ways.
		gridBagPanel.addFilledComponent(tab, 4, 1, 5, 7, GridBagConstraints.BOTH);

		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.CENTER);

	}
}
