/*
 * Shows a product's images in an image panel with an image-type selector. One type is a repair
 * pointer image picked from a combo of garment images; the other, only when the MyUniformAssistant
 * module is present, is an uploaded internal image. initializeTypeOptions sets the module flag,
 * and until it runs, initializeComponents and every other reader of that flag see false.
 * loadProductImages fills the product from the server, then initImage picks a default type and
 * paintImage draws the matching image. Selections are written back to the product held by the
 * parent presentation object through saveImage.
 */
package obvatia.models.product;

import obvatia.bl.ABSImage;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Image;
import obvatia.bl.product.Product;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JImagePanel;
import obvatia.util.ExceptionHandler;
import obvatia.util.InternalImage;

import java.awt.event.ItemEvent;
import java.util.HashMap;
import java.util.Map;

public class JProductImage extends JImagePanel {

    /**
     * Option values of the type combo. NOT_SELECTED is also what getImageTypeSelectedOption
     * returns when the combo has no selection.
     */
    protected static final int NOT_SELECTED = 0;
    protected static final int REPAIR_POINTER = 1;
    protected static final int MYUNIFORMASSISTANT = 2;

    /**
     * Result of the server module check made in initializeTypeOptions. It decides which types are
     * offered, whether the choose button is visible and whether images may be resized.
     */
    private boolean hasMyUniformAssistant;

    public JProductImage(DTODialogInfo dialogInfo, String titleText, JABSPresentationObject parent) {
        super(dialogInfo, titleText, parent, true);
    }

    @Override
    public void initializeTypeOptions() {
        hasMyUniformAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.MYUNIFORMASSISTANT);

        // Repair pointer is always offered, and the MyUniformAssistant type is added only when the
        // module is present.
        Map<Integer, String> typeOptions = new HashMap<>();
        typeOptions.put(REPAIR_POINTER, getResourceBundle().getString("cmbRepairPointerImageType"));
        if (hasMyUniformAssistant) {
            typeOptions.put(MYUNIFORMASSISTANT, getResourceBundle().getString("cmbMyUniformAssistantImageType"));
        }

