package unnamed;

public class PropertyChooser extends PropertyTable {
}
