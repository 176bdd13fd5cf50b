/*
 * Builds a read-only header for a standard delivery line (customer, department, distribution
 * point, size and finishing method, day and quantity) above a StandardDeliveryAmntDetailsTable of
 * that line's amount details. jbInit calls initialize to create the widgets before laying them
 * out. The table is first bound to whatever current object exists at that time, and
 * mapObjectToScreen later rebinds it to the mapped line. The day that is shown and used to filter
 * details comes from the static JStandardDeliveryHistory.dayNumber, so that value must be set
 * before mapping. After loading, the table's add and duplicate buttons are switched by comparing
 * the detail quantity sum with the line's selected quantity.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryAmntDetails;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Read-only view of a standard delivery line, loaded as currentObject. Maps the customer, department,
 * distribution point, product, size definition, finishing method, day and quantity to the screen and
 * shows the amount details of the selected day.
 * 
 */

public class JStandardDeliveryProductDetails extends JABSPresentationObject
{
	/**
	 * The widgets are package-private, so other classes in this package can reach them directly.
	 */
	ABSResourceBundle res;
	JLabel lblCustomer;
	JABSRedisplayField txtCustomer;
	JLabel lblDepartment;
	JABSRedisplayField txtDepartment;
	JLabel lblDistributionPoint;
	JABSRedisplayField txtDistributionPoint;
	JLabel lblProduct;
	JABSRedisplayField txtProduct;
	JLabel lblSizeFm;
	JABSRedisplayField txtSize;
	JABSRedisplayField txtFinishingMethod;
	JLabel lblDay;
	JABSRedisplayField txtDay;
	JLabel lblQuantity;
	JABSRedisplayField txtQuantity;
	StandardDeliveryAmntDetailsTable standardDeliveryAmntDetailsTable;

	/**
	 * Creates a new instance of JStandardDeliveryProductDetails
	 */
	public JStandardDeliveryProductDetails(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		this.setVisible(true);
		this.setMode(2);
	}

	/**
	 * Creates every label, field and the details table; jbInit calls it first because its layout
	 * code adds these objects.
	 */
	protected void initialize()
	{
		res = ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res");
		this.setMode(2);
		// lblCustomer
		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(txtCustomer);
		// lblDepartment
		lblDepartment = new JLabel();
		lblDepartment.setText(res.getString("lblDepartment"));
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDepartment.setLabelFor(txtDepartment);
		// lblDistributionPoint
		lblDistributionPoint = new JLabel();
		lblDistributionPoint.setText(res.getString("lblDistributionPoint"));
		txtDistributionPoint = new JABSRedisplayField();
		txtDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDistributionPoint.setLabelFor(txtDistributionPoint);
		// lblProduct
		lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProduct"));
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblProduct.setLabelFor(txtProduct);
		// lblSize
		lblSizeFm = new JLabel();
		// One label serves both the size and finishing-method fields, so neither field is bound
		// with setLabelFor.
		lblSizeFm.setText(res.getString("lblSizeFm"));
		txtSize = new JABSRedisplayField();
		txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtFinishingMethod = new JABSRedisplayField();
		txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// lblDay
		lblDay = new JLabel();
		lblDay.setText(res.getString("lblDay"));
		txtDay = new JABSRedisplayField();
		txtDay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblDay.setLabelFor(txtDay);
		// lblQuantity
		lblQuantity = new JLabel();
		lblQuantity.setText(res.getString("lblQuantity"));
		txtQuantity = new JABSRedisplayField();
		txtQuantity.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblQuantity.setLabelFor(txtQuantity);
		// jStandardDeliveryAmntDetailsTable
		standardDeliveryAmntDetailsTable = new StandardDeliveryAmntDetailsTable(this.getDialogInfo(),
		    (StandardDeliveryLine) this.getCurrentObject());
		standardDeliveryAmntDetailsTable.setPreferredSize(new Dimension(50, 50));
	}

