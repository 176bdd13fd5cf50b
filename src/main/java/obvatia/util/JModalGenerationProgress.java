package obvatia.util;

public class JModalGenerationProgress extends JGenerationProgress {
}
