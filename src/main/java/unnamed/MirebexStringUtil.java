package unnamed;

/** The string helpers of com.zerog.common.java.lang.StringUtil under the name the update code uses. */
public class MirebexStringUtil extends StringUtil {
}
