package unnamed;

public interface InstallStepsModel extends InstallStepsProvider {
}
