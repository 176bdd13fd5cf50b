/*
 * Edits the settings that one plant applies to one product group and saves them through the
 * application server's product manager. initializeMainPanel reads the module flags, builds every
 * control and lays out the rows. The constructor then shows or hides rows by module and system
 * setting, and fills them from an existing PlantProductSettings when one is given. Most optional
 * values pair a checkbox with an input: the action methods clear and disable the input while its
 * box is unticked, and createPPS copies only ticked values. actionOk validates the inputs, saves,
 * and asks the parent view to refresh; picking another plant re-reads the per-plant flags and the
 * weight unit.
 */
package obvatia.forms.product;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PackingFamily;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.ProductGroup;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.forms.garment.TreatmentCheckComboBox;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.product.PackingProductTypeSelection;
import obvatia.models.product.PlantProductSettingsTableModel;
import obvatia.models.product.PutUpSelection;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Dialog whose controls are fields so that the constructor, the action listeners, createPPS and
 * actionOk all share the same widget state.
 */
public class PlantSpecificProductGroupSettingsForm extends ABSSelectionDialog
{
		
	/**
	 * Loaded in initializeMainPanel, so it is already set when the constructor body reads the
	 * dialog title from it.
	 */
	private transient ABSResourceBundle  res;
	private PlantComboBox cmbPlant;
	private ProductGroupComboBox cmbProductGroup;
	private JABSCheckBox cbPackingSeq;
	private JABSSpinField spPackingSeq;
	private JABSCheckBox cbMaxCartQty;
	private JABSSpinField spMaxCartQty;
	private JABSCheckBox cbFulfillmentGroup;
	private JABSNumberTextField txtFulfillmentGroup;
	private JABSCheckBox cbPutUpType;
	private JABSComboBox cmbPutUpType;
	private JABSCheckBox cbTreatmentCheckScheme;
	private TreatmentCheckComboBox cmbTreatmentCheckScheme;
	private JABSCheckBox cbDefaultStockroom;
	private StockRoomComboBox cmbDefaultStockroom;
	private JABSCheckBox cbStatus;
    private JABSCheckBox cbActive;
    private JABSCheckBox cbFixed;
    private JABSCheckBox cbAllowRouteAssistantAdd;
	
	
	/**
	 * May be null; when set, actionOk casts it to JPlantProductSettings and calls dialogClosed
	 * after each save attempt.
	 */
	private JABSPresentationObject parentPresentationObject;
	
	private boolean hasApparelInterface;
	private boolean hasCentralStock;
	/**
	 * Integer system setting; only the value 1 shows the treatment check row.
	 */
	private int     settingUseTreatmentCheck;
	/**
	 * Only the two SystemSettingValues constants checked in the constructor make the status and
	 * active boxes visible.
	 */
	private int     settingAddProductPerPlant;
	/**
	 * Taken from the product of the passed settings, or -1 when there are none; it gates the route
	 * assistant box and filters the stockroom list.
	 */
	private int     typeOfMerchandise;
	private boolean hasRouteAssistantContract;
	private boolean hasModuleBKLINTERNET;
	/**
	 * First set from the LOADOPTIMIZER module in initializeMainPanel, which decides whether the
	 * packing group rows are laid out. The constructor then overwrites it with its
	 * hasLoadOptimizer argument, which decides visibility and what createPPS copies.
	 */
	private boolean hasLoadOpt;
	private boolean hasCleanroomBatchesModule;
	/**
	 * System-wide flag: the packing family controls are only created when it is true, and stay
	 * null otherwise.
	 */
	private boolean hasLinen;
    /**
     * Per-plant flag set only by the plant listener; it controls the theoretical weight row.
     */
    private boolean hasLinenForSelectedPlant;
    /**
     * Plant's WEIGHTUNIT setting, shown next to the theoretical weight field.
     */
    private String weightUnit;
	
	private JABSCheckBox cbMinApprovalQty;
	private JABSSpinField spMinApprovalQty;
	
	private JABSCheckBox cbPackingGroup;
	private JABSSpinField spPackingGroup;
	
	private JABSCheckBox      cbPackingProductType;
	private JABSComboBox      cmbPackingProductType;
	
	private JABSCheckBox cbCRBPairScan;
    private JABSCheckBox cbCRBPairScanValue;
    
    private JABSCheckBox cbPackingFamily;
    private JABSComboBox cmbPackingFamily;
    
    private JABSCheckBox             cbTheoreticalWeight;
    private JABSRealTextField        txtTheoreticalWeight;
    private JLabel                  lblWeightUnit;
    
	/**
	 * Opens the dialog for a new entry: main frame as owner, no parent view, no preselected plant,
	 * group or settings, and load optimizer rows shown.
	 */
	public PlantSpecificProductGroupSettingsForm(final DTODialogInfo dialogInfo)
	{
		this(dialogInfo, MainFrame.getInstance(), null, null, null, null, true);
	}

