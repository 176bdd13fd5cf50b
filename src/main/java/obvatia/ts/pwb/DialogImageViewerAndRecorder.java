/*
 * Shows a modal dialog with the stored images of one unique item, fetched through the garment
 * manager by item id and the image type of its PackageType. showDialog builds an HTML header about
 * the item, loads the images and opens on the last one. The arrow buttons step through the images
 * via show, which clamps the index, scales the image and sets which arrows are enabled. In
 * recorder mode an Add button stores a chosen file as a new image, reloads the list and passes the
 * new count to the parent, if there is one. The ScreenMode sets the font and, on the touch-screen
 * client, the size of the buttons.
 */
package obvatia.ts.pwb;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.Wearer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.Client;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.pwb.IParentOfImageViewerAndRecorderDialog;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The photos of a unique item (a garment or a residential item) with the item's owner, product and
 * size: browsed one by one, and in the recorder mode extended with image files. The parent is told
 * the new number of images.
 */
public class DialogImageViewerAndRecorder extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Bounds of the image area; show scales larger images down to fit but never enlarges smaller
	 * ones.
	 */
	private static final Dimension IMAGE_SIZE = new Dimension(640, 480);

	/** What the dialog allows: viewing the images and adding new ones. */
	public enum Mode { VIEW_AND_RECORDER }

	/** The client the dialog opens in: the touch-screen (full size, large fonts) or the normal one. */
	public enum ScreenMode { TS_CLIENT, NORMAL_CLIENT }

	/** The kind of unique item, which is also the image type stored with its images. */
	public enum PackageType {
		/**
		 * These numbers are the image type passed to the garment manager when this item's images
		 * are loaded and stored.
		 */
		GARMENT(1), RESIDENTIAL(2);

		private final int imageType;

		PackageType(int imageType) {
			this.imageType = imageType;
		}
	}

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final transient IParentOfImageViewerAndRecorderDialog parent;
	private final PackageType packageType;
	private final long uniqueItemId;
	private final transient List<Image> images = new ArrayList<>();
	private final JLabel lblInfo = new JLabel();
	private final JLabel lblImage = new JLabel("", SwingConstants.CENTER);
	private final JLabel lblPosition = new JLabel("", SwingConstants.CENTER);
	private final JButton btnPrevious = new JButton("<");
	private final JButton btnNext = new JButton(">");
	/**
	 * Index of the image on display; show keeps it at 0 or above, and below the list size when the
	 * list is not empty.
	 */
	private int current;

	public DialogImageViewerAndRecorder(DTODialogInfo dialogInfo, Frame owner, IParentOfImageViewerAndRecorderDialog parent, Mode mode,
			ScreenMode screenMode, PackageType packageType, long uniqueItemId) {
		super(dialogInfo, owner, true);
		this.parent = parent;
		this.packageType = packageType;
		this.uniqueItemId = uniqueItemId;
		setTitle(res.getString("titleImageViewer"));
		Font font = screenMode == ScreenMode.TS_CLIENT ? TSSettings.BUTTON_BIG_FONT : TSSettings.SWING_FONT;
		lblInfo.setFont(font);
		lblPosition.setFont(font);
		lblImage.setPreferredSize(IMAGE_SIZE);
		// Each arrow asks for one step back or forward; show clamps the index, so no bounds check
		// is needed here.
		btnPrevious.addActionListener(e -> show(current - 1));
		btnNext.addActionListener(e -> show(current + 1));
		JButton btnClose = new JButton(res.getString("btnClose"));
		btnClose.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		buttons.add(btnPrevious);
		buttons.add(lblPosition);
		buttons.add(btnNext);
		if (mode == Mode.VIEW_AND_RECORDER) {
			JButton btnAdd = new JButton(res.getString("btnAddImage"));
			btnAdd.addActionListener(e -> addImage());
			buttons.add(btnAdd);
		}
		buttons.add(btnClose);
		// Every component in the button row, the position label included, gets the chosen font;
		// only the buttons get the larger touch-screen size.
		for (java.awt.Component c : buttons.getComponents()) {
			c.setFont(font);
			if (screenMode == ScreenMode.TS_CLIENT && c instanceof JButton) {
				c.setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE_2);
			}
		}
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(lblInfo, BorderLayout.NORTH);
		getContentPane().add(lblImage, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the item's description and its images, and waits until the dialog is closed. Either the
	 * distribution point (pool item), the wearer or the client is the holder shown.
	 */
	public void showDialog(String idCode, Customer customer, boolean poolItem, DistributionPoint distributionPoint, Wearer wearer, Client client,
			Product product, SizeDefinition size) {
		StringBuilder info = new StringBuilder("<html>").append(res.getString("lblIDCode")).append(' ').append(idCode);
		if (customer != null) {
			info.append("<br>").append(res.getString("lblCustomer")).append(' ').append(customer.getNumber()).append(" | ").append(customer.getName());
		}
		// A pool item with a distribution point shows that point; otherwise the wearer, or failing
		// that the client, is shown if present, so at most one holder line appears.
		if (poolItem && distributionPoint != null) {
			info.append("<br>").append(res.getString("lblDistributionPoint")).append(' ').append(distributionPoint.getDistributionPointNumber())
					.append(" | ").append(distributionPoint.getDescription());
		} else if (wearer != null) {
			info.append("<br>").append(res.getString("lblWearer")).append(' ').append(wearer.getWearerNumber()).append(" | ").append(wearer.getFullName());
		} else if (client != null) {
			info.append("<br>").append(res.getString("lblClient")).append(' ').append(client.getClientNumber()).append(" | ").append(client.getName());
		}
		if (product != null) {
			info.append("<br>").append(res.getString("lblProduct")).append(' ').append(product.getCode()).append(" | ").append(describe(product));
		}
		if (size != null) {
			info.append("<br>").append(res.getString("lblSize")).append(' ').append(size.getCode()).append(" | ").append(describe(size));
		}
		lblInfo.setText(info.append("</html>").toString());
		loadImages();
		// Opens on the last image; when there are none, show displays the no-images text.
		show(images.size() - 1);
		setVisible(true);
	}

	private static String describe(PersistentObjectDesc object) {
		String text = object.getStringDescription(ABSSettings.getCurrentLanguage());
		// Falls back to the plain description when there is no text for the current language.
		return text != null ? text : object.getDescription();
	}

	private void loadImages() {
		// The list is emptied first, so a failed fetch leaves no stale images; the error is shown
		// in a dialog and the viewer then shows no images.
		images.clear();
		try {
			List<Image> found = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllImagesForUniqueItem(uniqueItemId,
					packageType.imageType);
			if (found != null) {
				images.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	/** Shows the image at the index (kept within the images), scaled to the image area. */
	private void show(int index) {
		// With three images, index 5 becomes 2 and index -1 becomes 0; with none, min gives -1 and
		// max raises it to 0.
		current = Math.max(0, Math.min(index, images.size() - 1));
		if (images.isEmpty()) {
			lblImage.setIcon(null);
			lblImage.setText(res.getString("msgNoImages"));
			lblPosition.setText("0 / 0");
		} else {
			ImageIcon icon = new ImageIcon(images.get(current).getImageData());
			// The scale is the smaller of the width and height ratios, capped at 1: a 1280×960
			// image gives 0.5 and shows at 640×480, while a 320×240 image keeps scale 1.
			// Math.max(1, ...) keeps the divisors positive.
			double scale = Math.min(1.0, Math.min(IMAGE_SIZE.getWidth() / Math.max(1, icon.getIconWidth()),
					IMAGE_SIZE.getHeight() / Math.max(1, icon.getIconHeight())));
			lblImage.setText("");
			lblImage.setIcon(new ImageIcon(icon.getImage().getScaledInstance((int) (icon.getIconWidth() * scale),
					(int) (icon.getIconHeight() * scale), java.awt.Image.SCALE_SMOOTH)));
			lblPosition.setText((current + 1) + " / " + images.size());
		}
		// With no images both arrows are disabled, because current is 0 and size minus 1 is -1.
		btnPrevious.setEnabled(current > 0);
		btnNext.setEnabled(current < images.size() - 1);
	}

	/** Stores a chosen image file with the item and tells the parent the new number of images. */
	private void addImage() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(res.getString("lblImageFiles"), Image.getAllowedImageTypes()));
		// Cancelling the chooser adds nothing.
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try {
			Image image = new Image();
			image.setImageName(file.getName());
			// The whole file is read into memory and sent as the image data together with its file
			// name.
			image.setImageData(Files.readAllBytes(file.toPath()));
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).createUniqueItemImage(uniqueItemId, packageType.imageType, image);
			// The list is reloaded from the server rather than appended to, and its last image is
			// shown; the parent gets the reloaded count.
			loadImages();
			show(images.size() - 1);
			if (parent != null) {
				parent.updateNumberOfImagesPerItem(images.size());
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}
}
