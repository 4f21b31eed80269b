/*
 * Checks CommandFactory frames byte for byte, ResponseParser's recognition and parsing of text
 * replies, and how SdCardState splits a card code. Each expectation is a literal, with no device
 * involved.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ble.protocol.CommandFactory;
import app.ble.protocol.ResponseParser;
import app.ble.protocol.SdCardState;
import com.obvira.smartsketcher.domain.model.ExerciseState;
import org.junit.Test;

/** Command frames and reply parsing of the projector protocol. */
public class BleProtocolTest {

    @Test
    public void commandFramesCarryTheIdAndValuesLittleEndian() {
        // Simple commands are eight bytes, with the command id first and the rest zero.
        assertArrayEquals(new byte[] {8, 0, 0, 0, 0, 0, 0, 0}, CommandFactory.getSdId());
        assertArrayEquals(new byte[] {16, 0, 0, 0, 0, 0, 0, 0}, CommandFactory.getSysVersion());
        // The value 300 is 0x012C, so it fills the last two bytes low byte first: 0x2C, then 0x01.
        assertArrayEquals(new byte[] {2, 0, 0, 0, 0, 0, 0x2C, 0x01}, CommandFactory.selectExercise("300"));
        // A brightness of 60 fits in the low byte, so the high byte is zero.
        assertArrayEquals(new byte[] {15, 0, 0, 0, 0, 0, 60, 0}, CommandFactory.setBrightness((short) 60));
        // tile size 160 from an MTU of 256; one row per window in replay mode
        assertArrayEquals(new byte[] {1, 0, 0, 0, (byte) 0xA0, 0, 1, 0},
                CommandFactory.imageSend(256, BleChipType.ESP32, true));
        // With MTU 128 on the HM_17 chip, the tile-size bytes hold 0x50 (80) instead of 160.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0x50, 0, (byte) 0x80, 0},
                CommandFactory.imageSend(128, BleChipType.HM_17, false));
    }

    @Test
    public void partialImageFrameKeepsCoordinatesPast255() {
        // After the first four bytes, 300, 23, 70 and 80 follow as two bytes each, low byte first.
        // This keeps x = 300 intact as 0x2C 0x01 instead of cutting it to one byte.
        byte[] frame = CommandFactory.partialImageSend(300, 23, 70, 80);
        assertArrayEquals(new byte[] {23, 0, 2, 0, 0x2C, 0x01, 23, 0, 70, 0, 80, 0}, frame);
    }

    @Test
    public void repliesAreRecognisedAndParsed() {
        assertTrue(ResponseParser.isSdIdInfo("SD_08_00_43"));
        assertEquals("43", ResponseParser.parseSdId("SD_08_00_43"));
        assertTrue(ResponseParser.isFirmwareVersion("FW_16_03_08"));
        assertEquals("308", ResponseParser.parseFirmwareVersion("FW_16_03_08"));
        assertTrue(ResponseParser.isLcdVersion("LC_32_12_34"));
        // Fields 12 and 34 read as 1234, which comes back in hex as 4d2.
        assertEquals("4d2", ResponseParser.parseLcdVersion("LC_32_12_34"));
        assertTrue(ResponseParser.isBrightness("BR_11_50_00"));
        assertEquals(50, ResponseParser.parseBrightness("BR_11_50_00"));
        assertTrue(ResponseParser.isAnimationSpeed("AS_09_00_00"));
        // A raw speed field of 00 parses to 1, so the parsed speed is not the field value itself.
        assertEquals(1, ResponseParser.parseAnimationSpeed("AS_09_00_00"));
        assertTrue(ResponseParser.isSendReady("OK_01"));
        assertTrue(ResponseParser.isPartialSend("OK_23"));
        assertTrue(ResponseParser.isSending("OK"));
        // A bare OK means the transfer goes on. An OK with a suffix acknowledges some other
        // command and must not count as sending.
        assertFalse(ResponseParser.isSending("OK_10"));
        assertTrue(ResponseParser.isAnimationSpeedToggleAck("OK_10"));
        assertTrue(ResponseParser.isBrightnessSetAck("OK_15"));
        assertTrue(ResponseParser.isDone("DONE"));
        assertTrue(ResponseParser.isCanceled("INTERRUPTED"));
        assertTrue(ResponseParser.isAlert("UserInterrupted_00_01"));
        assertTrue(ResponseParser.isActivityEvent("UserInterrupted_00_08"));
        // Code 01 is an alert but not an activity event, while 08 is one.
        assertFalse(ResponseParser.isActivityEvent("UserInterrupted_00_01"));
        // ST_05 is a state report, ST_06 an overlay report and ST_12 a status report. Parsing
        // ST_05_12_3 gives exercise 12 and step index 2, one below the reported 3.
        ExerciseState state = ResponseParser.parseExerciseState("ST_05_12_3");
        assertTrue(ResponseParser.isStateReport("ST_05_12_3"));
        assertTrue(ResponseParser.isOverlayReport("ST_06_12_3"));
        assertTrue(ResponseParser.isStatusReport("ST_12_12_3"));
        assertEquals("12", state.getExerciseName());
        assertEquals(2, state.getExerciseStepIndex());
    }

    @Test
    public void sdCardStateSplitsCardTypePackageAndError() {
        // A two-digit code means an SD card whose code is also its package id.
        SdCardState card = new SdCardState("43");
        assertEquals(SdCardState.CardType.SDCard, card.getCard());
        assertEquals("43", card.getPackageId());
        // 1850 reads as the other card type, with id 850 and no package id.
        SdCardState cartridgeError = new SdCardState("1850");
        assertEquals(SdCardState.CardType.SPICard, cartridgeError.getCard());
        assertEquals(850, (int) cartridgeError.getId());
        assertNull(cartridgeError.getPackageId());
        // A code of 0 gives no package id either.
        assertNull(new SdCardState("0").getPackageId());
    }
}
