package obvatia.forms.scan;

public final class LastTreatmentBatchContainer {
}
