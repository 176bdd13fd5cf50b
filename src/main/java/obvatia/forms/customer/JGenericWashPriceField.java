/*
 * Shows and edits the wash prices of a ProductListPerCustomer parent as one Swing price field.
 * setParentPO reads the parent's getChargeWashesOnlyForCOG, getBillingMethod and getPriceUsage
 * values and washPriceType, then decides between showing a single current price and a "multiple"
 * summary with an HTML tooltip; for an unsaved parent it can also copy contract prices into
 * customer-specific ones. saveChanges stores edited rows and refreshes the parent's list of
 * current wash prices, then asks the parent PricesContainer to recheck status. The inner
 * GenericWashPriceTable adds, shows or hides the extra model column 9 according to the same parent
 * values.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericWashPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.forms.JABSDialog;
import obvatia.forms.contract.GenericPriceTable;
import obvatia.models.customer.GenericWashPriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This is a class that represents the wash price functionality of prices section of the
 * ProductListPerCustomer object.
 */

public class JGenericWashPriceField extends JGenericPriceField {

	// resourceBundle
	ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");


	/**
	 * Passes a fixed 1 as the second superclass argument; the four-argument constructor lets the
	 * caller set type, washPriceType and the PricesContainer that saveChanges later notifies.
	 */
	public JGenericWashPriceField(DTODialogInfo dialogInfo) {
		super(dialogInfo, 1);
	}

	public JGenericWashPriceField(DTODialogInfo dialogInfo,
			int type, int washPriceType,
			PricesContainer parentPriceContainer) {
		super(dialogInfo, type, washPriceType, parentPriceContainer);
	}

    @Override
	public GenericPrice createGeneralPriceObject()
  {
		// Requires createPriceObject to return a GeneralWashPrice; any other object makes this
		// cast throw ClassCastException.
		return (GeneralWashPrice) (super.createPriceObject());
  }

	/**
	 * @return PriceTable
	 */
    @Override
	public GenericPriceTable createPriceTable(JABSDialog dialog) {
			return new GenericWashPriceTable(getDialogInfo(), dialog, this);
  }

