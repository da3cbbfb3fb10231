/*
 * Every value stays a raw string, so callers split and parse it themselves. Because all fields are
 * Strings, the record stays serializable.
 */
package com.km.stylishname.frameselectiontab;

import java.io.Serializable;

/**
 * One template of posters.txt. Positions are "left top width height" in background-bitmap pixels,
 * rotations are degrees, and an empty string means none.
 */
public class TemplateItem implements Serializable {
    public String previewName;
    public String backgroundPath;
    public String color;
    public String position1;
    public String position2;
    public String rotation1;
    public String rotation2;
}
