package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

public class RemoteConfig {
    public long betsy;
    public long perfection;
    public long convey;
    public long repeal;
    public long abatement;

    public String insertions11;
    public String insertions12;
    public String insertions21;
    public String insertions22;
    public String insertions31;
    public String insertions32;
    public String insertions41;
    public String insertions42;

    public String centered;
    public String nripa;
    public String optimistic;
    public String sujan;

}
