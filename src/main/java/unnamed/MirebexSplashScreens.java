package unnamed;

public class MirebexSplashScreens extends SplashPreviewFactory {
}
