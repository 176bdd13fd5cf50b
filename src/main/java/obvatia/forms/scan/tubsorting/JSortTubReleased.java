/*
 * Shows the details of a released sort tub as a read-only screen. jbInit first calls initialize to
 * build every component, then lays out a release-info grid under a shared general-info panel, with
 * a content table in the center. load fetches the details DTO by id from the scan manager, and
 * mapObjectToScreen spreads it across the general panel, the release fields and the table. The
 * cleanroom module check is read once in initialize and decides both whether the batch-number
 * widgets exist and whether they are filled, so jbInit must run before any mapping.
 */
package obvatia.forms.scan.tubsorting;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.tubsorting.SortTubReleasedDetailsDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Presentation object for Sort Tub details.
 */
public class JSortTubReleased extends JABSPresentationObject {

	/**
	 * Transient, so the bundle is not serialized with the panel; initialize is the only place that
	 * sets it.
	 */
	private transient ABSResourceBundle res;
	
	private SortTubGeneralInfoPanel sortTubGeneralInfoPanel;
	//Release info
	private JABSFaddingLabel titleReleaseInfo;
	private JLabel lblReleaseDate;
	private JABSDateField dfReleaseDate;
	private JLabel lblReleaseWashingProcess;
	private JABSRedisplayField txtReleaseWashingProcess;
	//In case of Cleanroom is Avalibale
	private JLabel lblReleaseBatchNumber;
	private JABSRedisplayField txtReleaseBatchNumber;
	private JLabel lblReleaseStatus;
	private JABSRedisplayField txtReleaseStatus;
	
	//Details
	private SortTubDetailsContentTable sortTubDetailsContentTable;
	
	/**
	 * Cached from the module check in initialize; when false, the batch-number label and field
	 * stay null, so each use of them is guarded by this flag.
	 */
	private boolean hasCleanroomBatches; 
	
	public JSortTubReleased(DTODialogInfo dialogInfo){
		super(dialogInfo);
		// Starts with an empty details DTO so the screen has a current object before anything is
		// loaded.
		setCurrentObject(new SortTubReleasedDetailsDTO());
	}
	
	@Override
	public PersistentObject load(long objectId) throws Exception{
		// Delegates to the scan manager for the current dialog; any failure there is passed on as
		// the declared Exception.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadSortTubReleasedDetails(objectId);
	}
	
	@Override
	protected void mapObjectToScreen(PersistentObject dto) {
		// The cast holds for objects from load or the constructor, both of which are
		// SortTubReleasedDetailsDTO.
		SortTubReleasedDetailsDTO sortTubDetailsDTO = (SortTubReleasedDetailsDTO)dto;
		sortTubGeneralInfoPanel.mapObjectToScreen(sortTubDetailsDTO);
		//Release data
		dfReleaseDate.setEnabled(false);
		dfReleaseDate.setDate(sortTubDetailsDTO.getReleaseDate());
		
		// A null washing-process code clears the field instead of showing an empty code and
		// description pair.
		if(sortTubDetailsDTO.getWashingProcessCode()!=null){
			txtReleaseWashingProcess.setText(sortTubDetailsDTO.getWashingProcessCode(), sortTubDetailsDTO.getWashingProcessDescription());
		}else{
			txtReleaseWashingProcess.clearField();
		}
		// The batch field exists only with the cleanroom module; the numeric batch number is shown
		// through String.valueOf.
		if(hasCleanroomBatches){
			txtReleaseBatchNumber.setText(String.valueOf(sortTubDetailsDTO.getBatchNumber()));
		}
		
		// Batch status codes outside 0 to 10 show as an empty string.
		txtReleaseStatus.setText(getBatchStatusDescription(sortTubDetailsDTO.getBatchStatus()));
	
		sortTubDetailsContentTable.populate(sortTubDetailsDTO.getSortTubDetailsContentDTOList());
	}

