package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

public class AdSlot {
    long dailyImpressionLimit;
    long promptMillis;
    long dailyClickLimit;
    long launchStart;

    long launchStep;

    long countBeforeStop;
    String network;
    String adUnitId;

    // Parses a comma separated config line; any malformed line leaves every value zero or empty.
    public AdSlot(String description)
    {
        // split drops trailing empty fields, so "1,2,3,4,5,6,a," gives seven parts and every value
        // stays zero or empty.
        String[] components = description.split(",");
        // Indexes 0 to 7 are read below, so at least eight fields are needed.
        if(components.length <= 7) {
            dailyImpressionLimit = 0;
            promptMillis = 0;
            dailyClickLimit = 0;
            launchStart = 0;
            launchStep = 0;
            countBeforeStop = 0;
            network = "";
            adUnitId = "";
        } else {
            // After spaces are removed, fields 0 to 5 must parse as long.
            if(!isNumeric(components[0].replace(" ", "")) || !isNumeric(components[1].replace(" ", "")) || !isNumeric(components[2].replace(" ", "")) || !isNumeric(components[3].replace(" ", "")) || !isNumeric(components[4].replace(" ", "")) || !isNumeric(components[5].replace(" ", "")))
            {
                dailyImpressionLimit = 0;
                promptMillis = 0;
                dailyClickLimit = 0;
                launchStart = 0;
                launchStep = 0;
                countBeforeStop = 0;
                network = "";
                adUnitId = "";
            } else {
                dailyImpressionLimit = Long.parseLong(components[0].replace(" ", ""));
                promptMillis = Long.parseLong(components[1].replace(" ", ""));
                dailyClickLimit = Long.parseLong(components[2].replace(" ", ""));
                launchStart = Long.parseLong(components[3].replace(" ", ""));
                launchStep = Long.parseLong(components[4].replace(" ", ""));
                // A zero or negative value is raised to 1.
                if (launchStep < 1) {
                    launchStep = 1;
                }
                countBeforeStop = Long.parseLong(components[5].replace(" ", ""));
                // network is lowercased, but adUnitId keeps its case.
                network = components[6].replace(" ", "").toLowerCase();
                adUnitId = components[7].replace(" ", "");
            }
        }
    }

    /**
     * True only when Long.parseLong accepts the string: an optional sign, then digits within the
     * long range. An empty string fails.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);

        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;
    }
}
