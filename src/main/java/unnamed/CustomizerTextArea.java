package unnamed;

public class CustomizerTextArea extends TextArea {
}
