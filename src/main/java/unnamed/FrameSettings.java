package unnamed;

public interface FrameSettings extends PropertyFieldListener {
}
