package unnamed;

/** The design-time set-up (DesignerEnvironment) under the name the DIM test builder uses. */
public class ProductEnvironment extends DesignerEnvironment {
}
