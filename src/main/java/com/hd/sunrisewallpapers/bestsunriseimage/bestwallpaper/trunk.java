package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

public class trunk {
    long theta;
    long variant;
    long legendary;
    long vitae;

    long exhausted;

    long evidenced;
    String markers;
    String exhaustive;

    // Parses a comma separated config line; any malformed line leaves every value zero or empty.
    public trunk(String description)
    {
        // split drops trailing empty fields, so "1,2,3,4,5,6,a," gives seven parts and every value
        // stays zero or empty.
        String[] components = description.split(",");
        // Indexes 0 to 7 are read below, so at least eight fields are needed.
        if(components.length <= 7) {
            theta = 0;
            variant = 0;
            legendary = 0;
            vitae = 0;
            exhausted = 0;
            evidenced = 0;
            markers = "";
            exhaustive = "";
        } else {
            // After spaces are removed, fields 0 to 5 must parse as long.
            if(!isNumeric(components[0].replace(" ", "")) || !isNumeric(components[1].replace(" ", "")) || !isNumeric(components[2].replace(" ", "")) || !isNumeric(components[3].replace(" ", "")) || !isNumeric(components[4].replace(" ", "")) || !isNumeric(components[5].replace(" ", "")))
            {
                theta = 0;
                variant = 0;
                legendary = 0;
                vitae = 0;
                exhausted = 0;
                evidenced = 0;
                markers = "";
                exhaustive = "";
            } else {
                theta = Long.parseLong(components[0].replace(" ", ""));
                variant = Long.parseLong(components[1].replace(" ", ""));
                legendary = Long.parseLong(components[2].replace(" ", ""));
                vitae = Long.parseLong(components[3].replace(" ", ""));
                exhausted = Long.parseLong(components[4].replace(" ", ""));
                // A zero or negative value is raised to 1.
                if (exhausted < 1) {
                    exhausted = 1;
                }
                evidenced = Long.parseLong(components[5].replace(" ", ""));
                // markers is lowercased, but exhaustive keeps its case.
                markers = components[6].replace(" ", "").toLowerCase();
                exhaustive = components[7].replace(" ", "");
            }
        }
    }

    /**
     * True only when Long.parseLong accepts the string: an optional sign, then digits within the
     * long range. An empty string fails.
     */
    public boolean isNumeric(String str) {
        try {
            long l = Long.parseLong(str);

        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;
    }
}
