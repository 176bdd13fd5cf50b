/*
 * Represents one ordered step of a workflow. A step has a type, an active flag, a sequence number,
 * language-specific instruction and text lists, and a dialog, report or URL detail object. Lookups
 * by Language return the first entry whose language equals the one given. makeCopyStep builds on
 * the base class copy and replaces the text and instruction lists with new lists of element
 * copies, each flagged 'I'. MyStepComparator orders steps by sequence number.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;
import obvatia.util.ABSCollectionsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Object representing a step of a Workflow
 * 
 */
public class WorkflowStep extends PersistentObjectDesc implements IPOSequence {
	private Workflow workflow;
	private int stepType;
	private boolean active;
	private short sequenceNumber;
	private char dbFlag = 'X';
	/**
	 * fillDefaultValues does not set this or text, so on a new step both stay null until set.
	 */
	private List<WorkflowStepInst> instructions;
	private List<WorkflowStepText> text;
	private WorkflowStepDlg dialog;
	private WorkflowStepRpt report;
	private WorkflowStepUrl url;

	public static final int TYPE_DIALOG = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_URL = 3;
	public static final int TYPE_REPORT = 4;

	public static final String WORKFLOW = "workflow";
	
	public WorkflowStep() {
		this(-1L);
	}

	public WorkflowStep(long id) {
		super(id);
		fillDefaultValues();
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

	public int getStepType() {	
		return stepType;
	}

	public void setStepType(int stepType) {
		this.stepType = stepType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public void fillDefaultValues() {
		dbFlag = 'X';
		active = true;
		// A new step is a dialog step with sequence number 0 and no owning workflow.
		stepType = TYPE_DIALOG;
		workflow = null;
		sequenceNumber = 0;
	}

	public List<WorkflowStepInst> getInstructions() {
		return instructions;
	}

	public void setInstructions(List<WorkflowStepInst> instructions) {
		this.instructions = instructions;
	}

	/**
	 * Returns the first instruction whose language equals the argument. It returns null when
	 * ABSCollectionsUtils.isEmpty reports the list empty, when language is null, or when nothing
	 * matches. If a language appears more than once, the earliest entry in the list wins.
	 */
	public WorkflowStepInst getInstruction(Language language) {
		WorkflowStepInst result = null;

		if (!ABSCollectionsUtils.isEmpty(instructions)) {
			if (language != null) {
				for (WorkflowStepInst instruction : instructions) {
					if (language.equals(instruction.getLanguage())) {
						result = instruction;
						break;
					}
				}
			}
		}
		return result;
	}

	public List<WorkflowStepText> getText() {
		return text;
	}

	public void setText(List<WorkflowStepText> text) {
		this.text = text;
	}

	/**
	 * Applies the same first-match rule as getInstruction to the text list.
	 */
	public WorkflowStepText getText(Language language) {
		WorkflowStepText result = null;

		if (!ABSCollectionsUtils.isEmpty(text)) {
			if (language != null) {
				for (WorkflowStepText t : text) {
					if (language.equals(t.getLanguage())) {
						result = t;
						break;
					}
				}
			}
		}
		return result;
	}

	public WorkflowStepDlg getDialog() {
		return dialog;
	}

	public void setDialog(WorkflowStepDlg dialog) {
		this.dialog = dialog;
	}

	public WorkflowStepRpt getReport() {
		return report;
	}

	public void setReport(WorkflowStepRpt report) {
		this.report = report;
	}

	public WorkflowStepUrl getUrl() {
		return url;
	}

	public void setUrl(WorkflowStepUrl url) {
		this.url = url;
	}

	/** 
	 * Create a copy of the Object but also all child-objects of the given instruction,text step.
	 * All child-elements will have a dbFlag of 'I'
	 * @see obvatia.bl.PersistentObjectDesc#makeCopy()
	 * @return	a copy of given Instruction,Text step
	 */
	public WorkflowStep makeCopyStep() {
		// The base copy is cast back to WorkflowStep before its lists are rebuilt; dialog, report
		// and url are not touched here and stay as the base copy set them.
		WorkflowStep po = (WorkflowStep) super.makeCopy();
		
		if(po.getText()!=null){
			// Sized to the source list, so a step with three texts gets a new list of three copies
			// in the same order.
			List<WorkflowStepText> newTextList = new ArrayList<WorkflowStepText>(po.getText().size());
			WorkflowStepText newTextElement = null;
			
			for(WorkflowStepText t:po.getText()){
				newTextElement = (WorkflowStepText)t.makeCopy();
				newTextElement.setDbFlag('I');
				newTextList.add(newTextElement);
			}
			po.setText(newTextList);
		}
		if(po.getInstructions()!=null){
			List<WorkflowStepInst> newInstList = new ArrayList<WorkflowStepInst>(po.getInstructions().size());
			WorkflowStepInst newInstElement = null;
			
			for(WorkflowStepInst i:po.getInstructions()){
				newInstElement = (WorkflowStepInst)i.makeCopy();
				newInstElement.setDbFlag('I');
				newInstList.add(newInstElement);
			}
			po.setInstructions(newInstList);
		}
		return po;
	}
	
	/**
	 * Comparator for WorkflowStep, workflow step number comparison.
	 * 
	 */
	public static class MyStepComparator implements Comparator, Serializable {
		/**
		 * Casts both arguments, so comparing anything that is not a WorkflowStep throws
		 * ClassCastException. Shorts widen to int, so the comparison cannot overflow; sequence 2
		 * against 5 gives a negative result and places step 2 first.
		 */
		public int compare(Object o1, Object o2) {
			int stepNumber1 = ((WorkflowStep) o1).getSequenceNumber();
			int stepNumber2 = ((WorkflowStep) o2).getSequenceNumber();
			return Integer.valueOf(stepNumber1).compareTo(stepNumber2);
		}
	}
}
