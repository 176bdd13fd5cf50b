package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Image;
import obvatia.models.garment.ImageTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the images of one type (1 emblem, 2 placement, 6 repair type).
 */
public class ImageComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private ImageComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ImageTableModel());
	}

	/** A combo box with all images of the type. */
	public static ImageComboBox createComboBox(DTODialogInfo dialogInfo, int imageType) {
		ImageComboBox cb = new ImageComboBox(dialogInfo);
		SelectionCriteria sc = new SelectionCriteria();
		// imageType selects the kind of image, using the type codes listed above.
		sc.addCondition("imageType", SelectionCriteria.EQUAL, imageType, SelectionCriteria.AND);
		cb.refresh(sc);
		return cb;
	}

	@Override
	protected String getDisplayText(Object value) {
		// Images show as "code - description"; any other value keeps the default text.
		return value instanceof Image image ? image.getCode() + " - " + image.getDescription() : super.getDisplayText(value);
	}

	/** The placement images still free on an emblem template, besides the one of its line. */
	public void refresh(long emblemTemplateID, long emblemTemplateLineID) {
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getAvailableEmblemPlacementImage(emblemTemplateID, emblemTemplateLineID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * A failed load goes to ExceptionHandler and leaves the earlier entries, which are none right
	 * after createComboBox.
	 */
	private void refresh(SelectionCriteria sc) {
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, Image.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