	/**
	 * Applies module and setting rules to the already built controls and loads the values of pps.
	 * A null pps means a new entry, with the inputs enabled but unticked.
	 */
	public PlantSpecificProductGroupSettingsForm(final DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentPres,
			                                     final Plant plant, final ProductGroup pg, final PlantProductSettings pps,
			                                     final boolean hasLoadOptimizer)
	{
		super(dialogInfo, frame, true, false, "");
		
		setTitle(res.getString("titlePlantSpecificProductGroupSettings"));
		
		parentPresentationObject = parentPres;
		hasLoadOpt = hasLoadOptimizer;
		
		// Preselects the caller's plant and group; both may be null.
		cmbPlant.setSelectedItem(plant);
		cmbProductGroup.setSelectedItem(pg);
		
		hasApparelInterface = ProxyAppServer.getInstance().hasModule(ABSModules.APPARELINTERFACE);
		settingUseTreatmentCheck = ProxyAppServer.getInstance().getIntegerSettingValue("USETREATMENTCHECK");
		hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
		// Without a plant the BKLINTERNET module counts as absent, so the minimum approval row
		// starts hidden.
		hasModuleBKLINTERNET = plant != null
				&& ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.BKLINTERNET);
		settingAddProductPerPlant = ProxyAppServer.getInstance().getIntegerSettingValue("ADDPRODUCTPERPLANT");
		final boolean hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
		//packing seq
		if (pps != null)
		{
			// A stored value is preloaded and ticked. A missing value leaves the box unticked with
			// the spinner cleared and disabled, so createPPS sends no packing sequence.
			if (pps.getPackingSequence() != null)
			{
				spPackingSeq.setIntValue(pps.getPackingSequence().intValue());
				cbPackingSeq.setSelected(true);
			}
			else
			{
				cbPackingSeq.setSelected(false);
				spPackingSeq.clearField();
				spPackingSeq.setEnabled(false);
			}
		}
		else
		{
			// For a new entry both controls start enabled, but the box is unticked, so nothing is
			// saved until the user ticks it.
			cbPackingSeq.setEnabled(true);
			spPackingSeq.setEnabled(true);
		}
		
		//maxcartqty
		if ((hasLoadOptimizer == false) && (hasTruckLoadAssistant == false))
		{
			// The cart quantity row shows only when either the load optimizer argument or the
			// TRUCKLOADASSISTANT module is present.
			spMaxCartQty.setVisible(false);
			cbMaxCartQty.setVisible(false);
		}
		else
		{
			spMaxCartQty.setVisible(true);
			cbMaxCartQty.setVisible(true);
			if (pps != null)
			{
				if (pps.getMaxCartQty() != null)
				{
					spMaxCartQty.setIntValue(pps.getMaxCartQty().intValue());
					cbMaxCartQty.setSelected(true);
				}
				else
				{
					cbMaxCartQty.setSelected(false);
					spMaxCartQty.clearField();
					spMaxCartQty.setEnabled(false);
				}
			}
			else
			{
				cbMaxCartQty.setEnabled(true);
				spMaxCartQty.setEnabled(true);
			}
		}
		
		//fulfillmentgroup
		if (hasApparelInterface)
		{
			cbFulfillmentGroup.setVisible(true);
			txtFulfillmentGroup.setVisible(true);
			txtFulfillmentGroup.setEnabled(true);
		}
		else
		{
			cbFulfillmentGroup.setVisible(false);
			txtFulfillmentGroup.setVisible(false);
		}
		// Values are only loaded when the row is visible; otherwise the fulfillment group controls
		// keep their defaults.
		if (hasApparelInterface)
		{
			if (pps != null)
			{
				if (pps.getFulfillmentGroup() != null)
				{
					// The stored Integer is written as text, for example 3 becomes "3", matching
					// the single-digit field.
					txtFulfillmentGroup.setText(String.valueOf(pps.getFulfillmentGroup()));
					cbFulfillmentGroup.setSelected(true);
				}
				else
				{
					cbFulfillmentGroup.setSelected(false);
					txtFulfillmentGroup.clearField();
					txtFulfillmentGroup.setEnabled(false);
				}
			}
			else
			{
				cbFulfillmentGroup.setEnabled(true);
				txtFulfillmentGroup.setEnabled(true);
			}
		}
		//put up type
		if (pps != null)
		{
			// A selection holding the stored put-up code and an empty label is used to select the
			// entry for that code. The box is ticked for every existing record.
			cmbPutUpType.setSelectedItem(new PutUpSelection(pps.getPutUpType(), ""));
			cbPutUpType.setSelected(true);
		}
		
		if (settingUseTreatmentCheck == 1)
		{
			cbTreatmentCheckScheme.setVisible(true);
			cmbTreatmentCheckScheme.setVisible(true);
			if (pps != null)
			{
				// The treatment check can only be edited for merchandise types 1 and 2; type 3,
				// for example, disables both controls.
				if ((pps.getProduct().getTypeOfMerchandise() == 1) ||
						(pps.getProduct().getTypeOfMerchandise() == 2))
				{
					cbTreatmentCheckScheme.setEnabled(true);
					cmbTreatmentCheckScheme.setEnabled(true);
				}
				else
				{
					cbTreatmentCheckScheme.setEnabled(false);
					cmbTreatmentCheckScheme.setEnabled(false);					
				}
			}
			else
			{
				cbTreatmentCheckScheme.setEnabled(true);
				cmbTreatmentCheckScheme.setEnabled(true);					
			}
			// Without a stored scheme the combo is cleared and disabled whatever the type check
			// above decided; the checkbox keeps its enabled state.
			if ((pps != null) && (pps.getTreatmentCheckScheme() != null))
			{
				cbTreatmentCheckScheme.setSelected(true);
				cmbTreatmentCheckScheme.setSelectedItem(pps.getTreatmentCheckScheme());
			}
			else
			{
				cbTreatmentCheckScheme.setSelected(false);
				cmbTreatmentCheckScheme.clearField();
				cmbTreatmentCheckScheme.setEnabled(false);					
			}
			
		}
		else
		{
			cbTreatmentCheckScheme.setVisible(false);
			cmbTreatmentCheckScheme.setVisible(false);
		}
		
