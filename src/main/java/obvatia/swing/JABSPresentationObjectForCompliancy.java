package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.forms.contract.CompliancyDelegate.COMPLIANCY;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.ItemSelectable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Presentation object of a part of a contract (a page of its tree dialog) whose settings the
 * contract's compliancy rules govern. Its compliancy labels register their compliancy here;
 * getGeneralCompliancy sums them up for the tree.
 * <p>
 * The pages of one tree dialog (made with the same dialog info) tell each other the values of
 * their components marked @ChangeAwareComponent: componentValueChanged hears of them, temporary
 * when a page shows its object and final when the user changes the value or the pages
 * synchronize before a save. A page keeps the values it heard of per own component
 * (setInitialValue, getRelatedValueForComponent) and may share values in the synchronizing area.
 */
public class JABSPresentationObjectForCompliancy<T extends PersistentObject> extends JABSPresentationObjectGeneric<T> {

	private static final long serialVersionUID = 1L;
	/** The pages of each tree dialog, by its dialog info. */
	private static final Map<DTODialogInfo, Map<JABSPresentationObjectForCompliancy<?>, Boolean>> pages = new WeakHashMap<>();
	private static final Map<DTODialogInfo, Map<Class<?>, Object>> synchronizingAreas = new WeakHashMap<>();

	/** The compliancy of each label of the page. */
	protected final transient Map<JABSCompliancyLabel, COMPLIANCY> registeredLabels = new LinkedHashMap<>();
	protected transient CompliancyDelegate delegate;
	private final transient Map<Component, Map<String, Object>> relatedValues = new HashMap<>();
	private transient Map<String, Component> changeAwareComponents;
	private final transient Map<Class<?>, Object> ownSynchronizingArea = new HashMap<>();
	/**
	 * True only while super.setCurrentObject fills the components, so the listener events of that
	 * filling are not sent as user changes.
	 */
	private boolean showingObject = false;

	public JABSPresentationObjectForCompliancy(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		joinTree();
	}

	public JABSPresentationObjectForCompliancy(DTODialogInfo dialogInfo, DataEntryFormIC parentDataEntryForm) {
		super(dialogInfo, 2, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, parentDataEntryForm);
		joinTree();
	}

	// compliancy

	public CompliancyDelegate getCompliancyDelegate() {
		return delegate;
	}

	/** The rules and customers of the contract, for every compliancy label of the page. */
	public void setCompliancyDelegate(CompliancyDelegate delegate) {
		this.delegate = delegate;
		setDelegateOfLabels(this, delegate);
	}

	private static void setDelegateOfLabels(Container container, CompliancyDelegate delegate) {
		for (Component c : container.getComponents()) {
			if (c instanceof JABSCompliancyLabel label) {
				label.setDelegate(delegate);
			} else if (c instanceof Container child && !(c instanceof JABSPresentationObjectForCompliancy)) {
				setDelegateOfLabels(child, delegate);
			}
		}
	}

	/** The most telling compliancy of the page's labels, null when none shows one. */
	public COMPLIANCY getGeneralCompliancy() {
		List<COMPLIANCY> compliancies = new ArrayList<>();
		for (COMPLIANCY c : registeredLabels.values()) {
			// Labels registered with no compliancy do not count. With none left, the delegate gets
			// an empty list.
			if (c != null) {
				compliancies.add(c);
			}
		}
		return delegate == null ? null : delegate.getGeneralCompliancy(compliancies);
	}

	// the pages of the tree

	private void joinTree() {
		// A page without dialog info joins no tree, so it tells no other page and hears from none.
		if (getDialogInfo() == null) {
			return;
		}
		synchronized (pages) {
			pages.computeIfAbsent(getDialogInfo(), k -> new WeakHashMap<>()).put(this, Boolean.TRUE);
		}
	}

