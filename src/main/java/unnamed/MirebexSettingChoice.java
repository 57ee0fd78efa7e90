package unnamed;

public class MirebexSettingChoice extends DesignerComboBox {
}
