package unnamed;

/**
 * The GuestArchitecture constants under the name MirebexSummaryPanel uses.
 */
public class MirebexArchitecture extends Architecture {
}
