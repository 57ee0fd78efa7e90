package unnamed;

public class IconSettings extends ProjectResources {
}
