package unnamed;

/** The designer's log (LogUtil) under the name some callers use. */
public class MirebexLogger extends LogUtil {
}
