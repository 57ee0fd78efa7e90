package unnamed;

/** The checks of Assert under the name some customizers use. */
public class DesignerAssert extends Assert {
}
