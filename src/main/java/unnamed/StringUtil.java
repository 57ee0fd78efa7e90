package unnamed;

/** The string helpers of com.zerog.common.java.lang.StringUtil, for callers that do not import that class. */
public class StringUtil extends com.zerog.common.java.lang.StringUtil {
}