		if (hasCentralStock)
		{
			cbDefaultStockroom.setVisible(true);
			cmbDefaultStockroom.setVisible(true);
			cbFixed.setVisible(true);
			if (pps != null)
			{
				if (pps.getDefaultStockroom() == null)
				{
					cbDefaultStockroom.setSelected(false);
					cbFixed.setEnabled(false);
				}
				else
				{
					cbDefaultStockroom.setSelected(true);
					// The stockroom list is reloaded for the product's merchandise type and the
					// selected plant before selecting, so the stored stockroom can be found; a
					// plant must be selected here.
					cmbDefaultStockroom.refreshTOM(pps.getProduct().getTypeOfMerchandise(),
												  ((Plant) cmbPlant.getSelectedItem()).getID());
					cmbDefaultStockroom.setSelectedItem(pps.getDefaultStockroom());
					cbFixed.setEnabled(true);
				}
				// The fixed flag is copied separately from the stockroom branch above.
				if (pps.isFixedStockroom())
				{
					cbFixed.setSelected(true);
				}
			}
		}
		else
		{
			cbDefaultStockroom.setVisible(false);
			cmbDefaultStockroom.setVisible(false);
			cbFixed.setVisible(false);
		}
		
		// Status and active only appear in the two "active" modes of the ADDPRODUCTPERPLANT
		// setting.
		if ((settingAddProductPerPlant == SystemSettingValues.SS_ADDPRODUCTPERPLANT_ACTIVE_CURRENT_PLANT_ONLY) || (settingAddProductPerPlant == SystemSettingValues.SS_ADDPRODUCTPERPLANT_ACTIVE_ASK))
		{
			cbStatus.setVisible(true);
			cbActive.setVisible(true);
			if (pps != null)
			{
				// Both boxes take the stored active flag, so an active record shows status ticked
				// and active ticked.
				cbStatus.setSelected(pps.isActive());
				cbActive.setSelected(pps.isActive());
			}
		}
		else
		{
			cbActive.setVisible(false);
			cbStatus.setVisible(false);
		}
		
		if (pps != null)
		{
			typeOfMerchandise = pps.getProduct().getTypeOfMerchandise();
		}
		else
		{
			// -1 matches no merchandise type, so the type checks below treat a new entry as not
			// eligible.
			typeOfMerchandise = -1; //N/A		
		}
		
		if (hasRouteAssistantContract)
		{
			cbAllowRouteAssistantAdd.setSelected(pps != null ? pps.isAllowRouteAssistantAdd() : false);
			// Enabled for merchandise types 1 and 3 only: type 2 or a new entry (-1) gives a
			// disabled box.
			cbAllowRouteAssistantAdd.setEnabled(typeOfMerchandise == 1 || typeOfMerchandise == 3);
		}
		if (hasModuleBKLINTERNET)
		{
			spMinApprovalQty.setVisible(true);
			cbMinApprovalQty.setVisible(true);
		}
		else
		{
			spMinApprovalQty.setVisible(false);
			cbMinApprovalQty.setVisible(false);
		}
		// Uses the constructor argument, so rows laid out because of the module can still be
		// hidden here.
		if (hasLoadOptimizer)
		{
			cbPackingGroup.setVisible(true);
			spPackingGroup.setVisible(true);
			
			cbPackingProductType.setVisible(true);
			cmbPackingProductType.setVisible(true);
		}
		else
		{
			cbPackingGroup.setVisible(false);
			spPackingGroup.setVisible(false);
			
			cbPackingProductType.setVisible(false);
			cmbPackingProductType.setVisible(false);
		}
		
