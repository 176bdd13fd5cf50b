package obvatia.bl.contract;

import java.io.Serializable;

public class ContractComponentProductSettingsChargesDTO implements Serializable {
}
