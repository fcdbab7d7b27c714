package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

public class gibbs {
    public long shinedown;

    public antonio alarm;
}