	/**
	 * Header grid: customer, department and distribution point each span four columns. Row 4 puts
	 * size in one column and finishing method across four. Row 5 holds the day, then the quantity
	 * label and field. The grid sits WEST inside a BorderLayout panel placed NORTH so it stays
	 * left-aligned, and the details table fills the centre.
	 */
	@Override
	protected void jbInit()
	{
		this.initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
		gridBagPanel.addComponent(lblCustomer, 1, 1);
		gridBagPanel.addFilledComponent(txtCustomer, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblDepartment, 2, 1);
		gridBagPanel.addFilledComponent(txtDepartment, 2, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblDistributionPoint, 3, 1);
		gridBagPanel.addFilledComponent(txtDistributionPoint, 3, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblSizeFm, 4, 1);
		gridBagPanel.addFilledComponent(txtSize, 4, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addFilledComponent(txtFinishingMethod, 4, 3, 4, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblDay, 5, 1);
		gridBagPanel.addComponent(txtDay, 5, 2, 1, 1);
		gridBagPanel.addFilledComponent(lblQuantity, 5, 3, 1, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addFilledComponent(txtQuantity, 5, 4, 1, 1, GridBagConstraints.HORIZONTAL);
		this.setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(gridBagPanel, BorderLayout.WEST);
		this.add(panel, BorderLayout.NORTH);
		JPanel panelDeliveryInstr = new JPanel(new BorderLayout());
		panelDeliveryInstr.add(standardDeliveryAmntDetailsTable);
		this.add(panelDeliveryInstr, BorderLayout.CENTER);
	}

	/**
	 * Adds the quantity of every detail row in the table model; rows of 2 and 3 give 5. It reads
	 * the model, not the line, so it reflects the most recent setDataArray call.
	 */
	private int sumAllSDLqty()
	{
		int sum = 0;
		List<StandardDeliveryAmntDetails> dataArray = standardDeliveryAmntDetailsTable.getTableModel().getDataArray();
		for (Iterator<StandardDeliveryAmntDetails> it = dataArray.iterator(); it.hasNext();)
		{
			StandardDeliveryAmntDetails sdl = it.next();
			sum = sum + sdl.getQuantity();
		}
		return sum;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po)
	{
		double standardDeliveryAmount = 0;
		StandardDeliveryLine sdl = (StandardDeliveryLine) po;

		// A null line, or one missing its product list per distribution point, product, point,
		// size or finishing method, leaves every field as it was.
		if (sdl == null)
			return;
		if ((sdl.getProductListPerDistrPoint() == null || sdl.getProductListPerDistrPoint().getProduct() == null
		    || sdl.getProductListPerDistrPoint().getDistributionPoint() == null
		    || sdl.getProductListPerDistrPoint().getSizeDefinition() == null || sdl.getProductListPerDistrPoint()
		    .getFinishingMethod() == null))
		{
			return;
		}
		else
		{
			// Fields are filled in order. If a lookup fails, for example a description missing in
			// the current language, the error is only logged and the fields after the failing one
			// keep their previous text. Quantity, day and details below are still set.
			try
			{
				// set customer Number
				txtCustomer.setText(String.valueOf(sdl.getProductListPerDistrPoint().getDistributionPoint().getDepartment().getCustomer()
					.getNumber()), sdl.getProductListPerDistrPoint().getDistributionPoint().getDepartment().getCustomer().getName());
				// set department number
				txtDepartment.setText(String.valueOf(sdl.getProductListPerDistrPoint().getDistributionPoint().getDepartment().getNumber()),
				    sdl.getProductListPerDistrPoint().getDistributionPoint().getDepartment().getDescription());

				// set distribution point
				txtDistributionPoint.setText(String.valueOf(sdl.getProductListPerDistrPoint().getDistributionPoint().getDistributionPointNumber()),
				    sdl.getProductListPerDistrPoint().getDistributionPoint().getDescription());

				// set the product code and description
				txtProduct.setText(String.valueOf(sdl.getProductListPerDistrPoint().getProduct().getCode()),
				    sdl.getProductListPerDistrPoint().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());

				// set the size code and description
				txtSize.setText(String.valueOf(sdl.getProductListPerDistrPoint().getSizeDefinition().getCode()),
				    sdl.getProductListPerDistrPoint().getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage()));

				// set the finishing method code and description
				txtFinishingMethod.setText(String.valueOf(sdl.getProductListPerDistrPoint().getFinishingMethod().getCode()),
				    sdl.getProductListPerDistrPoint().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription());

			}
			catch (Exception ex)
			{
				ExceptionHandler.handleWithLogOnly(ex, "Please add description for  Product/ Size/ Finishing Method ");
			}
			ExceptionHandler.addToLog("array amount " + String.valueOf(sdl.getAllAmounts()));
			// The quantity is held as a double, so a selected quantity of 5 displays as 5.0.
			standardDeliveryAmount = sdl.getCurrentSelectedQuantity();
			txtQuantity.setText(String.valueOf(standardDeliveryAmount));
			// The day comes from the static JStandardDeliveryHistory.dayNumber, not from the line,
			// and the same number filters the details below.
			txtDay.setText(ABSDateUtils.getDayOfTheWeek(JStandardDeliveryHistory.dayNumber));
			// Rebinds the table to this line, replacing the object it was given at construction.
			standardDeliveryAmntDetailsTable.setParentObject(sdl);
			standardDeliveryAmntDetailsTable.setAccessLevel(0);
			// Details are filtered to the current day only when the line has any details at all;
			// otherwise the model receives null.
			if (sdl.getAllAmountsDetails() != null && sdl.getAllAmountsDetails().size() > 0)
				standardDeliveryAmntDetailsTable.getTableModel().setDataArray(sdl.getAllAmountsDetails(JStandardDeliveryHistory.dayNumber));
			else
				standardDeliveryAmntDetailsTable.getTableModel().setDataArray(null);

			// With no detail quantity and a zero line quantity, adding stays allowed. Once the
			// details reach or exceed the line quantity, add and duplicate are both disabled;
			// otherwise add is enabled. For example, a quantity of 5 with details summing to 3
			// enables add, and summing to 5 disables both.
			if (sumAllSDLqty() == 0 && standardDeliveryAmount == 0)
				standardDeliveryAmntDetailsTable.enableAddButton();
			else if (sumAllSDLqty() >= standardDeliveryAmount)
			{
				standardDeliveryAmntDetailsTable.disableAddButton();
				standardDeliveryAmntDetailsTable.disableDuplicateButton();
			}
			else
			{
				standardDeliveryAmntDetailsTable.enableAddButton();
			}
		}
	}

	/**
	 * Empty: nothing on this screen is copied back into the line.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po)
	{
	}

	/**
	 * Returns the table model's detail rows, as loaded for the current day by mapObjectToScreen.
	 */
	public List<StandardDeliveryAmntDetails> getDeliveryAmntDetails()
	{
		return standardDeliveryAmntDetailsTable.getTableModel().getDataArray();
	}

	public StandardDeliveryAmntDetailsTable getStandardDeliveryAmntDetailsTable()
	{
		return standardDeliveryAmntDetailsTable;
	}
}
