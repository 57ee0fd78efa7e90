package unnamed;

/** The designer helpers (com.zerog.ia.designer.util.DesignerUtil) under the name callers use without an import. */
public class DesignerUtil extends com.zerog.ia.designer.util.DesignerUtil {
}
