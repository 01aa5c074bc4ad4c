package com.hj.course.model;

import com.hj.column.bean.ColumnCatalogueModel;

/**
 * 课程目录项，与专栏目录同一接口
 */
public class CourseCatalogModel extends ColumnCatalogueModel {
}
