package unnamed;

public interface FrameConfig extends PropertyFieldListener {
}
