/*
 * Holds three host and port pairs and tests whether enough of them answer. establishTriad probes
 * each pair in turn with NetworkUtil.isReachable and counts the replies; at least two are needed
 * for success.
 */
package unnamed;

public class TriadServers {

    private String host1;
    private String host2;
    private String host3;
    private int port1;
    private int port2;
    private int port3;
    
    public TriadServers(String host1, String host2, String host3, int port1, int port2, int port3) {
        this.host1 = host1;
        this.host2 = host2;
        this.host3 = host3;
        this.port1 = port1;
        this.port2 = port2;
        this.port3 = port3;
    }
    
    /**
     * Formats as host1:port1,host2:port2,host3:port3.
     */
    public String toString() {
        return host1 + ":" + port1 + "," + host2 + ":" +  port2 + "," + host3 + ":" + port3;
    }


    /**
     *  short : 1 == success
     *  short : -1 == Unsuccessful triad connection due to 0 hostport combinations
     *  short : -2 == Unsuccessful triad connection due to only 1 hostport combination
     *
     */
    public short establishTriad() {
        // All three pairs are probed even when the first two already answer.
        int count = 0;
        short returnCode = 1; //success

        if(NetworkUtil.isReachable(host1, port1)) {
            count++;
        }

        if(NetworkUtil.isReachable(host2, port2)) {
            count++;
        }

        if(NetworkUtil.isReachable(host3, port3)) {
            count++;
        }

        // Maps the count to the result: 0 gives -1, 1 gives -2, and 2 or 3 give 1; e.g. only host2
        // reachable gives count 1 and returns -2.
        if(count == 0) {
            System.out.println("Unsuccessful triad connection!!!\nReason=None of the host-port combinations responded");
            return -1; //Unsuccessful triad connection
        }
        if(count < 2) {
            System.out.println("Unsuccessful triad connection!!!\nReason=For establishing a triad, atleast two of the three host-port combinations should respond");
            return -2; //Unsuccessful triad connection
        } 
        return returnCode; //successful triad connection
    }
}
