// Stand-in for xclcharts (no registry serves it): style of a slice label's leader line.
package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

public class LabelBrokenLine {
    /** Leader lines always end at the label (END), the only style there is. */
    public void setLinePointStyle(XEnum.LabelLinePoint style) {
    }
}
