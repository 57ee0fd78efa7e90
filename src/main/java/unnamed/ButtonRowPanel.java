package unnamed;

/** A row of buttons: a grid-bag panel that callers fill (or give another layout). */
public class ButtonRowPanel extends GridBagPanel {
}
