package unnamed;

public class ActionDashboard extends PropertyTable {
}
