package obvatia.ts;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerModel;
import javax.swing.SwingUtilities;

/**
 * Touch-screen spinner: a value shown by the subclass's renderer between an up and a down button
 * that step the spinner model.
 */
public abstract class SpinFieldTS extends JPanel {

	private static final long serialVersionUID = 1L;

	protected transient SpinnerModel model;

	/**
	 * @param vertical the buttons above and below the value, otherwise beside it
	 */
	protected SpinFieldTS(boolean vertical) {
		super(new BorderLayout());
		// Called before the subclass's constructor body runs, so createModel and createRenderer
		// must not use the subclass's fields.
		model = createModel();
		ButtonUp btnUp = new ButtonUp();
		ButtonDown btnDown = new ButtonDown();
		// At a bound the model returns null, and step then leaves the value unchanged.
		btnUp.addActionListener(e -> step(model.getNextValue()));
		btnDown.addActionListener(e -> step(model.getPreviousValue()));
		add(btnUp, vertical ? BorderLayout.NORTH : BorderLayout.EAST);
		add(createRenderer(), BorderLayout.CENTER);
		add(btnDown, vertical ? BorderLayout.SOUTH : BorderLayout.WEST);
		// Every model change, from the buttons or from elsewhere, is shown through displayValue.
		model.addChangeListener(e -> displayValue(model.getValue()));
		// shown once the subclass is fully built
		SwingUtilities.invokeLater(() -> displayValue(model.getValue()));
	}

	private void step(Object value) {
		if (value != null) {
			model.setValue(value);
		}
	}

	protected abstract SpinnerModel createModel();

	protected abstract JComponent createRenderer();

	public abstract void displayValue(Object value);
}
