package obvatia.ts.pwb;

import obvatia.bl.DescriptionObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.pwb.TouchScreenPage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * The touch-screen button pages of a customer as tabs of count buttons, one per product, size and
 * finishing method (or repair type). Pressing a button makes it the current one (property
 * "selectedTSB") and counts it; the owner's tool bar adds and removes counts on the current button.
 */
public class TabbedPaneProducts extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	/** Button kinds: products counted, soil counted per bag, repairs registered. */
	public static final int TYPE_PRODUCT_COUNT = 1;
	public static final int TYPE_SOIL_COUNT = 2;
	public static final int TYPE_REPAIR = 3;

	private final int pageApplication;
	private final int buttonType;
	private final Frame parentFrame;
	private final List<CountButton> countButtons = new ArrayList<>();
	private transient IMainApplicationTS parentTS;
	private CountButton currentCountButton;
	private transient TouchScreenButton selectedTSB;
	private long customerID = -1;
	private boolean allowNegativeCounts;
	private int maximumValue = Integer.MAX_VALUE;
	private boolean skipRefreshForSameCustomer;
	private boolean sumUpCount = true;
	private JPanel manualPage;

	/**
	 * @param pageApplication which pages of the customer are shown (the pages' application code)
	 * @param parentFrame the window of the dialogs the pane opens
	 * @param buttonType TYPE_PRODUCT_COUNT, TYPE_SOIL_COUNT or TYPE_REPAIR
	 */
	public TabbedPaneProducts(int pageApplication, Frame parentFrame, int buttonType) {
		this.pageApplication = pageApplication;
		this.parentFrame = parentFrame;
		this.buttonType = buttonType;
		setFont(TSSettings.BUTTON_FONT);
	}

	public void setParentTS(IMainApplicationTS parentTS) {
		this.parentTS = parentTS;
	}

	public void setAllowNegativeCounts(boolean allowNegativeCounts) {
		this.allowNegativeCounts = allowNegativeCounts;
	}

	/** The highest count a button takes. */
	public void setMaximumValue(int maximumValue) {
		this.maximumValue = maximumValue;
	}

	/** Setting the same customer again keeps the buttons and their counts. */
	public void setSkipRefreshForSameCustomer(boolean skipRefreshForSameCustomer) {
		this.skipRefreshForSameCustomer = skipRefreshForSameCustomer;
	}

	/** Whether pressing the current button again counts it once more. */
	public void setSumUpCount(boolean sumUpCount) {
		this.sumUpCount = sumUpCount;
	}

	/** Builds the tabs of the customer's pages. */
	public void setCustomerID(long customerID) {
		// customerID starts at -1, so the first call builds the pages for any other ID; without
		// skipRefreshForSameCustomer the same customer is built again and its counts start over.
		if (skipRefreshForSameCustomer && customerID == this.customerID) {
			return;
		}
		this.customerID = customerID;
		// Everything of the previous customer goes before the rebuild, so no old button stays
		// current, selected or on the page of added products; selectedTSB is cleared without
		// telling "selectedTSB".
		removeAll();
		countButtons.clear();
		currentCountButton = null;
		selectedTSB = null;
		manualPage = null;
		try {
			List<TouchScreenPage> pages = getTouchScreenButtonPages();
			// No pages (null) leaves the pane without tabs.
			for (int i = 0; pages != null && i < pages.size(); i++) {
				SelectionCriteria sc = new SelectionCriteria();
				sc.addCondition("touchScreenPage", SelectionCriteria.EQUAL, Long.valueOf(pages.get(i).getID()), SelectionCriteria.AND);
				List<TouchScreenButton> found = ProxyAppServer.getInstance().getPWBMgr(null).genericGetAll(sc, TouchScreenButton.class);
				// A page without buttons still gets its tab; the buttons are sorted on a copy, so
				// the returned list is never sorted in place.
				List<TouchScreenButton> buttons = new ArrayList<>(found == null ? List.of() : found);
				// Row by row, then column; buttons without a row number come last, e.g. (row 2,
				// col 1), (no row, col 0), (row 1, col 3) give (1, 3), (2, 1), (no row, 0).
				buttons.sort(Comparator.comparing(TouchScreenButton::getRowNumber, Comparator.nullsLast(Comparator.naturalOrder()))
						.thenComparingLong(TouchScreenButton::getColumnNumber));
				JPanel page = createPage();
				for (TouchScreenButton tsb : buttons) {
					addCountButton(page, tsb, false);
				}
				// Tabs are named 1, 2, ... in the order the pages came.
				addTab(String.valueOf(i + 1), new JScrollPane(page));
			}
		} catch (Exception ex) {
			// A failure shows a dialog and keeps the tabs built before it.
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// After a rebuild no button is current, so the owner's count tools go off.
		enableButtons(false);
		revalidate();
	}

	/** The customer's pages of this application. */
	protected List<TouchScreenPage> getTouchScreenButtonPages() throws Exception {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		sc.addCondition("applicationCode", SelectionCriteria.EQUAL, String.valueOf(pageApplication), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getPWBMgr(null).genericGetAll(sc, TouchScreenPage.class);
	}

	private JPanel createPage() {
		// Four buttons per row, as many rows as needed.
		JPanel page = new JPanel(new GridLayout(0, 4, 4, 4));
		page.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		return page;
	}

	private CountButton addCountButton(JPanel page, TouchScreenButton tsb, boolean manuallyAdded) {
		CountButton button = new CountButton(tsb, manuallyAdded);
		countButtons.add(button);
		page.add(button);
		return button;
	}

	/** A button for a product not on the pages, on the page of added products. */
	public CountButton addButton(Product product, SizeDefinition size, FinishingMethod finishingMethod) {
		TouchScreenButton tsb = new TouchScreenButton();
		tsb.setProduct(product);
		tsb.setSizeDefinition(size);
		tsb.setFinishingMethod(finishingMethod);
		tsb.setActive(true);
		// The page of added products is made with the first added button, as the last tab;
		// setCustomerID drops it.
		if (manualPage == null) {
			manualPage = createPage();
			addTab(ABSResourceBundle.getBundle("TSPWB_Res").getString("tabAddedProducts"), new JScrollPane(manualPage));
		}
		CountButton button = addCountButton(manualPage, tsb, true);
		revalidate();
		return button;
	}

	public void addButton(Product product, ProductSize size, ProductFinishingMethod finishingMethod) {
		// Only the ID and code of the finishing method are carried over.
		FinishingMethod method = new FinishingMethod(finishingMethod.getID());
		method.setCode(finishingMethod.getCode());
		addButton(product, (SizeDefinition) size, method);
	}

	public List<CountButton> getCountButtons() {
		return countButtons;
	}

	public CountButton getCurrentCountButton() {
		return currentCountButton;
	}

	/** Makes the button the current one (null for none); the previous one stops being current. */
	public void setCurrentCountButton(CountButton countButton) {
		// Setting the current button again keeps its current colours.
		if (currentCountButton != null && currentCountButton != countButton) {
			currentCountButton.showCurrent(false);
		}
		currentCountButton = countButton;
		if (countButton != null) {
			countButton.showCurrent(true);
		}
		enableButtons(countButton != null);
	}

	public TouchScreenButton getSelectedTSB() {
		return selectedTSB;
	}

	/** Selects the button (null for none), told as property "selectedTSB". */
	public void setSelectedTSB(TouchScreenButton tsb) {
		TouchScreenButton old = selectedTSB;
		selectedTSB = tsb;
		// Component.firePropertyChange tells nothing when old and new are equal (or both null), so
		// selecting the same button again fires no change.
		firePropertyChange("selectedTSB", old, tsb);
	}

	/** Selects and makes current the button of the product, size and finishing method. */
	public void setSelectedTSB(long productID, long sizeID, long finishingMethodID) {
		for (CountButton button : countButtons) {
			TouchScreenButton tsb = button.getTouchScreenButton();
			if (tsb.getProduct() != null && tsb.getProduct().getID() == productID && tsb.getSizeDefinition() != null
					&& tsb.getSizeDefinition().getID() == sizeID && tsb.getFinishingMethod() != null
					&& tsb.getFinishingMethod().getID() == finishingMethodID) {
				// The button's parent is the page panel, then the scroll pane's viewport, then the
				// scroll pane that is the tab's component.
				setSelectedIndex(indexOfComponent(button.getParent().getParent().getParent()));
				setCurrentCountButton(button);
				setSelectedTSB(tsb);
				// The first matching button wins; with none, selection and tab stay as they were.
				return;
			}
		}
	}

	/** No button is selected or current. */
	public void unSelectTSB() {
		setCurrentCountButton(null);
		setSelectedTSB(null);
	}

	public void resetCounters() {
		countButtons.forEach(CountButton::resetCounters);
	}

	/**
	 * Only the products of the client can be counted, unless the customer accepts all products;
	 * pressing another product's button asks to choose a client having it.
	 */
	public void applyEnabledButtonsMaskForClient(long clientID, boolean acceptAllProducts) {
		Set<Long> productIDs = new HashSet<>();
		// Accepting all products skips the server call. If the call fails the set stays empty and
		// every button is marked as another client's.
		if (!acceptAllProducts) {
			try {
				for (Product product : ProxyAppServer.getInstance().getPWBMgr(null).getAllProductsPerClientForResidentialItems(clientID)) {
					productIDs.add(product.getID());
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		for (CountButton button : countButtons) {
			Product product = button.getTouchScreenButton().getProduct();
			// A button without a product is allowed only when all products are accepted.
			button.setAllowedForClient(acceptAllProducts || (product != null && productIDs.contains(product.getID())));
		}
	}

	/** Told whether a button is current, so the owner can switch its count tools. */
	public void enableButtons(boolean enable) {
		// the owner's tool bar follows the current button
	}

	/** Told when a count changed. */
	public void setSomethingChangedForParent() {
		// the owner marks its countings as changed
	}

	/** Asked to choose the client again (e.g. to post the counts first). */
	public void reselectClient() {
		reselectClient(null);
	}

	public void reselectClient(SelectionCriteria sc) {
		reselectClient(sc, currentCountButton);
	}

	public void reselectClient(SelectionCriteria sc, CountButton countButton) {
		// the owner chooses the client
	}

	/**
	 * A button of a product (size, finishing method) or repair type showing the counts booked
	 * before (previous) and in this session (current, and what its owner took off it to book it);
	 * the touch-screen button keeps the previous and current count.
	 */
	public class CountButton extends ButtonTS {

		private static final long serialVersionUID = 1L;

		private final transient TouchScreenButton touchScreenButton;
		private final boolean manuallyAdded;
		private final Color normalBackground;
		private int prevCount;
		private int initialCount;
		private int currentCount;
		/** Counts of this session that the owner took off the button once it was no longer the current one (booked on its line). */
		private int bookedCount;
		private boolean allowedForClient = true;

		CountButton(TouchScreenButton touchScreenButton, boolean manuallyAdded) {
			this.touchScreenButton = touchScreenButton;
			this.manuallyAdded = manuallyAdded;
			// Without a readable colour the button keeps the look and feel's background.
			Color color = ABSStringUtils.getColorFromHexaValue(touchScreenButton.getColor());
			normalBackground = color != null ? color : getBackground();
			setBackground(normalBackground);
			setHorizontalAlignment(SwingConstants.CENTER);
			addActionListener(e -> actionButtonPressed());
			// showCount also stores prevCount + currentCount on the touch-screen button, so
			// building a button sets its count to 0.
			showCount();
		}

		public TouchScreenButton getTouchScreenButton() {
			return touchScreenButton;
		}

		public boolean isManuallyAdded() {
			return manuallyAdded;
		}

		public int getPrevCount() {
			return prevCount;
		}

		public void setPrevCount(int prevCount) {
			this.prevCount = prevCount;
			showCount();
		}

		/** The count the button started with (to tell a change). */
		public int getInitialCount() {
			return initialCount;
		}

		public void setInitialCount(int initialCount) {
			this.initialCount = initialCount;
		}

		public int getCurrentCount() {
			return currentCount;
		}

		public void setCurrentCount(int currentCount) {
			// A count set on a button that is not current moves the difference into bookedCount,
			// so the shown total stays: current 5 set to 0 adds 5 to bookedCount. On the current
			// button the shown total changes.
			if (currentCountButton != this) {
				// the owner books the count of a button that the selection left: it stays shown
				bookedCount += this.currentCount - currentCount;
			}
			this.currentCount = currentCount;
			showCount();
		}

		void setAllowedForClient(boolean allowed) {
			allowedForClient = allowed;
			setBorder(allowed ? javax.swing.UIManager.getBorder("Button.border") : BorderFactory.createLineBorder(Color.RED, 3));
		}

		/**
		 * Pressed: it becomes the current button (selected), and counts once when it already was. The
		 * product of another client asks for a client having it.
		 */
		public void actionButtonPressed() {
			// A button without a product is counted as if allowed.
			if (!allowedForClient && touchScreenButton.getProduct() != null) {
				SelectionCriteria sc = new SelectionCriteria();
				sc.addCondition("product", SelectionCriteria.EQUAL, Long.valueOf(touchScreenButton.getProduct().getID()), SelectionCriteria.AND);
				reselectClient(sc, this);
				return;
			}
			// Taken before activate, which makes this the current button.
			boolean wasCurrent = currentCountButton == this;
			activate();
			// A first press counts 1, except on a repair button; a press on the current button
			// counts only with sumUpCount.
			if (wasCurrent ? sumUpCount : buttonType != TYPE_REPAIR) {
				addValueCount(1);
			}
		}

		public void activate() {
			setCurrentCountButton(this);
			setSelectedTSB(touchScreenButton);
		}

		/**
		 * Ends the counting on the button; it stays the current one (the screens book its count after
		 * this), enableButtons tells the owner whether its count tools stay on.
		 */
		public void dezactivate(boolean enableButtons) {
			showCurrent(false);
			TabbedPaneProducts.this.enableButtons(enableButtons);
		}

		/** No longer current nor selected. */
		public void unselect() {
			dezactivate(false);
			if (currentCountButton == this) {
				// Cleared directly: dezactivate has already told the owner to switch its count
				// tools off.
				currentCountButton = null;
			}
			if (selectedTSB == touchScreenButton) {
				setSelectedTSB(null);
			}
		}

		/** Adds (or takes away) counts; the total stays between 0 (unless negatives are allowed) and the maximum. */
		public void addValueCount(int value) {
			// The limits apply to the shown total, booked counts included: prev 3, booked 2,
			// current 4 and maximum 10 take +1 but not +2. A rejected change leaves everything as
			// it was and tells nothing.
			int total = prevCount + bookedCount + currentCount + value;
			if (total > maximumValue || (!allowNegativeCounts && total < 0)) {
				return;
			}
			currentCount += value;
			showCount();
			setSomethingChangedForParent();
		}

		public void decrease() {
			addValueCount(-1);
		}

		public void decrease(int value) {
			addValueCount(-value);
		}

		/** The product's count becomes 0. */
		public void clear() {
			prevCount = 0;
			currentCount = 0;
			showCount();
			setSomethingChangedForParent();
		}

		/** The current count is booked into the previous count. */
		public void sumUpCount() {
			// Neither the shown nor the stored total changes.
			prevCount += currentCount;
			currentCount = 0;
			showCount();
		}

		/** The count of this session is dropped. */
		public void resetCounters() {
			// prevCount is kept.
			currentCount = 0;
			bookedCount = 0;
			showCount();
		}

		/** Stores the total on the touch-screen button. */
		public void setCount() {
			// Without bookedCount, unlike the shown total.
			touchScreenButton.setCount(prevCount + currentCount);
		}

		public void disableButton() {
			touchScreenButton.setActive(false);
			setEnabled(false);
		}

		void showCurrent(boolean current) {
			setBackground(current ? TSSettings.TABLE_SEL_COL_BKCOLOR : normalBackground);
			setForeground(current ? TSSettings.TABLE_SEL_COL_COLOR : Color.BLACK);
		}

		private void showCount() {
			setCount();
			// HTML, so the description and the bold total take two centred lines.
			setText("<html><center>" + describe() + "<br><b>" + (prevCount + bookedCount + currentCount) + "</b></center></html>");
		}

		private String describe() {
			// The repair type's code on repair buttons, else the description in the current
			// language, else the codes joined by spaces, e.g. product P1, size M and no finishing
			// method give "P1 M".
			if (buttonType == TYPE_REPAIR && touchScreenButton.getRepairType() != null) {
				return touchScreenButton.getRepairType().getCode();
			}
			DescriptionObject description = touchScreenButton.getDescription(ABSSettings.getCurrentLanguage());
			if (description != null && description.getDescription() != null) {
				return description.getDescription();
			}
			Product product = touchScreenButton.getProduct();
			return (product == null ? "" : product.getCode())
					+ (touchScreenButton.getSizeDefinition() == null ? "" : " " + touchScreenButton.getSizeDefinition().getCode())
					+ (touchScreenButton.getFinishingMethod() == null ? "" : " " + touchScreenButton.getFinishingMethod().getCode());
		}
	}
}
