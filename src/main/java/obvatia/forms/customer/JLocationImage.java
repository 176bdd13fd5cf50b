/*
 * Edits one delivery point image. jbInit builds the description, file name, size, driver and
 * active fields, and the dots button reads a chosen image file's bytes, name and size straight
 * into the current object. mapObjectToScreen fills the fields and allows editing only outside
 * inquiry mode. mapScreenToObject writes back the description and active flag, and attaches the
 * parent delivery point to an image that has none. Validation requires a chosen image file, and
 * load, create and store go through the customer manager of the application server.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointImage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * An image of a delivery point (where to deliver, which door): its description, the image file
 * (chosen from disk), whether it is active and the driver who took it.
 */
public class JLocationImage extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSStringTextField txtDescription;
	/**
	 * Set only by actionChooseImage and mapObjectToScreen; mapScreenToObject does not read them
	 * back, because the file data goes into the object when it is chosen.
	 */
	private JABSRedisplayField txtFileName;
	private JABSRedisplayField txtImageSize;
	private JABSButton btnChooseImage;
	private JABSRedisplayField txtDriver;
	private JABSCheckBox cbActive;

	public JLocationImage(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A fresh object is in place from construction, so the casts in actionChooseImage and
		// validateObject find a DeliveryPointImage even before anything is loaded.
		setCurrentObject(new DeliveryPointImage());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("LocationImages_Res");
		txtDescription = new JABSStringTextField();
		txtDescription.setNoOfChars(60);
		txtDescription.setNotNull(true);
		txtDescription.setFieldName(res.getString("colDescription"));
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtFileName = new JABSRedisplayField();
		txtFileName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtImageSize = new JABSRedisplayField();
		txtImageSize.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		btnChooseImage = new JABSButton(true);
		btnChooseImage.setText("...");
		btnChooseImage.addActionListener(e -> actionChooseImage());
		txtDriver = new JABSRedisplayField();
		txtDriver.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbActive = new JABSCheckBox(res.getString("colActive"));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblDescription = new JLabel(res.getString("colDescription"));
		lblDescription.setLabelFor(txtDescription);
		panel.addComponent(lblDescription, 1, 1);
		panel.addComponent(txtDescription, 1, 2);
		// Zero gaps keep the dots button directly beside the file name, in the same grid cell.
		JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		file.add(txtFileName);
		file.add(btnChooseImage);
		panel.addComponent(new JLabel(res.getString("colFileName")), 2, 1);
		panel.addComponent(file, 2, 2);
		panel.addComponent(new JLabel(res.getString("colImageSize")), 3, 1);
		panel.addComponent(txtImageSize, 3, 2);
		panel.addComponent(new JLabel(res.getString("colDriver")), 4, 1);
		panel.addComponent(txtDriver, 4, 2);
		panel.addComponent(cbActive, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** Reads an image file into the image. */
	private void actionChooseImage() {
		JFileChooser chooser = new JFileChooser();
		// Only these image extensions are listed, and the filter is described with the file name
		// label text.
		chooser.setFileFilter(new FileNameExtensionFilter(res.getString("colFileName"), "jpg", "jpeg", "png", "gif", "bmp"));
		// On cancel or close the image and the fields stay as they were.
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try {
			DeliveryPointImage image = (DeliveryPointImage) getCurrentObject();
			// readAllBytes runs before any setter, so if reading fails nothing on the image
			// changes, and a new image still fails validation for lack of a name.
			image.setImage(Files.readAllBytes(file.toPath()));
			image.setImageName(file.getName());
			// The size is the file length in bytes, the same number that getSizeDescription
			// formats for display below.
			image.setImageSize((int) file.length());
			txtFileName.setText(file.getName());
			txtImageSize.setText(LocationImagesTableModel.getSizeDescription((int) file.length()));
			// Marks the form as changed by hand, because choosing a file changes the object
			// without touching any field that mapScreenToObject reads.
			setSomethingChanged(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		DeliveryPointImage image = (DeliveryPointImage) object;
		txtDescription.setText(image.getDescription());
		// A null image name means no file yet, so both the name and the size show blank, even if a
		// size is stored.
		txtFileName.setText(image.getImageName() == null ? "" : image.getImageName());
		txtImageSize.setText(image.getImageName() == null ? "" : LocationImagesTableModel.getSizeDescription(image.getImageSize()));
		txtDriver.setText(image.getEmployee() == null ? "" : image.getEmployee().getName());
		// New images start as active; existing ones show their stored flag.
		cbActive.setSelected(image.isActive() || isAddMode());
		// Driver, file name and size are never enabled here; only the description, the button and
		// the checkbox follow this flag.
		boolean editable = canEnable() && !isInquiryMode();
		txtDescription.setEnabled(editable);
		btnChooseImage.setEnabled(editable);
		cbActive.setEnabled(editable);
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		DeliveryPointImage image = (DeliveryPointImage) object;
		image.setDescription(txtDescription.getText().trim());
		image.setActive(cbActive.isSelected());
		// Only an image without a delivery point is linked, and only when the parent form's object
		// is a DeliveryPoint, so an existing image keeps its point.
		if (image.getDeliveryPoint() == null && getParentObject() instanceof DeliveryPoint point) {
			image.setDeliveryPoint(point);
		}
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		// No image name means no file was ever chosen; the save is refused and focus goes to the
		// button so the user can pick one.
		if (((DeliveryPointImage) getCurrentObject()).getImageName() == null) {
			btnChooseImage.requestFocusInWindow();
			javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgChooseImage"), res.getString("titleLocationImages"),
					javax.swing.JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, DeliveryPointImage.class);
	}

	@Override
	public void create() throws Exception {
		// genericCreate returns the new ID, which is stored on the current object so that later
		// stores update the same row.
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