		if (hasLinen)
        {
          // Runs first so that both controls follow the product group's packing family flag; a
          // stored family then ticks the box and enables and selects it in the combo.
          actionPackingFamily();
          if ((pps != null) && (pps.getPackingFamily() != null))
          {
              cbPackingFamily.setSelected(true);
              cmbPackingFamily.setEnabled(true);
              cmbPackingFamily.refreshExtraObjectAndSelect(pps.getPackingFamily());
          }
        }
		// Depends on hasLinenForSelectedPlant and weightUnit, which only the plant listener
		// assigns.
		setVisibilityForTheoreticalWeight();
		if(pps != null)
		{
			if(pps.getTheoreticalWeight() != null)
			{
				txtTheoreticalWeight.setValue(pps.getTheoreticalWeight());
				cbTheoreticalWeight.setSelected(true);
			}
			else
			{
	            cbTheoreticalWeight.setSelected(false);
	            txtTheoreticalWeight.clearField();
				// The checkbox stays usable while the value field is disabled until the user ticks
				// it.
				cbTheoreticalWeight.setEnabled(true);
	            txtTheoreticalWeight.setEnabled(false);
			}
		}
		else
		{
			// For a new entry the weight field keeps its default enabled state while the box
			// starts unticked.
			cbTheoreticalWeight.setEnabled(true);
			cbTheoreticalWeight.setSelected(false);
		}
	}

	/**
	 * Builds a fresh settings object from the controls. Unticked values are not set, except put-up
	 * type, which becomes -1. The product group is not stored in it; actionOk passes its ID
	 * separately.
	 */
	private PlantProductSettings createPPS()
	{
		PlantProductSettings pps = new PlantProductSettings();
	    pps.setPlant((Plant) cmbPlant.getSelectedItem());
	    if (cbPackingSeq.isSelected())
	    {
	    	pps.setPackingSequence((Integer) spPackingSeq.getValue());
	    }
	    if (cbMaxCartQty.isSelected())
	    {
	    	pps.setMaxCartQty((Integer) spMaxCartQty.getValue());
	    }
	    if (cbFulfillmentGroup.isSelected())
	    {
	    	// Integer.valueOf would throw on empty text; actionOk rejects an empty field before
	    	// this runs.
	    	pps.setFulfillmentGroup(Integer.valueOf(txtFulfillmentGroup.getText()));
	    }
	    if (cbPutUpType.isSelected())
	    {
	    	pps.setPutUpType(((PutUpSelection) cmbPutUpType.getSelectedItem()).getCode());
	    }
	    else
	    {
	    	// -1 stands for "no put-up type" in the saved settings.
	    	pps.setPutUpType(-1);
	    }
	    if (cbTreatmentCheckScheme.isSelected())
		{
	    	pps.setTreatmentCheckScheme((TreatmentCheckScheme) cmbTreatmentCheckScheme.getSelectedItem());
	    }
	    
	    if (cbDefaultStockroom.isSelected())
		{
	    	pps.setDefaultStockroom((StockRoom) cmbDefaultStockroom.getSelectedItem());
	    	// The fixed flag is only copied together with a default stockroom.
	    	pps.setFixedStockroom(cbFixed.isSelected());
	    }
	    if (cbStatus.isSelected())
	    {
	    	// Active is only set while the status box is ticked; the status box itself is sent
	    	// separately by actionOk.
	    	pps.setActive(cbActive.isSelected());     
	    }
	    if (hasRouteAssistantContract)
	    {
	    	pps.setAllowRouteAssistantAdd(cbAllowRouteAssistantAdd.isSelected());
	    }
	    // The module check comes first, so a hidden minimum approval row never contributes a
	    // value.
	    if (hasModuleBKLINTERNET && cbMinApprovalQty.isSelected())
	    {
	    	pps.setMinApprovalQty((Integer)spMinApprovalQty.getValue());     
	    }
	    if (hasLoadOpt)
	    {	    	
	    	if (cbPackingGroup.isSelected())
		    {
		    	pps.setPackingGroup((Integer)spPackingGroup.getValue());     
		    }
		    // The null check skips a ticked box that has no selection.
		    if (cbPackingProductType.isSelected() && cmbPackingProductType.getSelectedItem() != null)
		    {
		    	pps.setPackingProductType(((PackingProductTypeSelection) cmbPackingProductType.getSelectedItem()).getCode());     
		    }
	    }
	    // The pair scan boxes exist only with the CLEANROOMBATCHES module, so the module test must
	    // come before reading them.
	    if (hasCleanroomBatchesModule)
	    {
            if (cbCRBPairScan.isSelected())
            {
                pps.setCleanRoomBatchPairScan(cbCRBPairScanValue.isSelected());
            }
	    }
	    // hasLinen is tested first because cbPackingFamily is null without the LINEN module.
	    if (hasLinen && cbPackingFamily.isSelected())
        {
            pps.setPackingFamily((PackingFamily)cmbPackingFamily.getSelectedItem());
        }
        // Only plants with the LINEN module store a theoretical weight.
        if (hasLinenForSelectedPlant && cbTheoreticalWeight.isSelected())
        {
            pps.setTheoreticalWeight(txtTheoreticalWeight.getValue());
        }
	    return pps;
	}
	
	/**
	 * Checks run in order and the first failure shows an error and returns false. After the checks
	 * it saves the built settings and returns whether the server call succeeded.
	 */
	@Override
	public boolean actionOk()
	{
		// The field takes one positive digit up to 4, and this rejects "0", "2" and empty text. So
		// a ticked box only passes with 1, 3 or 4; "3" passes and "2" fails.
		if (hasApparelInterface &&
			cbFulfillmentGroup.isSelected() &&
			("0".equals(txtFulfillmentGroup.getText()) ||
			 "2".equals(txtFulfillmentGroup.getText()) ||
			 txtFulfillmentGroup.getText().isEmpty()))
		{
			JOptionPane.showMessageDialog(this,
										  res.getString("Value_must_be_1_3_4"),
										  res.getString("msgError"),
										  JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// A ticked box needs a chosen entry, because createPPS reads the code from the selected
		// item.
		if (cbPutUpType.isSelected() && (cmbPutUpType.getSelectedItem() == null))
		{
			JOptionPane.showMessageDialog(this,
										  res.getString("PutUpType_must_be_filled"),
										  res.getString("msgError"),
										  JOptionPane.ERROR_MESSAGE);
			return false;			
		}
	    
		if (cbTreatmentCheckScheme.isSelected() && (cmbTreatmentCheckScheme.getSelectedItem() == null))
		{
			JOptionPane.showMessageDialog(this,
										  res.getString("TreatmentCheck_must_be_filled"),
										  res.getString("msgError"),
										  JOptionPane.ERROR_MESSAGE);
			return false;			
		}	    

	    if(hasLinen && cbPackingFamily.isSelected() && cmbPackingFamily.getSelectedItem() == null)
        {
            JOptionPane.showMessageDialog(this,
                                          res.getString("PackingFamily_must_be_filled"),
                                          res.getString("msgError"),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
	    // isFilled is only required while the row applies to the plant and the box is ticked.
	    if(hasLinenForSelectedPlant && cbTheoreticalWeight.isSelected() && !txtTheoreticalWeight.isFilled())
	    {
	        JOptionPane.showMessageDialog(this,
	                res.getString("msgTheoreticalWeightMustBeFilled"),
	                res.getString("msgError"),
	                JOptionPane.ERROR_MESSAGE);
	        return false;
	    }
	    
		// Built only after every check has passed, so createPPS can parse the fulfillment group
		// without failing.
		PlantProductSettings pps = createPPS();
	    boolean err = false;
	    try
	    {
	    	// False without the module, and the short circuit avoids reading the null checkbox.
	    	boolean pairScan = hasCleanroomBatchesModule && cbCRBPairScan.isSelected();
	      	// Sends the settings with the selected group and plant IDs, the status flag, the pair
	      	// scan flag and the packing family. The family is null when the combo was never
	      	// created; both combos must have a selection.
	      	ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
	  	      updatePlantProduct(pps, ((ProductGroup) cmbProductGroup.getSelectedItem()).getID(),
	  		  ((Plant) cmbPlant.getSelectedItem()).getID(), cbStatus.isSelected(),
	  		pairScan, cmbPackingFamily != null ? (PackingFamily)cmbPackingFamily.getSelectedItem() : null);
	    }
	    catch (Exception e)
	    {	
	      // The failure is shown to the user and turned into a false result instead of being
	      // thrown.
	      ExceptionHandler.handleWithDialog(e, "");
	      err = true;
	    }
	    // refresh parent form
	    if (parentPresentationObject != null)
	    {
	      ((JPlantProductSettings) parentPresentationObject).dialogClosed();
	    }

	    // The parent is refreshed above whether or not the save failed; false reports a server
	    // error to the caller.
	    return !err;
	}

	/**
	 * Builds all controls and the grid layout. The module flags read first decide which optional
	 * controls exist at all.
	 */
	@Override
	public void initializeMainPanel() throws Exception
	{
		// Must run before any control is built, since every label text comes from this bundle.
		res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
		
		// Read before the controls so that the optional checkboxes and combos are only created
		// when their module is present.
		hasRouteAssistantContract = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTCONTRACT);
		hasLoadOpt                = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		hasCleanroomBatchesModule = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
		hasLinen                  = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
		
		JLabel lblPlant = new JLabel();
		lblPlant.setText(res.getString("lblPlant"));
		cmbPlant = PlantComboBox.createEmptyComboBox(getDialogInfo());
		cmbPlant.refreshForSystemUser();
		cmbPlant.setNotNull(true);
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Any property change coming from the plant combo re-reads the per-plant BKLINTERNET and
		// LINEN modules and the weight unit. It then reapplies the dependent rows; failures are
		// passed to the exception handler rather than thrown.
		cmbPlant.addPropertyChangeListener(evt ->
		{
			if (evt.getSource() == cmbPlant)
			{
				try
				{
					final Plant plant = (Plant) cmbPlant.getSelectedItem();
					if (plant != null)
					{
						hasModuleBKLINTERNET = ProxyAppServer.getInstance().
								 hasModuleForPlant(plant.getCode(), ABSModules.BKLINTERNET);
						hasLinenForSelectedPlant = ProxyAppServer.getInstance().
	                            hasModuleForPlant(((Plant)cmbPlant.getSelectedItem()).getCode(), ABSModules.LINEN);
						weightUnit = ProxyAppServer.getInstance().getStringSettingValue((Plant)cmbPlant.getSelectedItem(), "WEIGHTUNIT");
						// Re-runs the row handlers so that their visibility follows the newly read
						// flags and the current checkbox states.
						actionMinApprovalQty();
						actionPackingGroup();
						actionPackingProductType();
						setVisibilityForTheoreticalWeight();
					}
				}
				catch (Exception ex)
				{
					ExceptionHandler.handle(ex);
				}
			}
		});
		
		
		JLabel lblProductGroup = new JLabel();
		lblProductGroup.setText(res.getString("lblProductGroup"));
		cmbProductGroup = ProductGroupComboBox.createComboBox(getDialogInfo(), null);
		cmbProductGroup.setNotNull(true);
		cmbProductGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblProductGroup.setLabelFor(cmbProductGroup);
		
		JABSFaddingLabel lblPlantSpecificProdSettings = new JABSFaddingLabel(
					res.getString("titlePlantSpecificProdSettings"),
					UIManager.getFont("FaddingLabel.font"));

		cbPackingSeq = new JABSCheckBox(res.getString("cbPackingSeq"));
		cbPackingSeq.addActionListener(e -> actionPackingSeq());
		spPackingSeq = new JABSSpinField();
		spPackingSeq.setNotNull(true);
		// Packing sequence is limited to 0..999999; the cart quantity below uses 0..9999.
		spPackingSeq.setMinMaxValues(0, 999999);
		
		cbMaxCartQty = new JABSCheckBox(res.getString("cbMaxCartQty"));
		cbMaxCartQty.addActionListener(e -> actionMaxCartQty());
		spMaxCartQty = new JABSSpinField();
		spMaxCartQty.setNotNull(true);
		spMaxCartQty.setMinMaxValues(0, 9999);
		
		cbFulfillmentGroup = new JABSCheckBox(res.getString("cbFulfillmentGroup"));
		cbFulfillmentGroup.addActionListener(e -> actionFulfillmentGroup());
		txtFulfillmentGroup = new JABSNumberTextField();
		txtFulfillmentGroup.setPositive(true);
		// A one-digit positive field with a maximum of 4, which actionOk narrows further to 1, 3
		// or 4.
		txtFulfillmentGroup.setNoOfChars(1);
		txtFulfillmentGroup.setMaxValue(4L);
		txtFulfillmentGroup.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		
		cbPutUpType = new JABSCheckBox(res.getString("cbPutUpType"));
		cbPutUpType.addActionListener(e -> actionPutUpType());
		cmbPutUpType = PlantProductSettingsTableModel.createPutUpTypeComboBox(getDialogInfo());
		cmbPutUpType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		
		cbTreatmentCheckScheme = new JABSCheckBox(res.getString("cbTreatmentCheck"));
		cbTreatmentCheckScheme.addActionListener(e -> actionTreatmentCheckScheme());
		cmbTreatmentCheckScheme = TreatmentCheckComboBox.createComboBox(getDialogInfo());
		cmbTreatmentCheckScheme.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbTreatmentCheckScheme.setNotNull(true);
		
		cbDefaultStockroom = new JABSCheckBox(res.getString("cbDefaultStockroom"));
		cbDefaultStockroom.addActionListener(e -> actionDefaultStockroom());
		cmbDefaultStockroom = StockRoomComboBox.createComboBox(getDialogInfo());
		// May be left empty; actionStockroom then disables and unticks the fixed box.
		cmbDefaultStockroom.setNotNull(false);
		cmbDefaultStockroom.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbDefaultStockroom.addActionListener(e -> actionStockroom());
		
		cbFixed = new JABSCheckBox(res.getString("cbFixed"));
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		cbStatus = new JABSCheckBox(res.getString("cbStatus"));
		cbStatus.addActionListener(e -> actionStatus());
		
		cbMinApprovalQty = new JABSCheckBox(res.getString("cbMinApprovalQty"));
		cbMinApprovalQty.addActionListener(e -> actionMinApprovalQty());
		spMinApprovalQty = new JABSSpinField();
		spMinApprovalQty.setNotNull(true);
		spMinApprovalQty.setMinMaxValues(0, 999999);
		
		cbPackingGroup = new JABSCheckBox(res.getString("cbPackingGroup"));
		cbPackingGroup.addActionListener(e -> actionPackingGroup());
		spPackingGroup = new JABSSpinField();
		spPackingGroup.setNotNull(false);
		spPackingGroup.setMinMaxValues(0, 999999);
		
		cbPackingProductType = new JABSCheckBox(res.getString("cbProductGroupType"));
		cbPackingProductType.addActionListener(e -> actionPackingProductType());
		cmbPackingProductType = PlantProductSettingsTableModel.createPackingProductTypeComboBox(getDialogInfo());
		cmbPackingProductType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		// The route assistant box exists only with its contract module; the field is null
		// otherwise.
		if (hasRouteAssistantContract)
		{
			cbAllowRouteAssistantAdd = new JABSCheckBox(res.getString("cbAllowRouteAssistantAdd"));
		}
		if (hasCleanroomBatchesModule)
		{
		    cbCRBPairScan = new JABSCheckBox(res.getString("cbCRBPairScan"));
	        cbCRBPairScan.addActionListener(ev -> actionCRBPairScan());
	        cbCRBPairScanValue = new JABSCheckBox(res.getString("cbCRBPairScanValue"));
		}
		if(hasLinen)
        {
		  cbPackingFamily = new JABSCheckBox(res.getString("cbPackingFamily"));
	      cbPackingFamily.addActionListener(e -> actionPackingFamily());
          cmbPackingFamily = PackingFamilyComboBox.createComboBox(getDialogInfo(), true);
    	  cmbPackingFamily.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        }
		
        cbTheoreticalWeight   = new JABSCheckBox(res.getString("lblTheoreticalWeight"));
        cbTheoreticalWeight.addActionListener(e -> actionCbTheoreticalWeight());
        txtTheoreticalWeight  = new JABSRealTextField(15, 4);
        txtTheoreticalWeight.setPositive(true);
        lblWeightUnit         = new JLabel();
		
		
		// line is the grid row. Each row places the checkbox in column 1 and its input from column
		// 2, and the counter moves on after the row's last component.
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		
		mainPanel.addComponent(lblPlant, line, 1);
		mainPanel.addComponent(cmbPlant, line++, 2, 3, 1);
		
		mainPanel.addComponent(lblProductGroup, line, 1);
		mainPanel.addComponent(cmbProductGroup, line++, 2, 3, 1);
		
		
		mainPanel.addFilledComponent(lblPlantSpecificProdSettings, line++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
		
		mainPanel.addComponent(cbPackingSeq, line, 1);
		mainPanel.addComponent(spPackingSeq, line++, 2, 3, 1);
		
		mainPanel.addComponent(cbMaxCartQty, line, 1);
		mainPanel.addComponent(spMaxCartQty, line++, 2, 3, 1);
		
		mainPanel.addComponent(cbFulfillmentGroup, line, 1);
		mainPanel.addComponent(txtFulfillmentGroup, line++, 2, 3, 1);
		
		mainPanel.addComponent(cbPutUpType, line, 1);
		mainPanel.addComponent(cmbPutUpType, line++, 2, 3, 1);
		
		mainPanel.addComponent(cbTreatmentCheckScheme, line, 1);
		mainPanel.addComponent(cmbTreatmentCheckScheme, line++, 2, 3, 1);
		
		mainPanel.addComponent(cbDefaultStockroom, line, 1);
		mainPanel.addComponent(cmbDefaultStockroom, line, 2, 3, 1);
		// Fixed goes on the stockroom row at column 6, so the counter only advances here.
		mainPanel.addComponent(cbFixed, line++, 6, 3, 1);
				
		mainPanel.addComponent(cbStatus, line, 1);
		mainPanel.addComponent(cbActive, line++, 2, 3, 1);
		
		// The minimum approval quantity row is always added; its visibility follows
		// hasModuleBKLINTERNET for the selected plant.
		mainPanel.addComponent(cbMinApprovalQty, line, 1);
		mainPanel.addComponent(spMinApprovalQty, line++, 2, 3, 1);
		
		// Uses the module flag set above, not the constructor argument that replaces it later.
		if (hasLoadOpt)
		{
			mainPanel.addComponent(cbPackingGroup, line, 1);
			mainPanel.addComponent(spPackingGroup, line++, 2, 3, 1);
			
			mainPanel.addComponent(cbPackingProductType, line, 1);
			mainPanel.addComponent(cmbPackingProductType, line++, 2, 3, 1);
		}
		
		if (hasRouteAssistantContract)
		{
			mainPanel.addComponent(cbAllowRouteAssistantAdd, line++, 1);
		}
		
		if (hasCleanroomBatchesModule)
        {
            mainPanel.addComponent(cbCRBPairScan, line, 1);
            mainPanel.addComponent(cbCRBPairScanValue, line++, 2, 3, 1);
        }
		if(hasLinen)
        {
            mainPanel.addComponent(cbPackingFamily, line, 1);
            mainPanel.addComponent(cmbPackingFamily, line++, 2, 3, 1);
        }
        // The theoretical weight row comes last, so the row counter is not advanced.
        mainPanel.addComponent(cbTheoreticalWeight, line, 1);
        mainPanel.addComponent(txtTheoreticalWeight, line, 2);
        mainPanel.addComponent(lblWeightUnit, line, 3);
	}
	
	/**
	 * Ticked enables the spinner; unticked clears and disables it, so createPPS skips the value.
	 */
	public void actionPackingSeq()
	{
		cbPackingSeq.setEnabled(true);
		spPackingSeq.setEnabled(true);

		if (!cbPackingSeq.isSelected())
		{
			spPackingSeq.clearField();
			spPackingSeq.setEnabled(false);
		}
		else
		{
			spPackingSeq.setEnabled(true);			
		}		
	}

	public void actionMaxCartQty()
	{
		cbMaxCartQty.setEnabled(true);
		spMaxCartQty.setEnabled(true);

		if (!cbMaxCartQty.isSelected())
		{
			spMaxCartQty.clearField();
			spMaxCartQty.setEnabled(false);
		}
		else
		{
			spMaxCartQty.setEnabled(true);			
		}		
	}
	
	/**
	 * Hides the row when the selected plant lacks BKLINTERNET and then stops. Otherwise the
	 * spinner follows the checkbox as in the other rows.
	 */
	public void actionMinApprovalQty()
	{
		cbMinApprovalQty.setVisible(hasModuleBKLINTERNET);
		spMinApprovalQty.setVisible(hasModuleBKLINTERNET);
		
		if (!hasModuleBKLINTERNET)
		{
			return;
		}
		
		cbMinApprovalQty.setEnabled(true);
		spMinApprovalQty.setEnabled(true);

		if (!cbMinApprovalQty.isSelected())
		{
			spMinApprovalQty.clearField();
			spMinApprovalQty.setEnabled(false);
		}
		else
		{
			spMinApprovalQty.setEnabled(true);			
		}		
	}

	/**
	 * Visibility follows hasLoadOpt; when visible, the spinner is only enabled while its box is
	 * ticked.
	 */
	public void actionPackingGroup()
	{
		cbPackingGroup.setVisible(hasLoadOpt);
		spPackingGroup.setVisible(hasLoadOpt);
		
		if (!hasLoadOpt)
		{
			return;
		}
		
		cbPackingGroup.setEnabled(true);
		spPackingGroup.setEnabled(true);

		if (!cbPackingGroup.isSelected())
		{
			spPackingGroup.clearField();
			spPackingGroup.setEnabled(false);
		}
		else
		{
			spPackingGroup.setEnabled(true);			
		}		
	}

	/**
	 * Same pattern as packing group; an unticked box clears the selected product type.
	 */
	public void actionPackingProductType()
	{
		cbPackingProductType.setVisible(hasLoadOpt);
		cmbPackingProductType.setVisible(hasLoadOpt);
		
		if (!hasLoadOpt)
		{
			return;
		}
		
		cbPackingProductType.setEnabled(true);
		cmbPackingProductType.setEnabled(true);

		if (!cbPackingProductType.isSelected())
		{
			cmbPackingProductType.clearField();
			cmbPackingProductType.setEnabled(false);
		}
		else
		{
			cmbPackingProductType.setEnabled(true);			
		}		
	}
	
	/**
	 * Unticking clears the text, so a later tick starts from an empty field that actionOk would
	 * reject.
	 */
	public void actionFulfillmentGroup()
	{
		cbFulfillmentGroup.setEnabled(true);
		txtFulfillmentGroup.setEnabled(true);

		if (!cbFulfillmentGroup.isSelected())
		{
			txtFulfillmentGroup.clearField();
			txtFulfillmentGroup.setEnabled(false);
		}
		else
		{
			txtFulfillmentGroup.setEnabled(true);			
		}
		
	}
	
	/**
	 * Status gates the active box: unticking status also unticks and disables active, so createPPS
	 * leaves active unset.
	 */
	public void actionStatus()
    {
      cbStatus.setEnabled(true);
      cbActive.setEnabled(true);
      if (!cbStatus.isSelected())
      {
        cbActive.setSelected(false);
        cbActive.setEnabled(false);
      }
      else
      {
        cbActive.setEnabled(true);
      }
    }
	
	/**
	 * Unlike the other handlers this one does not re-enable the checkbox itself.
	 */
	public void actionPutUpType()
	{
		if (!cbPutUpType.isSelected())
		{
			cmbPutUpType.clearField();
			cmbPutUpType.setEnabled(false);
		}
		else
		{
			cmbPutUpType.setEnabled(true);			
		}
	}

	/**
	 * An unticked box clears the scheme, so the combo never keeps a stale choice.
	 */
	public void actionTreatmentCheckScheme()
	{
		cbTreatmentCheckScheme.setEnabled(true);
		cmbTreatmentCheckScheme.setEnabled(true);
		
		if (!cbTreatmentCheckScheme.isSelected())
		{
			cmbTreatmentCheckScheme.clearField();
			cmbTreatmentCheckScheme.setEnabled(false);
		}
		else
		{
			cmbTreatmentCheckScheme.setEnabled(true);			
		}
	}
	
	/**
	 * Ticking reloads the stockroom list for the current merchandise type and plant. Unticking
	 * clears the stockroom and also clears and disables the fixed flag, since that flag needs a
	 * stockroom.
	 */
	public void actionDefaultStockroom()
	{
		cbDefaultStockroom.setEnabled(true);
		cmbDefaultStockroom.setEnabled(true);
		
		if (!cbDefaultStockroom.isSelected())
		{
			cmbDefaultStockroom.clearField();
			cmbDefaultStockroom.setEnabled(false);
			cbFixed.setSelected(false);
			cbFixed.setEnabled(false);
		}
		else
		{
			cmbDefaultStockroom.setEnabled(true);
			if (cmbPlant.getSelectedItem() != null)
			{
				// Skipped without a plant, because the refresh needs the plant ID.
				cmbDefaultStockroom.refreshTOM(typeOfMerchandise, ((Plant) cmbPlant.getSelectedItem()).getID());
			}
		}
	}

	/**
	 * Listener on the stockroom combo: fixed can only be chosen while a stockroom is selected, and
	 * clearing the stockroom unticks it.
	 */
	public void actionStockroom()
	{
		if (cmbDefaultStockroom.getSelectedItem() != null)
		{
			cbFixed.setEnabled(true);
		}
		else
		{
			cbFixed.setEnabled(false);
			cbFixed.setSelected(false);
		}
	}
	
	/**
	 * The value box is only editable while the pair scan box is ticked, and it is cleared when
	 * unticked.
	 */
	private void actionCRBPairScan()
    {
        cbCRBPairScanValue.setEnabled(cbCRBPairScan.isSelected());
        if (!cbCRBPairScan.isSelected())
        {
            cbCRBPairScanValue.clearField();
        }
    }
	
	public void actionPackingFamily()
    {
      // Without a product group both controls are disabled. Otherwise both follow the group's
      // packing family flag.
      cbPackingFamily.setEnabled(cmbProductGroup.getSelectedItem() != null && ((ProductGroup)cmbProductGroup.getSelectedItem()).isUsePackingFamily());
      cmbPackingFamily.setEnabled(cmbProductGroup.getSelectedItem() != null && ((ProductGroup)cmbProductGroup.getSelectedItem()).isUsePackingFamily());
      // Even when the group allows families, an unticked box clears and disables the combo.
      if (!cbPackingFamily.isSelected())
      {
        cmbPackingFamily.clearField();
        cmbPackingFamily.setEnabled(false);
      }
      else
      {
        cmbPackingFamily.setEnabled(true);
      }
    }
	
	/**
	 * The whole row follows the per-plant LINEN flag, and the unit label is only updated when the
	 * row is shown.
	 */
	private void setVisibilityForTheoreticalWeight()
    {
      cbTheoreticalWeight.setVisible(hasLinenForSelectedPlant);
      txtTheoreticalWeight.setVisible(hasLinenForSelectedPlant);
      lblWeightUnit.setVisible(hasLinenForSelectedPlant);
      if(hasLinenForSelectedPlant)
      {
        lblWeightUnit.setText(weightUnit);
      }
    }
	
	/**
	 * Unticking clears the weight, so a later tick needs a new value before actionOk accepts it.
	 */
	private void actionCbTheoreticalWeight()
    {
      if (!cbTheoreticalWeight.isSelected())
      {
        txtTheoreticalWeight.clearField();
        txtTheoreticalWeight.setEnabled(false);
      }
      else
      {
        txtTheoreticalWeight.setEnabled(true);
      }
    }
}