	private void initialize(){
		res = ABSResourceBundle.getBundle("SortTub_Res");
		hasCleanroomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
	
		// The anonymous override makes the general panel show the released text whatever status
		// code the DTO carries, where the base switch would give statusNew for 0.
		sortTubGeneralInfoPanel = new SortTubGeneralInfoPanel(getDialogInfo()){
			protected String getSortTubStatusDescription(int status) {
				return res.getString("statusReleased");//instead of statusNew
			}
		};
		
		titleReleaseInfo = new JABSFaddingLabel(res.getString("titleReleaseInfo"));
		
		lblReleaseDate = new JLabel(res.getString("lblReleaseDate"));
		dfReleaseDate = new JABSDateField();
		lblReleaseDate.setLabelFor(dfReleaseDate);
		
		lblReleaseWashingProcess = new JLabel(res.getString("lblReleaseWashingProcess"));
		txtReleaseWashingProcess = new JABSRedisplayField();
		txtReleaseWashingProcess.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		lblReleaseWashingProcess.setLabelFor(txtReleaseWashingProcess);
		
		// Without the cleanroom module these two components are never created.
		if(hasCleanroomBatches){
			lblReleaseBatchNumber = new JLabel(res.getString("lblReleaseBatchNumber"));
			txtReleaseBatchNumber = new JABSRedisplayField();
			txtReleaseBatchNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			lblReleaseBatchNumber.setLabelFor(txtReleaseBatchNumber);
		}
		
		lblReleaseStatus = new JLabel(res.getString("lblReleaseStatus"));
		txtReleaseStatus = new JABSRedisplayField();
		txtReleaseStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblReleaseStatus.setLabelFor(txtReleaseStatus);
		
		sortTubDetailsContentTable = new SortTubDetailsContentTable(getDialogInfo());
		
	}
	
	protected void jbInit() {
		// row moves down after each line of the grid; col is only used on the status line, so that
		// the batch pair can push the status pair to the right.
		int row = 1, col = 1;
		
		// Must come first, because every component added below is created there.
		initialize();
		
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addFilledComponent(titleReleaseInfo, row++, 1, 11, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblReleaseDate, row, 1);
		gridBagPanel.addComponent(dfReleaseDate, row++, 2);
		
		gridBagPanel.addComponent(lblReleaseWashingProcess, row, 1);
		gridBagPanel.addComponent(txtReleaseWashingProcess, row++, 2, 3, 1);

		// With the cleanroom module, the batch pair takes columns 1 and 2 and the status pair
		// takes 3 and 4, so col ends at 4; without it, status takes columns 1 and 2.
		if(hasCleanroomBatches){
			gridBagPanel.addComponent(lblReleaseBatchNumber, row, col++);
			gridBagPanel.addComponent(txtReleaseBatchNumber, row, col++);
		}
		
		gridBagPanel.addComponent(lblReleaseStatus, row, col++);
		gridBagPanel.addFilledComponent(txtReleaseStatus, row, col);
		
		// General info sits at the top left with the release grid below it; both go north so the
		// content table in the center gets the remaining space.
		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(sortTubGeneralInfoPanel, BorderLayout.WEST);
		northPanel.add(gridBagPanel, BorderLayout.SOUTH);
		
		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);
		add(sortTubDetailsContentTable, BorderLayout.CENTER);
	}
	
	/**
	 * Maps batch status codes 0 to 10 to their resource text, for example 4 gives
	 * batchStatusWashed; any other code, including a negative one, gives an empty string.
	 */
	private String getBatchStatusDescription(int status){
        String strDescription;
        switch (status){
        case 0:
                strDescription = res.getString("batchStatusOpen");
                break;
        case 1:
                strDescription = res.getString("batchStatusClosed");
                break;
        case 2:
        		strDescription = res.getString("batchStatusCompleted");
        		break;
        case 3:
        		strDescription = res.getString("batchStatusRejected");
        		break;
        case 4:
        		strDescription = res.getString("batchStatusWashed");
        		break;
        case 5:
        		strDescription = res.getString("batchStatusDried");
        		break;
        case 6:
        		strDescription = res.getString("batchStatusFolded");
        		break;
        case 7:
        		strDescription = res.getString("batchStatusOutOfCleanroom");
        		break;
        case 8:
        		strDescription = res.getString("batchStatusPackingInProgress");
        		break; 
        case 9:
        		strDescription = res.getString("batchStatusShipped");
        		break;
        case 10:
        		strDescription = res.getString("batchStatusCancelled");
        		break;                		
        default:
        		strDescription = "";
        		break;
        }
        return strDescription;
	}
	
	
	public void create() throws Exception {
	}

	public void remove() throws Exception {
	}

	public void store() throws Exception {
	}

}
