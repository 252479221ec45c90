/*
 * Estimates network time with one SNTP exchange over UDP. requestOffset stamps a 48-byte client
 * request with writeTimeStamp and sends it to port 123. It then reads the reply into the same
 * buffer, decodes the timestamps through readTimeStamp and readInt32, and checks them with
 * validatePacket before storing the result. Each request uses its own socket; only
 * localClockOffset persists between calls.
 */
package sdk.core.base.net;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import framework.core.app.impl.StringDecoder;

public class NtpClient {
 /**
  * Set only by a successful requestOffset, to the arrival time plus the computed offset, that is,
  * the estimated server time in epoch milliseconds. It is 0 before that and unchanged by a failed
  * request.
  */
 public long localClockOffset;


    /**
     * Rejects leap indicator 3, a mode other than 4 or 5, a stratum of 0 or above 15, and a zero
     * timestamp, each with an NtpException.
     */
    public static void validatePacket(byte leapIndicator, byte mode, int stratum,
                                       long transmitTimestamp) throws NtpException {
        if (leapIndicator == 3) {
            throw new NtpException((StringDecoder.decode("")));
        }
        if (mode != 4 && mode != 5) {
            throw new NtpException(
                    (StringDecoder.decode("")) + mode);
        }
        if (stratum == 0 || stratum > 15) {
            throw new NtpException(
                    (StringDecoder.decode("")) + stratum);
        }
        if (transmitTimestamp == 0) {
            throw new NtpException((StringDecoder.decode("")));
        }
    }

    public long getLocalClockOffset() {
        return localClockOffset;
    }

    /**
     * Writes epoch milliseconds as a big-endian NTP timestamp: seconds since 1900 (adding
     * 2208988800), then a fraction whose lowest byte is random. Example: 1500 gives 2208988801
     * seconds and a fraction of 500 * 2^32 / 1000 = 0x80000000, written as bytes 0x80 0x00 0x00
     * plus a random byte. A time of 0 writes eight zero bytes.
     */
    public final void writeTimeStamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }
        long seconds = time / 1000;
        long milliseconds = time - seconds * 1000;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        long fraction = milliseconds * 0x100000000L / 1000;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    /**
     * Inverse of writeTimeStamp to the millisecond: a fraction of 0x80000000 reads as 500, and an
     * all-zero field gives 0.
     */
    public final long readTimeStamp(byte[] buffer, int offset) {
        long seconds = (readInt32(buffer, offset));
        long fraction = readInt32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - 2208988800L) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    /**
     * Masking each byte with 0xFF keeps the value unsigned: bytes 0x80 00 00 00 give 2147483648,
     * not a negative number.
     */
    public final long readInt32(byte[] buffer, int offset) {
        long b0 = buffer[offset] & 0xFF;
        long b1 = buffer[offset + 1] & 0xFF;
        long b2 = buffer[offset + 2] & 0xFF;
        long b3 = buffer[offset + 3] & 0xFF;
        return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    }

    /**
     * @param host    Hostname of the NTP server
     * @param timeout Receive timeout of the DatagramSocket in milliseconds.
     * @return Returns true if successful.
     */
    public boolean requestOffset(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            byte version = 3;
            byte mode = 3;
            byte packetInfo = (byte) (version << 3 | mode);
            buffer[0] = packetInfo;
            // When did we send this packet
            long clientTimeStamp = System.currentTimeMillis();
            // Monotonic elapsed time is added to the wall-clock send time to get the arrival time,
            // so a clock change during the wait does not distort it.
            long clientTransmitTimeStamp = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, 40, clientTimeStamp);
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            // When did the response arrive
            long responseTimeStamp = clientTimeStamp
                    + (SystemClock.elapsedRealtime() - clientTransmitTimeStamp);
            byte leapIndicator = (byte) ((buffer[0] >> 6) & 0x3);
            mode = (byte) (buffer[0] & 0x7);
            int responseStratum = (buffer[1] & 0xFF);
            // Offsets 24, 32 and 40 hold the server's echoed originate, receive and transmit
            // timestamps; only the one at 40 is validated.
            long originateTimeStamp = readTimeStamp(buffer, 24);
            long responseOriginateTimeStamp = readTimeStamp(buffer, 32);
            long receiveTimestamp = readTimeStamp(buffer, 40);
            validatePacket(leapIndicator, mode, responseStratum, receiveTimestamp);
            // Calculate round trip delay and local clock offset
            // Elapsed local time minus the time the server spent between its two timestamps.
            long roundTripDelay = (responseTimeStamp - clientTimeStamp)
                    - (receiveTimestamp - responseOriginateTimeStamp);
            // The estimated offset of the local device's clock vs. the NTP server's.
            long clockOffset = ((responseOriginateTimeStamp - originateTimeStamp)
                    + (receiveTimestamp - responseTimeStamp)) / 2;
            // Example: a request sent at 1000 and echoed back as 1000, with server receive 1600,
            // server transmit 1610 and arrival at 1100, gives a delay of 100 - 10 = 90 and an
            // offset of (600 + 510) / 2 = 555, so localClockOffset becomes 1655.
            Log.d((StringDecoder.decode("")), (StringDecoder.decode("")) + address.toString() + (StringDecoder.decode("")) + roundTripDelay);
            Log.d((StringDecoder.decode("")), (StringDecoder.decode("")) + roundTripDelay + (StringDecoder.decode("")) + clockOffset
                    + (StringDecoder.decode("")));
            // Store our results.
            localClockOffset = responseTimeStamp + clockOffset;
        } catch (Exception e) {
            // Timeouts, lookup errors and failed validation all end here and return false; the
            // socket is still closed by the finally block.
            Log.e((StringDecoder.decode("")), (StringDecoder.decode(""))
                    + e.getMessage());
            return false;
        } finally {
            if (socket != null) socket.close();
        }
        return true;
    }

    /**
     * Thrown when an NTP response fails validation.
     */
    public static class NtpException extends Exception {
        public NtpException(String detailMessage) {
            super(detailMessage);
        }

    }
}
