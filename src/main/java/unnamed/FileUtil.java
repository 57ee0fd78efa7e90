package unnamed;

/** The file helpers of com.zerog.common.java.io.FileUtil, for callers that do not import that class. */
public class FileUtil extends com.zerog.common.java.io.FileUtil {
}
