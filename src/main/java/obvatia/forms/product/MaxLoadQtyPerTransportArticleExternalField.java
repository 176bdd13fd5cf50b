/*
 * Shows a summary of the maximum cart quantity for a product or a product size and opens a dialog
 * to edit it per transport article. actionMaxLoadQtyPerTransportArticle closes any earlier dialog,
 * builds a new one for the parent presenter's object, loads that object's transport articles from
 * the product manager, then fills the dialog and shows it. The dialog is subclassed so that
 * closing, saving, cancelling or destroying it first calls calculateText, which keeps the field
 * text in step with the edited object. The setters also recompute the text.
 */
package obvatia.forms.product;

import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.Iterator;
import java.util.List;

public class MaxLoadQtyPerTransportArticleExternalField extends JABSExternalField {

	/**
	 * Loaded once in the constructor and read by calculateText for the text shown when any article
	 * has its own quantity.
	 */
	transient ABSResourceBundle res = null;

	private JABSPresentationObject parentPresentation;
	private MaxLoadQuantityPerTransportArticleDialog dlgMaxLoadQtyTranspArticle;

	/**
	 * Product and product size are set either through the setters or from the parent presenter's
	 * object when the dialog opens; calculateText reads only the one that matches the presenter
	 * type.
	 */
	private Product product;
	private ProductSize productSize;

	public MaxLoadQtyPerTransportArticleExternalField(JABSPresentationObject jABSPresentationObject) {
		super(jABSPresentationObject.getDialogInfo());
		parentPresentation = jABSPresentationObject;
		res = ABSResourceBundle.getBundle("MaxCartQuantity_Res");
	}

	/**
	 * Destroys and disposes the previous dialog so that reopening does not leave two instances
	 * alive; the reference itself is kept and is overwritten by the next open.
	 */
	private void destroyDialog() {
		if (dlgMaxLoadQtyTranspArticle != null) {
			dlgMaxLoadQtyTranspArticle.actionDestroy();
			dlgMaxLoadQtyTranspArticle.dispose();
		}
	}

	public void actionDestroy() {
		actionDestroy(false);
	}

	public void actionDestroy(boolean jpoPool) {
		destroyDialog();
		super.actionDestroy(jpoPool);
	}

	protected void actionMaxLoadQtyPerTransportArticle() {
		destroyDialog();
		java.awt.Frame frame = getParentFrame();
		List<ProductTransportArticle> data = null;

		if (parentPresentation instanceof JModificationSizePerProduct) {
			productSize = (ProductSize) parentPresentation.getObject();
			// The anonymous subclass runs calculateText before each inherited action, so the field
			// shows the new value even when the dialog is left without saving.
			dlgMaxLoadQtyTranspArticle = new MaxLoadQuantityPerTransportArticleDialog(getDialogInfo(), frame, parentPresentation, productSize) {

				public boolean actionsBeforeClosing() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionsBeforeClosing();
				}

				public boolean actionSave() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionSave();
				}

				public boolean actionCancel() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionCancel();
				}

				public void actionDestroy() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					super.actionDestroy();
				}

			};
			try {
				// If loading fails, the error is handled and data stays null, so the dialog is
				// still populated and shown.
				data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerProductSize(productSize.getProduct().getID(), productSize.getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		} else if (parentPresentation instanceof JProduct) {
			product = (Product) parentPresentation.getObject();
			dlgMaxLoadQtyTranspArticle = new MaxLoadQuantityPerTransportArticleDialog(getDialogInfo(), frame, parentPresentation, product) {

				public boolean actionsBeforeClosing() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionsBeforeClosing();
				}

				public boolean actionSave() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionSave();
				}

				public boolean actionCancel() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					return super.actionCancel();
				}

				public void actionDestroy() {
					MaxLoadQtyPerTransportArticleExternalField.this.calculateText();
					super.actionDestroy();
				}

			};
			try {
				data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerProduct(product.getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}

		// Populating after construction replaces the rows that the dialog's own table loaded
		// during its initialisation.
		dlgMaxLoadQtyTranspArticle.populate(data);
		dlgMaxLoadQtyTranspArticle.setVisible(true);
		dlgMaxLoadQtyTranspArticle.requestFocus();
	}

	/**
	 * {@inheritDoc}
	 */
	public void openDialog() {
		actionMaxLoadQtyPerTransportArticle();
	}

	public void setProduct(Product p) {
		this.product = p;
		calculateText();
	}

	public void setProductSize(ProductSize ps) {
		this.productSize = ps;
		calculateText();
	}

	@SuppressWarnings("unchecked")
	public void calculateText() {
		List ar = null;
		if (parentPresentation instanceof JProduct) {
			if (product == null) {
				this.setText("");
				return;
			}
			ar = product.getTransportArticles();
		} else if (parentPresentation instanceof JModificationSizePerProduct) {
			if (productSize == null) {
				this.setText("");
				return;
			}
			ar = productSize.getTransportArticles();
		}
		if (ar != null && !ar.isEmpty()) {
			Iterator it = ar.iterator();
			while (it.hasNext()) {
				ProductTransportArticle pta = (ProductTransportArticle) it.next();
				// The first article with a quantity other than -999 decides the result, so the
				// loop stops there.
				if (pta.getMaxCartQty() != -999) {
					setText(res.getString("multiple_text"));
					return;
				}
			}
			if (parentPresentation instanceof JProduct) {
				setText(String.valueOf(product.getMaxCartQty()));
			} else if (parentPresentation instanceof JModificationSizePerProduct) {
				setText(String.valueOf(productSize.getMaxCartQty()));
			}
		} else {
			setText("");
		}
	}

}
