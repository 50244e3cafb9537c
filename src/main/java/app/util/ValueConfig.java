/*
 * Public numeric settings; threshold starts at -1, mode at -2, and the boxed Float fields at null.
 */
package app.util;

public class ValueConfig {

    public float threshold = -1.0f;
    public int mode = -2;
    public Float startValue;
    public Float endValue;

    public float scale;
    public float offset;

    public Float minValue;
    public Float maxValue;

}
