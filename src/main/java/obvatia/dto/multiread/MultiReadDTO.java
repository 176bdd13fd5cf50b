package obvatia.dto.multiread;

import java.io.Serializable;

public class MultiReadDTO implements Serializable {
}
