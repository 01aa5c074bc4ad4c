// Stand-in for xclcharts (no registry serves it): formats a category axis label.
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String value);
}