	/** The components marked @ChangeAwareComponent, by their names (found once they exist). */
	private Map<String, Component> getChangeAwareComponents() {
		// Scans again while nothing was found, for instance when first asked before the subclass
		// assigned its fields. Once something is found, components assigned later are never picked
		// up. Listeners go only to components that were found, so a rescan adds none twice.
		if (changeAwareComponents == null || changeAwareComponents.isEmpty()) {
			changeAwareComponents = new LinkedHashMap<>();
			// Only fields of subclasses are scanned, from the runtime class upwards. An instance
			// of this class itself finds none.
			for (Class<?> c = getClass(); c != JABSPresentationObjectForCompliancy.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					ChangeAwareComponent mark = field.getAnnotation(ChangeAwareComponent.class);
					if (mark != null && Component.class.isAssignableFrom(field.getType())) {
						try {
							field.setAccessible(true);
							Component component = (Component) field.get(this);
							if (component != null) {
								// A name used twice keeps the field nearer this class, but both
								// components get listeners.
								changeAwareComponents.put(mark.componentName(), component);
								listenTo(component);
							}
						} catch (IllegalAccessException ex) {
							ExceptionHandler.handleWithLogOnly(ex, field.getName());
						}
					}
				}
			}
		}
		return changeAwareComponents;
	}

	private void listenTo(Component component) {
		// ABSRBBtnGroup is tested first so that it is heard through action events. Combo boxes and
		// buttons are ItemSelectable. Any other kind gets no listener and reports only when
		// showing or synchronizing.
		if (component instanceof ABSRBBtnGroup group) {
			group.addActionListener(e -> valueChangedByUser(component));
		} else if (component instanceof ItemSelectable selectable) {
			selectable.addItemListener(e -> valueChangedByUser(component));
		} else if (component instanceof JSpinner spinner) {
			spinner.addChangeListener(e -> valueChangedByUser(component));
		} else if (component instanceof JTextComponent text) {
			text.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					valueChangedByUser(component);
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					valueChangedByUser(component);
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					// attribute changes leave the text as it is
				}
			});
		}
	}

	private void valueChangedByUser(Component component) {
		if (!showingObject) {
			tellOtherPages(component, false);
		}
	}

	private static Object valueOf(Component component) {
		// MyComboBox is tested before JComboBox so that its own option is given. Any other kind of
		// component gives null.
		if (component instanceof ABSRBBtnGroup group) {
			return group.getSelectedValue();
		}
		if (component instanceof ABSRBBtnGroupModel.MyComboBox combo) {
			return combo.getSelectedOption();
		}
		if (component instanceof JComboBox<?> combo) {
			return combo.getSelectedItem();
		}
		if (component instanceof AbstractButton button) {
			return button.isSelected();
		}
		if (component instanceof JSpinner spinner) {
			return spinner.getValue();
		}
		return component instanceof JTextComponent text ? text.getText() : null;
	}

	private void tellOtherPages(Component component, boolean temporary) {
		String name = null;
		// The name stays null when the component is not change-aware.
		for (Map.Entry<String, Component> entry : getChangeAwareComponents().entrySet()) {
			if (entry.getValue() == component) {
				name = entry.getKey();
			}
		}
		ComponentValueChangedEvent event = new ComponentValueChangedEvent(this, name, valueOf(component), temporary);
		// Pages are told at once, on the calling thread. The loop works on a copy, so a page
		// leaving the tree meanwhile does not disturb it.
		for (JABSPresentationObjectForCompliancy<?> page : otherPages()) {
			page.componentValueChanged(event);
		}
	}

	private List<JABSPresentationObjectForCompliancy<?>> otherPages() {
		List<JABSPresentationObjectForCompliancy<?>> others = new ArrayList<>();
		if (getDialogInfo() != null) {
			synchronized (pages) {
				others.addAll(pages.getOrDefault(getDialogInfo(), Collections.emptyMap()).keySet());
			}
		}
		others.remove(this);
		return others;
	}

	/** Hears of the value of a change-aware component of another page of the tree. */
	public void componentValueChanged(ComponentValueChangedEvent evt) {
		// a page without related components ignores the others
	}

	/** Tells the other pages the values of this page's change-aware components (before a save). */
	public void synchronizeWithOtherComponents() {
		for (Component component : getChangeAwareComponents().values()) {
			tellOtherPages(component, false);
		}
	}

	/** Shows an object and tells the other pages the values it gives (as temporary values). */
	@Override
	public void setCurrentObject(T object) {
		// The flag is reset in finally so that a failed show does not keep user changes silenced.
		// The other pages are told only after a show that succeeded.
		showingObject = true;
		try {
			super.setCurrentObject(object);
		} finally {
			showingObject = false;
		}
		for (Component component : getChangeAwareComponents().values()) {
			tellOtherPages(component, true);
		}
	}

	/** Keeps the value of another page's component that one of this page's components depends on. */
	public void setInitialValue(Component component, String componentName, Object value) {
		relatedValues.computeIfAbsent(component, k -> new HashMap<>()).put(componentName, value);
	}

	/** The value kept for a component of this page from the named component of another page. */
	public Object getRelatedValueForComponent(Component component, String componentName) {
		Map<String, Object> values = relatedValues.get(component);
		return values == null ? null : values.get(componentName);
	}

	/** Values that the pages of the tree share, by the class of the page that put them. */
	public Map<Class<?>, Object> getComponentValueSynchronizingArea() {
		if (getDialogInfo() == null) {
			// Without dialog info the area belongs to this page alone.
			return ownSynchronizingArea;
		}
		synchronized (synchronizingAreas) {
			// Every page of the tree gets this same map.
			return synchronizingAreas.computeIfAbsent(getDialogInfo(), k -> new HashMap<>());
		}
	}

	@Override
	public void actionDestroy() {
		// The page leaves its tree before the rest of destroying, so no page tells it of changes
		// any more. An empty tree stays until its dialog info is collected.
		if (getDialogInfo() != null) {
			synchronized (pages) {
				Map<JABSPresentationObjectForCompliancy<?>, Boolean> tree = pages.get(getDialogInfo());
				if (tree != null) {
					tree.remove(this);
				}
			}
		}
		super.actionDestroy();
	}
}
