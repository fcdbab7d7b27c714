package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

public class ConfigRecord {
    public long shinedown;

    public RemoteConfig alarm;
}