        setTypeOptions(typeOptions);
    }

    @Override
    public void initializeComponents() {
        super.initializeComponents();

        // Acts only on SELECTED events, so choosing another garment image loads, draws and saves
        // it once rather than also reacting to the old item being deselected.
        getCmbImage().addItemListener(ev -> {
            if (ev.getStateChange() == ItemEvent.SELECTED) {
                paintRepairPointerImage();
            }
        });

        getBtnChooseImage().setVisible(hasMyUniformAssistant);
    }

    public void loadProductImages(Product product) {
        try {
            // Both loads share one try, so an exception from the MyUniformAssistant load also
            // skips the repair pointer load.
            if (hasMyUniformAssistant) {
                loadMyUniformAssistantImage(product);
            }
            loadRepairPointerImage(product);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    private void loadMyUniformAssistantImage(Product product) throws ServerArchipelException {
        // A null result leaves the product's current MyUniformAssistant image as it is.
        InternalImage muaImage = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getMUAProductImage(product.getID());
        if (muaImage != null) {
            product.setMyUniformAssistantImage(muaImage.getInternalImageData());
        }
    }

    private void loadRepairPointerImage(Product product) throws ServerArchipelException {
        if (product.getImage() != null) {
            Image image = product.getImage();
            try {
                // Swaps the product's image reference for the fully loaded image found by ID. If
                // loading fails, the error is handled and the original reference is set back
                // unchanged.
                image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(image.getID(), Image.class);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            product.setImage(image);
        }
    }

    @Override
    public void initImage() {
        setDefaultImageTypeOption();
        paintImage();
    }

    @Override
    public void paintImage() {
        int selectedOption = getImageTypeSelectedOption();
        if (selectedOption == NOT_SELECTED) {
            clearImage();
        } else {
            // Only a repair pointer Image, or null, is put into the image combo, which clears the
            // combo when the chosen type has no image. An internal image is drawn but never
            // selected there.
            ABSImage selectedImage = getSelectedImage(selectedOption);
            if ((selectedImage instanceof Image) || (selectedImage == null)) {
                getCmbImage().setSelectedItem(selectedImage);
            }
            setBackgroundImage(selectedImage);
        }
    }

    private void setDefaultImageTypeOption() {
        // With the module off, REPAIR_POINTER is always chosen. With it on, a repair pointer image
        // alone gives REPAIR_POINTER and a MyUniformAssistant image alone gives
        // MYUNIFORMASSISTANT. Both or neither give NOT_SELECTED, which disables the image combo
        // and the choose button and clears the type field.
        int selectedOption = NOT_SELECTED;
        Product product = (Product) getParentPresObj().getObject();

        if (!hasMyUniformAssistant || hasRepairPointerImage(product)) {
            selectedOption = REPAIR_POINTER;
        }
        if (hasMyUniformAssistant && hasMyUniformAssistantImage(product)) {
            selectedOption = (selectedOption == NOT_SELECTED) ? MYUNIFORMASSISTANT : NOT_SELECTED;
        }

        if (selectedOption != NOT_SELECTED) {
            getCmbImageType().setSelectedOption(selectedOption);
        } else {
            getCmbImage().setEnabled(false);
            getBtnChooseImage().setEnabled(false);
            getCmbImageType().clearField();
        }
    }

    private boolean hasRepairPointerImage(Product product) {
        // A missing image, or one with an ID of 0 or below, counts as no repair pointer image.
        return product.getImage() != null && product.getImage().getID() > 0;
    }

    private boolean hasMyUniformAssistantImage(Product product) {
        // Needs image data of positive size, so an empty wrapper counts as no image.
        return product.getMyUniformAssistantImage() != null
                && product.getMyUniformAssistantImage().getImage() != null
                && product.getMyUniformAssistantImage().getImage().getInternalImageSize() > 0;
    }

    @Override
    public InternalImage getInternalImage() {
        Product product = (Product) getParentPresObj().getObject();
        // Falls back to a new empty InternalImage, so callers get an object even when the product
        // has no MyUniformAssistant image.
        return product.getMyUniformAssistantImage() != null ? product.getMyUniformAssistantImage().getImage() : new InternalImage();
    }

    private ABSImage getSelectedImage(int selectedOption) {
        Product product = (Product) getParentPresObj().getObject();
        if (selectedOption == REPAIR_POINTER && hasRepairPointerImage(product)) {
            return product.getImage();
        } else if (selectedOption == MYUNIFORMASSISTANT) {
            return getInternalImage();
        }
        return null;
    }

    @Override
    public boolean shouldResizeImage() {
        // Only the MyUniformAssistant image is resized; repair pointer images are drawn as they
        // are.
        return hasMyUniformAssistant && getImageTypeSelectedOption() == MYUNIFORMASSISTANT;
    }

    @Override
    public void actionImageTypeSelected() {
        enableImageComponents();
        paintImage();
        if (getImageTypeSelectedOption() == MYUNIFORMASSISTANT) {
            getBtnChooseImage().requestFocus();
        }
    }

    @Override
    public void saveImage(ABSImage img) {
        // Chooses by runtime type: an InternalImage updates the MyUniformAssistant image data, an
        // Image replaces the repair pointer image, and any other type is ignored.
        Product product = (Product) getParentPresObj().getObject();
        if (img instanceof InternalImage) {
            product.setMyUniformAssistantImage(((InternalImage) img).getInternalImageData());
        } else if (img instanceof Image) {
            product.setImage(((Image) img));
        }
    }

    private void enableImageComponents() {
        // mode 3 is the read-only view mode
        boolean isEnabled = (getParentPresObj().getMode() != 3) && getParentPresObj().getAccessLevel() == 0;
        // When editing is allowed, the two controls exclude each other. The image combo is enabled
        // for repair pointer, and the choose button for the other type.
        boolean isRepairPointerTypeSelected = getImageTypeSelectedOption() == REPAIR_POINTER;

        getBtnChooseImage().setEnabled(isEnabled && !isRepairPointerTypeSelected);
        getCmbImage().setEnabled(isEnabled && isRepairPointerTypeSelected);
    }

    private int getImageTypeSelectedOption() {
        if (getCmbImageType().getObjectSelected() == null) {
            return NOT_SELECTED;
        }
        return getCmbImageType().getSelectedOption();
    }

    private void paintRepairPointerImage() {
        if (getCmbImage().getSelectedItem() != null) {
            Image image = (Image) getCmbImage().getSelectedItem();

            // If loading fails, an error is shown and the combo's item is still drawn and saved as
            // it stands.
            try {
                image = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(image.getID(), Image.class);
            } catch (Exception ex) {
                showImageLoadError();
            }

            setBackgroundImage(image);
            saveImage(image);
        } else {
            clearImage();
        }
    }

}
