/*
 * Holds one subscription message: id, title, time, text content and a ColumnBean naming the
 * subscribed item. Readers branch on column.specialType, where 1 picks a column and any other
 * value picks a course.
 */
package com.hj.message.model;

/**
 * 订阅消息，column.specialType 1 专栏，其他为课程
 */
public class MessageSubscribeModel {

    private String id;
    private String title;
    private String time;
    private String content;
    /**
     * May be null if never set, so getColumn().getSpecialType() needs a null check first.
     */
    private ColumnBean column;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Pairs the subscribed item's id with its kind. An unset specialType reads as 0, which falls
     * into the course case.
     */
    public static class ColumnBean {

        private String columnId;
        private int specialType;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public int getSpecialType() {
            return specialType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }
    }
}
