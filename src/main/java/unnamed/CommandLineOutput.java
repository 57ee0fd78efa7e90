package unnamed;

/** ConsoleBanner under the name the VMware baseline VM engine uses. */
public class CommandLineOutput extends ConsoleBanner {
}
