// Stand-in for xclcharts (no registry serves it): the enum values this app uses.
package org.xclcharts.renderer;

public class XEnum {

    public enum LineStyle {SOLID, DASH}

    public enum DotStyle {DOT, HIDE}

    public enum BarStyle {FILL, OUTLINE}

    /** TICKMARKS: bars sit on the ticks; SPACE: bars sit in the middle of each category's slot. */
    public enum BarCenterStyle {TICKMARKS, SPACE}

    public enum AxisLocation {BOTTOM, HORIZONTAL_CENTER}

    public enum VerticalAlign {TOP, BOTTOM}

    public enum ChartTitleAlign {CENTER, LEFT}

    public enum SliceLabelPosition {HIDE, INNER, OUTSIDE, LINE, ZC_ROSELINE}

    public enum SliceLabelStyle {BROKENLINE}

    public enum LabelLinePoint {END}
}
