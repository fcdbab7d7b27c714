package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdSlotTest {
    private static void assertEmpty(AdSlot line) {
        assertEquals(0, line.dailyImpressionLimit + line.promptMillis + line.dailyClickLimit + line.launchStart + line.launchStep + line.countBeforeStop);
        assertEquals("", line.network + line.adUnitId);
    }

    @Test
    public void wellFormedLineFillsEveryValue() {
        AdSlot line = new AdSlot(" 3, 1500 ,5,2,0,9, AdMob ,Game#Placement");
        assertEquals(3, line.dailyImpressionLimit);
        assertEquals(1500, line.promptMillis);
        assertEquals(5, line.dailyClickLimit);
        assertEquals(2, line.launchStart);
        assertEquals(1, line.launchStep);
        assertEquals(9, line.countBeforeStop);
        assertEquals("admob", line.network);
        assertEquals("Game#Placement", line.adUnitId);
    }

    @Test
    public void shortOrMalformedLineLeavesEveryValueEmpty() {
        assertEmpty(new AdSlot(""));
        assertEmpty(new AdSlot("1,2,3,4,5,6,a,"));
        assertEmpty(new AdSlot("1,x,3,4,5,6,a,b"));
        assertEmpty(new AdSlot("1,2,3, ,5,6,a,b"));
        assertEmpty(new AdSlot("5,0,5,x,1,1000,a,b"));
        assertEmpty(new AdSlot("5,0,5,1,x,1000,a,b"));
        assertEmpty(new AdSlot("5,0,5,1,1,x,a,b"));
    }
}
