package obvatia.swing;

import obvatia.bl.ABSImage;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Image;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.InternalImage;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Panel of the images of an object: a type of image to show (setTypeOptions), the stored images to
 * choose from (getCmbImage), a button to take an image from a file (getBtnChooseImage) and the
 * image itself. Subclasses know the object's images (paintImage, getInternalImage) and store the
 * chosen one on it (saveImage).
 */
public abstract class JImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final int IMAGE_SIZE = 300;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("JImagePanel_Res");

	private final transient DTODialogInfo dialogInfo;
	private final JABSPresentationObject parentPresObj;
	private final boolean withTitle;
	private final String titleText;
	private ABSRBBtnGroupModel.MyComboBox cmbImageType;
	private JABSComboBox cmbImage;
	private JABSButton btnChooseImage;
	private final JLabel lblImage = new JLabel("", SwingConstants.CENTER);

	/** withTitle: the title shows above the panel. */
	protected JImagePanel(DTODialogInfo dialogInfo, String titleText, JABSPresentationObject parentPresObj, boolean withTitle) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		this.titleText = titleText;
		this.parentPresObj = parentPresObj;
		this.withTitle = withTitle;
		// These calls run in the superclass constructor, before the subclass's own field
		// initializers. setTypeOptions must be called from initializeTypeOptions: a later call
		// creates a combo that is neither shown nor listened to.
		initializeTypeOptions();
		initializeComponents();
	}

	/** Gives the types of image (setTypeOptions). */
	public abstract void initializeTypeOptions();

	/** Shows the image of the object when it is shown. */
	public abstract void initImage();

	/** Shows the image of the chosen type. */
	public abstract void paintImage();

	/** The object's image that was taken from a file. */
	public abstract InternalImage getInternalImage();

	/** Whether an image taken from a file is made smaller for storing. */
	public abstract boolean shouldResizeImage();

	/** Another type of image was chosen. */
	public abstract void actionImageTypeSelected();

	/** Stores the chosen image on the object. */
	public abstract void saveImage(ABSImage image);

	/** Builds the type combo, the stored images, the file button and the image. */
	public void initializeComponents() {
		if (cmbImageType == null) {
			// Without types, an empty, hidden combo still gives the listener and the layout a
			// component.
			setTypeOptions(Map.of());
		}
		// The listener is added only after the combo is built and filled.
		cmbImageType.addActionListener(e -> actionImageTypeSelected());
		ABSCodeMLDescriptionTableModel images = new ABSCodeMLDescriptionTableModel();
		try {
			images.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(new SelectionCriteria(), Image.class));
		} catch (Exception ex) {
			// If loading fails, the combo is built without the stored images.
			ExceptionHandler.handle(ex);
		}
		cmbImage = new JABSComboBox(dialogInfo, images);
		cmbImage.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		btnChooseImage = new JABSButton(res.getString("btnChooseImage"));
		btnChooseImage.addActionListener(e -> actionChooseImage());
		lblImage.setPreferredSize(new Dimension(IMAGE_SIZE, IMAGE_SIZE));
		lblImage.setBorder(BorderFactory.createEtchedBorder());
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controls.add(cmbImageType);
		controls.add(cmbImage);
		controls.add(btnChooseImage);
		JPanel north = new JPanel(new BorderLayout());
		if (withTitle) {
			north.add(new JABSFaddingLabel(titleText), BorderLayout.NORTH);
		}
		north.add(controls, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);
		add(lblImage, BorderLayout.CENTER);
	}

	/** The types of image: their option values and texts. */
	public void setTypeOptions(Map<Integer, String> typeOptions) {
		ABSRBBtnGroupModel model = new ABSRBBtnGroupModel();
		// Option values are the keys sorted ascending, and the texts follow that order: {3:"Back",
		// 1:"Front"} gives [1, 3] and ["Front", "Back"].
		model.optionValues = typeOptions.keySet().stream().sorted().mapToInt(Integer::intValue).toArray();
		model.optionText = new String[model.optionValues.length];
		for (int i = 0; i < model.optionValues.length; i++) {
			model.optionText[i] = typeOptions.get(model.optionValues[i]);
		}
		cmbImageType = (ABSRBBtnGroupModel.MyComboBox) model.createComboBox(dialogInfo);
		// With no types, the combo is hidden.
		cmbImageType.setVisible(!typeOptions.isEmpty());
	}

	/** Takes an image from a file, shows it and stores it on the object. */
	private void actionChooseImage() {
		JFileChooser chooser = new JFileChooser();
		// Only the extensions of Image.getAllowedImageTypes are offered.
		chooser.setFileFilter(new FileNameExtensionFilter(res.getString("lblImageFiles"), Image.getAllowedImageTypes()));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		InternalImage image = new InternalImage();
		try {
			if (shouldResizeImage()) {
				// When resizing, the image is rebuilt as WebP to fit 300×300. Otherwise the file's
				// bytes are kept unchanged.
				image.buildResizedImageWebP(file, IMAGE_SIZE, IMAGE_SIZE);
			} else {
				image.setInternalImageData(Files.readAllBytes(file.toPath()));
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On a read error, nothing is shown or stored and the object is not marked changed.
			return;
		}
		// Shows the image, stores it, then marks the parent changed.
		setBackgroundImage(image);
		saveImage(image);
		parentPresObj.setSomethingChanged(true);
	}

	/** Shows a stored image or an image taken from a file; null shows none. */
	public void setBackgroundImage(ABSImage image) {
		ImageIcon icon = null;
		// A stored Image without data shows no image.
		if (image instanceof Image stored && stored.getImageData() != null) {
			icon = new ImageIcon(stored.getImageData());
		} else if (image instanceof InternalImage internal) {
			icon = internal.getImageIconFromWebPImageData();
		}
		if (icon == null) {
			clearImage();
		} else {
			setBackgroundImage(icon.getImage());
		}
	}

	/** Shows an image, made smaller to fit the panel. */
	public void setBackgroundImage(java.awt.Image image) {
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		// Images are only shrunk, never enlarged: 600×400 gives min(1, 0.5, 0.75) = 0.5, so
		// 300×200, while 200×100 keeps scale 1.0. An unknown size (-1 from AWT) is shown unscaled.
		double scale = width <= 0 || height <= 0 ? 1.0 : Math.min(1.0, Math.min((double) IMAGE_SIZE / width, (double) IMAGE_SIZE / height));
		lblImage.setIcon(new ImageIcon(scale < 1.0
				? image.getScaledInstance((int) (width * scale), (int) (height * scale), java.awt.Image.SCALE_SMOOTH) : image));
	}

	public void clearImage() {
		lblImage.setIcon(null);
	}

	public void showImageLoadError() {
		JOptionPane.showMessageDialog(this, res.getString("msgImageLoadError"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public JABSPresentationObject getParentPresObj() {
		return parentPresObj;
	}

	public ABSResourceBundle getResourceBundle() {
		return res;
	}

	public ABSRBBtnGroupModel.MyComboBox getCmbImageType() {
		return cmbImageType;
	}

	public JABSComboBox getCmbImage() {
		return cmbImage;
	}

	public JABSButton getBtnChooseImage() {
		return btnChooseImage;
	}
}
