/*
 * Builds the byte frames written to the device. Every frame starts with a 16-bit command id, low
 * byte first, and the rest stays zero unless the method fills a value. Most methods return an
 * 8-byte request with only the id set. selectExercise and setBrightness add a 16-bit argument in
 * bytes 6-7, imageSend sets flag bytes 4 and 6, and partialImageSend returns a 12-byte frame.
 * ResponseParser formats these same ids as two-digit text to recognise replies, so changing an id
 * here changes both the sent frame and the matched reply.
 */
package app.ble.protocol;

import app.ble.BleChipType;

import java.util.Arrays;

/**
 * Factory for 8-byte binary command frames sent to the device (12 bytes for a partial image).
 */
public class CommandFactory {

    /**
     * Ids are boxed Short values. toLittleEndian unboxes them, and ResponseParser prints them with
     * %02d, so 1 is matched as "01" and 32 as "32".
     */
    public static final Short CMD_CONFIG = 1;
    public static final Short CMD_WRITE  = 2;
    public static final Short CMD_03     = 3;
    public static final Short CMD_04     = 4;
    public static final Short CMD_05     = 5;
    public static final Short CMD_06     = 6;
    public static final Short CMD_07     = 7;
    public static final Short CMD_08     = 8;
    public static final Short CMD_09     = 9;
    public static final Short CMD_10     = 10;
    public static final Short CMD_11     = 11;
    public static final Short CMD_12     = 12;
    public static final Short CMD_13     = 13;
    public static final Short CMD_14     = 14;
    public static final Short CMD_15     = 15;
    public static final Short CMD_16     = 16;
    public static final Short CMD_17     = 17;
    public static final Short CMD_21     = 21;
    public static final Short CMD_22     = 22;
    public static final Short CMD_32     = 32;
    public static final Short CMD_19     = 19;
    public static final Short CMD_20     = 20;
    public static final Short CMD_23     = 23;

    /**
     * Request with id 11 only, giving 0x0B, 0x00 then six zero bytes. ResponseParser.isBrightness
     * checks for "11" in the second token.
     */
    public static byte[] getBrightness() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_11);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] toggleAnimationSpeed() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_10);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    /**
     * Splits a 16-bit value into two bytes, low byte first: 23 gives 0x17, 0x00 and 258 gives
     * 0x02, 0x01. Negative values come out in two's complement, so -1 gives 0xFF, 0xFF.
     */
    private static byte[] toLittleEndian(Short s) {
        return new byte[]{
                (byte) (s & 0xFF),
                (byte) ((s >> 8) & 0xFF)
        };
    }

    public static byte[] getSysVersion() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_16);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] getLcdVersion() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_32);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    /**
     * Parses value as a decimal short, so text that is not a number, or is outside -32768..32767,
     * throws NumberFormatException before any frame is built. "258" puts 0x02, 0x01 into bytes 6-7
     * behind id 2.
     */
    public static byte[] selectExercise(String value) {
        Short val = new Short(value);
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_WRITE);
        byte[] data = toLittleEndian(val);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        frame[6] = data[0]; frame[7] = data[1];
        return frame;
    }

    /**
     * Ids 5 and 6 (nextStep and previousStep) are the ones isStateReport and isOverlayReport look
     * for as "05" and "06".
     */
    public static byte[] nextStep() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_05);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] previousStep() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_06);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] replayStep() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_07);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] resetSdCard() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_21);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    public static byte[] getSdId() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_08);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    /**
     * Returns the 8-byte header with id 1. isSendReady tests for "01" as the second of exactly two
     * reply tokens.
     */
    public static byte[] imageSend(int fws, BleChipType chip, boolean replay) {
        byte[] config = new byte[8];
        Arrays.fill(config, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_CONFIG);
        config[0] = cmd[0];
        config[1] = cmd[1];
        config[2] = 0;
        config[3] = 0;
        // Byte 4 is 0xA0 for any fws of 160 or more and 0x50 below that, so 159 and 0 give the
        // same frame.
        config[4] = (byte) (fws >= 160 ? 0xA0 : 0x50);
        config[5] = 0;
        // replay is checked first, so a replay frame carries 0x01 whatever the chip. Otherwise
        // HM_17 gets 0x80, and every other chip, including null, gets 0x02.
        if (replay) {
            config[6] = 0x01;
        } else if (chip == BleChipType.HM_17) {
            config[6] = (byte) 0x80;
        } else {
            config[6] = 0x02;
        }
        config[7] = 0;
        return config;
    }

    public static byte[] partialImageSend(int x, int y, int width, int height) {
        byte[] frame = new byte[12];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_23);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        // Bytes 2-3 hold 2, little-endian: the byte length of each value. The four ints follow
        // as little-endian 16-bit values in bytes 4-11, e.g. 300 becomes 0x2C, 0x01.
        byte[] len = toLittleEndian((short) 2);
        frame[2] = len[0]; frame[3] = len[1];
        // The int arguments are cast to short, so only their low 16 bits are sent; 70000 goes out
        // as 4464.
        System.arraycopy(toLittleEndian((short) x), 0, frame, 4, 2);
        System.arraycopy(toLittleEndian((short) y), 0, frame, 6, 2);
        System.arraycopy(toLittleEndian((short) width), 0, frame, 8, 2);
        System.arraycopy(toLittleEndian((short) height), 0, frame, 10, 2);
        return frame;
    }

    /**
     * Sends id 15 with value in bytes 6-7. isBrightnessSetAck accepts exactly "OK_15".
     */
    public static byte[] setBrightness(short value) {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_15);
        byte[] valueBytes = toLittleEndian(value);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        frame[6] = valueBytes[0]; frame[7] = valueBytes[1];
        return frame;
    }

    public static byte[] getAnimationSpeed() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_09);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }

    /**
     * Request with id 12. isStatusReport matches "12" as the second token of a reply with at least
     * four tokens.
     */
    public static byte[] whereAmI() {
        byte[] frame = new byte[8];
        Arrays.fill(frame, (byte) 0);
        byte[] cmd = toLittleEndian(CMD_12);
        frame[0] = cmd[0]; frame[1] = cmd[1];
        return frame;
    }
}
