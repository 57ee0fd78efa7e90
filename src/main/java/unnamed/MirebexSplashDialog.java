package unnamed;

public class MirebexSplashDialog extends SplashPreviewDialog {
}
