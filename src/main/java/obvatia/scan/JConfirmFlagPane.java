package obvatia.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Modal pane that shows the flags of a scanned item that must be confirmed, one after the other.
 * A flag whose options ask for acceptance offers Yes/No: one No rejects the item (isAccepted). The
 * flags the operator confirmed are the scan flags sent with the scan.
 */
public class JConfirmFlagPane extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
	private final FlagView flagView;
	private final JLabel lblQuestion = new JLabel("", SwingConstants.CENTER);
	private final JABSOKButton btnYes = new JABSOKButton(false);
	private final JABSCancelButton btnNo = new JABSCancelButton(false);
	private final transient List<FlagOptions> flagOptions;
	private final transient List<Sound> flagSounds;
	private final ArrayList<Flag> scanFlags = new ArrayList<>();
	private boolean accepted = true;
	private boolean outscanScreen;
	private boolean answerYes;

	public JConfirmFlagPane(DTODialogInfo dialogInfo, Frame f, List<FlagOptions> flagOptions, List<Sound> flagSounds) {
		super(dialogInfo, f, true);
		this.flagOptions = flagOptions;
		this.flagSounds = flagSounds;
		flagView = new FlagView(dialogInfo);
		lblQuestion.setFont(ABSScanSettings.MESSAGE_FONT);
		btnYes.setFont(ABSScanSettings.IDCODE_FONT);
		btnNo.setFont(ABSScanSettings.IDCODE_FONT);
		btnYes.addActionListener(e -> answer(true));
		btnNo.addActionListener(e -> answer(false));
		JPanel buttons = new JPanel();
		buttons.add(btnYes);
		buttons.add(btnNo);
		JPanel south = new JPanel(new BorderLayout());
		south.add(lblQuestion, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.CENTER);
		getContentPane().add(flagView, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// The window's close button does nothing, so the pane only closes through answer(), which
		// sets answerYes before showFlags reads it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// A stored size is used as soon as either side was stored; otherwise 850 x 200.
		if (ABSSettings.getFlagScreenWidth() > 0 || ABSSettings.getFlagScreenHeight() > 0) {
			setSize(ABSSettings.getFlagScreenWidth(), ABSSettings.getFlagScreenHeight());
		} else {
			setSize(850, 200);
		}
	}

	/** The question of accept flags names the outscan when the pane serves the outscan screen. */
	public void setOutscanScreen(boolean outscanScreen) {
		this.outscanScreen = outscanScreen;
	}

	/** Shows each flag to confirm in turn (modal); flags whose options hide them are skipped. */
	public void showFlags(List<?> flags) {
		// Reset on every call, so the results only cover this call's flags.
		scanFlags.clear();
		accepted = true;
		if (flags == null) {
			// With no flags, nothing is shown, the item stays accepted and no light signal is
			// sent.
			return;
		}
		for (Object o : flags) {
			Flag flag = (Flag) o;
			FlagOptions fo = getOptions(flag);
			if (fo != null && !fo.isShow()) {
				continue;
			}
			boolean askAccept = fo != null && fo.isAskAccept();
			flagView.setFlag(flag);
			lblQuestion.setText(askAccept ? res.getString(outscanScreen ? "msgAcceptFlagOutscan" : "msgAcceptFlag") : "");
			btnYes.setText(askAccept ? res.getString("lblYes") : res.getString("lblOK"));
			btnNo.setVisible(askAccept);
			playSound(flag);
			ABSSettings.getLightsInstance().sendEventSignalLightScanFlagOn(flag);
			// Blocks, because the dialog is modal, until answer() hides it; answerYes then holds
			// the answer to this flag.
			setVisible(true);
			// A flag shown with OK only also lands here, because the OK button answers true.
			if (answerYes) {
				scanFlags.add(flag);
			} else {
				accepted = false;
			}
		}
		// Sent once after the last flag, whatever the answers.
		ABSSettings.getLightsInstance().sendEventSignalLightScanFlagAllOff();
	}

	private void answer(boolean yes) {
		answerYes = yes;
		// Position and size are stored on every answer, so the next pane opens with the size the
		// operator left.
		ABSSettings.setFlagScreenXCoordinate(getX());
		ABSSettings.setFlagScreenYCoordinate(getY());
		ABSSettings.setFlagScreenWidth(getWidth());
		ABSSettings.setFlagScreenHeight(getHeight());
		setVisible(false);
	}

	private FlagOptions getOptions(Flag flag) {
		// No options list, or no entry for the flag, means the flag is shown with OK only.
		int index = flagOptions == null ? -1 : flagOptions.indexOf(flag);
		return index == -1 ? null : flagOptions.get(index);
	}

	private void playSound(Flag flag) {
		// The flag's own sound when it is in the sound list, otherwise the general flag scanning
		// sound.
		int index = flagSounds == null ? -1 : flagSounds.indexOf(flag.getSound());
		SoundPlayer.playSound(index != -1 ? flagSounds.get(index) : ABSSoundsProvider.getInstance().getFlagScanningSound());
	}

	/** False when the operator refused the item for one of the flags. */
	public boolean isAccepted() {
		return accepted;
	}

	/** The flags the operator confirmed in the last showFlags. */
	public ArrayList getScanFlags() {
		return scanFlags;
	}
}
