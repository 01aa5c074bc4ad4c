// Stand-in for xclcharts (no registry serves it): formats a bar's item label.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
