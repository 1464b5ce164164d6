/*
 * Stands in for the NTP time server that servercall.ServerTimeSync asks for the time
 * (time-a.nist.gov in the first commit). A UDP socket on 127.0.0.1 (any free port) that answers
 * each NTP client request with a server reply carrying its clock (the local clock unless a test
 * gives another). Runs and tests point the system properties "brinolin.ntp.host" and
 * "brinolin.ntp.port" at it.
 */
package gameserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.time.Clock;

public final class NtpStandIn implements AutoCloseable {
    public static final String HOST_PROPERTY = "brinolin.ntp.host";
    public static final String PORT_PROPERTY = "brinolin.ntp.port";
    /** Seconds from 1900-01-01 (the NTP era) to 1970-01-01. */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    private final DatagramSocket socket;
    private final Clock clock;
    private final Thread thread;

    private NtpStandIn(Clock clock) throws SocketException {
        this.clock = clock;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.thread = new Thread(this::serve, "ntp-stand-in");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Starts a stand-in answering with the local clock. */
    public static NtpStandIn start() throws SocketException {
        return new NtpStandIn(Clock.systemUTC());
    }

    /** Starts a stand-in answering with the given clock. */
    public static NtpStandIn start(Clock clock) throws SocketException {
        return new NtpStandIn(clock);
    }

    /** Starts a stand-in and points ServerTimeSync's NTP setting at it. */
    public static NtpStandIn startAndPoint() throws SocketException {
        NtpStandIn standIn = start();
        standIn.point();
        return standIn;
    }

    /** Points ServerTimeSync's NTP host and port settings at this stand-in. */
    public void point() {
        System.setProperty(HOST_PROPERTY, "127.0.0.1");
        System.setProperty(PORT_PROPERTY, Integer.toString(port()));
    }

    public int port() {
        return socket.getLocalPort();
    }

    @Override
    public void close() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                socket.receive(request);
                long receivedAt = clock.millis();
                if (request.getLength() < 48) {
                    continue;
                }
                int mode = buf[0] & 0x7;
                if (mode != 3) {
                    // only client requests are answered
                    continue;
                }
                int version = (buf[0] >> 3) & 0x7;
                byte[] reply = new byte[48];
                reply[0] = (byte) ((version << 3) | 4); // leap 0, the client's version, mode 4 (server)
                reply[1] = 1;                          // stratum 1: a primary reference
                reply[2] = buf[2];                     // poll interval as asked
                reply[3] = (byte) -20;                 // precision about one microsecond
                reply[12] = 'L';                       // reference id "LOCL": the local clock
                reply[13] = 'O';
                reply[14] = 'C';
                reply[15] = 'L';
                long sentAt = clock.millis();
                putTimestamp(reply, 16, sentAt);       // reference timestamp
                System.arraycopy(buf, 40, reply, 24, 8); // originate = the client's transmit time
                putTimestamp(reply, 32, receivedAt);   // receive timestamp
                putTimestamp(reply, 40, sentAt);       // transmit timestamp
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private static void putTimestamp(byte[] out, int offset, long epochMillis) {
        long seconds = epochMillis / 1000L + NTP_EPOCH_OFFSET;
        long fraction = ((epochMillis % 1000L) << 32) / 1000L;
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (seconds >>> (24 - 8 * i));
            out[offset + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
        }
    }
}
