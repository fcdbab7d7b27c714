package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrunkTest {
    private static void assertEmpty(trunk line) {
        assertEquals(0, line.theta + line.variant + line.legendary + line.vitae + line.exhausted + line.evidenced);
        assertEquals("", line.markers + line.exhaustive);
    }

    @Test
    public void wellFormedLineFillsEveryValue() {
        trunk line = new trunk(" 3, 1500 ,5,2,0,9, AdMob ,Game#Placement");
        assertEquals(3, line.theta);
        assertEquals(1500, line.variant);
        assertEquals(5, line.legendary);
        assertEquals(2, line.vitae);
        assertEquals(1, line.exhausted);
        assertEquals(9, line.evidenced);
        assertEquals("admob", line.markers);
        assertEquals("Game#Placement", line.exhaustive);
    }

    @Test
    public void shortOrMalformedLineLeavesEveryValueEmpty() {
        assertEmpty(new trunk(""));
        assertEmpty(new trunk("1,2,3,4,5,6,a,"));
        assertEmpty(new trunk("1,x,3,4,5,6,a,b"));
        assertEmpty(new trunk("1,2,3, ,5,6,a,b"));
        assertEmpty(new trunk("5,0,5,x,1,1000,a,b"));
        assertEmpty(new trunk("5,0,5,1,x,1000,a,b"));
        assertEmpty(new trunk("5,0,5,1,1,x,a,b"));
    }
}
