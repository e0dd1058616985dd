/*
 * Checks that parseSpeechText joins the first candidate of each ws segment, keeps the words read
 * before a segment with no candidates, and gives an empty string for cut-off or empty JSON.
 */
package com.renvero.main.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpeechResultParserTest {

    @Test
    public void joinsTheTopCandidatesAndKeepsWhatWasReadBeforeAnError() {
        assertEquals("一二", SpeechResultParser.parseSpeechText(
                "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"一\"},{\"w\":\"衣\"}]},{\"cw\":[{\"w\":\"二\"}]}]}"));
        assertEquals("一", SpeechResultParser.parseSpeechText("{\"ws\":[{\"cw\":[{\"w\":\"一\"}]},{\"cw\":[]}]}"));
        assertEquals("", SpeechResultParser.parseSpeechText("{\"ws\":[{\"cw\":"));
        assertEquals("", SpeechResultParser.parseSpeechText(""));
    }
}
