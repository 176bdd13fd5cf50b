/*
 * Edits a benchmark category, a record made of a code and a description. create, load, store and
 * remove call the generic operations of the customer manager on ProxyAppServer, keyed by the
 * record ID and the BenchmarkCategory class. jbInit builds the fields through initialize and
 * places them in two label-and-field rows. mapObjectToScreen and mapScreenToObject copy the code
 * and description between those fields and the record.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.BenchmarkCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class JBenchmarkCategory.
 * 
 */
@SuppressWarnings("serial")
public class JBenchmarkCategory extends JABSPresentationObject {

	/** The panel main. */
	protected JPanel panelMain;

	/** The lbl code. */
	protected JLabel lblCode;

	/** The txt code. */
	protected JABSStringTextField txtCode;

	/** The lbl description. */
	protected JLabel lblDescription;

	/** The txt description. */
	protected JABSDescriptionField txtDescription;

	/**
	 * Instantiates a new j benchmark category.
	 * 
	 * @param params
	 *            the params
	 */
	public JBenchmarkCategory(DTODialogInfo params) {
		super(params);
		// The casts in both mapping methods expect a BenchmarkCategory, which this initial object
		// provides.
		setCurrentObject(new BenchmarkCategory());
	}

	/**
	 * Creates the current object.
	 */
	public void create() throws Exception {
		PersistentObject po = this.getCurrentObject();
		// The ID returned by genericCreate is written back, so later store and remove calls
		// address the new record.
		po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.genericCreate(po));
	}

	/**
	 * Load.
	 *
	 * @param id
	 *            the id
	 * @return the persistent object.
	 */
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo())
				.genericLoad(id, BenchmarkCategory.class);

	}

	/**
	 * Removes the current object.
	 */
	public void remove() throws Exception {
		// Deletion uses only the ID and the class, so the ID set by create or load must already be
		// on the current object.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.genericDelete(this.getCurrentObject().getID(), BenchmarkCategory.class);
	}

	/**
	 * Store.
	 */
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.genericUpdate(this.getCurrentObject());
	}

	/**
	 * Map screen to object.
	 *
	 * @param po
	 *            the po
	 */
	protected void mapScreenToObject(PersistentObject po) {
		BenchmarkCategory benchmark = (BenchmarkCategory) po;

		benchmark.setCode(txtCode.getText());

		benchmark.setDescription(txtDescription.getText());
	}

	/**
	 * Map object to screen.
	 *
	 * @param po
	 *            the po
	 */
	protected void mapObjectToScreen(PersistentObject po) {
		// There is no null check here, so po must not be null.
		BenchmarkCategory benchmark = (BenchmarkCategory) po;

		txtCode.setText(benchmark.getCode());

		txtDescription.setText(benchmark.getDescription());

	}

	/**
	 * Gets the focused component.
	 *
	 * @param mode
	 *            the mode
	 * @return the focused component
	 */
	public JComponent getFocusedComponent(int mode) {
		JComponent component;
		// Mode 2 puts focus on the description. Every other mode, including any unknown value,
		// focuses the code field.
		switch (mode) {
		case 2:
			component = txtDescription;
			break;
		default:
			component = txtCode;
		}
		return component;
	}

	/**
	 * Initialize.
	 */
	protected void initialize() {
		// The code is required, uppercased and given a character count of 6, while the description
		// gets a count of 30. Both fields take their tooltips from the BenchmarkCategory_Res
		// bundle.
		ABSResourceBundle res = ABSResourceBundle.getBundle("BenchmarkCategory_Res");
		this.lblCode = new JLabel();
		this.lblCode.setText(res.getString("lblCode"));
		this.txtCode = new JABSStringTextField();
		this.txtCode.setNotNull(true);
		this.txtCode.setNoOfChars(6);
		this.txtCode.setUppercase(true);
		this.txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		this.txtCode.setABSToolTipText(res.getString("txtCode_ABSToolTipText"));
		this.lblCode.setLabelFor(this.txtCode);
		this.lblDescription = new JLabel();
		this.lblDescription.setText(res.getString("lblDescription"));
		this.txtDescription = new JABSDescriptionField();
		this.txtDescription.setNoOfChars(30);
		this.txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.txtDescription.setABSToolTipText(res
				.getString("txtDescription_ABSToolTipText"));
		this.lblDescription.setLabelFor(this.txtDescription);
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see obvatia.swing.JABSPresentationObject#jbInit()
	 */
	protected void jbInit() {
		// initialize creates the labels and fields, so it must run before they are added. The code
		// sits on row 1 and the description on row 2, each label in column 1 beside its field in
		// column 2.
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
		gridBagPanel.addComponent(this.lblCode, 1, 1);
		gridBagPanel.addComponent(this.txtCode, 1, 2);
		gridBagPanel.addComponent(this.lblDescription, 2, 1);
		gridBagPanel.addComponent(this.txtDescription, 2, 2);
		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.CENTER);
	}

}
