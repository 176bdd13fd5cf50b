package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class InvoiceJobBusinessUnit extends PersistentObject {

	private BusinessUnit businessUnit;
	private String emailAddress;
	private boolean generationRun;
	private boolean simulationRun;

	public zzm.M_InvoiceJobBusinessUnit_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_InvoiceJobBusinessUnit_EmailAddress getEmailAddress() {
		return null;
	}

	public boolean isGenerationRun() {
		return generationRun;
	}

	public boolean isSimulationRun() {
		return simulationRun;
	}
}
