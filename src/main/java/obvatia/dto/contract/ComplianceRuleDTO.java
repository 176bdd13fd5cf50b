/*
 * Has no fields or getters, and only the implicit no-argument constructor.
 */
package obvatia.dto.contract;

import java.io.Serializable;

public class ComplianceRuleDTO implements Serializable {
}
