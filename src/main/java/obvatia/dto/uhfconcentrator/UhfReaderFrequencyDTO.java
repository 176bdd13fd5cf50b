package obvatia.dto.uhfconcentrator;

import java.io.Serializable;

public class UhfReaderFrequencyDTO implements Serializable {
}
