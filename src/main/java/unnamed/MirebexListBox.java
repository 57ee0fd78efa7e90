package unnamed;

public class MirebexListBox extends ItemList {
}
