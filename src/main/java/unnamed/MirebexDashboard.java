package unnamed;

public class MirebexDashboard extends PropertyTable {
}
