package unnamed;

public class UiUtil extends WindowUtil {
}