    @Override
	public GenericPrice getGenericPrice() {
		// parentPO must already be set, because it is cast and read here. Only
		// getChargeWashesOnlyForCOG values 0, 2 and 3 give a single price; for example value 1
		// returns null.
		boolean onePossibleKindOfPrice = ((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 0 ||
			((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 3 ||
			((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 2;
		if (onePossibleKindOfPrice) {
			return super.getGenericPrice();
		}
		else {
			return null;
		}
	}

    @Override
	public void setGenericPrice(GenericPrice genericPrice) {
		// With no parent there is nothing to display, so the field is left unchanged.
		if (parentPO == null)
			return;


		// The single-price test is wider than getGenericPrice's: value 1 also qualifies when
		// billing method is 1, and so does billing method 3 with price usage 1, or washPriceType
		// 5. Example: value 1, billing method 2, price usage 0, washPriceType 1 fails every clause
		// and takes the summary branch.
		boolean onePossibleKindOfPrice = ((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 0 ||
				(((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 1 &&
				 ((ProductListPerCustomer) parentPO).getBillingMethod() == 1) ||
			((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 3 ||
			((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 2 ||
			(((ProductListPerCustomer) parentPO).getBillingMethod() == 3 &&
			 ((ProductListPerCustomer) parentPO).getPriceUsage() == 1) ||
		    washPriceType == 5;
		if (onePossibleKindOfPrice) {
			super.setGenericPrice(genericPrice);
		} else {
			List allWashPrices = ((ProductListPerCustomer) parentPO).getAllWashCurrentPrices();
			if (allWashPrices == null || allWashPrices.isEmpty()) {
				// With no current wash prices the field falls back to the normal display with no
				// price.
				super.setGenericPrice(null);
				return;
			}

			// In the summary branch the passed price is ignored; the text comes from
			// getAllWashCurrentPrices instead.
			genericPrice = null;
			String priceList = res.getString("Price_List");
			String cogOnly = res.getString("colCOGOnly");
			String price = res.getString("Price1");
			// The tooltip is an HTML table with a price-list column, a centered COG column and a
			// right-aligned price column, labelled from the Prices_Res bundle.
			String tooltipText = "<HTML><head><title></title><style type=\"text/css\"><!-- td { font-size : 10pt;font-family : Arial;}//--></style></head>"
				+ "<body>"
				+ "   <table border=\"0\" width=\"100%\">"
				+ "<tr>"
				+ "\t<td>" + priceList + "</td>"
				+ "<td align=\"center\">" + cogOnly + "</td>"
				+ "<td align=\"right\">" + price + "</td>"
				+ "</tr>";
			StringBuffer sb = new StringBuffer(tooltipText);
			for(Iterator it = allWashPrices.iterator(); it.hasNext();) {
				GenericWashPrice gwp  = (GenericWashPrice) it.next();
				String priceListDesc = "";
				// A wash price without a general price list is labelled as customer specific;
				// otherwise code and description are joined.
				if (gwp.getGeneralPriceList() == null) {
					priceListDesc = res.getString("Customer_specific");
				} else {
					priceListDesc = gwp.getGeneralPriceList().getCode() + " " + gwp.getGeneralPriceList().getDescription();
				}

				String strCOG = "";
				// Only price type 2 gets an X in the middle column.
				if (gwp.getPriceType() == 2) {
					strCOG = "X";
				}

				// The price cell is left blank when numberFormat is null; the row is closed with
				// the bundle's "_td_tr_" text.
				sb.append("<tr>" + "\t<td>" + priceListDesc).append("</td>")
				.append("<td align=\"center\">" + strCOG).append("</td>")
				.append("<td align=\"right\">" + (numberFormat != null? numberFormat.format(gwp.getPrice()):"")).append(res.getString("_td_tr_"));
			}

			tooltipText = sb.toString() + "</table></body></html>";
			this.setToolTipText(tooltipText);
			// The field then shows the BK_MULTIPLE background and the "_multiple_1" text instead
			// of a single price.
			this.setBackground(BK_MULTIPLE);
			this.setText(res.getString("_multiple_1"));
		}


	}



    @Override
	public boolean checkOverlap(GenericPrice dto, GenericPrice dtl) {
		if (!(dto instanceof GenericWashPrice) && !(dtl instanceof GenericWashPrice))
			return false;
		GenericWashPrice grp0 = (GenericWashPrice)dto;
		GenericWashPrice grp1 = (GenericWashPrice)dtl;
		// Beyond the superclass overlap test, two wash prices also count as overlapping whenever
		// their price types differ.
		return super.checkOverlap(dto, dtl) || grp0.getPriceType() != grp1.getPriceType();
	}


  private boolean isApplicable(ProductListPerCustomer plpc){
		if (plpc == null) return false;

		// Price type 105 is checked for washPriceType 5 and type 1 otherwise; the last argument is
		// true when either cogEnabled or systemSettingChargeWashChGPerWeek is set.
		int type = (washPriceType == 5)
							 ? 105
							 : 1;

		return plpc.isPriceApplicable(type, hasUnderUse, cogEnabled || systemSettingChargeWashChGPerWeek);

	}

    @Override
	protected void initDialogs() {
		super.initDialogs();

		// Runs after super.initDialogs so priceTable exists; the COG column becomes editable only
		// when billing method is not 1.
		if (parentPO != null)
		{
			ProductListPerCustomer plpc = (ProductListPerCustomer) parentPO;
			((GenericWashPriceTable)priceTable).setCOGOnly(plpc.getChargeWashesOnlyForCOG(),plpc.getBillingMethod() != 1);
		}
	}

    @Override
	public void openDialog() {
		super.openDialog();

		// save the prices when the parent dialog is in mode 4
		try {
			int mode = -1;
			// Only the two known dialog types report a mode; any other parent frame leaves mode at
			// -1, so nothing is saved.
			if (this.getParentFrame() instanceof ProductListPerCustomerDialog) {
				mode = ((ProductListPerCustomerDialog) this.getParentFrame())
				.getMode();
			} else if (this.getParentFrame() instanceof ProductListPerCustomerResidentialTable.ProductListPerCustomerResidentialDialog) {
				mode = ((ProductListPerCustomerResidentialTable.ProductListPerCustomerResidentialDialog) this.getParentFrame())
				.getMode();
			}

			if (mode == 4) {
				// In mode 4 the table rows are saved as soon as the dialog returns.
				saveChanges(priceTable.getTableModel().getDataArray());
			}

		} catch (Exception exception) {
			// Failures are shown to the user, so opening the dialog never throws.
			ExceptionHandler.handleWithDialog(exception, "Error saving prices");
		}
	}

    @Override
	public void setParentPO(IPriceParent parentPO) throws Exception {
		// Close a dialog.
		closeDialog();
		this.parentPO = parentPO;
		// priceTable is null until initDialogs has run, so the table is updated only once it
		// exists.
		if (priceTable != null)
		{
			priceTable.setParentPO(parentPO);
		}

		if (!this.isApplicable((ProductListPerCustomer)parentPO))
		{
			// A parent for which the price is not applicable leaves the field disabled and empty,
			// and shouldRefresh false.
			setNotApplicable();
			setDataArray(null);
			setEnabled(false);
			shouldRefresh = false;
		} else {

			// retrieve the prices
			ProductListPerCustomer plpc = (ProductListPerCustomer) parentPO;

			if (priceTable != null)
			{
				((GenericWashPriceTable)priceTable).setCOGOnly(plpc.getChargeWashesOnlyForCOG(),plpc.getBillingMethod() != 1);
			}

			// This test differs from setGenericPrice's: here billing method 1 alone qualifies.
			// When no clause holds, the parent can hold several wash prices, one per price type.
			if (!(
					plpc.getChargeWashesOnlyForCOG() == 3 ||
					plpc.getChargeWashesOnlyForCOG() == 2 ||
					plpc.getChargeWashesOnlyForCOG() == 0 ||
					
					(plpc.getBillingMethod() == 1) ||
					(plpc.getBillingMethod() == 3 &&
					 plpc.getPriceUsage() == 1) ||
					washPriceType == 5
					)
			 ) {

				List allWashPrices = ((ProductListPerCustomer) parentPO).getAllWashCurrentPrices();

				// Copying happens only when copyPrices is set, current wash prices exist and the
				// parent is unsaved (ID -1).
				if (copyPrices &&
					allWashPrices != null && !allWashPrices.isEmpty() &&
					parentPO.getID() == -1) {

					// Copied prices become customer-specific prices, which needs specificPriority
					// 1; otherwise only a warning is shown.
					if (specificPriority != 1)	{
						// cannot copy price
						  JOptionPane.showMessageDialog(this,
								  res.getString("Cannot_copy1")  +
								  getPriceText() +
								  " price.\n There is no customer specific price list with priority 1 !",
								  res.getString("Warning"),
								  JOptionPane.WARNING_MESSAGE);
					} else {
	
						// put the contract prices as a customer specific prices
						ArrayList customerWashPrices = new ArrayList(allWashPrices.size());
						for (Iterator it = allWashPrices.iterator(); it.hasNext();) {
							GenericWashPrice gp = (GenericWashPrice) it.next();
	
							// Each copy is a new price object. A start date before the parent's
							// active date is moved to that date, so a price starting earlier than
							// dateActive begins on dateActive instead.
							GenericWashPrice gp1 = (GenericWashPrice) super.createPriceObject();
							gp1.setPrice(gp.getPrice());
							gp1.setStartDate(gp.getStartDate());
							// price from contract from the previous contracts can have
							// smaller or equal startDate to the new one
							if (ABSDateUtils.compareSQLDates(gp.getStartDate(),
									parentPO.getDateActive()) < 0) {
								gp1.setStartDate(parentPO.getDateActive());
							}
	
							gp1.setPriceType(gp.getPriceType());
	
							customerWashPrices.add(gp1);
						}

						((ProductListPerCustomer) parentPO).setAllWashCurrentPrices(allWashPrices);
						parentPO.setAllPrices(type, customerWashPrices);
					}
				}

				// Editing is allowed only at access level 0.
				this.setEnabled(getAccessLevel() == 0);

				// In this branch setGenericPrice's single-price test is always false, so the null
				// argument is ignored and the summary with tooltip is shown.
				setGenericPrice(null);
			}
			else {

				int type1 = (washPriceType == 5)
									 ? 105
									 : type;

				GenericPrice gp = parentPO.getCurrentPrice(type1);


				// Only a current price that belongs to a general price list is copied; a price
				// without one is already customer specific.
				if (copyPrices && gp != null && gp.getGeneralPriceList() != null) {

					if (parentPO.getID() == -1) {
						if (specificPriority != 1) {
							// cannot copy price
							JOptionPane.showMessageDialog(
									this,
									res.getString("Cannot_copy1") + getPriceText()
									+ res.getString("price_n_There_is_no1"),
									res.getString("Warning"),
									JOptionPane.WARNING_MESSAGE);
						} else {
	
							if (priceTable == null) initDialogs();
	
							// put the contract prices as a customer specific prices
							GenericPrice gp1 = super.createPriceObject();
							gp1.setPrice(gp.getPrice());
							gp1.setStartDate(gp.getStartDate());
							if (ABSDateUtils.compareSQLDates(gp.getStartDate(),
									parentPO.getDateActive()) < 0)
								gp1.setStartDate(parentPO.getDateActive());
	
							// The single copy replaces both the current price and the whole price
							// list for type1.
							parentPO.setCurrentPrice(type1, gp1);
		
							ArrayList allPrices = new ArrayList();
							allPrices.add(gp1);
							parentPO.setAllPrices(type1, allPrices);
						}
					}
				}

				// Shows the current price for type1, which is the copy when one was just made.
				setGenericPrice(parentPO.getCurrentPrice(type1));
			}

			shouldRefresh = true;
		}
	}

    @Override
	public void saveChanges(List pricesToSave) throws Exception {
		// cogAndLog holds when getChargeWashesOnlyForCOG is 1 and billing method is not 1; it
		// drives both the local rebuild and the server refresh below.
		boolean cogAndLog = (
				((ProductListPerCustomer) parentPO).getChargeWashesOnlyForCOG() == 1 &&
				((ProductListPerCustomer) parentPO).getBillingMethod() != 1
		);

		if (this.washPriceType == 5){
			super.saveChanges(pricesToSave);
		} else {
			// For an unsaved parent with cogAndLog, the prices are only set on the parent and the
			// current wash list is rebuilt locally; super.saveChanges is not called. An unsaved
			// parent without cogAndLog goes through the superclass.
			if (((PersistentObject)parentPO).getID() == -1 && cogAndLog) {
				if (cogAndLog) {
					parentPO.setAllPrices(type, pricesToSave);
					if (pricesToSave != null && !pricesToSave.isEmpty()) {
						ProductListPerCustomer plpc = (ProductListPerCustomer) parentPO;
						List actualWashPrices = plpc.getAllWashCurrentPrices();
						plpc .setAllWashCurrentPrices(
						buildActualWashPricesList(actualWashPrices, pricesToSave));

						setGenericPrice(null);
					}
				}
			} else {
				super.saveChanges(pricesToSave);

				if (cogAndLog) {
					// After a superclass save, current wash prices are fetched again from the
					// contract manager using a copy of the parent.
					ProductListPerCustomer plpc = (ProductListPerCustomer) ((ProductListPerCustomer) parentPO).makeCopy();
					((ProductListPerCustomer) parentPO)
					.setAllWashCurrentPrices(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCurrentWashPrices(plpc));
					setGenericPrice(null);
				}
			}
		}
		
		// Status is rechecked after every path, including the washPriceType 5 path.
		parentPriceContainer.checkPricesStatus();
	}

	/**
	 * Starts from the existing current wash prices (none if null). A saved price of the same type
	 * with a start date not after today (compare result below 1) replaces an existing one when its
	 * priority, first set to specificPriority, is lower. Example: existing type 2 priority 3,
	 * saved type 2 starting yesterday with specificPriority 1, gives the saved price. Among
	 * several same-type saved prices the first one wins, since the rest have equal priority.
	 * Started saved prices of types not yet present are then appended. setPriority changes the
	 * passed price objects.
	 */
	private ArrayList buildActualWashPricesList(List actualWashPrices, List pricesToSave) {
		ArrayList result = new ArrayList();
		Date currDate = new Date(System.currentTimeMillis());

		if (actualWashPrices == null) {
			actualWashPrices = new ArrayList();
		}

		for(Iterator it = actualWashPrices.iterator(); it.hasNext();) {
			GenericWashPrice gwp = (GenericWashPrice) it.next();

			for (Iterator itInner = pricesToSave.iterator(); itInner.hasNext();) {
				GenericWashPrice custWashPrice = (GenericWashPrice) itInner.next();

				if (ABSDateUtils.compareSQLDates(custWashPrice.getStartDate(), currDate) < 1 &&
						custWashPrice.getPriceType() == gwp.getPriceType()) {
					custWashPrice.setPriority(specificPriority);

					if (custWashPrice.getPriority() < gwp.getPriority()) {
						gwp = custWashPrice;
					}
				}
			}

			result.add(gwp);
		}

		for (Iterator it = pricesToSave.iterator(); it.hasNext();) {
			GenericWashPrice custWashPrice = (GenericWashPrice) it.next();

			boolean found = false;
			// The search stops at the first price of the same type.
			for (Iterator itInner = result.iterator(); itInner.hasNext() && !found;) {
				GenericWashPrice gwp = (GenericWashPrice) itInner.next();
				found = gwp.getPriceType() == custWashPrice.getPriceType();
			}

			if (!found && ABSDateUtils.compareSQLDates(custWashPrice.getStartDate(), currDate) < 1) {
				result.add(custWashPrice);
			}
		}

		return result;
	}

    @Override
	public void deletePrice(GenericPrice price ) throws Exception {
		// Price type 105 is used for washPriceType 5, the same mapping as in setParentPO.
		int priceType = (this.washPriceType == 5)
						 ? 105
						 : type;

		super.deletePrice(price, priceType);
	}


	protected class GenericWashPriceTable extends GenericPriceTable {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
		// Constructor
		GenericWashPriceTable(DTODialogInfo dialogInfo, JABSDialog f, JGenericPriceField field) {
			super(dialogInfo, f, field);
		}

    @Override
		protected boolean validateRows() {

			return super.validateRows();
		}



		public void setCOGOnly(int chargewashonlyforcog, boolean cogEditable) {
			// This is the view position of model column 9 just after it is re-added at the end: 10
			// columns give position 9 and 7 columns give position 6. moveColumn then puts it
			// second.
			int cogColumnIndex  = (JGenericWashPriceField.this.isHasPriceRatificationModule())? 9 : 6;
			if (chargewashonlyforcog == 0 ||
					chargewashonlyforcog == 2 ||
				(chargewashonlyforcog == 1  && !cogEditable)) {

				// A view index of -1 means the column is hidden, so it is removed only when shown;
				// values 0 and 2, or 1 without editing, hide it.
				if (table.convertColumnIndexToView(9) != -1) {
					table.getColumnModel().removeColumn(table.getDataModelColumn(9));
				}
			} else if ((chargewashonlyforcog == 1)) {
				((GenericWashPriceTableModel)tableModel).setCOGOnly(cogEditable);

				// Re-adding only when hidden keeps repeated calls from adding the column twice.
				if (table.convertColumnIndexToView(9) ==  -1) {
					table.getColumnModel().addColumn(table.getDataModelColumn(9));
					table.getColumnModel().moveColumn(cogColumnIndex ,1);
				}

				table.setColumnHeaderText(9, tableModel.getColumnName(9));
			}
      else if (chargewashonlyforcog == 3) {

				((GenericWashPriceTableModel)tableModel).setCOGOnly(false);

				if (table.convertColumnIndexToView(9) ==  -1) {
					table.getColumnModel().addColumn(table.getDataModelColumn(9));
					table.getColumnModel().moveColumn(cogColumnIndex , 1);
				}

				table.setColumnHeaderText(9, tableModel.getColumnName(9));

			}

		}

    @Override
		public TableColumnModel initTableColumnModel() {
		  TableColumnModel tcm = new DefaultTableColumnModel();
		  tcm.addColumn(new TableColumn(0, 130));
			// Model column 9 is the second column, right after column 0, matching where setCOGOnly
			// moves it when shown again.
			tcm.addColumn(new TableColumn(9, 75));
			tcm.addColumn(new TableColumn(1, 115));

			tcm.addColumn(new TableColumn(2, 135));
			tcm.addColumn(new TableColumn(3, 210));

			tcm.addColumn(new TableColumn(4, 135));
			tcm.addColumn(new TableColumn(5, 210));

			if (JGenericWashPriceField.this.isHasPriceRatificationModule()) {
				tcm.addColumn(new TableColumn(6, 130));
				tcm.addColumn(new TableColumn(7, 135));
				tcm.addColumn(new TableColumn(8, 210));
			}

			return tcm;
		}

    @Override
		public IABSTableModel initTableModel(int priceType) {
		  // The priceType argument is ignored; the model always uses the enclosing field's type.
		  return new GenericWashPriceTableModel(getDialogInfo(),JGenericWashPriceField.this.type);
		}

    @Override
		public void configureTable() {
			// With this property false, JTable keeps a cell in edit mode when focus leaves the
			// table.
			table.putClientProperty("terminateEditOnFocusLost", Boolean.FALSE);

			DateCellEditor dateEditor = new DateCellEditor(new JABSDateField());
			table.setCellEditor(0, dateEditor);

			RealCellEditor nce = RealCellEditor.createRealCellEditor(10, 2);
			table.setCellEditor(1, nce);

			if (JGenericWashPriceField.this.isHasPriceRatificationModule()) {
				DateCellEditor ratificationDateEditor = new DateCellEditor(new JABSDateField());
				// The date editor for column 6 is added only with the price ratification module,
				// the only case in which that column exists.
				table.setCellEditor(6, ratificationDateEditor);
			}
		}
	}
}
