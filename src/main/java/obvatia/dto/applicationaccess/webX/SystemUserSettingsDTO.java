package obvatia.dto.applicationaccess.webX;

import java.io.Serializable;

public class SystemUserSettingsDTO implements Serializable {
}
